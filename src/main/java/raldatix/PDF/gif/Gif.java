/*
 * Holds a parsed GIF, with its header fields and a list of GifImage frames, and renders frames
 * into packed ARGB int arrays. The public constructor loads through
 * CompressionAlgorithm.getGifImage and copies the result's fields. drawRow maps one row of palette
 * indices through the local or global color table. The getPixels variants choose which rows to
 * draw and where, undoing interlacing with four passes.
 */
package raldatix.PDF.gif;

import java.util.Enumeration;
import java.util.Vector;

public class Gif
{
	public String gifSignature;
	public int screenWidth;
	public int screenHeight;
	/**
	 * 1 when a global color table is present.
	 */
	public byte M;
	public byte cr;
	public byte pixel;
	public byte backGround;
	public byte globalColorMap[][];
	/**
	 * GifImage entries, one per image descriptor, in file order.
	 */
	public Vector images;

	/**
	 * Package-private so getGifImage can fill fields directly.
	 */
	Gif()
	{		
	}

	public Gif(String fileName)
	{	
		try
		{	Gif gif = CompressionAlgorithm.getGifImage(fileName);
			gifSignature = gif.gifSignature;
			screenWidth = gif.screenWidth;
			screenHeight = gif.screenHeight;
			M = gif.M;
			cr = gif.cr;
			pixel = gif.pixel;
			backGround = gif.backGround;
			globalColorMap = gif.globalColorMap;
			images = gif.images;
		}
		catch(Exception exception)
		{	System.out.println(exception.toString());
			exception.printStackTrace();
			// Any load or decode failure is printed, then rethrown unchecked with the cause
			// attached.
			throw new RuntimeException(exception);
		}
	}

	private void drawRow(GifImage image, int pixels[], int sourceRow, int targetRow)
	{	drawRow(image, pixels, sourceRow, targetRow, screenWidth);
	}

	/**
	 * Copies a decoded row into a target with the given row stride, skipping any offset outside
	 * either array. An index past its color table keeps the previous pixel's color; the first such
	 * pixel is black. Alpha is always 0xff.
	 */
	private void drawRow(GifImage image, int pixels[], int sourceRow, int targetRow, int targetWidth)
	{	int red = 0;
		int green = 0;
		int blue = 0;
		for(int x = 0; x < image.imageWidth; x++)
		{	int offset = sourceRow * image.imageWidth + x;
			int target = targetRow * targetWidth + x;
			if(image.imagePixels == null || offset < 0 || offset >= image.imagePixels.length || target < 0 || target >= pixels.length)
				continue;
			int index = image.imagePixels[offset] & 0xff;
			if(image.M == 1 && image.localColorMap != null && index < image.localColorMap.length)
			{	red = image.localColorMap[index][0] & 0xff;
				green = image.localColorMap[index][1] & 0xff;
				blue = image.localColorMap[index][2] & 0xff;
			}
			if(image.M == 0 && globalColorMap != null && index < globalColorMap.length)
			{	red = globalColorMap[index][0] & 0xff;
				green = globalColorMap[index][1] & 0xff;
				blue = globalColorMap[index][2] & 0xff;
			}
			// Example: RGB (255,128,0) packs to 0xffff8000.
			pixels[target] = 0xff000000 | red << 16 | green << 8 | blue;
		}
	}

	public int getHeight()
	{	return screenHeight;
	}

	public int getHeight(int index)
	{	return ((GifImage)images.elementAt(index)).imageHeight;
	}

	/**
	 * Draws every frame onto one screen-sized canvas in list order, so later frames overwrite
	 * earlier ones.
	 */
	public int[] getPixels()
	{	int pixels[] = new int[screenWidth * screenHeight];
		for(Enumeration enumeration = images.elements(); enumeration.hasMoreElements();)
		{	GifImage image = (GifImage)enumeration.nextElement();
			int height = image.imageHeight;
			int width = image.imageWidth;
			byte data[] = image.imagePixels;
			if(image.I == 1)
			{	// interlaced rows come in four passes: every 8th row, then every 4th, every 2nd, and the rest
				int sourceRow = 0;
				// sourceRow counts decoded rows in storage order, and drawn stops later passes
				// from redrawing. Example with height 10: rows 0, 8, then 4, then 2, 6, then 1, 3,
				// 5, 7, 9 take source rows 0-9.
				boolean drawn[] = new boolean[image.imageHeight];
				for(int row = 0; row < image.imageHeight; row++)
					drawn[row] = false;

				for(int row = 0; row < image.imageHeight; row += 8)
				{	drawRow(image, pixels, sourceRow, row);
					sourceRow++;
					drawn[row] = true;
				}

				for(int row = 0; row < image.imageHeight; row += 4)
					if(!drawn[row])
					{	drawRow(image, pixels, sourceRow, row);
						sourceRow++;
						drawn[row] = true;
					}

				for(int row = 0; row < image.imageHeight; row += 2)
					if(!drawn[row])
					{	drawRow(image, pixels, sourceRow, row);
						sourceRow++;
						drawn[row] = true;
					}

				for(int row = 0; row < image.imageHeight; row++)
					if(!drawn[row])
					{	drawRow(image, pixels, sourceRow, row);
						sourceRow++;
						drawn[row] = true;
					}
			} else
			{	for(int row = 0; row < image.imageHeight; row++)
					drawRow(image, pixels, row, row);

			}
		}
		return pixels;
	}

