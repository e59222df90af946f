/*
 * Mutable record for one image frame: draw offsets, frame time, raw pixel bytes, decoded image,
 * index and size.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageEntry {
	public short offsetX;
	public short offsetY;
	public short frameTime;
	public byte[] pixelData;
	public Image image;
	public short index;
	public int imageWidth, imageHeight;
}
