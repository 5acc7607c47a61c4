/*
 * Fills the scene with white and draws the alarm in one of three stages, closed, opened or without
 * battery, chosen from GameState.openedSmokeAlarm and GameState.removedBattery. Six arrow regions
 * switch to other scenes. A seventh region over the alarm opens the cover on its first click and
 * moves the battery into the inventory on its second, after which it is no longer added.
 */
package escape;

import java.awt.Color;
import java.awt.Graphics2D;

public class SmokeAlarmMode extends GameMode
{
	public static final int REGION_LEFT = 100;
	public static final int REGION_RIGHT_UP = 101;
	public static final int REGION_RIGHT_DOWN = 102;
	public static final int REGION_UP = 103;
	public static final int REGION_DOWN_LEFT = 104;
	public static final int REGION_DOWN_RIGHT = 105;

	public SmokeAlarmMode()
	{
		addClickRegions();
	}

	@Override
	public void modify()
	{
	}

	private void addClickRegions()
	{
		// The alarm region covers the whole closed alarm (88 by 85), then only the battery (42 by
		// 28). It keeps the default id 0, which none of the arrow ids 100 to 105 match.
		if (!GameState.removedBattery)
		{
			if (GameState.openedSmokeAlarm)
				clickRegions.add(new Region(369, 330, 42, 28));
			else
				clickRegions.add(new Region(356, 299, 88, 85));
		}
		clickRegions.add(new Region(0, 80, 100, 520, REGION_LEFT, Images.arrowCursors[Images.LEFT]));
		clickRegions.add(new Region(700, 80, 100, 260, REGION_RIGHT_UP, Images.arrowCursors[Images.RIGHT]));
		clickRegions.add(new Region(700, 340, 100, 260, REGION_RIGHT_DOWN, Images.arrowCursors[Images.RIGHT]));
		clickRegions.add(new Region(100, 80, 600, 100, REGION_UP, Images.arrowCursors[Images.UP]));
		clickRegions.add(new Region(100, 500, 300, 100, REGION_DOWN_LEFT, Images.arrowCursors[Images.DOWN]));
		clickRegions.add(new Region(400, 500, 300, 100, REGION_DOWN_RIGHT, Images.arrowCursors[Images.DOWN]));
	}

	@Override
	public void draw(final Graphics2D g)
	{
		g.setColor(Color.WHITE);
		g.fillRect(0, 80, 800, 600);

		if (GameState.removedBattery)
			g.drawImage(Images.smokeAlarms[2], 335, 280, null);
		else if (GameState.openedSmokeAlarm)
			g.drawImage(Images.smokeAlarms[1], 335, 280, null);
		else
			g.drawImage(Images.smokeAlarms[0], 335, 280, null);
	}

	@Override
	public void regionClicked(final Region clickRegion)
	{
		// Arrow ids are tested first, so any other id is the alarm region and falls through to the
		// cover and battery steps.
		if (clickRegion.id == REGION_LEFT)
			main.setMode(main.closetMode);
		else if (clickRegion.id == REGION_RIGHT_UP)
			main.setMode(main.trashCanMode);
		else if (clickRegion.id == REGION_RIGHT_DOWN)
			main.setMode(main.doorMode);
		else if (clickRegion.id == REGION_UP)
			main.setMode(main.stallsMode);
		else if (clickRegion.id == REGION_DOWN_LEFT)
		{
			if (GameState.solvedUrinalPuzzle)
				main.setMode(main.pipesMode);
			else
				main.setMode(main.urinalMode);
		}
		else if (clickRegion.id == REGION_DOWN_RIGHT)
			main.setMode(main.sinksMode);
		else if (!GameState.openedSmokeAlarm)
			GameState.openedSmokeAlarm = true;
		else if (!GameState.removedBattery)
		{
			GameState.removedBattery = true;
			addToInventory(Images.battery);
		}

		// update() empties the list before each click, so this builds it afresh.
		addClickRegions();
	}
}
