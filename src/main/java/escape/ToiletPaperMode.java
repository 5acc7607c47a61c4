package escape;

import java.awt.Graphics2D;

/**
 * The screen where the user inspects the toilet
 * paper box to reveal the second code for
 * the door guy
 */
public class ToiletPaperMode extends GameMode {
	/**
	 * Constructs a new ToiletPaperMode
	 */
	public ToiletPaperMode() {
		addClickRegions(); 
	}

	/**
	 * Populates the click regions
	 */
	private void addClickRegions() {
		// The four regions tile the view below y=80, leaving a centre hole at x 267..533 that
		// takes no click.
		clickRegions.add(new Region(0, 80, 800, 173, 0, Images.arrowCursors[Images.UP]));  /* top region */
		clickRegions.add(new Region(0, 427, 800, 173, 1, Images.arrowCursors[Images.DOWN])); /* bottom region */
		clickRegions.add(new Region(0, 253, 267, 174, 2, Images.arrowCursors[Images.LEFT])); /* left region */
		clickRegions.add(new Region(533, 253, 267, 174, 3, Images.arrowCursors[Images.RIGHT])); /* right region */
	}

	@Override
	public void modify() { }

	@Override
	public void draw(Graphics2D g) {
		g.drawImage(Images.toiletPapers[2], 0, 80, null);
		Images.drawString(g, GameState.encryptedCodes[1], 300, 80 + 248);
	}

	@Override
	public boolean isInventoryAccessible() { 
		return false; 
	}

	@Override
	public void regionClicked(Region clickRegion) {
		/* any click goes back */
		addToInventory(Images.toiletPapers[3]);
		// update() empties the list before each click, so this builds it afresh.
		addClickRegions();
		main.popMode();
	}
}
