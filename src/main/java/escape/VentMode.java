package escape;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * The vent navigation puzzle. User needs to follow the correct
 * path through the vents to reach the keycard to exit the game.
 */
public class VentMode extends GameMode {
	/** The 3 randomized lists of tunnels in each room */
	public int[][] vents;
	/** The index of the right tunnel for each room */
	public int[] rightWays;
	
	/** The click regions of the vent rooms */
	public Region[] ventRegions;
	
	/** True if the current image displayed is the rotating tunnel */
	public boolean inTunnel;
	/** The current index of the tunnel, used to index Images.largeVents */
	public int tunnelIndex;
	/** The index of the room images, used to index Images.ventRooms */
	public int roomIndex;
	
	/**
	 * Constructs a new VentMode. Randomizes the vents
	 * and initializes all the click regions
	 */
	public VentMode() {
		vents = new int[3][4];
		rightWays = new int[3];
		ventRegions = new Region[4];
		// Regions are built once. reset() only restarts the navigation and keeps the same random
		// layout.
		randomizeVents();
		initializeVentRegions();
		reset();
	}
	
	/**
	 * Resets this GameMode. Resets the room and
	 * the click regions
	 */
	public void reset() {
		inTunnel = true;
		tunnelIndex = 0;
		roomIndex = 0;
		addVentRegion();
	}
	
	/**
	 * Initializes the click regions of the vent rooms
	 */
	public void initializeVentRegions() {
		for (int i = 0; i < 4; i++) {
			ventRegions[i] = new Region(110 + i * 150, 301, 130, 88, i, Images.arrowCursors[Images.UP]);
		}
	}
	
	/**
	 * Adds the region where the user pushes when the user
	 * is in the tunnels
	 */
	public void addVentRegion() {
		// The tunnel cursor is chosen by tunnelIndex, so tunnelIndex must stay within the
		// arrowCursors range.
		clickRegions.add(new Region(300, 240, 200, 200, 0, Images.arrowCursors[tunnelIndex])); /* the tunnel */
		
		if (roomIndex == 3 && !GameState.acquiredKeycard) {
			clickRegions.add(new Region(344, 519, 137, 42, 10)); /* the keycard */
		}
	}
	
	/**
	 * Adds all the region where the user pushes when the user
	 * is in the vent rooms to go to one of the tunnels
	 */
	public void addVentRegions() {
		 for (int i = 0; i < 4; i++) {
			 clickRegions.add(ventRegions[i]);
		 }
	}
	
	/**
	 * Creates a new random sequence of tunnels. Only one
	 * tunnel in each room leads to the next room
	 */
	public void randomizeVents() {
		/* array to use to randomly select from */
		ArrayList<Integer> list = new ArrayList<>();
		ArrayList<Integer> rightWayChoices = new ArrayList<>();
		
		/* the candidate right ways, each used at most once */
		for (int j = 0; j < 4; j++) {
			rightWayChoices.add(j);
		}
		
		/* randomly add to the vents array */
		for (int i = 0; i < 3; i++) {
			// Each room gets its own shuffle of the four tunnel images 0-3.
			for (int j = 0; j < 4; j++) {
				list.add(j);
			}
			
			for (int j = 0; j < 4; j++) {
				vents[i][j] = list.remove(random.nextInt(list.size()));
			}
			
			// rightWayChoices is drawn without replacement, so the correct tunnel index is
			// different in every room.
			rightWays[i] = rightWayChoices.remove(random.nextInt(rightWayChoices.size()));
		}
	}
	
	@Override
	public void modify() { }

	@Override
	public void draw(Graphics2D g) {
		if (inTunnel) { /* in a tunnel */
			g.drawImage(Images.largeVents[tunnelIndex], 0, 80, null);
			
			if (roomIndex == 3 && !GameState.acquiredKeycard) { /* can get keycard */
				g.drawImage(Images.keycards[1], 344, 519, null);
			}
		} else { /* in the rooms */
			g.drawImage(Images.ventRooms[roomIndex], 0, 80, null);
			for (int i = 0; i < 4; i++) {
				g.drawImage(Images.smallVents[vents[roomIndex][i]], 100 + i * 150, 291, null);
			}
		}
	}

	@Override
	public void regionClicked(Region clickRegion) {
		if (clickRegion.id == 10) { /* make the user acquire the keycard */
			GameState.acquiredKeycard = true;
			addToInventory(Images.keycards[0]);
			
			addVentRegion();
		} else if (roomIndex == 3) { /* reached the end, go back to the trash cans */
			Main.main.setMode(Main.main.trashCanMode);
		} else if (inTunnel) { /* ignore the click in a tunnel, go to the rooms view */
			inTunnel = false;
			addVentRegions();
		} else { /* go to the correct room or reset to the first room */
			// The tunnel image shown is that room's shuffled image for the clicked slot, whether
			// or not the slot is correct.
			tunnelIndex = vents[roomIndex][clickRegion.id];
			if (rightWays[roomIndex] == clickRegion.id) { /* go to the next room. */
				roomIndex++;
			} else { /* go back to the first room */
				// A wrong tunnel sends the user back to room 0, but the layout stays the same.
				roomIndex = 0;
			}
			
			inTunnel = true;
			addVentRegion();
		}
	}
}
