package escape;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Stack;

/**
 * The mode where the user can inspect the trash
 * cans. Behind them is a vent cover that can be
 * removed with the screwdriver to enter the vents
 */
public class TrashCanMode extends GameMode {
	/**
	 * The id of the left arrow region user's
	 * click to go to the previous mode
	 */
	public static final int LEFT_REGION = 100;
	/**
	 * The id of the right arrow region user's
	 * click to go to the next mode
	 */
	public static final int RIGHT_REGION = 101;
	/**
	 * The id of the region user's
	 * click to go to the mode above
	 */
	public static final int UP_REGION = 102;
	/**
	 * The id of the region user's
	 * click to go to the mode below
	 */
	public static final int DOWN_REGION = 103;
	
	/** The 3 stacks of trash cans */
	public Stack<Integer>[] stacks = new Stack[3];
	/** The value of the trash can currently being dragged, -1 if none */
	public int lifting = -1;
	/** The id of the stack that the user is lifting from */
	public int sourceStack;
	
	/**
	 * Constructs a new TrashCanMode. Initializes
	 * the leftmost stack with all the trash cans,
	 * the smallest on top
	 */
	public TrashCanMode() {
		for (int i = 0; i < 3; i++) {
			stacks[i] = new Stack<>();
		}
		
		/* push trash cans, smaller ones stacked on top */
		for (int i = 5; i >= 0; i--) {
			// Pushing 5 first and 0 last puts the smallest can, 0, on top. A smaller number means
			// a smaller can.
			stacks[0].push(i);
		}
		
		addLiftingClickRegions();
	}
	
	/**
	 * Adds all the click regions used while the user
	 * is not holding a trash can. Allows the user to
	 * lift off any non-empty stack, enter the vent if
	 * its cover was removed and go to any of the other
	 * game modes
	 */
	private void addLiftingClickRegions() {
		clickRegions.clear();
		dropRegions.clear();
		
		/* add the lifting click regions to lift from the stacks */
		for (int i = 0; i < 3; i++) {
			if (stacks[i].size() > 0) {
				// Region ids 0-2 equal the stack index. The default case in regionClicked reads
				// them as stacks.
				clickRegions.add(new Region(100 + i * 200, 300, 195, 291, i));
			}
		}
		
		/* enter the vent if its cover is removed and nothing stands in front of it */
		if (GameState.ventCoverRemoved && stacks[0].isEmpty()) {
			clickRegions.add(new Region(125, 390, 150, 98, 10, Images.arrowCursors[Images.UP]));
		}
		
		clickRegions.add(new Region(0, 80, 40, 520, LEFT_REGION, Images.arrowCursors[Images.LEFT])); /* go to sinks */
		clickRegions.add(new Region(740, 80, 60, 520, RIGHT_REGION, Images.arrowCursors[Images.RIGHT])); /* go to door */
		clickRegions.add(new Region(40, 80, 700, 100, UP_REGION, Images.arrowCursors[Images.UP])); /* go to smoke alarm */
		clickRegions.add(new Region(40, 580, 700, 20, DOWN_REGION, Images.arrowCursors[Images.DOWN])); /* go to drain */
	}
	
	/**
	 * Adds all the drop regions for the trash cans
	 * while the user is holding a trash can. Only 
	 * prevents dropping on a stack that has a topper
	 * smaller trash can than the trash can the user is
	 * holding
	 */
	private void addDropClickRegions() {
		clickRegions.clear();
		dropRegions.clear();
		
		for (int i = 0; i < 3; i++) {
			// A can may go only onto an empty stack or onto a larger can, which keeps every stack
			// ordered with the smallest on top.
			if (stacks[i].isEmpty() || stacks[i].peek() > lifting) {
				dropRegions.add(new Region(110 + i * 200, 310, 175, 271, i));
			}
		}
	}
	
	@Override
	public void modify() { }

	@Override
	public void draw(Graphics2D g) {
		g.drawImage(Images.trashCanBackground, 0, 80, null);
		
		if (GameState.ventCoverRemoved) { /* draw the open vent and the removed cover */
			g.drawImage(Images.smallVents[Images.RIGHT], 125, 390, null);
			g.drawImage(Images.ventCovers[1], 275, 425, null);
		} else { /* vent cover is present */
			g.drawImage(Images.ventCovers[0], 125, 390, null);
		}
		
		/* draw the tops of the stacks */
		if (stacks[0].size() > 0) {
			g.drawImage(Images.trashCans[stacks[0].peek()], 100, 300, null);
		}
		
		if (stacks[1].size() > 0) {
			g.drawImage(Images.trashCans[stacks[1].peek()], 300, 300, null);
		}
		
		if (stacks[2].size() > 0) {
			g.drawImage(Images.trashCans[stacks[2].peek()], 500, 300, null);
		}
	}
	
	@Override
	public void regionClicked(Region clickRegion) {
		switch (clickRegion.id) {
			case 10: /* enter the vent */
				main.ventMode.reset();
				main.setMode(main.ventMode);
				addLiftingClickRegions();
				break;
			case LEFT_REGION: /* go to SinksMode */
				main.setMode(main.sinksMode);
				addLiftingClickRegions();
				break;
			case RIGHT_REGION: /* go to DoorMode */
				main.setMode(main.doorMode);
				addLiftingClickRegions();
				break;
			case UP_REGION: /* go to SmokeAlarmMode */
				main.setMode(main.smokeAlarmMode);
				addLiftingClickRegions();
				break;
			case DOWN_REGION: /* go to DrainMode */
				main.setMode(main.drainMode);
				addLiftingClickRegions();
				break;
			default: /* lifted a trash can from a stack */
				sourceStack = clickRegion.id;
				lifting = stacks[sourceStack].pop();
				// The offset keeps the grab point under the cursor. It is measured from the
				// top-left of the stack image at (100 + 200*i, 300).
				dragImage(Images.trashCans[lifting], Mouse.x - (100 + sourceStack * 200), Mouse.y - 300);
				addDropClickRegions();
		}
	}

	@Override
	public void regionDropped(BufferedImage image, Region dropRegion) {
		// Any drop with one of the six can images restores the lifted can. With no region it goes
		// back to its source stack, so no can is ever lost.
		if (image == Images.trashCans[0] || image == Images.trashCans[1] ||
				image == Images.trashCans[2] || image == Images.trashCans[3] ||
				image == Images.trashCans[4] || image == Images.trashCans[5]) { /* dropped a trash can */
			if (dropRegion == null) { /* did not drop it on a valid stack */
				stacks[sourceStack].push(lifting);
			} else { /* dropped it on a valid stack */
				stacks[dropRegion.id].push(lifting);
			}
			lifting = -1;
			addLiftingClickRegions();
		} else if (image == Images.screwdrivers[0]) { /* dropped the screwdriver */
			GameState.ventCoverRemoved = true;
			addLiftingClickRegions();
		}
	}

	@Override
	public void inventoryItemLifted(BufferedImage image) {
		if (image == Images.screwdrivers[0]) { /* allow dropping on the vent cover */
			// This allows the screwdriver only while the cover is still on and stack 0 no longer
			// blocks it.
			if (!GameState.ventCoverRemoved && stacks[0].isEmpty()) {
				dropRegions.add(new Region(130, 395, 140, 88));
			}
		}
	}
}
