package escape;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The screen that shows when the game first starts up showing
 * the game's title
 */
public class TitleMode implements IMode {
	/** The title of the game */
	public static final String TITLE = "ESCAPE THE MEN'S ROOM";
	/** The x position of the label */
	public static final int OFFSET_X = (800 - TITLE.length() * 25) / 2;
	/** The y position of the label */
	public static final int OFFSET_Y = 300 - 13;
	
	/** Illusion of cursor blinking */
	public boolean cursorVisible;
	/** How long to wait for the next cursor blink */
	public int blinkDelay = 1;
	/** The text that's rendered, including the fake cursor */
	public StringBuilder sb = new StringBuilder(" ");
	/** The number of blinks so far. at 7, start typing the title */
	public int blinks;
	/** How long to wait before typing a letter of the title */
	public int typeDelay = 1;
	/** The index of the next letter to type in TITLE */
	public int titleIndex = 0;
	/** How long to wait after the title is completely rendered */
	public int finishDelay = 0;

	@Override
	public void update() {
		if (--blinkDelay == 0) { /* time to blink? */
			blinks++;
			blinkDelay = 30;
			cursorVisible = !cursorVisible;
			// The last character of sb is always the cursor slot, either '_' or a space.
			sb.setCharAt(sb.length() - 1, cursorVisible ? '_' : ' ');
		}
		
		// This needs 7 blinks, about 6 * 30 ticks after the first one, before typing starts.
		if (blinks > 6) { /* finished blinking, start typing title */
			if (titleIndex < TITLE.length()) {
				if (--typeDelay == 0) {
					// Each letter appears after a random 1 to 31 ticks, which gives an uneven
					// typing rhythm.
					typeDelay = 1 + GameMode.random.nextInt(31);
					// Drop the cursor, append the next letter, then put the cursor back, so the
					// cursor stays last.
					sb.setLength(sb.length() - 1);
					sb.append(TITLE.charAt(titleIndex++));
					sb.append(cursorVisible ? '_' : ' ');
				}
			} else { /* finish typing,, finish delay, then go to door mode */
				finishDelay++;
				// After the last letter, wait 180 ticks before moving on. The typing branch is
				// never entered again once titleIndex reaches the length.
				if (finishDelay >= 180) { /* done delaying.. enter DoorMode */
					Main.main.setMode(Main.main.doorMode);
				}
			}
		}
	}

	@Override
	public void render(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 800, 600);
		Images.drawString(g, sb, OFFSET_X, OFFSET_Y);
	}

	@Override
	public void enter() { }
}
