/*
 * Holds a steam puff's position plus a horizontal drift vx, drawn from GameMode.random for each
 * new object and lying in (-1, 1].
 */
package escape;

public class Steam
{
	public float vx = 1.0f - GameMode.random.nextFloat() * 2.0f;
	public float x;
	public float y;

	public Steam()
	{
	}

	public Steam(final float x, final float y)
	{
		this.x = x;
		this.y = y;
	}
}
