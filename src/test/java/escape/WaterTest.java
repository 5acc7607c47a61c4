/*
 * Plays the water puzzles: repeating the urinals' flush sequence, the keycard turning the hot
 * water on, steam revealing the mirror's message, the tooth shattering that mirror, and the
 * printout behind it. The urinal helpers poll UrinalMode's state instead of running fixed ticks,
 * and they cap each wait so that a stuck state ends the loop.
 */
package escape;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WaterTest extends Play
{
	private void flush(final int urinal)
	{
		// Urinal i is clicked at x 81+150i.
		click(81 + urinal * 150, 281);
		for (int t = 0; t < 500 && main.urinalMode.state == UrinalMode.STATE_FLUSHING; t++)
			main.tick();
	}

	private void waitForTheSequence()
	{
		for (int t = 0; t < 2000 && main.urinalMode.state != UrinalMode.STATE_USER_CHOOSING; t++)
			main.tick();
	}

	@Test
	void repeatedFlushSequenceEndsInThePipesView()
	{
		main.setMode(main.urinalMode);
		// Each round repeats the first length entries of the sequence, after it has been shown.
		for (int length = 1; length <= UrinalMode.SEQUENCE_LENGTH; length++)
		{
			waitForTheSequence();
			for (int i = 0; i < length; i++)
				flush(main.urinalMode.sequence.get(i));
		}
		ticks(600);
		assertTrue(GameState.solvedUrinalPuzzle);
		assertSame(main.pipesMode, main.mode);
	}

	@Test
	void wrongFlushDoesNotAdvanceTheSequence()
	{
		main.setMode(main.urinalMode);
		waitForTheSequence();
		final int first = main.urinalMode.sequence.get(0);
		// (first+1)%5 is never the first urinal, so the length stays at 1.
		flush((first + 1) % 5);
		flush(first);
		assertEquals(1, main.urinalMode.sequenceLength);
		assertEquals(UrinalMode.STATE_USER_CHOOSING, main.urinalMode.state);
	}

	@Test
	void keycardInItsLockTurnsTheHotWaterOn()
	{
		GameState.solvedUrinalPuzzle = true;
		main.setMode(main.closetMode);
		// With the urinal puzzle solved, the right arrow from the closet leads to the pipes.
		click(770, 300);
		assertSame(main.pipesMode, main.mode);
		give(Images.keycards[0]);
		// (600,350) lies in the pipes view's lock drop region, 560–640 by 300–400.
		drag(Images.keycards[0], 600, 350);
		assertSame(main.keycardMode, main.mode);
		ticks(170);
		assertSame(main.pipesMode, main.mode);
		assertTrue(GameState.keycardUsed);
	}

	private void pickSink(final int index)
	{
		main.setMode(main.sinksMode);
		click(new int[] { 160, 390, 636 }[index], 410);
		assertSame(main.mirrorMode, main.mode);
	}

	@Test
	void steamShowsTheMessageAndTheToothShattersThatMirror()
	{
		GameState.keycardUsed = true;
		pickSink(GameState.messageSinkIndex);
		// (400,410) hits the knob, 385–415 by 400–425, and starts the water.
		click(400, 410);
		// With hot water, fog grows by 1 per tick and stops at FOG_MAX, so 180 ticks fill it.
		// Puffs start with a 1-in-8 chance per tick.
		ticks(MirrorMode.FOG_MAX);
		assertEquals(MirrorMode.FOG_MAX, main.mirrorMode.fog);
		assertFalse(main.mirrorMode.steam.isEmpty());
		give(Images.tooth);
		// (400,200) is inside the mirror's tooth drop region, 250–550 by 100–300, and the drop
		// adds 12 shards.
		drag(Images.tooth, 400, 200);
		assertTrue(GameState.shatteredMirror);
		assertFalse(has(Images.tooth));
		assertFalse(main.mirrorMode.shards.isEmpty());
		click(400, 560);
		assertSame(main.sinksMode, main.mode);
		assertTrue(main.sinksMode.clickRegions.stream().anyMatch(r -> r.id == SinksMode.SHATTERED_REGION));
	}

	@Test
	void coldWaterGivesNoSteamAndOtherMirrorsTakeNoTooth()
	{
		// keycardUsed is false here, so running water neither fogs the mirror nor makes steam.
		pickSink(GameState.messageSinkIndex);
		click(400, 410);
		ticks(MirrorMode.FOG_MAX);
		assertTrue(main.mirrorMode.steam.isEmpty());
		assertEquals(0, main.mirrorMode.fog);
		// (index+1)%3 is another sink, whose mirror offers no drop region, so the tooth stays in
		// the inventory.
		pickSink((GameState.messageSinkIndex + 1) % 3);
		give(Images.tooth);
		drag(Images.tooth, 400, 200);
		assertFalse(GameState.shatteredMirror);
		assertTrue(has(Images.tooth));
	}

	@Test
	void printoutIsTakenFromBehindTheMirrorAndRead()
	{
		GameState.shatteredMirror = true;
		main.setMode(main.sinksMode);
		click(new int[] { 142, 371, 617 }[GameState.messageSinkIndex], 244);
		assertSame(main.mirrorHoleMode, main.mode);
		// (400,340) is in the printout region, 300–500 by 270–410.
		click(400, 340);
		assertTrue(has(Images.printouts[1]));
		// (400,100) hits the hole view's up arrow, and any region but the printout pops back to
		// the sinks.
		click(400, 100);
		assertSame(main.sinksMode, main.mode);
		drag(Images.printouts[1], 400, 300);
		assertSame(main.printoutMode, main.mode);
	}
}
