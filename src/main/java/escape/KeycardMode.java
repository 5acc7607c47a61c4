/*
 * Animates keycards[2] sliding up through a clipped slot, marks the keycard used, which switches
 * the lock picture from index 3 to 2, then hands control to the pipes mode, keeping the inventory
 * closed throughout.
 */
package escape;

import java.awt.Graphics2D;

public class KeycardMode extends GameMode {
	
	public int y = 600, delay = 0;
	
	public KeycardMode()
	{
		
	}
	@Override
	public void modify()
	{
		// y falls 5 per tick from 600 to 145 over 91 ticks, then 75 ticks pass before the switch.
		if(y >= 150)
			y -= 5;
		else if(delay < 75)
		{
			//use keycard
			GameState.keycardUsed = true;
			delay++;
		}
		else
			Main.main.setMode(Main.main.pipesMode);
	}
	@Override
	public void draw(Graphics2D g)
	{
		g.drawImage(Images.keycardLocks[GameState.keycardUsed ? 2 : 3], 0, 80, null);
		//draw the card sliding into the lock
		g.setClip(291, 442, 210, 158);
		g.drawImage(Images.keycards[2], 302, y, null);
		g.setClip(null);
	}
	@Override
	public boolean isInventoryAccessible()
	{
		return false;
	}

}
