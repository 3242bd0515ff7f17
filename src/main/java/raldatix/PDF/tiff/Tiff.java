/*
 * Decodes every image of a TIFF stream with the first javax.imageio reader registered for "tiff"
 * and keeps them for lookup by zero-based index. Each call to readInputStream replaces the images
 * of the previous call. Before any read, the array is empty.
 */
package raldatix.PDF.tiff;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads the pages of a TIFF file through the javax.imageio TIFF reader.
 */
public class Tiff {
	private Image[] images = new Image[0];

	public void readInputStream(InputStream in) throws IOException {
		ImageInputStream iis = ImageIO.createImageInputStream(in);
		Iterator readers = ImageIO.getImageReadersByFormatName("tiff");
		if (!readers.hasNext())
			throw new IOException("No TIFF reader");
		ImageReader reader = (ImageReader) readers.next();
		try {
			reader.setInput(iis);
			// Passing true lets the reader search the whole stream, so the count is exact even
			// when the file does not state it up front.
			int n = reader.getNumImages(true);
			images = new Image[n];
			for (int i = 0; i < n; i++)
				images[i] = reader.read(i);
		} finally {
			// Releases the reader and closes the image stream even when a page fails to decode.
			reader.dispose();
			iis.close();
		}
	}

	public Image getImage(int index) {
		// An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
		return images[index];
	}
}
