package escape;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The mode where the user can manipulate the tiles to solve
 * the tile puzzle
 */
public class TileMode extends GameMode {
	/**
	 * The id of the region users go back clicking the arrow
	 * */
	public static final int EXIT_REGION = 10;
	
	/** The color of the tile background */
	private final Color GRAY = new Color(0xd5dce0);
	/** The state of the tiles. matches the tiles images in the Images class */
	public int[][] tiles;
	/** The x position of the empty hole */
	public int holeX;
	/** The y position of the empty hole */
	public int holeY;
	
	/**
	 * Countdown used for the small amout of time between solving
	 * the puzzle and returning user to the previous mode.
	 * depending on the value of this countdown, the small 
	 * explosion occurs
	 */
	private int solvedCountdown;
	
	/** 
	 * The number of steps remaining in the current sliding
	 * animation of a tile. If 0, no animation is currently taking
	 * place
	 */
	public int movingSteps;
	/** The id of the tile thats moving */
	public int movingTile;
	/** The x position of the sliding tile */
	public int movingX;
	/** The y position of the sliding tile */
	public int movingY;
	/** The x velocity of the sliding tile */
	public int movingVx;
	/** The y velocity of the sliding tile */
	public int movingVy;
	/** The destination x of the animated sliding tile */
	public int targetX;
	/** The destination y of the animated sliding tile */
	public int targetY;
	
