package escape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * The random sequence of urinals puzzle where user
 * must flush the urinals in the same order they were
 * flushed
 */
public class UrinalMode extends GameMode {
	/** The number of urinals to get to beat the puzzle */
	public static final int SEQUENCE_LENGTH = 8;
	/**
	 * The id of the left arrow region user's
	 * click to go to the previous mode
	 */
	public static final int LEFT_REGION = 100;
	/**
	 * The id of the right arrow region user's
	 * click to go to the next mode
	 */
	public static final int RIGHT_REGION = 101;
	/**
	 * The id of the region user's
	 * click to go to the mode above
	 */
	public static final int UP_REGION = 102;
	/**
	 * The id of the region user's
	 * click to go to the mode below
	 */
	public static final int DOWN_REGION = 103;
	
	/** The state when the user chooses which urinal to flush */
	public static final int STATE_USER_CHOOSING = 0;
	/** The state when a toilet is getting flushed */
	public static final int STATE_FLUSHING = 1;
	/** The state when the sequence is being shown to the player by flushing the toilets */
	public static final int STATE_PLAYING_SEQUENCE = 2;
	
	/** The state when the user has solved the puzzle and the sequence is just blinking */
	public static final int STATE_BLINKING = 3;
	
	/** The part of the flushing sequence where the handle is being pushed down */
	public static final int FLUSH_STATE_HANDLE_DOWN = 0;
	/** The part of the flushing sequence where the water is pouring */
	public static final int FLUSH_STATE_WATER_POURING = 1;
	/** The part of the flushing sequence where the water is fading */
	public static final int FLUSH_STATE_WATER_FADING = 2;
	
	/** The click regions where the user pushes the handles */
	public Region[] handleRegions = new Region[5];
	/** The state of the urinals screen */
	public int state = STATE_PLAYING_SEQUENCE;
	/** The current part of the flushing animation, one of the FLUSH_STATE constants */
	public int flushState;
	/** If the toilet being flushed was flushed by the user, not by computer */
	public boolean userFlushed;
	/** The current urinal being flushed, 0 - 4 */
	public int urinalIndex;
	/** 
	 * Used to animate the flushing of the toilet and the
	 * duration of showing the sequence to the player 
	 */
	public int delay = 30;
	/** The sequence to follow or show to the player to follow */
	public ArrayList<Integer> sequence = new ArrayList<>();
	/** The current index of the sequence array */
	public int sequenceIndex;
	/** The current length of the played sequence */
	public int sequenceLength;
	/** True is the user failed on the current sequence */
	public boolean failed;
	/** The time for the blinking puzzle solved sequence */
	public int blinkDelay = 10;
	
	/**
	 * Constructs a new UrinalMode. Randomizes
	 * the sequence of urinals to be followed
	 */
	public UrinalMode() {
		randomizeSequence();
	}
	
	/**
	 * enter() calls this, so each visit starts with a new sequence and plays it from length 1.
	 */
	private void reset() {
		clickRegions.clear();
		randomizeSequence();
		state = STATE_PLAYING_SEQUENCE;
		delay = 30;
		blinkDelay = 10;
		failed = false;
		flushState = 0;
		urinalIndex = 0;
		sequenceIndex = 0;
		userFlushed = false;
	}
	
	/**
	 * Creates a new random sequence of urinals
	 */
	public void randomizeSequence() {
		sequence.clear();
		for (int i = 0; i < UrinalMode.SEQUENCE_LENGTH; i++) {
			sequence.add(random.nextInt(5));
		}
		
		// Play starts by showing only the first urinal. The length grows by one after each correct
		// repeat.
		sequenceLength = 1;
	}
	
	/**
	 * Creates all the click regions
	 */
	private void addClickRegions() {
		for (int i = 0; i < 5; i++) {
			clickRegions.add(new Region(66 + i * 150, 266, 30, 30, i));
		}
		clickRegions.add(new Region(0, 80, 40, 520, LEFT_REGION, Images.arrowCursors[Images.LEFT])); /* go to closet */
		clickRegions.add(new Region(740, 80, 60, 520, RIGHT_REGION, Images.arrowCursors[Images.RIGHT])); /* go to sinks */
		clickRegions.add(new Region(40, 80, 700, 100, UP_REGION, Images.arrowCursors[Images.UP])); /* go to smoke alarm */
		clickRegions.add(new Region(40, 520, 700, 80, DOWN_REGION, Images.arrowCursors[Images.DOWN])); /* go to drain */
	}
	
