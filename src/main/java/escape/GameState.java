/*
 * All puzzle progress and the random puzzle setup live here in one static holder that every mode
 * reads and writes, along with the ten-slot inventory. The static initializer runs once, on first
 * use of the class, and draws everything at random from GameMode.random. It builds an eight-digit
 * entry code and a digit-letter cipher, and splits the enciphered code into two partly hidden
 * clues. It also chooses the message sink, a permutation of the three stall roles and a six-press
 * lock combination.
 */
package escape;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Stores the state of the game.
 */
public final class GameState
{
    /** Whether or not the door is unlocked. */
    public static boolean doorUnlocked;

    /** Whether or not the door has been opened. */
    public static boolean doorOpened;

    /** Whether or not the magnet has been acquired. */
    public static boolean acquiredMagnet;

    /** Whether or not the player completed the plunger puzzle. */ 
    public static boolean plungerSwitched;

    /** Which stall the player must interact with in order to succeed at the
     * plunger puzzle. */
    public static int plungerStallIndex;

    /** Which stall the player must interact with in order to succeed at the
     * toilet paper puzzle. */
    public static int toiletPaperStallIndex;

    /** Which stall the player must interact with in order to open the locked
     * stall. */
    public static int lockedStallIndex;

    /** Whether or not the battery has been installed. */
    public static boolean batteryInstalled;

    /** Whether or not the password has been entered. */
    public static boolean passwordEntered;

    /** Whether or not the toilet paper has been acquired. */
    public static boolean acquiredToiletPaper;

    /** Whether or not the toilet paper has been unrolled. */
    public static boolean unrolledToiletPaper;

    /** Whether or not the shoelace has been acquired. */
    public static boolean acquiredShoelace;

    /** Whether or not the tooth has been acquired. */
    public static boolean acquiredTooth;

    /** Whether or not the toilet creature has been killed. */
    public static boolean killedToiletCreature;

    /** Whether or not the stall has been unlocked. */
    public static boolean stallUnlocked;

    /** Whether or not we've shattered the mirror. */
    public static boolean shatteredMirror;

    /** Remembers whether or not we solved the urinal puzzle. */
    public static boolean solvedUrinalPuzzle;

    /** Whether or not the printout has been acquired. */
    public static boolean acquiredPrintout;

    /** Whether or not the screwdriver has been acquired. */
    public static boolean acquiredScrewdriver;

    /** Whether or not the mat has been lifted. */
    public static boolean liftedMat;

    /** Whether or not the bottle has been acquired. */
    public static boolean acquiredBottle;

    /** Whether or not the tile puzzle has been solved. */
    public static boolean tilePuzzleSolved;

    /** Whether or not the battery has been removed from the smoke alarm. */
    public static boolean removedBattery;

    /** Whether or not the smoke alarm has been opened. */
    public static boolean openedSmokeAlarm;

    /** Whether or not we've acquired the paper towel. */
    public static boolean acquiredPaperTowel;

    /** Whether or not we've turned the crank. */
    public static boolean turnedCrank;

    /** Whether or not the keycard has been used. */
    public static boolean keycardUsed;

    /** Whether or not the keycard has been acquired. */
    public static boolean acquiredKeycard;

    /** Whether or not the penny has been acquired. */
    public static boolean acquiredPenny;

    /** Whether or not the vent cover has been removed. */
    public static boolean ventCoverRemoved;

    /** The number of doors opened. */
    public static int doorsOpened;

    /** The combination for the combination lock (button indices). */
    public static int[] lockCombination = new int[6];

    /** The correct entry code for the keypad. */
    public static String entryCode;

    /** The two encrypted versions of the entry code (each with four
      * characters replaced by question marks). */
    public static String[] encryptedCodes = new String[2];

    /** The mapping for conversions between digits and letters. */
    public static char[] mapping = new char[256];

    /** The ten letter-digit conversions. */
    public static String[] conversions = new String[10];

    /** Which message sink the player must pick as the correct one. */
    public static int messageSinkIndex;

    /** Remembers the time we started playing the game. */
    public static long startTime;

    /** The player's inventory. */
    public static BufferedImage[] inventory = new BufferedImage[10];

    /**
     * The private constructor means the class is never instantiated; everything is accessed
     * statically.
     */
    private GameState ()
    {
    }