	/**
	 * Constructs a new TileMode. Randomizes the tiles ensuring it
	 * is not solved to begin.
	 */
	public TileMode() {
		/* Randomize the tiles by starting from the solved
		 * position and randomly moving the hole. Moves that
		 * would leave the board are not counted
		 */
		tiles = new int[4][4];
		// The hole starts in the bottom-right cell, which in the solved layout holds tile 15, the
		// value draw skips.
		holeX = 3;
		holeY = 3;
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				tiles[y][x] = 4 * y + x;
			}
		}
		
		/* randomize until the puzzle is not solved */
		do {
			// Random hole moves from the solved layout keep the puzzle solvable, unlike a random
			// shuffle of values. A move off the board is undone with i-- so that exactly 2048 real
			// moves happen.
			for (int i = 0; i < 2048; i++) {
				switch (random.nextInt(4)) {
					case 0:
						// Each case swaps the hole with a neighbour and then moves holeX/holeY, so
						// the hole coordinates always point at the cell holding 15.
						if (swap(holeX + 1, holeY, holeX, holeY)) {
							holeX++;
						} else {
							i--;
						}
						break;
					case 1:
						if (swap(holeX, holeY, holeX, holeY - 1)) {
							holeY--;
						} else {
							i--;
						}
						break;
					case 2:
						if (swap(holeX - 1, holeY, holeX, holeY)) {
							holeX--;
						} else {
							i--;
						}
						break;
					case 3:
						if (swap(holeX, holeY, holeX, holeY + 1)) {
							holeY++;
						} else {
							i--;
						}
						break;
				}
			}
		} while (isSolved());
		
		addClickRegions();
	}
	
	/**
	 * Returns true if the tiles matches the solved state. False
	 * otherwise
	 */
	private boolean isSolved() {
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				// (y << 2) + x equals 4 * y + x, the value each cell held when the board was
				// built.
				if (tiles[y][x] != (y << 2) + x) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Constructs the click regions for where the tiles can go
	 * and where the user can go back
	 */
	private void addClickRegions() {
		// Region ids give the direction the clicked tile slides: 0 left, 1 down, 2 right, 3 up.
		// regionClicked relies on these numbers.
		if (holeX > 0) { /* there is a tile on the left that can move right */
			// Cells are 130 pixels square and the board starts at (140, 80). For example, with the
			// hole at x=2 the left neighbour starts at 140 + 1*130 = 270.
			clickRegions.add(new Region(140 + (holeX - 1) * 130, 80 + holeY * 130, 130, 130, 2)); 
		}
		
		if (holeY > 0) { /* there is a tile above that can move down */
			clickRegions.add(new Region(140 + holeX * 130, 80 + (holeY - 1) * 130, 130, 130, 1)); 
		}
		
		if (holeX < 3) { /* there is a tile to the right that can move left */
			clickRegions.add(new Region(140 + (holeX + 1) * 130, 80 + holeY * 130, 130, 130, 0)); 
		}
		
		if (holeY < 3) { /* there is a tile below that can move up */
			clickRegions.add(new Region(140 + holeX * 130, 80 + (holeY + 1) * 130, 130, 130, 3)); 
		}
		
		clickRegions.add(new Region(0, 80, 100, 520, EXIT_REGION, Images.arrowCursors[Images.LEFT])); 
		clickRegions.add(new Region(700, 80, 100, 520, EXIT_REGION, Images.arrowCursors[Images.RIGHT])); 
	}
	
	/**
	 * Swaps yhe tiles at x1, y1 and x2, y2
	 * @param x1 the first tile's x position
	 * @param y1 the first tile's y position
	 * @param x2 the second tile's x position
	 * @param y2 the second tile's y position
	 * @return true if the two positions were valid tiles and swap was
	 * successful. False if the positions were invalid
	 */
	private boolean swap(int x1, int y1, int x2, int y2) {
		// Only out-of-range coordinates fail, and nothing changes when they do. That lets the
		// shuffle try moves blindly.
		if (x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0 || x1 > 3 || y1 > 3 || x2 > 3 || y2 > 3) {
			return false;
		} else {
			int temp = tiles[y2][x2];
			tiles[y2][x2] = tiles[y1][x1]; 
			tiles[y1][x1] = temp;
			return true;
		}
	}
	
	@Override
	public void modify() {
		if (solvedCountdown > 0) { /* counting down solved */
			// After the countdown reaches 0 this mode switches away. Because the countdown stays
			// at 0, this branch never fires a second time.
			if (--solvedCountdown == 0) { /* done counting down */
				main.setMode(main.closetMode);
			}
		} else if (movingSteps > 0) { /* sliding an animation */
			movingX += movingVx;
			movingY += movingVy;
			
			// While the tile slides, its old cell holds 15 and its target cell still holds 15 from
			// the old hole. So the moving tile is drawn only by the animation until it lands here.
			if (--movingSteps == 0) { /* done moving.. set tile */
				tiles[targetY][targetX] = movingTile;
				if (isSolved()) {
					/* solved! start the countdown */
					GameState.tilePuzzleSolved = true;
					// With 180 ticks, bit 3 of the countdown flips every 8 ticks, so the red
					// square in draw flashes on and off.
					solvedCountdown = 180;
					main.closetMode.solvedCountdown = 60;
					main.closetMode.clickRegions.clear();
				} else {
					/* not solved yet, create click regions again */
					addClickRegions();
				}
			}
		}
	}

	@Override
	public void draw(Graphics2D g) {
		g.setColor(GRAY);
		g.fillRect(0, 80, 800, 520); 
		
		/* draw all the static non-sliding tiles */
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				// A value of 15 marks the hole, or a tile currently in flight, so nothing is drawn
				// there.
				if (tiles[y][x] < 15) {
					g.drawImage(Images.tiles[tiles[y][x]], 140 + x * 130, 80 + y * 130, null);
				}
			}
		}
		
		if (movingSteps > 0) { /* animation */
			g.drawImage(Images.tiles[movingTile], movingX, movingY, null);
		} else if (solvedCountdown > 0) { /* animation */
			if (((solvedCountdown >> 3) & 1) == 0) {
				/* flash the intense explosion */
				g.setColor(Color.RED);
				g.fillRect(530, 470, 130, 130);
			}
		}
	}

	@Override
	public void regionClicked(Region clickRegion) {
		if (clickRegion.id == EXIT_REGION) { /* the close arrow was pushed */
			main.setMode(main.closetMode);
			// The exit click clears nothing, but regions are rebuilt for the current hole before
			// the mode is left.
			addClickRegions();
		} else { /* a tile was pushed */
			// 5 steps at 26 pixels each is 130, exactly one cell, so the tile ends aligned on the
			// target cell.
			movingSteps = 5;
			targetX = holeX;
			targetY = holeY;
			
			/* the hole moves the opposite direction of
			 * where the tile is moving. set the velocity
			 * of the sliding tile and correct the hole's
			 * position
			 */
			switch (clickRegion.id) {
				case 0:
					holeX++;
					movingVx = -26;
					movingVy = 0;
					break;
				case 1:
					holeY--;
					movingVx = 0;
					movingVy = 26;
					break;
				case 2:
					holeX--;
					movingVx = 26;
					movingVy = 0;
					break;
				case 3:
					holeY++;
					movingVx = 0;
					movingVy = -26;
					break;
			}
			
			/* start the animation */
			movingTile = tiles[holeY][holeX];
			// Mark the source cell as the hole at once. The target keeps 15 until modify writes
			// movingTile into it.
			tiles[holeY][holeX] = 15;
			movingX = 140 + holeX * 130;
			movingY = 80 + holeY * 130;
		}
	}
	
	@Override
	public boolean isInventoryAccessible() { 
		return solvedCountdown == 0; 
	}
}
