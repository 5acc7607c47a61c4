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
		// The four regions together tile the whole play area from y=80 to 600, so any click lands
		// in one of them.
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
		// Regions are added again after being used. Whether popMode or the region handling clears
		// them is not shown here.
		addClickRegions();
		main.popMode();
	}
}
