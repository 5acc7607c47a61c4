/*
 * Plays the puzzles of the rooms through Play's simulated pointer. Each test sets a view directly
 * and gives any items that earlier puzzles hand out. It then clicks or drags at fixed points and
 * runs enough ticks for animations before it checks GameState flags, the inventory and main.mode.
 * Where the setup is random (tile shuffle, vent route), the test reads the view's own fields to
 * find the solving moves.
 */
package escape;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class RoomsTest extends Play
{
	@Test
	void smokeAlarmOpensForItsBattery()
	{
		main.setMode(main.smokeAlarmMode);
		click(400, 340);
		assertTrue(GameState.openedSmokeAlarm);
		click(390, 344);
		assertTrue(has(Images.battery));
	}

	@Test
	void magnetOnItsLaceFishesThePickOutOfTheDrain()
	{
		main.setMode(main.drainMode);
		give(Images.magnets[2]);
		drag(Images.magnets[2], 400, 350);
		assertSame(main.drainMagnetMode, main.mode);
		// 900 ticks give the drain-magnet view time to finish and return to the drain by itself.
		ticks(900);
		assertSame(main.drainMode, main.mode);
		assertTrue(has(Images.picks[2]));
	}

	@Test
	void solvedTilePuzzleOpensTheClosetForBottleMatAndScrewdriver()
	{
		main.setMode(main.closetMode);
		click(550, 300);
		assertSame(main.tileMode, main.mode);
		// A solved board with the hole walked from its corner round to where the shuffle left it;
		// walking it back solves the board.
		final TileMode tile = main.tileMode;
		// Overwrites the shuffled board with the solved layout, where 15 marks the hole.
		for (int y = 0; y < 4; y++)
			for (int x = 0; x < 4; x++)
				tile.tiles[y][x] = 4 * y + x;
		final ArrayList<int[]> path = new ArrayList<>();
		int x = 3, y = 3;
		path.add(new int[] { x, y });
		// Each leg changes one coordinate only, so the signum steps stay orthogonal slides. For a
		// hole at (2,1) the walk is (3,3)→(3,0)→(0,0)→(0,1)→(2,1), and each step swaps the
		// neighbouring tile into the hole.
		for (final int[] to : new int[][] { { 3, 0 }, { 0, 0 }, { 0, tile.holeY }, { tile.holeX, tile.holeY } })
			while (x != to[0] || y != to[1])
			{
				final int nx = x + Integer.signum(to[0] - x), ny = y + Integer.signum(to[1] - y);
				tile.tiles[y][x] = tile.tiles[ny][nx];
				tile.tiles[ny][nx] = 15;
				x = nx;
				y = ny;
				path.add(new int[] { x, y });
			}
		// Replays the walk backwards from the second-last entry, so each click hits the tile
		// beside the hole and slides it back. Tile (x,y) is clicked at (205+130x, 145+130y), e.g.
		// (1,1) at (335,275).
		for (int i = path.size() - 2; i >= 0; i--)
		{
			click(205 + path.get(i)[0] * 130, 145 + path.get(i)[1] * 130);
			ticks(6);
		}
		assertTrue(GameState.tilePuzzleSolved);
		// The solved board waits 181 ticks before it returns to the closet, and the closet gets 61
		// more before its clicks.
		ticks(181);
		assertSame(main.closetMode, main.mode);
		ticks(61);
		click(490, 440);
		assertTrue(has(Images.bottles[1]));
		click(535, 450);
		assertTrue(GameState.liftedMat);
		click(530, 450);
		assertTrue(has(Images.screwdrivers[0]));
	}

	private void moveCan(final int from, final int to)
	{
		// The piles are clicked at x 197, 397 and 597.
		drag(197 + from * 200, 445, 197 + to * 200, 445);
	}

	/**
	 * Recursive tower-of-Hanoi order: count−1 cans go aside, the bottom one moves, then the rest
	 * follow it, so 6 cans take 2^6−1 = 63 drags.
	 */
	private void moveCans(final int count, final int from, final int to, final int via)
	{
		if (count == 0)
			return;
		moveCans(count - 1, from, via, to);
		moveCan(from, to);
		moveCans(count - 1, via, to, from);
	}

	@Test
	void trashCansMovedOffTheVentLetTheScrewdriverOpenIt()
	{
		main.setMode(main.trashCanMode);
		moveCans(6, 0, 2, 1);
		assertEquals(6, main.trashCanMode.stacks[2].size());
		give(Images.screwdrivers[0]);
		drag(Images.screwdrivers[0], 200, 440);
		assertTrue(GameState.ventCoverRemoved);
		click(200, 440);
		assertSame(main.ventMode, main.mode);
	}

	@Test
	void trashCanIsNotPlacedOnASmallerOne()
	{
		main.setMode(main.trashCanMode);
		moveCan(0, 1);
		moveCan(0, 1);
		// The cans are numbered by size. Can 1 stays on pile 0 because it may not go onto can 0,
		// which is alone on pile 1.
		assertEquals(1, main.trashCanMode.stacks[0].peek());
		assertEquals(0, main.trashCanMode.stacks[1].peek());
		assertEquals(1, main.trashCanMode.stacks[1].size());
	}

	private void takeVent(final int index)
	{
		click(400, 340);
		// The four vent openings are clicked at x 175, 325, 475 and 625.
		click(175 + index * 150, 345);
	}

	@Test
	void ventsLeadToTheKeycardAndBackToTheTrashCans()
	{
		main.setMode(main.ventMode);
		for (int room = 0; room < 3; room++)
			takeVent(main.ventMode.rightWays[room]);
		click(410, 540);
		assertTrue(has(Images.keycards[0]));
		click(400, 340);
		assertSame(main.trashCanMode, main.mode);
	}

	@Test
	void wrongVentSendsThePlayerBackToTheFirstRoom()
	{
		main.setMode(main.ventMode);
		takeVent(main.ventMode.rightWays[0]);
		// (right+1)%4 is always a vent other than the right one for room 1, which sends the player
		// back to room 0 in the tunnel.
		takeVent((main.ventMode.rightWays[1] + 1) % 4);
		assertEquals(0, main.ventMode.roomIndex);
		assertTrue(main.ventMode.inTunnel);
	}
}
