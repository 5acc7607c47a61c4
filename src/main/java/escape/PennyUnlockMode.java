package escape;

import java.awt.Graphics2D;

/**
 * The close-up of the locked stall's lock: the penny goes into its slot and turns it, and then the
 * stall is unlocked.
 */
public class PennyUnlockMode extends GameMode {

	public int y = 600, delay = 0;

	@Override
	public void modify()
	{
		// The penny rises 5px per tick from 600 to the slot at 300 (60 ticks), then turns the lock
		// for 75 ticks before the view returns to the stalls.
		if(y > 300)
			y -= 5;
		else if(delay < 75)
			delay++;
		else
		{
			GameState.stallUnlocked = true;
			Main.main.setMode(Main.main.stallsMode);
		}
	}
	@Override
	public void draw(Graphics2D g)
	{
		//the lock turns through its three frames while the penny is in the slot
		g.drawImage(Images.stallLocks[Math.min(delay / 25, 2)], 0, 80, null);
		g.drawImage(Images.pennies[2], 370, y, null);
	}
	@Override
	public boolean isInventoryAccessible()
	{
		return false;
	}

}
