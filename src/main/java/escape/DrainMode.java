/*
 * Runs the drain scene, whose edge regions lead to six neighbouring scenes. Lifting the magnet
 * image adds a drop region over the drain, and dropping the magnet there starts the drain magnet
 * animation.
 */
package escape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class DrainMode extends GameMode {
	
	public static final int REGION_LEFT = 100;
	public static final int REGION_RIGHT_UP = 101;
	public static final int REGION_RIGHT_DOWN = 102;
	public static final int REGION_UP_LEFT = 103;
	public static final int REGION_UP_RIGHT = 104;
	public static final int REGION_DOWN = 105;
	
	public DrainMode() {
		addClickRegions();
	}
	
	private void addClickRegions() {
		clickRegions.clear();
		clickRegions.add(new Region(0, 80, 100, 520, REGION_LEFT, Images.arrowCursors[Images.LEFT]));
		// The right edge is split at y 340: the upper half leads to the trash can, the lower half
		// to the door.
		clickRegions.add(new Region(700, 80, 100, 260, REGION_RIGHT_UP, Images.arrowCursors[Images.RIGHT]));
		clickRegions.add(new Region(700, 340, 100, 260, REGION_RIGHT_DOWN, Images.arrowCursors[Images.RIGHT]));
		clickRegions.add(new Region(100, 80, 300, 100, REGION_UP_LEFT, Images.arrowCursors[Images.UP]));
		// The two up regions split x 100–700 at x 400.
		clickRegions.add(new Region(400, 80, 300, 100, REGION_UP_RIGHT, Images.arrowCursors[Images.UP]));
		clickRegions.add(new Region(100, 500, 600, 100, REGION_DOWN, Images.arrowCursors[Images.DOWN]));
	}
	
	@Override public void modify() { }
	
	@Override public void draw(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 80, 800, 600);
		g.drawImage(Images.drain, 337, 289, null);
	}
	
	@Override public void inventoryItemLifted(BufferedImage image) {
		if (image == Images.magnets[2])
			dropRegions.add(new Region(337, 298, 127, 121));
	}
	
	@Override public void regionDropped(BufferedImage image, Region dropRegion) {
		if (image == Images.magnets[2])
			main.setMode(main.drainMagnetMode);
	}
	
	@Override public void regionClicked(Region clickRegion) {
		if (clickRegion.id == REGION_LEFT) main.setMode(main.closetMode);
		else if (clickRegion.id == REGION_RIGHT_UP) main.setMode(main.trashCanMode);
		else if (clickRegion.id == REGION_RIGHT_DOWN) main.setMode(main.doorMode);
		else if (clickRegion.id == REGION_DOWN) main.setMode(main.stallsMode);
		else if (clickRegion.id == REGION_UP_LEFT) {
			// Once the urinal puzzle is solved, this region leads to the pipes view.
			if (GameState.solvedUrinalPuzzle) main.setMode(main.pipesMode);
			else main.setMode(main.urinalMode);
		}
		else if (clickRegion.id == REGION_UP_RIGHT) main.setMode(main.sinksMode);
		else {
			// None of the regions added in addClickRegions has an id that reaches this branch. A
			// first hit opens the smoke alarm, and a second hit takes the battery once.
			if (!GameState.openedSmokeAlarm) GameState.openedSmokeAlarm = true;
			else if (!GameState.removedBattery) {
				GameState.removedBattery = true;
				addToInventory(Images.battery);
			}
		}
		addClickRegions();
	}
}
