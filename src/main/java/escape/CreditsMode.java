package escape;

import java.awt.Color;
import java.awt.Graphics2D;

public class CreditsMode implements IMode {

	private String[] credits = {
		"CONGRATULATIONS!",
		"",
		"",
		"YOU WASTED",
		"",
		"",
		"ESCAPE THE MEN'S ROOM",
		"WAS CREATED BY JOHN SAMPLE.","","","","",
		"\u00a9 2011 GAMESTUDIO.EXAMPLE"
	};
	private int[] xOffsets = new int[credits.length];
	private int[] yOffsets = new int[credits.length];
	
	private boolean cursorVisible;
	private int line;
	private int blinkDelay = 1;
	/**
	 * Always ends in a single cursor character, underscore or space, which is overwritten in place
	 * rather than appended.
	 */
	private StringBuilder sb = new StringBuilder(" ");
	private int blinks;
	private int typeDelay = 1;
	
	private int typeIndex;
	
	@Override public void update() {
		// Starting at 1 makes the first blink happen on the first call.
		if (--blinkDelay == 0) {
			blinks++;
			blinkDelay = 30;
			cursorVisible = !cursorVisible;
			sb.setCharAt(sb.length() - 1, cursorVisible ? '_' : ' ');
		}
		// The seventh blink lands on call 181, so typing starts about three seconds' worth of
		// calls in.
		if (blinks > 6) {
			if (typeIndex < credits[line].length()) {
				if (--typeDelay == 0) {
					// The next character waits between 1 and 31 calls.
					typeDelay = 1 + GameMode.random.nextInt(31);
					sb.setLength(sb.length() - 1);
					sb.append(credits[line].charAt(typeIndex++));
					sb.append(cursorVisible ? '_' : ' ');
				}
			}
			else if (line < credits.length - 1) {
				// Leaves only the cursor for the next line; empty lines pass straight through this
				// branch.
				sb.setLength(1);
				sb.setCharAt(0, cursorVisible ? '_' : ' ');
				typeIndex = 0;
				line++;
			}
			else sb.setCharAt(sb.length() - 1, cursorVisible ? '_' : ' ');
		}
	}
	
	@Override public void render(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 800, 600);
		for (int i = line - 1; i >= 0; i--)
			Images.drawString(g, credits[i], xOffsets[i], yOffsets[i]);
		Images.drawString(g, sb, xOffsets[line], yOffsets[line]);
	}
	
	@Override public void enter() {
		// Worked: 125 minutes gives hours 2 and minutes 5, so "2 HOURS AND 5 MINUTES."; exactly
		// one hour gives "1 HOUR."; under a minute gives ".".
		long time = System.currentTimeMillis() - GameState.startTime;
		long minutes = time / 60000L;
		long hours = minutes / 60L;
		minutes %= 60L;
		String timeString = "";
		if (hours == 1) timeString += "1 HOUR";
		else if (hours > 1) timeString += hours + " HOURS";
		if (minutes > 0) {
			if (hours != 0) timeString += " AND ";
			if (minutes == 1) timeString += "1 MINUTE.";
			else timeString += minutes + " MINUTES.";
		}
		else timeString += '.';
		credits[4] = timeString;
		for (int i = 0; i < credits.length; i++)
			xOffsets[i] = 800 - (credits[i].length() * 25) >> 1;
		
		// The 13 lines at 32 px each give (600 - 416) / 2 = 92 as the top line's y.
		int y = 600 - (credits.length << 5) >> 1;
		for (int i = 0; i < credits.length; i++) {
			yOffsets[i] = y;
			y += 32;
		}
	}
}