	/**
	 * Renders one frame at its own width and height instead of onto the screen canvas.
	 */
	public int[] getPixels(int index)
	{	GifImage image = (GifImage)images.elementAt(index);
		int pixels[] = new int[image.imageWidth * image.imageHeight];
		int height = image.imageHeight;
		int width = image.imageWidth;
		byte data[] = image.imagePixels;
		if(image.I == 1)
		{	int sourceRow = 0;
			boolean drawn[] = new boolean[image.imageHeight];
			for(int row = 0; row < image.imageHeight; row++)
				drawn[row] = false;

			for(int row = 0; row < image.imageHeight; row += 8)
			{	drawRow(image, pixels, sourceRow, row, width);
				sourceRow++;
				drawn[row] = true;
			}

			for(int row = 0; row < image.imageHeight; row += 4)
				if(!drawn[row])
				{	drawRow(image, pixels, sourceRow, row, width);
					sourceRow++;
					drawn[row] = true;
				}

			for(int row = 0; row < image.imageHeight; row += 2)
				if(!drawn[row])
				{	drawRow(image, pixels, sourceRow, row, width);
					sourceRow++;
					drawn[row] = true;
				}

			for(int row = 0; row < image.imageHeight; row++)
				if(!drawn[row])
				{	drawRow(image, pixels, sourceRow, row, width);
					sourceRow++;
					drawn[row] = true;
				}

			return pixels;
		}
		for(int row = 0; row < image.imageHeight; row++)
			drawRow(image, pixels, row, row, width);
		return pixels;
	}

	/**
	 * Renders only rows in [firstRow, firstRow + rowCount), placed at row - firstRow. sourceRow
	 * still advances for skipped rows to keep the interlace mapping. Example: firstRow 4 and
	 * rowCount 2 put rows 4 and 5 in output rows 0 and 1.
	 */
	public int[] getPixels(int index, int firstRow, int rowCount)
	{	GifImage image = (GifImage)images.elementAt(index);
		int pixels[] = new int[image.imageWidth * rowCount];
		int height = image.imageHeight;
		int width = image.imageWidth;
		byte data[] = image.imagePixels;
		if(image.I == 1)
		{	int sourceRow = 0;
			boolean drawn[] = new boolean[image.imageHeight];
			for(int row = 0; row < image.imageHeight; row++)
				drawn[row] = false;

			for(int row = 0; row < image.imageHeight; row += 8)
			{	if(row >= firstRow && row < firstRow + rowCount)
					drawRow(image, pixels, sourceRow, row - firstRow, width);
				sourceRow++;
				drawn[row] = true;
			}

			for(int row = 0; row < image.imageHeight; row += 4)
				if(!drawn[row])
				{	if(row >= firstRow && row < firstRow + rowCount)
						drawRow(image, pixels, sourceRow, row - firstRow, width);
					sourceRow++;
					drawn[row] = true;
				}

			for(int row = 0; row < image.imageHeight; row += 2)
				if(!drawn[row])
				{	if(row >= firstRow && row < firstRow + rowCount)
						drawRow(image, pixels, sourceRow, row - firstRow, width);
					sourceRow++;
					drawn[row] = true;
				}

			for(int row = 0; row < image.imageHeight; row++)
				if(!drawn[row])
				{	if(row >= firstRow && row < firstRow + rowCount)
						drawRow(image, pixels, sourceRow, row - firstRow, width);
					sourceRow++;
					drawn[row] = true;
				}

			return pixels;
		}
		for(int row = 0; row < image.imageHeight; row++)
			if(row >= firstRow && row < firstRow + rowCount)
				drawRow(image, pixels, row, row - firstRow, width);

		return pixels;
	}

	/**
	 * Logical screen width, not a frame's width.
	 */
	public int getWidth()
	{	return screenWidth;
	}

	public int getWidth(int index)
	{	return ((GifImage)images.elementAt(index)).imageWidth;
	}
}
