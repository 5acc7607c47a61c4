/*
 * Plays the stall puzzles: the locked stall and its penny, the toilet paper, the creature and its
 * tooth, the battery-powered keypad and the plunger doors, and tying the magnet to the lace. The
 * stall indices come from GameState's random setup, so each test finds its stall there rather than
 * at a fixed position.
 */
package escape;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StallsTest extends Play
{
	@BeforeEach
	void atTheStalls()
	{
		main.setMode(main.stallsMode);
	}

	private void enterStall(final int index)
	{
		// Stall 0 is clicked at x 150 and stall 1 at x 398.
		click(150 + 248 * index, 300);
	}

	@Test
	void pennyUnlocksTheLockedStall()
	{
		final int locked = GameState.lockedStallIndex;
		enterStall(locked);
		// A locked stall is not entered, so the view stays on the stalls.
		assertSame(main.stallsMode, main.mode);
		give(Images.pennies[0]);
		// The lock sits at 248·index+68, e.g. x 316 for stall 1.
		drag(Images.pennies[0], 248 * locked + 68, 334);
		assertSame(main.pennyUnlockMode, main.mode);
		// The penny rises for 60 ticks and turns the lock for 75, and the 136th tick switches
		// views, so 140 ticks suffice.
		ticks(140);
		assertSame(main.stallsMode, main.mode);
		assertTrue(GameState.stallUnlocked);
		assertFalse(has(Images.pennies[0]));
		enterStall(locked);
		assertSame(main.stallMode, main.mode);
	}

	@Test
	void toiletPaperIsUnrolledTakenAndRead()
	{
		enterStall(GameState.toiletPaperStallIndex);
		click(170, 185);
		click(170, 250);
		assertTrue(has(Images.toiletPapers[3]));
		drag(Images.toiletPapers[3], 400, 300);
		assertSame(main.toiletPaperMode, main.mode);
		click(400, 100);
		assertSame(main.stallMode, main.mode);
		assertTrue(has(Images.toiletPapers[3]));
	}

	@Test
	void lockedStallGivesTheLaceAndTheBottleKillsTheCreatureForItsTooth()
	{
		GameState.stallUnlocked = true;
		// Setting the stalls view again runs its enter() after the flag is set.
		main.setMode(main.stallsMode);
		enterStall(GameState.lockedStallIndex);
		click(310, 515);
		assertTrue(has(Images.shoeLaces[0]));
		give(Images.bottles[1]);
		drag(Images.bottles[1], 400, 300);
		ticks(300);
		assertTrue(GameState.killedToiletCreature);
		click(400, 330);
		assertTrue(has(Images.tooth));
	}

	/**
	 * Digits 1–9 form a 3×3 grid from (340,298), 60px across and 50px down, with 0 at (400,448).
	 * For example, 5 is clicked at (400,348) and 9 at (460,398). 12 ticks follow each digit.
	 */
	private void type(final String code)
	{
		for (final char digit : code.toCharArray())
		{
			final int d = digit - '0';
			if (d == 0)
				click(400, 448);
			else
				click(340 + 60 * ((d - 1) % 3), 298 + 50 * ((d - 1) / 3));
			ticks(12);
		}
	}

	@Test
	void plungerStallKeypadPlungerDoorsAndMagnet()
	{
		enterStall(GameState.plungerStallIndex);
		give(Images.battery);
		drag(Images.battery, 400, 180);
		assertTrue(GameState.batteryInstalled);
		click(400, 140);
		assertSame(main.keypadMode, main.mode);
		type(GameState.entryCode);
		assertTrue(GameState.passwordEntered);
		ticks(61);
		assertSame(main.stallMode, main.mode);
		click(100, 300);
		assertTrue(GameState.plungerSwitched);
		// The test expects six opened doors after the switch, five clicks at (180,200) with 150
		// ticks before each, and 150 more.
		for (int i = 1; i < 6; i++)
		{
			ticks(150);
			click(180, 200);
		}
		ticks(150);
		assertEquals(6, GameState.doorsOpened);
		click(190, 340);
		assertTrue(has(Images.magnets[0]));
	}

	@Test
	void keypadTakesAWrongCodeWithoutOpening()
	{
		GameState.batteryInstalled = true;
		enterStall(GameState.plungerStallIndex);
		click(400, 140);
		final String code = GameState.entryCode;
		// Swaps the first two digits of the entry code.
		type(code.charAt(1) + "" + code.charAt(0) + code.substring(2));
		// 70 ticks is more than the 61 after which a right code returns to the stall.
		ticks(70);
		assertFalse(GameState.passwordEntered);
		assertSame(main.keypadMode, main.mode);
	}

	@Test
	void magnetIsTiedToTheLace()
	{
		give(Images.magnets[0]);
		give(Images.shoeLaces[0]);
		// Drops the magnet on the lace's slot centre, slot·80+40 at y 40.
		drag(Images.magnets[0], slot(Images.shoeLaces[0]) * 80 + 40, 40);
		assertSame(main.connectMode, main.mode);
		ticks(271);
		assertSame(main.stallsMode, main.mode);
		assertTrue(has(Images.magnets[2]));
		assertFalse(has(Images.magnets[0]) || has(Images.shoeLaces[0]));
	}
}
