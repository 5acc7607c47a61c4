package escape;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts a new game for each test and plays it as a player does: the pointer moves, the button
 * goes down and up, and the game runs its ticks.
 */
abstract class Play
{
	Main main;

	@BeforeEach
	void start() throws IllegalAccessException
	{
		// The puzzle setup drawn at random stays; the progress starts over.
		for (final Field field : GameState.class.getFields())
			if (field.getType() == boolean.class)
				field.setBoolean(null, false);
		GameState.doorsOpened = 0;
		Arrays.fill(GameState.inventory, null);
		Mouse.pressed = false;
		main = new Main();
	}

	void ticks(final int count)
	{
		for (int i = 0; i < count; i++)
			main.tick();
	}

	void at(final int x, final int y)
	{
		Mouse.x = x;
		Mouse.y = y;
		main.tick();
	}

	void click(final int x, final int y)
	{
		at(x, y);
		Mouse.pressed = true;
		main.tick();
		Mouse.pressed = false;
		main.tick();
	}

	/** Presses at one point, moves to another with the button held and lets go there. */
	void drag(final int fromX, final int fromY, final int toX, final int toY)
	{
		at(fromX, fromY);
		Mouse.pressed = true;
		main.tick();
		at(toX, toY);
		Mouse.pressed = false;
		main.tick();
	}

	/** Drags an item from its inventory slot. */
	void drag(final BufferedImage item, final int toX, final int toY)
	{
		drag(slot(item) * 80 + 40, 40, toX, toY);
	}

	/** Puts an item that an earlier puzzle hands out into the inventory. */
	void give(final BufferedImage item)
	{
		GameState.inventory[slot(null)] = item;
	}

	int slot(final BufferedImage item)
	{
		for (int i = 0; i < 10; i++)
			if (GameState.inventory[i] == item)
				return i;
		return -1;
	}

	boolean has(final BufferedImage item)
	{
		return slot(item) >= 0;
	}
}
