package escape;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The pipes behind the urinals, shown once the urinal puzzle is solved. The keycard in its lock
 * turns the hot water on.
 */
public class PipesMode extends GameMode {

	public static final int LEFT_REGION = 100;
	public static final int RIGHT_REGION = 101;
	public static final int UP_REGION = 102;
	public static final int DOWN_REGION = 103;
	public static final int LOCK_REGION = 104;

	public PipesMode() {
		addClickRegions();
	}

	private void addClickRegions() {
		clickRegions.clear();
		clickRegions.add(new Region(0, 80, 40, 520, LEFT_REGION, Images.arrowCursors[Images.LEFT])); /* go to closet */
		clickRegions.add(new Region(740, 80, 60, 520, RIGHT_REGION, Images.arrowCursors[Images.RIGHT])); /* go to sinks */
		clickRegions.add(new Region(40, 80, 700, 100, UP_REGION, Images.arrowCursors[Images.UP])); /* go to smoke alarm */
		clickRegions.add(new Region(40, 520, 700, 80, DOWN_REGION, Images.arrowCursors[Images.DOWN])); /* go to drain */
	}

	@Override public void modify() { }

	@Override public void draw(Graphics2D g) {
		// Each part shows its second image once the keycard has turned the hot water on.
		int on = GameState.keycardUsed ? 1 : 0;
		g.drawImage(Images.pipesBackground, 0, 80, null);
		g.drawImage(Images.valves[on], 180, 260, null);
		g.drawImage(Images.indicators[on], 340, 220, null);
		g.drawImage(Images.keycardLocks[on], 560, 300, null);
	}

	@Override public void regionClicked(Region clickRegion) {
		if (clickRegion.id == LEFT_REGION) main.setMode(main.closetMode);
		else if (clickRegion.id == RIGHT_REGION) main.setMode(main.sinksMode);
		else if (clickRegion.id == UP_REGION) main.setMode(main.smokeAlarmMode);
		else if (clickRegion.id == DOWN_REGION) main.setMode(main.drainMode);
		addClickRegions();
	}

	@Override public void inventoryItemLifted(BufferedImage image) {
		if (image == Images.keycards[0] && !GameState.keycardUsed)
			dropRegions.add(new Region(560, 300, 80, 100, LOCK_REGION));
	}

	@Override public void regionDropped(BufferedImage image, Region dropRegion) {
		if (image == Images.keycards[0])
			main.setMode(main.keycardMode);
	}
}
