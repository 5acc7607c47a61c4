/*
 * A particle that move() steps by its velocity and then pulls down by adding G to vy; move()
 * returns false once y reaches 600.
 */
package escape;

public class Shard
{
	public static float G = 0.5f;

	public float x;
	public float y;
	public float vx;
	public float vy;
	public int index;

	public Shard(final float x, final float y, final float vx, final float vy, final int index)
	{
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.index = index;
	}

	public boolean move()
	{
		x += vx;
		y += vy;
		vy += G;
		return y < 600;
	}
}
