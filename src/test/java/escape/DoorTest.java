package escape;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DoorTest extends Play
{
	@BeforeEach
	void atTheDoor()
	{
		main.setMode(main.doorMode);
	}

	@Test
	void pennyAndPaperTowelAreTaken()
	{
		click(510, 497);
		assertTrue(has(Images.pennies[0]));
		click(300, 290);
		// The towel can't be taken while it slides out.
		click(230, 400);
		assertFalse(has(Images.paperTowels[2]));
		ticks(80);
		click(230, 400);
		assertTrue(has(Images.paperTowels[2]));
	}

	@Test
	void keyholeViewReturnsToTheDoor()
	{
		click(524, 331);
		assertSame(main.keyholeMode, main.mode);
		ticks(560);
		assertSame(main.doorMode, main.mode);
	}

	/** Drags the pick to the keyhole and sets each pin to the colour the doors show for it, or the last one to another. */
	private void pickTheLock(final boolean solve)
	{
		give(Images.picks[2]);
		drag(Images.picks[2], 524, 331);
		assertSame(main.lockMode, main.mode);
		for (int i = 0; i < 6; i++)
			while ((main.lockMode.sequences[i][4 - main.lockMode.offsets[i]] == GameState.lockCombination[i]) != (solve || i < 5))
				click(160 + i * 94, 120);
		click(770, 300);
		assertSame(main.doorMode, main.mode);
	}

	@Test
	void pickedLockOpensTheDoorToTheEndingAndCredits()
	{
		pickTheLock(true);
		assertTrue(GameState.doorUnlocked);
		assertFalse(has(Images.picks[2]));
		click(524, 300);
		assertTrue(GameState.doorOpened);
		click(600, 300);
		assertSame(main.endingMode, main.mode);
		ticks(2600);
		assertSame(main.creditsMode, main.mode);
	}

	@Test
	void lockLeftUnsolvedKeepsTheDoorShutAndGivesThePickBack()
	{
		pickTheLock(false);
		assertFalse(GameState.doorUnlocked);
		assertTrue(has(Images.picks[2]));
	}
}
