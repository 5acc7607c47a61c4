/*
 * One scene object serves all three stalls: setIndex compares its index with GameState's stall
 * indices and rebuilds the regions for that layout. In the locked stall, dropping bottle 1 on the
 * creature starts a timed pour that modify() plays frame by frame and that ends by setting
 * GameState.killedToiletCreature. In the plunger stall, the plunger and each door click start a
 * door sliding up. Outside STATE_START there are no click regions and the inventory is closed,
 * until modify() returns to STATE_START and rebuilds them.
 */
package escape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class StallMode extends GameMode
{
	public static final int STATE_START = 0;
	public static final int STATE_POURING_1 = 1;
	public static final int STATE_POURING_2 = 2;
	public static final int STATE_POURING_3 = 3;
	public static final int STATE_POURING_4 = 4;
	public static final int STATE_POURING_5 = 5;
	/**
	 * Has the same value as STATE_POURING_1; modify() tells the two apart by which stall flag is
	 * set, and draw() reads the pouring states only in the locked stall.
	 */
	public static final int STATE_OPENING = 1;

	public static final int REGION_TOOTH = 0;
	public static final int REGION_SHOELACE = 1;
	public static final int REGION_EXIT = 2;
	public static final int REGION_UNROLL = 3;
	public static final int REGION_TAKE_TOILET_PAPER = 4;
	public static final int REGION_KEYPAD = 5;
	public static final int REGION_PLUNGER = 6;
	public static final int REGION_DOOR = 7;
	public static final int REGION_MAGNET = 8;

	/**
	 * Door colours; every combination entry indexes this array, so each value it holds must lie in
	 * 0 to 5.
	 */
	private static final Color[] colors = { new Color(0xff0000), new Color(0xccff00), new Color(0x00ff66), new Color(0x0066ff), new Color(0xcc00ff), new Color(0xffffff) };

	/**
	 * The constructor fixes entry 0 at 5 (white) and copies the six GameState.lockCombination
	 * values into entries 1 to 6, so door i is coloured colors[combination[i]].
	 */
	private int[] combination = new int[7];

	private boolean isLockedStall;
	private boolean isToiletPaperStall;
	private boolean isPlungerStall;

	private int state = STATE_START;
	/**
	 * Visible length in pixels of the poured stream: it grows by 10 per frame to 200 in POURING_1
	 * and shrinks by 10 per frame back to 0 in POURING_4.
	 */
	private int pourHeight;
	/**
	 * pouringIndex and monsterIndex flip between image frames 0 and 1, every 5 and every 7 frames,
	 * counted by their incrementors.
	 */
	private int pouringIndex;
	private int pouringIndexIncrementor;
	/**
	 * Counts frames in the timed stages: 60 in POURING_2, 90 in POURING_3 and 70 in POURING_5.
	 */
	private int delay;
	private int monsterIndex;
	private int monsterIndexIncrementor;
	/**
	 * Height of the door now sliding up; it drops 2 px per frame from 280 to doorTargetHeight.
	 */
	private int doorHeight;
	private int doorTargetHeight;

	public StallMode()
	{
		addClickRegions();

		combination[0] = 5;
		for (int i = 1; i < 7; i++)
			combination[i] = GameState.lockCombination[i - 1];
	}

	private void addClickRegions()
	{
		// Clearing first gives every caller (constructor, setIndex, modify, regionClicked, enter)
		// a fresh list. Outside STATE_START the list stays empty, which blocks clicks during the
		// animations.
		clickRegions.clear();
		if (state == STATE_START)
		{
			if (isLockedStall)
			{
				// The exit strip is split around the shoe at x 268 to 357, whose shoelace region
				// reaches y 549; the middle piece starts at y 560, so the two regions do not
				// overlap.
				clickRegions.add(new Region(0, 520, 268, 80, REGION_EXIT, Images.arrowCursors[Images.DOWN]));
				clickRegions.add(new Region(268, 560, 89, 40, REGION_EXIT, Images.arrowCursors[Images.DOWN]));
				clickRegions.add(new Region(357, 520, 443, 80, REGION_EXIT, Images.arrowCursors[Images.DOWN]));
			}
			else
				clickRegions.add(new Region(0, 520, 800, 80, REGION_EXIT, Images.arrowCursors[Images.DOWN]));

			if (isLockedStall)
			{
				if (GameState.killedToiletCreature && !GameState.acquiredTooth)
					clickRegions.add(new Region(358, 295, 94, 69, REGION_TOOTH));
				if (!GameState.acquiredShoelace)
					clickRegions.add(new Region(268, 482, 89, 67, REGION_SHOELACE));
			}
			else if (isToiletPaperStall)
			{
				if (!GameState.acquiredToiletPaper && !GameState.unrolledToiletPaper)
					clickRegions.add(new Region(137, 164, 76, 47, REGION_UNROLL));
				if (!GameState.acquiredToiletPaper && GameState.unrolledToiletPaper)
					clickRegions.add(new Region(139, 220, 75, 61, REGION_TAKE_TOILET_PAPER));
			}
			else
			{
				// The plunger stall opens one step at a time: keypad until the password is
				// entered, then the plunger, then the door stack until six doors are open, then
				// the magnet.
				if (!GameState.passwordEntered)
					clickRegions.add(new Region(378, 118, 45, 50, REGION_KEYPAD));
				else if (!GameState.plungerSwitched)
					clickRegions.add(new Region(89, 217, 32, 230, REGION_PLUNGER));
				else if (GameState.doorsOpened < 6)
					clickRegions.add(new Region(105, 96, 164, 282, REGION_DOOR));
				else if (!GameState.acquiredMagnet)
					clickRegions.add(new Region(151, 317, 80, 60, REGION_MAGNET));
			}
		}
	}

	@Override
	public void modify()
	{
		if (isLockedStall)
		{
			if (state == STATE_POURING_1)
			{
				// Starting from 0, twenty frames of 10 px give the full 200 px stream.
				if (pourHeight < 200)
					pourHeight += 10;
				else
				{
					state = STATE_POURING_2;
					delay = 0;
				}
			}
			else if (state == STATE_POURING_2)
			{
				if (++pouringIndexIncrementor == 5)
				{
					pouringIndexIncrementor = 0;
					if (++pouringIndex == 2)
						pouringIndex = 0;
				}
				// After 60 frames the creature's own frames start alternating as well, in
				// POURING_3.
				if (++delay == 60)
				{
					delay = 0;
					state = STATE_POURING_3;
				}
			}
			else if (state == STATE_POURING_3)
			{
				if (++pouringIndexIncrementor == 5)
				{
					pouringIndexIncrementor = 0;
					if (++pouringIndex == 2)
						pouringIndex = 0;
				}
				if (++monsterIndexIncrementor == 7)
				{
					monsterIndexIncrementor = 0;
					if (++monsterIndex == 2)
						monsterIndex = 0;
				}
				if (++delay == 90)
				{
					delay = 0;
					state = STATE_POURING_4;
				}
			}
			else if (state == STATE_POURING_4)
			{
				if (++pouringIndexIncrementor == 5)
				{
					pouringIndexIncrementor = 0;
					if (++pouringIndex == 2)
						pouringIndex = 0;
				}
				if (++monsterIndexIncrementor == 7)
				{
					monsterIndexIncrementor = 0;
					if (++monsterIndex == 2)
						monsterIndex = 0;
				}
				// The stream now shortens 10 px per frame while draw() keeps its bottom at y 351,
				// so it drains from the top. At 0 the sequence moves on to POURING_5.
				if (pourHeight > 0)
					pourHeight -= 10;
				else
					state = STATE_POURING_5;
			}
			else if (state == STATE_POURING_5)
			{
				if (++monsterIndexIncrementor == 7)
				{
					monsterIndexIncrementor = 0;
					if (++monsterIndex == 2)
						monsterIndex = 0;
				}
				if (++delay == 70)
				{
					delay = 0;
					// Ends the pour: the creature is marked killed, and rebuilding the list
					// restores the exit and, while the tooth is not taken, the tooth region.
					GameState.killedToiletCreature = true;
					state = STATE_START;
					addClickRegions();
				}
			}
		}
		else if (isPlungerStall)
			if (state == STATE_OPENING)
				if (doorHeight > doorTargetHeight)
					doorHeight -= 2;
				else
				{
					// The door has reached its target, e.g. 124 frames of 2 px from 280 down to
					// 32; back in STATE_START the regions are rebuilt for the next step.
					state = STATE_START;
					addClickRegions();
				}
	}

	@Override
	public void draw(final Graphics2D g)
	{
		g.drawImage(Images.stall, 0, 80, null);

		if (isLockedStall)
		{
			g.drawImage(Images.shoes[GameState.acquiredShoelace ? 1 : 0], 243, 462, null);
			g.drawImage(Images.shoes[2], 447, 462, null);
			if (state == STATE_START)
				if (GameState.killedToiletCreature)
				{
					if (GameState.acquiredTooth)
						g.drawImage(Images.toiletMonsters[3], 300, 214, null);
					else
						g.drawImage(Images.toiletMonsters[2], 300, 214, null);
				}
				else
					g.drawImage(Images.toiletMonsters[0], 300, 214, null);
			else if (state == STATE_POURING_1)
			{
				g.drawImage(Images.toiletMonsters[0], 300, 214, null);

				// The clip reveals the 48 px wide stream from y 151 downward as pourHeight grows.
				g.setClip(378, 151, 48, pourHeight);
				g.drawImage(Images.pouring[0], 378, 151, null);
				g.setClip(null);

				g.drawImage(Images.bottles[2], 412, 82, null);
			}
			else if (state == STATE_POURING_2)
			{
				g.drawImage(Images.toiletMonsters[0], 300, 214, null);

				g.drawImage(Images.pouring[pouringIndex], 378, 151, null);

				g.drawImage(Images.bottles[2], 412, 82, null);
			}
			else if (state == STATE_POURING_3)
			{
				g.drawImage(Images.toiletMonsters[monsterIndex], 300, 214, null);

				g.drawImage(Images.pouring[pouringIndex], 378, 151, null);

				g.drawImage(Images.bottles[2], 412, 82, null);
			}
			else if (state == STATE_POURING_4)
			{
				g.drawImage(Images.toiletMonsters[monsterIndex], 300, 214, null);

				// The clip now keeps its bottom edge at y 351 (151 + 200) and moves its top down
				// as pourHeight shrinks.
				g.setClip(378, 351 - pourHeight, 48, pourHeight);
				g.drawImage(Images.pouring[0], 378, 151, null);
				g.setClip(null);
			}
			else if (state == STATE_POURING_5)
				g.drawImage(Images.toiletMonsters[monsterIndex], 300, 214, null);
		}
		else if (isToiletPaperStall)
			g.drawImage(Images.toiletPapers[GameState.unrolledToiletPaper && !GameState.acquiredToiletPaper ? 1 : 0], 118, 159, null);
		else
		{
			// Keypad image 0 without the battery, 1 with it, and 2 once the password is entered.
			g.drawImage(Images.keypads[GameState.batteryInstalled ? (GameState.passwordEntered ? 2 : 1) : 0], 374, 82, null);
			if (GameState.plungerSwitched)
				g.drawImage(Images.plungers[1], 34, 217, null);
			else
				g.drawImage(Images.plungers[0], 34, 217, null);
			if (GameState.plungerSwitched)
			{
				// The panel behind the stack takes the colour of the next unopened door,
				// combination[doorsOpened]. At 6 doors it uses the last combination colour, and
				// the magnet box replaces the handle.
				g.setClip(106, 97, 162, 280);
				g.setColor(colors[combination[GameState.doorsOpened]]);
				g.fillRect(106, 97, 162, 280);
				if (GameState.doorsOpened < 6)
					g.drawImage(Images.doorHandle, 175, 358, null);
				else
				{
					g.drawImage(Images.magnetBox, 106, 178, null);
					if (!GameState.acquiredMagnet)
						g.drawImage(Images.magnets[0], 151, 307, null);
				}
				// Opened doors are drawn from the highest index down, so each shorter, lower-index
				// door lands on top. Door i rests at i << 4 px, e.g. doors 0, 1, 2 at 0, 16, 32,
				// while the newest door uses the animated doorHeight.
				for (int i = GameState.doorsOpened - 1; i >= 0; i--)
					if (i == GameState.doorsOpened - 1)
					{
						g.setColor(colors[combination[i]]);
						g.fillRect(106, 97, 162, doorHeight);
						g.setColor(Color.BLACK);
						g.drawRect(106, 97, 162, doorHeight);
						// Door 0 ends at height 0, so it gets no handle.
						if (i != 0)
							g.drawImage(Images.doorHandle, 175, 78 + doorHeight, null);
					}
					else
					{
						g.setColor(colors[combination[i]]);
						g.fillRect(106, 97, 162, i << 4);
						g.setColor(Color.BLACK);
						g.drawRect(106, 97, 162, i << 4);
						g.drawImage(Images.doorHandle, 175, 78 + (i << 4), null);
					}
				g.setClip(null);
				g.setColor(Color.BLACK);
				g.drawRect(106, 97, 162, 280);
			}
		}
	}

	@Override
	public void regionClicked(final Region clickRegion)
	{
		if (clickRegion.id == REGION_MAGNET)
		{
			GameState.acquiredMagnet = true;
			addToInventory(Images.magnets[0]);
		}
		else if (clickRegion.id == REGION_DOOR)
		{
			// The target is read before the increment: with 2 doors open, the new door stops at 32
			// px and doorsOpened becomes 3.
			state = STATE_OPENING;
			doorHeight = 280;
			doorTargetHeight = GameState.doorsOpened << 4;
			GameState.doorsOpened++;
		}
		else if (clickRegion.id == REGION_KEYPAD)
			main.pushMode(main.keypadMode);
		else if (clickRegion.id == REGION_TAKE_TOILET_PAPER)
		{
			addToInventory(Images.toiletPapers[3]);
			GameState.acquiredToiletPaper = true;
		}
		else if (clickRegion.id == REGION_EXIT)
			main.setMode(main.stallsMode);
		else if (clickRegion.id == REGION_TOOTH)
		{
			addToInventory(Images.tooth);
			GameState.acquiredTooth = true;
		}
		else if (clickRegion.id == REGION_SHOELACE)
		{
			addToInventory(Images.shoeLaces[0]);
			GameState.acquiredShoelace = true;
		}
		else if (clickRegion.id == REGION_UNROLL)
			GameState.unrolledToiletPaper = true;
		else if (clickRegion.id == REGION_PLUNGER)
		{
			// The plunger reveals the stack and starts door 0 (white) sliding from 280 down to 0,
			// with doorsOpened starting at 1.
			GameState.plungerSwitched = true;
			
			state = STATE_OPENING;
			doorHeight = 280;
			doorTargetHeight = 0;
			GameState.doorsOpened = 1;
		}

		// After a door or plunger click the state is STATE_OPENING, so this leaves the list empty
		// until modify() finishes the slide.
		addClickRegions();
	}

	@Override
	public void regionDropped(final BufferedImage image, final Region dropRegion)
	{
		if (isLockedStall)
		{
			if (image == Images.bottles[1])
			{
				state = STATE_POURING_1;
				// No clicks are possible during the pour; modify() rebuilds the regions at the end
				// of POURING_5.
				clickRegions.clear();
			}
		}
		else if (isPlungerStall)
		{
			if (image == Images.battery)
				GameState.batteryInstalled = true;
		}
	}

	public void setIndex(final int index)
	{
		// addClickRegions and draw test the locked flag first, then the toilet-paper flag, and
		// give every other index the plunger-stall layout.
		isLockedStall = GameState.lockedStallIndex == index;
		isToiletPaperStall = GameState.toiletPaperStallIndex == index;
		isPlungerStall = GameState.plungerStallIndex == index;
		addClickRegions();
	}

	@Override
	public void inventoryItemLifted(final BufferedImage image)
	{
		if (isLockedStall)
		{
			// Drop targets exist only while the matching item is lifted: the bottle drops over the
			// creature, the battery over the keypad slot.
			if (image == Images.bottles[1])
				dropRegions.add(new Region(300, 214, 197, 178));
		}
		else if (isPlungerStall)
			if (image == Images.battery)
				dropRegions.add(new Region(381, 169, 39, 23));
	}

	@Override
	public boolean isInventoryAccessible()
	{
		// Closed during the pour and while a door slides.
		return state == STATE_START;
	}

	@Override
	public void enter()
	{
		super.enter();
		addClickRegions();
	}
}
