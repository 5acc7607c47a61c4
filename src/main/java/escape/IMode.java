package escape;

import java.awt.Graphics2D;

/**
 * Represents a mode of the game that has certain ways of handling updates and
 * rendering.
 */
public interface IMode
{
    /**
     * Performs the requisite updates.
     */
    public void update ();

    /**
     * Renders the mode contents.
     */
    public void render (Graphics2D gfx);

    /**
     * Performs any necessary initialization when entering the mode.
     */
    public void enter ();
}
