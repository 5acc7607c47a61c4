package escape;

import java.awt.image.BufferedImage;

/**
 * An image drawn in place of the system pointer, with the pixel that sits at the mouse position.
 */
public class MouseCursor
{
	public BufferedImage image;
	public int hotspotX;
	public int hotspotY;

	public MouseCursor(final BufferedImage image, final int hotspotX, final int hotspotY)
	{
		this.image = image;
		this.hotspotX = hotspotX;
		this.hotspotY = hotspotY;
	}
}
