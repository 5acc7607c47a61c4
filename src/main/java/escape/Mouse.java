package escape;

/**
 * The mouse state that the modes read, fed by the window's listeners in Main.
 */
public final class Mouse
{
	/** The pointer in the 800x600 game area. */
	public static int x, y;
	/** Whether the button is held. */
	public static boolean pressed;
	/** Whether the system pointer is shown. */
	public static boolean visible = true;

	private Mouse()
	{
	}
}
