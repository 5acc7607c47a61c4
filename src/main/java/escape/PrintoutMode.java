/*
 * Shows a printout image with five GameState.conversions strings written over it, and keeps the
 * inventory closed. A click on any of its regions adds a printout item to the inventory and then
 * calls Main.main.popMode().
 */
package escape;

import java.awt.Graphics2D;

public class PrintoutMode extends GameMode
{
	public PrintoutMode()
	{
		addClickRegions();
	}

	private void addClickRegions()
	{
		// The four arrow regions frame the screen edges and leave the centre block, x 267 to 533
		// and y 253 to 427, with no region.
		clickRegions.add(new Region(0, 80, 800, 173, 0, Images.arrowCursors[Images.UP]));
		clickRegions.add(new Region(0, 427, 800, 173, 1, Images.arrowCursors[Images.DOWN]));
		clickRegions.add(new Region(0, 253, 267, 174, 2, Images.arrowCursors[Images.LEFT]));
		clickRegions.add(new Region(533, 253, 267, 174, 3, Images.arrowCursors[Images.RIGHT]));
	}

	@Override
	public void modify()
	{
	}

	@Override
	public void draw(final Graphics2D g)
	{
		g.drawImage(Images.printouts[2], 0, 80, null);
		for (int i = 0; i < 5; i++)
			Images.drawString(g, GameState.conversions[5 + i], 338, 278 + i * 25);
	}

	@Override
	public boolean isInventoryAccessible()
	{
		return false;
	}

	@Override
	public void regionClicked(final Region clickRegion)
	{
		addToInventory(Images.printouts[1]);
		// update() empties the list before each click, so this builds it afresh.
		addClickRegions();

		Main.main.popMode();
	}
}
