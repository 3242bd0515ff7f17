/*
 * Plain holder for one image descriptor's position, size, flags, local color table and decoded
 * palette indices.
 */
package raldatix.PDF.gif;

public class GifImage
{
	public int imageLeft;
	public int imageTop;
	public int imageWidth;
	public int imageHeight;
	public byte M;
	public byte I;
	public byte pixel;
	public byte localColorMap[][];
	public byte imagePixels[];
}
