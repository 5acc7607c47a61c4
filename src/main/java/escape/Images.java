/*
 * Loads every game image once, in a static initializer, from classpath PNG resources and keeps
 * them in public static fields grouped by room, which other classes read directly. A glyph sheet
 * is cut into 25-pixel cells indexed by character code, and drawString lays those glyphs out in a
 * fixed-width row. Several direction variants are derived by mirroring or transposing a loaded
 * image, so each source must be assigned before the images built from it. Arrow cursors are built
 * last from the arrow images, and any failure while loading is printed and leaves the remaining
 * images null.
 */
package escape;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public final class Images {
	
	/**
	 * These are compile-time constants used as indexes into the four-element direction arrays;
	 * reading only them does not run the static initializer, while reading any other static field
	 * or calling drawString does.
	 */
	public static final int RIGHT = 0, UP = 1, LEFT = 2, DOWN = 3;
	
	/**
	 * Invisible cursor built from a fully transparent image; stays null if its creation throws.
	 */
	public static Cursor blankCursor;
	/**
	 * Indexed by the direction constants and filled at the very end of the initializer, so any
	 * earlier load failure leaves all four null.
	 */
	public static MouseCursor[] arrowCursors = new MouseCursor[4];
	
	/**
	 * Each array here is sized to exactly the indexes the initializer writes, but its elements
	 * stay null until then.
	 */
	public static BufferedImage
		//urinal room
		urinalBackground, urinalBottom, urinalTop1, urinalTop2, urinalWater, inventoryTile,
		//pipes room
		arrows[] = new BufferedImage[4], pipesBackground, smallVents[] = new BufferedImage[4],
		largeVents[] = new BufferedImage[4], ventRooms[] = new BufferedImage[3],
		valves[] = new BufferedImage[2], indicators[] = new BufferedImage[2],
		screwdrivers[] = new BufferedImage[2], ventCovers[] = new BufferedImage[2],
		//trash room
		trashCans[] = new BufferedImage[6], trashCanBackground,
		tiles[] = new BufferedImage[15],
		//door room
		doorBackground, pennies[] = new BufferedImage[3],
		//keyhole room
		keyholeForeground, keyholeBackground,
		//keycard room
		keycards[] = new BufferedImage[3], keycardLocks[] = new BufferedImage[4],
		//paper towel dispenser
		horizontalLine, paperTowels[] = new BufferedImage[3], paperTowelDispenser,
		cranks[] = new BufferedImage[4],
		//switch room
		blocks[] = new BufferedImage[5], springs[] = new BufferedImage[5], lock, picks[] = new BufferedImage[3],
		//fire room
		smokeAlarms[] = new BufferedImage[3], battery,
		//stringy room
		magnets[] = new BufferedImage[4], shoeLaces[] = new BufferedImage[4], drains[] = new BufferedImage[2],
		closets[] = new BufferedImage[2], smallTiles[] = new BufferedImage[15],
		mats[] = new BufferedImage[2], printouts[] = new BufferedImage[3],
		//sink room
		sinks, knobs[] = new BufferedImage[2], runningWater[] = new BufferedImage[2],
		mirrors[] = new BufferedImage[3], steam, mirrorHoles[] = new BufferedImage[3], shards[] = new BufferedImage[3],
		tooth,
		//toilet room
		stall, stallDoors[] = new BufferedImage[2], stallLocks[] = new BufferedImage[3], stallsBackground, stallDivider,
		toiletMonsters[] = new BufferedImage[4], pouring[] = new BufferedImage[2], shoes[] = new BufferedImage[6],
		toiletPapers[] = new BufferedImage[4], buttons[] = new BufferedImage[2],
		//plunger room
		lights[] = new BufferedImage[3], batterySockets[] = new BufferedImage[2], keypadDisplay, keypads[] = new BufferedImage[3],
		plungers[] = new BufferedImage[2], doorHandle,
		//laundry room
		bottles[] = new BufferedImage[3], drain, magnetBox, openedDoor,
		//exit screen
		endings[] = new BufferedImage[11];
	//character list with page images
	public static BufferedImage[] characters = new BufferedImage[256];
	//static initializer
	static {
		// Everything loads in this order inside one try; the first Throwable is printed, and every
		// field or element not yet assigned, the cursors included, stays null.
		try {
			//load a blank cursor to be used in place of the standard mouse cursor
			BufferedImage emptyImage = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
			// A new ARGB image starts transparent, so the cursor made from it with hotspot (0, 0)
			// shows nothing.
			blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(emptyImage, new Point(0, 0), "blank cursor");
			//upper case letters, numbers, punctuation characters, copyright symbol and spaces
			String characterOrder = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*()-_+=~`{}[]|\\:;\"'<>,.?/ \u00A9  ";
			//load the character page
			BufferedImage chars = loadImage("0");
			//cut it up based on character order
			for(int i = 0; i < 4; i++)
				for(int j = 0; j < 18; j++)
					//put characters in appropriate elements of characters array based on their character code
					characters[characterOrder.charAt(i * 18 + j)] = getSubimage(chars, j * 25, i * 25, 25, 25);
			//fill in values for lower case characters (array already filled with nulls by default)
			for(int i = 0; i < 26; i++)
				characters['a' + i] = characters['A' + i];
			//urinal room
			urinalBackground = loadImage("1");
			urinalBottom = loadImage("2");
			urinalTop1 = loadImage("3");
			urinalTop2 = loadImage("4");
			urinalWater = loadImage("5");
			inventoryTile = loadImage("6");
			//pipes room
			//arrows
			arrows[RIGHT] = loadImage("7");
			// LEFT flips RIGHT left to right, DOWN transposes RIGHT, and UP flips DOWN top to
			// bottom, so RIGHT must load first and DOWN must exist before UP.
			arrows[LEFT] = getMirroredImage(arrows[RIGHT], true);
			arrows[DOWN] = getRotatedImage(arrows[RIGHT]);
			arrows[UP] = getMirroredImage(arrows[DOWN], false);
			//large vents
			largeVents[LEFT] = loadImage("8");
			// Only the left and up vents come from files; right and down are flips of them, and
			// the small vents below follow the same scheme.
			largeVents[RIGHT] = getMirroredImage(largeVents[LEFT], true);
			largeVents[UP] = loadImage("9");
			largeVents[DOWN] = getMirroredImage(largeVents[UP], false);
			//small vents
			smallVents[LEFT] = loadImage("10");
			smallVents[RIGHT] = getMirroredImage(smallVents[LEFT], true);
			smallVents[UP] = loadImage("11");
			smallVents[DOWN] = getMirroredImage(smallVents[UP], false);
			//vent rooms
			ventRooms[0] = loadImage("12");
			ventRooms[1] = loadImage("13");
			ventRooms[2] = loadImage("14");
			//trash cans
			trashCans[0] = loadImage("15");
			trashCans[1] = loadImage("16");
			trashCans[2] = loadImage("17");
			trashCans[3] = loadImage("18");
			trashCans[4] = loadImage("19");
			trashCans[5] = loadImage("20");
			trashCanBackground = loadImage("21");
			//tiles
			BufferedImage tilesImage = loadImage("22");
			// The sheet is a 4 by 4 grid of 130-pixel cells read row by row; index 15, the
			// bottom-right cell at (390, 390), is skipped because the array holds 15.
			for(int y = 0; y < 4; y++)
				for(int x = 0; x < 4; x++)
				{
					int index = y * 4 + x;
					if(index < 15)
						tiles[index] = getSubimage(tilesImage, x * 130, y * 130, 130, 130);
				}
			// Only the copied tiles remain referenced, since getSubimage draws into new images
			// rather than sharing the sheet's pixels.
			tilesImage = null;
			//continue with pipes room
			pipesBackground = loadImage("23");
			valves[0] = loadImage("24");
			valves[1] = loadImage("25");
			indicators[0] = loadImage("26");
			indicators[1] = loadImage("27");
			screwdrivers[0] = loadImage("28");
			screwdrivers[1] = loadImage("29");
			ventCovers[0] = loadImage("30");
			ventCovers[1] = loadImage("31");
			//door room
			doorBackground = loadImage("32");
			pennies[0] = loadImage("33");
			pennies[1] = loadImage("34");
			//keyhole room
			keyholeForeground = loadImage("35");
			keyholeBackground = loadImage("36");
			//keycard room
			keycards[0] = loadImage("37");
			keycards[1] = loadImage("38");
			keycardLocks[0] = loadImage("39");
			keycardLocks[1] = loadImage("40");
			keycardLocks[2] = loadImage("41");
			keycardLocks[3] = loadImage("42");
			keycards[2] = loadImage("43");
			//paper towel dispenser room
			horizontalLine = loadImage("44");
			paperTowels[0] = loadImage("45");
			paperTowelDispenser = loadImage("46");
			paperTowels[1] = loadImage("47");
			cranks[0] = loadImage("48");
			cranks[1] = loadImage("49");
			cranks[2] = loadImage("50");
			cranks[3] = loadImage("51");
			paperTowels[2] = loadImage("52");
			//switch room
			blocks[0] = loadImage("53");
			blocks[1] = loadImage("54");
			blocks[2] = loadImage("55");
			blocks[3] = loadImage("56");
			blocks[4] = loadImage("57");
			springs[0] = loadImage("58");
			springs[1] = loadImage("59");
			springs[2] = loadImage("60");
			springs[3] = loadImage("61");
			springs[4] = loadImage("62");
			lock = loadImage("63");
			picks[0] = loadImage("64");
			picks[1] = loadImage("65");
			picks[2] = loadImage("66");
			//fire room
			smokeAlarms[0] = loadImage("67");
			smokeAlarms[1] = loadImage("68");
			smokeAlarms[2] = loadImage("69");
			battery = loadImage("70");
			//stringy room
			shoeLaces[0] = loadImage("71");
			magnets[0] = loadImage("72");
			magnets[1] = loadImage("73");
			shoeLaces[1] = loadImage("74");
			shoeLaces[2] = loadImage("75");
			magnets[2] = loadImage("76");
			// The fourth magnet and shoelace are transposes of images loaded just above, so those
			// must come first.
			magnets[3] = getRotatedImage(magnets[1]);
			shoeLaces[3] = getRotatedImage(shoeLaces[2]);
			drain = loadImage("77");
			drains[0] = loadImage("78");
			drains[1] = loadImage("79");
			closets[0] = loadImage("80");
			BufferedImage smallTilesImage = loadImage("81");
			// Same cutting as the large tiles with 13-pixel cells; the skipped cell here starts at
			// (39, 39).
			for(int y = 0; y < 4; y++)
				for(int x = 0; x < 4; x++)
				{
					int index = y * 4 + x;
					if(index < 15)
						smallTiles[index] = getSubimage(smallTilesImage, x * 13, y * 13, 13, 13);
				}
			smallTilesImage = null;
			bottles[0] = loadImage("82");
			mats[0] = loadImage("83");
			mats[1] = loadImage("84");
			bottles[1] = loadImage("85");
			closets[1] = loadImage("86");
			printouts[0] = loadImage("87");
			printouts[1] = loadImage("88");
			printouts[2] = loadImage("89");
			//sink room
			sinks = loadImage("90");
			knobs[0] = loadImage("91");
			knobs[1] = loadImage("92");
			runningWater[0] = loadImage("93");
			runningWater[1] = loadImage("94");
			mirrors[0] = loadImage("95");
			mirrors[1] = loadImage("96");
			mirrors[2] = loadImage("97");
			steam = loadImage("98");
			mirrorHoles[0] = loadImage("99");
			mirrorHoles[1] = loadImage("100");
			mirrorHoles[2] = loadImage("101");
			shards[0] = loadImage("102");
			shards[1] = loadImage("103");
			shards[2] = loadImage("104");
			tooth = loadImage("105");
			//toilet room
			stallsBackground = loadImage("106");
			stallDoors[0] = loadImage("107");
			stallDoors[1] = loadImage("108");
			stallDivider = loadImage("109");
			stallLocks[0] = loadImage("110");
			stallLocks[1] = loadImage("111");
			// The array index, not the room grouping of the declarations, decides where an image
			// lands, so this fills the last penny slot.
			pennies[2] = loadImage("112");
			stallLocks[2] = loadImage("113");
			stall = loadImage("114");
			toiletMonsters[0] = loadImage("115");
			toiletMonsters[1] = loadImage("116");
			toiletMonsters[2] = loadImage("117");
			toiletMonsters[3] = loadImage("118");
			pouring[0] = loadImage("119");
			pouring[1] = loadImage("120");
			bottles[2] = loadImage("121");
			shoes[0] = loadImage("122");
			shoes[1] = loadImage("123");
			shoes[2] = loadImage("124");
			shoes[3] = loadImage("125");
			shoes[4] = loadImage("126");
			shoes[5] = loadImage("127");
			toiletPapers[0] = loadImage("128");
			toiletPapers[1] = loadImage("129");
			toiletPapers[2] = loadImage("130");
			toiletPapers[3] = loadImage("131");
			buttons[0] = loadImage("132");
			buttons[1] = loadImage("133");
			lights[0] = loadImage("134");
			lights[1] = loadImage("135");
			lights[2] = loadImage("136");
			batterySockets[0] = loadImage("137");
			batterySockets[1] = loadImage("138");
			keypadDisplay = loadImage("139");
			keypads[0] = loadImage("140");
			keypads[1] = loadImage("141");
			keypads[2] = loadImage("142");
			plungers[0] = loadImage("143");
			plungers[1] = loadImage("144");
			doorHandle = loadImage("145");
			//laundry room
			magnetBox = loadImage("146");
			//exit screen
			endings[9] = loadImage("147");
			// The endings fill from index 9 down to 0, e.g. "147" lands in endings[9] and "156" in
			// endings[0], and "157" then goes to index 10.
			endings[8] = loadImage("148");
			endings[7] = loadImage("149");
			endings[6] = loadImage("150");
			endings[5] = loadImage("151");
			endings[4] = loadImage("152");
			endings[3] = loadImage("153");
			endings[2] = loadImage("154");
			endings[1] = loadImage("155");
			endings[0] = loadImage("156");
			endings[10] = loadImage("157");
			openedDoor = loadImage("158");
			//create mouse cursors
			arrowCursors[RIGHT] = new MouseCursor(arrows[RIGHT], 41, 19);
			// The number pairs mirror along with the images: (41, 19) for right against (1, 19)
			// for left, and (19, 41) for down against (19, 1) for up.
			arrowCursors[LEFT] = new MouseCursor(arrows[LEFT], 1, 19);
			arrowCursors[UP] = new MouseCursor(arrows[UP], 19, 1);
			arrowCursors[DOWN] = new MouseCursor(arrows[DOWN], 19, 41);
		} catch(Throwable t) { t.printStackTrace(); }
	}
	/**
	 * Transposes rather than turns: the pixel at (x, y) moves to (y, x), so a W by H image becomes
	 * H by W; in a 40 by 10 image, pixel (39, 2) is read from pixels[2 * 40 + 39] and written to
	 * rotatedPixels[39 * 10 + 2], which is column 2 of row 39 in the 10-wide result. This turns a
	 * right-pointing arrow into a down-pointing one.
	 */
	private static BufferedImage getRotatedImage(BufferedImage image)
	{
		int[] pixels;
		//create rotated image
		BufferedImage rotated = new BufferedImage(image.getHeight(), image.getWidth(), BufferedImage.TYPE_4BYTE_ABGR_PRE);
		//copy pixels from image
		pixels = new int[image.getWidth() * image.getHeight()];
		// getRGB and setRGB exchange default ARGB ints, so the copy works whatever storage type
		// the source uses.
		image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
		int[] rotatedPixels = new int[image.getWidth() * image.getHeight()];
		//rotate pixel data
		for(int y = 0; y < image.getHeight(); y++)
			for(int x = 0; x < image.getWidth(); x++)
				rotatedPixels[x * image.getHeight() + y] = pixels[y * image.getWidth() + x];
		//apply pixel data to rotated image
		rotated.setRGB(0, 0, rotated.getWidth(), rotated.getHeight(), rotatedPixels, 0, rotated.getWidth());
		return rotated;
	}
	/**
	 * Flips by reversing the destination corners passed to drawImage: with leftRight the
	 * destination x runs from the width back to 0, otherwise the destination y runs from the
	 * height back to 0, while the source is always the whole image.
	 */
	private static BufferedImage getMirroredImage(BufferedImage image, boolean leftRight)
	{
		//create mirrored image
		BufferedImage mirrored = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR_PRE);
		Graphics2D g = mirrored.createGraphics();
		if(leftRight)
			//left - right
			g.drawImage(image, image.getWidth(), 0, 0, image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), null);
		else
			//top - bottom
			g.drawImage(image, 0, image.getHeight(), image.getWidth(), 0, 0, 0, image.getWidth(), image.getHeight(), null);
		g.dispose();
		return mirrored;
	}
	/**
	 * Copies the given rectangle into a new premultiplied image, unlike BufferedImage.getSubimage,
	 * which shares the parent's raster.
	 */
	private static BufferedImage getSubimage(BufferedImage image, int x, int y, int width, int height)
	{
		//create image to store cut-out
		BufferedImage subimage = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
		Graphics2D g = subimage.createGraphics();
		//cut out image
		g.drawImage(image, 0, 0, width, height, x, y, x + width, y + height, null);
		g.dispose();
		return subimage;
	}
	/**
	 * Resolves /images/<name>.png on the classpath; any read failure propagates to the
	 * initializer's catch.
	 */
	private static BufferedImage loadImage(String name) throws Throwable
	{
		return ImageIO.read(Images.class.getResource("/images/" + name + ".png"));
	}
	private Images() { }
	/**
	 * Glyphs come from the table the initializer fills: the character at position p of the
	 * ordering string uses cell row p / 18, column p % 18 of 25-pixel cells, so '0' at position 26
	 * comes from (200, 25). Space appears several times and its last position, at (425, 75), wins.
	 * Lower case letters reuse the upper case glyph objects.
	 */
	public static void drawString(Graphics g, String string, int x, int y)
	{
		// Each character advances x by 25 with y fixed and no wrapping, so 8 digits span 200
		// pixels. A character without a glyph looks up null, and a code of 256 or more is past the
		// array's end and throws.
		for(int i = 0; i < string.length(); i++)
		{
			//draw next character
			g.drawImage(characters[string.charAt(i)], x, y, null);
			//go to location for next character
			x += 25;
		}
	}
	/**
	 * Same loop for any CharSequence; a String argument resolves to the overload above.
	 */
	public static void drawString(Graphics g, CharSequence string, int x, int y)
	{
		for(int i = 0; i < string.length(); i++)
		{
			//draw next character
			g.drawImage(characters[string.charAt(i)], x, y, null);
			//go to location for next character
			x += 25;
		}
	}
}
