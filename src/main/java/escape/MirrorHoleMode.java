package escape;

import java.awt.Graphics2D;

/**
 * The close-up of the hole behind the shattered mirror, where the printout lies.
 */
public class MirrorHoleMode extends GameMode
{
	public static final int PRINTOUT_REGION = 4;

	private void addClickRegions()
	{
		clickRegions.clear();
		// The four arrow regions tile the view around the hole in the centre.
		clickRegions.add(new Region(0, 80, 800, 173, 0, Images.arrowCursors[Images.UP]));
		clickRegions.add(new Region(0, 427, 800, 173, 1, Images.arrowCursors[Images.DOWN]));
		clickRegions.add(new Region(0, 253, 267, 174, 2, Images.arrowCursors[Images.LEFT]));
		clickRegions.add(new Region(533, 253, 267, 174, 3, Images.arrowCursors[Images.RIGHT]));
		if (!GameState.acquiredPrintout)
			clickRegions.add(new Region(300, 270, 200, 140, PRINTOUT_REGION));
	}

	@Override
	public void modify()
	{
	}

	@Override
	public void draw(final Graphics2D g)
	{
		g.drawImage(Images.mirrorHoles[0], 0, 80, null);
		if (!GameState.acquiredPrintout)
			g.drawImage(Images.printouts[0], 300, 270, null);
	}

	@Override
	public void regionClicked(final Region clickRegion)
	{
		if (clickRegion.id == PRINTOUT_REGION)
		{
			GameState.acquiredPrintout = true;
			addToInventory(Images.printouts[1]);
			addClickRegions();
		}
		else
			main.popMode();
	}

	@Override
	public void enter()
	{
		super.enter();
		addClickRegions();
	}
}