	@Override
	public void modify() {
		if (state == STATE_FLUSHING) {
			if (flushState == FLUSH_STATE_HANDLE_DOWN) { /* waiting for handle to go down */
				if (--delay == 0) { /* water pouring */
					flushState = FLUSH_STATE_WATER_POURING;
					// The pouring phase uses delay as a pixel offset from 0 up to 128, in steps of
					// 3.
					delay = 0;
				}
			} else if (flushState == FLUSH_STATE_WATER_POURING) { /* water pouring */
				delay += 3;
				if (delay >= 128) { /* water completely poured.. start fading */
					delay = 0;
					flushState = FLUSH_STATE_WATER_FADING;
				}
			} else if (flushState == FLUSH_STATE_WATER_FADING) { /* water fading */
				// During fading, delay is the alpha of a white overlay, rising in steps of 8 until
				// it passes 255.
				delay += 8;
				if (delay >= 255) { /* drained.. check the flushed toilet */
					if (userFlushed) { /* user flushed */
						// Once the user misses, later flushes in the same round are ignored.
						// Nothing resets failed except reset(), which runs when the mode is
						// entered again.
						if (failed) { /* user already failed this sequence.. go back to user choosing */
							state = STATE_USER_CHOOSING;
							addClickRegions();
						} else { /* user didnt fail the previous sequence */
							if (urinalIndex == sequence.get(sequenceIndex)) { /* sequence still working */
								if (++sequenceIndex == sequenceLength) { /* sequence succesfully followed */
									state = STATE_PLAYING_SEQUENCE;
									delay = 30;
									sequenceIndex = 0;
									// This is a post-increment. Success at full length 8 makes
									// sequenceLength 9 and switches to blinking, not to another
									// round.
									if (sequenceLength++ == SEQUENCE_LENGTH) { /* puzzle is solved! */
										delay = 15;
										state = STATE_BLINKING;
										urinalIndex = sequence.get(sequenceIndex);
									}
								} else { /* add the user back to choosing */
									state = STATE_USER_CHOOSING;
									addClickRegions();
								}
							} else { /* incorrect sequence */
								failed = true;
								state = STATE_USER_CHOOSING;
								addClickRegions();
							}
						}
					} else { /* computer flushed */
						if (sequenceIndex == sequenceLength) { /* finished playing.. go back to choosing */
							sequenceIndex = 0;
							state = STATE_USER_CHOOSING;
							addClickRegions();
						} else { /* continue flushing */
							state = STATE_PLAYING_SEQUENCE;
							delay = 0;
						}
					}
				}
			}
		} else if (state == STATE_PLAYING_SEQUENCE) { /* playing the sequence */
			if (delay > 0) {
				delay--;
			} else {
				userFlushed = false;
				state = STATE_FLUSHING;
				flushState = FLUSH_STATE_HANDLE_DOWN;
				// sequenceIndex moves past the urinal just flushed. The fading phase checks it
				// once that flush finishes.
				urinalIndex = sequence.get(sequenceIndex++);
				delay = 15;
			}
		} else if (state == STATE_BLINKING) { /* waiting to blink the state */
			if (delay > 0) {
				delay--;
			} else {
				delay = blinkDelay;
				urinalIndex = sequence.get(sequenceIndex++);
				// Each pass through all 8 urinals lowers blinkDelay, which speeds up the blink.
				// The puzzle ends once it reaches 0, after 10 passes.
				if (sequenceIndex == sequence.size()) {
					sequenceIndex = 0;
					if (--blinkDelay == 0) {
						GameState.solvedUrinalPuzzle = true;
						Main.main.setMode(Main.main.pipesMode);
					}
				}
			}
		}
	}

	@Override
	public void draw(Graphics2D g) {
		g.drawImage(Images.urinalBackground, 0, 80, null);
		
		for (int i = 0; i < 5; i++) {
			if (state == STATE_FLUSHING && i == urinalIndex) { /* draw water */
				if (flushState == FLUSH_STATE_WATER_POURING) { /* water pouring */
					g.setClip(74 + i * 150, 331, 81, 107);
					// The clip limits the water to the bowl. The image slides down from 129 pixels
					// above as delay grows.
					g.drawImage(Images.urinalWater, 74 + i * 150, 331 - 129 + delay, null);
					g.setClip(null);
				} else if (flushState == FLUSH_STATE_WATER_FADING) { /* fading water */
					g.drawImage(Images.urinalWater, 74 + i * 150, 331, null);
					// delay is below 255 here, because modify leaves this phase once delay reaches
					// 255. That keeps the alpha within Color's 0-255 range.
					g.setColor(new Color(255, 255, 255, delay));
					g.fillRect(74 + i * 150, 331, 81, 107);
				}
			} else if (state == STATE_BLINKING && i == urinalIndex) { /* blinking overlay */
				g.setColor(Color.CYAN);
				g.fillRect(74 + i * 150, 331, 81, 107);
			}
			
			g.drawImage(Images.urinalBottom, 55 + i * 150, 300, null);
			
			/* draw the pushed handle if the handle is being pushed down */
			g.drawImage((state == STATE_FLUSHING && flushState == FLUSH_STATE_HANDLE_DOWN && i == urinalIndex) ?
					Images.urinalTop2 : Images.urinalTop1, 55 + i * 150, 257, null);
		}
	}

	@Override
	public void regionClicked(Region clickRegion) {
		if (clickRegion.id == LEFT_REGION) { /* go to closet */
			// Regions are added only because the mode is being left. reset() clears them on the
			// next enter.
			addClickRegions();
			main.setMode(main.closetMode);
		} else if (clickRegion.id == RIGHT_REGION) { /* go to sinks */
			addClickRegions();
			main.setMode(main.sinksMode);
		} else if (clickRegion.id == UP_REGION) { /* go to smoke alarm */
			addClickRegions();
			main.setMode(main.smokeAlarmMode);
		} else if (clickRegion.id == DOWN_REGION) { /* go to drain */
			addClickRegions();
			main.setMode(main.drainMode);
		} else { /* flush */
			// No regions are added here, and they are re-added only when the flush finishes.
			state = STATE_FLUSHING;
			flushState = FLUSH_STATE_HANDLE_DOWN;
			userFlushed = true;
			urinalIndex = clickRegion.id;
			delay = 15;
		}
	}
	
	@Override
	public void enter() {
		super.enter();
		reset();
	}
	
	@Override
	public boolean isInventoryAccessible() {
		return state == STATE_USER_CHOOSING;
	}
}