    static {
        // The time is taken when the class is first initialized, which may be later than program
        // start.
        startTime = System.currentTimeMillis();

        // choose eight distinct random digits
        ArrayList<Integer> digits = new ArrayList<Integer>();
        // Drawing from a list and removing each pick guarantees the eight digits are distinct.
        for (int ii = 0; ii < 10; ii++) {
            digits.add(ii);
        }
        entryCode = "";
        for (int ii = 0; ii < 8; ii++) {
            entryCode += Integer.toString(
                digits.remove(GameMode.random.nextInt(digits.size())));
        }

        // choose ten distinct letters of the alphabet and pair each with a
        // digit to generate ten number/letter conversions
        ArrayList<Character> letters = new ArrayList<Character>();
        for (int ii = 0; ii < 26; ii++) {
            letters.add((char)('A' + ii));
        }
        ArrayList<String> conversionList = new ArrayList<String>();
        for (int ii = 0; ii < 10; ii++) {
            char letter = letters.remove(GameMode.random.nextInt(letters.size()));
            mapping['0' + ii] = letter;
            // Both directions are stored in one table, indexed by character code: digits '0' to
            // '9' map to letters, and each letter maps back. If 'Q' is picked for 3, mapping['3']
            // is 'Q' and mapping['Q'] is '3'.
            mapping[letter] = (char)('0' + ii);
            // Each entry reads like "Q = 3"; the list is built in digit order and then shuffled
            // below.
            conversionList.add(String.format("%c = %c", letter, (char)('0' + ii)));
        }

        // copy the conversions in random order
        for (int ii = 0; ii < 10; ii++) {
            // Removing a random element each time shuffles the list, so the clue order gives away
            // no digit order.
            conversions[ii] = conversionList.remove(
                GameMode.random.nextInt(conversionList.size()));
        }

        String encryption = "";
        for (int ii = 0; ii < entryCode.length(); ii++) {
            // Every digit of the code is replaced by its letter, giving an eight-letter string
            // with no repeated letters.
            encryption += mapping[entryCode.charAt(ii)];
        }

        // choose four of the eight characters to hide in each encrypted
        // code
        ArrayList<Integer> idx0 = new ArrayList<Integer>();
        ArrayList<Integer> idx1 = new ArrayList<Integer>();
        for (int ii = 0; ii < 8; ii++) {
            idx0.add(ii);
        }
        for (int ii = 0; ii < 4; ii++) {
            // Four random positions move out of idx0 into idx1, so the two lists split positions 0
            // to 7 into disjoint halves. For example, idx1 = [6, 1, 3, 0] leaves idx0 = [2, 4, 5,
            // 7].
            idx1.add(idx0.remove(GameMode.random.nextInt(idx0.size())));
        }
        StringBuilder encrypted0 = new StringBuilder(encryption);
        StringBuilder encrypted1 = new StringBuilder(encryption);
        for (int ii = 0; ii < 4; ii++) {
            encrypted0.setCharAt(idx0.get(ii), '?');
            // Each copy hides the positions in its own list, so every letter is visible in exactly
            // one of the two codes, and the pair together reveals the whole encryption.
            encrypted1.setCharAt(idx1.get(ii), '?');
        }
        encryptedCodes[0] = encrypted0.toString();
        encryptedCodes[1] = encrypted1.toString();

        // choose the index for the message sink that the player should
        // choose as "best"
        messageSinkIndex = GameMode.random.nextInt(3);

        // choose distinct stall locations for various occurrences
        ArrayList<Integer> positions = new ArrayList<Integer>();
        for (int ii = 0; ii < 3; ii++) {
            positions.add(ii);
        }
        // Removing picks from [0, 1, 2] gives the three stall roles distinct indices, forming a
        // random permutation.
        lockedStallIndex = positions.remove(
            GameMode.random.nextInt(positions.size()));
        toiletPaperStallIndex = positions.remove(
            GameMode.random.nextInt(positions.size()));
        plungerStallIndex = positions.remove(
            GameMode.random.nextInt(positions.size()));

        // choose a lock combination in which no button repeats directly
        for (int ii = 0; ii < 6; ii++) {
            do {
                // Buttons are 0 to 4, and a value is drawn again while it equals the one before
                // it, so adjacent presses differ; the first press has no such restriction.
                lockCombination[ii] = GameMode.random.nextInt(5);
            } while (ii > 0 && lockCombination[ii-1] == lockCombination[ii]);
        }
    }
}
