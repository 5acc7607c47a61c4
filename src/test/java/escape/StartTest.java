/*
 * Checks the start and the shared controls: the title typing out before the door view, arrow
 * regions moving between views with their cursors, items dragged between inventory slots, and the
 * pushed paper towel view popping back.
 */
package escape;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StartTest extends Play
{
	@Test
	void titleIsTypedThenTheDoorViewStarts()
	{
		final TitleMode title = (TitleMode)main.mode;
		String typed = "";
		// typed keeps the title's text from before the tick that leaves the title view, and 2000
		// ticks cap the wait.
		for (int i = 0; i < 2000 && main.mode == title; i++)
		{
			typed = title.sb.toString();
			main.tick();
		}
		assertEquals(TitleMode.TITLE, typed.trim().replace("_", ""));
		assertSame(main.doorMode, main.mode);
	}

	@Test
	void arrowRegionsWalkBetweenTheViews()
	{
		main.setMode(main.doorMode);
		at(770, 300);
		// Over an arrow region the system pointer is hidden and the region's arrow cursor is used.
		assertFalse(Mouse.visible);
		assertSame(Images.arrowCursors[Images.RIGHT], main.doorMode.visibleRegion.mouseCursor);
		// Right from the door leads round the washroom and back to it; the urinals show their
		// sequence before their arrows work.
		for (final IMode next : new IMode[] { main.stallsMode, main.closetMode, main.urinalMode, main.sinksMode, main.trashCanMode, main.doorMode })
		{
			ticks(200);
			click(770, 300);
			assertSame(next, main.mode);
		}
		click(400, 120);
		assertSame(main.smokeAlarmMode, main.mode);
		click(770, 400);
		assertSame(main.doorMode, main.mode);
		click(400, 560);
		assertSame(main.drainMode, main.mode);
		click(770, 400);
		assertSame(main.doorMode, main.mode);
		at(400, 300);
		assertTrue(Mouse.visible);
	}

	@Test
	void inventoryItemsMoveBetweenSlotsAndBack()
	{
		main.setMode(main.doorMode);
		give(Images.pennies[0]);
		// Slot i is centred at (80i+40, 40), so 440 is slot 5.
		at(40, 40);
		assertSame(main.doorMode.inventoryRegions[0], main.doorMode.visibleRegion);
		drag(Images.pennies[0], 440, 40);
		assertEquals(5, slot(Images.pennies[0]));
		// Let go in the scene, away from any target, it goes back to the first free slot.
		drag(Images.pennies[0], 400, 300);
		assertEquals(0, slot(Images.pennies[0]));
	}

	@Test
	void paperTowelIsReadAndPutBack()
	{
		main.setMode(main.doorMode);
		give(Images.paperTowels[2]);
		drag(Images.paperTowels[2], 400, 300);
		assertSame(main.paperTowelMode, main.mode);
		assertFalse(has(Images.paperTowels[2]));
		// Any click in the paper towel view returns the towel and pops back to the view that
		// pushed it.
		click(400, 100);
		assertSame(main.doorMode, main.mode);
		assertTrue(has(Images.paperTowels[2]));
	}
}
