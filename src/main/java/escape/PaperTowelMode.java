package escape;

import java.awt.Graphics2D;

/**
 * The screen where the user reads the paper towel,
 * which shows the first encrypted code
 */
public class PaperTowelMode extends GameMode {
	/**
	 * Constructs a new PaperTowelMode
	 */
	public PaperTowelMode() {
		addClickRegions();
	}

	/**
	 * Populates the click regions
	 */
	private void addClickRegions() {
		clickRegions.add(new Region(0, 80, 800, 173, 0, Images.arrowCursors[Images.UP]));  /* top region */
		clickRegions.add(new Region(0, 427, 800, 173, 1, Images.arrowCursors[Images.DOWN])); /* bottom region */
		clickRegions.add(new Region(0, 253, 267, 174, 2, Images.arrowCursors[Images.LEFT])); /* left region */
		clickRegions.add(new Region(533, 253, 267, 174, 3, Images.arrowCursors[Images.RIGHT])); /* right region */
	}

	@Override
	public void modify() { }

	@Override
	public void draw(Graphics2D g) {
		g.drawImage(Images.paperTowels[0], 0, 80, null);
		Images.drawString(g, GameState.encryptedCodes[0], 300, 80 + 248);
		g.drawImage(Images.horizontalLine, 300, 80 + 278, null);
	}

	@Override
	public boolean isInventoryAccessible() {
		return false;
	}

	@Override
	public void regionClicked(Region clickRegion) {
		/* any click puts the towel back and goes back */
		addToInventory(Images.paperTowels[2]);
		addClickRegions();
		main.popMode();
	}
}
