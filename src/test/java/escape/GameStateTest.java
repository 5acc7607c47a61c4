package escape;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GameStateTest
{
	@Test
	void cluesTogetherDecodeToTheEntryCode()
	{
		// Each letter of the cipher text shows in exactly one of the two codes.
		final StringBuilder decoded = new StringBuilder();
		for (int i = 0; i < 8; i++)
		{
			final char a = GameState.encryptedCodes[0].charAt(i), b = GameState.encryptedCodes[1].charAt(i);
			assertTrue((a == '?') != (b == '?'));
			decoded.append(GameState.mapping[a == '?' ? b : a]);
		}
		assertEquals(GameState.entryCode, decoded.toString());
		// The table that the mirror and the printout show agrees with the cipher.
		for (final String conversion : GameState.conversions)
			assertEquals(conversion.charAt(4), GameState.mapping[conversion.charAt(0)]);
	}
}
