/*
 * A plain mutable rectangle with an integer id and an optional cursor; the shorter constructors
 * chain to the full one, filling id with 0 and the cursor with null.
 */
package escape;

public class Region
{
	public int x;
	public int y;
	public int width;
	public int height;
	public int id;
	public MouseCursor mouseCursor;

	public Region()
	{
	}

	public Region(final int x, final int y, final int width, final int height)
	{
		this(x, y, width, height, 0);
	}

	public Region(final int x, final int y, final int width, final int height, final int id)
	{
		this(x, y, width, height, id, null);
	}

	public Region(final int x, final int y, final int width, final int height, final int id, final MouseCursor mouseCursor)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.id = id;
		this.mouseCursor = mouseCursor;
	}
}
