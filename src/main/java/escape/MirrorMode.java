package escape;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * One sink and its mirror. Hot running water steams the mirror up, and the hidden-message mirror
 * then shows the first half of the cipher table; the tooth shatters that mirror.
 */
public class MirrorMode extends GameMode
{
	public static final int KNOB_REGION = 0;
	public static final int DOWN_REGION = 1;

	/** The ticks of steam that fog the mirror fully. */
	public static final int FOG_MAX = 180;

	public boolean hiddenMessageMirror;
	public boolean running;
	public int waterIndex;
	public int waterIndexIncrementor;
	public int fog;
	public final ArrayList<Steam> steam = new ArrayList<Steam>();
	public final ArrayList<Shard> shards = new ArrayList<Shard>();

	public MirrorMode()
	{
		addClickRegions();
	}

	/**
	 * Starts a visit afresh, at the sink whose mirror may hide the message.
	 */
	public void setHiddenMessageMirror(final boolean hiddenMessageMirror)
	{
		this.hiddenMessageMirror = hiddenMessageMirror;
		running = false;
		fog = 0;
		steam.clear();
		shards.clear();
	}

	private void addClickRegions()
	{
		clickRegions.clear();
		clickRegions.add(new Region(385, 400, 30, 25, KNOB_REGION));
		clickRegions.add(new Region(40, 520, 700, 80, DOWN_REGION, Images.arrowCursors[Images.DOWN]));
	}

	@Override
	public void modify()
	{
		if (running)
		{
			// The water frame flips every 5 ticks.
			if (++waterIndexIncrementor == 5)
			{
				waterIndexIncrementor = 0;
				waterIndex ^= 1;
			}
			// Only hot water steams, and the keycard in the pipes view turns it on.
			if (GameState.keycardUsed)
			{
				if (fog < FOG_MAX)
					fog++;
				if (random.nextInt(8) == 0)
					steam.add(new Steam(380 + random.nextInt(40), 430));
			}
		}
		// Puffs rise 1px per tick, drifting sideways, until they reach the mirror's top.
		for (int i = steam.size() - 1; i >= 0; i--)
		{
			final Steam puff = steam.get(i);
			puff.x += puff.vx;
			if (--puff.y < 100)
				steam.remove(i);
		}
		for (int i = shards.size() - 1; i >= 0; i--)
			if (!shards.get(i).move())
				shards.remove(i);
	}

	@Override
	public void draw(final Graphics2D g)
	{
		// The mirror goes from clear to fogged as the steam builds up.
		g.drawImage(Images.mirrors[fog * 2 / FOG_MAX], 250, 100, null);
		if (hiddenMessageMirror && fog == FOG_MAX)
			for (int i = 0; i < 5; i++)
				Images.drawString(g, GameState.conversions[i], 338, 120 + i * 35);
		if (hiddenMessageMirror && GameState.shatteredMirror)
			g.drawImage(Images.mirrorHoles[1], 370, 170, null);
		g.drawImage(Images.knobs[running ? 1 : 0], 385, 400, null);
		if (running)
			g.drawImage(Images.runningWater[waterIndex], 390, 425, null);
		for (final Steam puff : steam)
			g.drawImage(Images.steam, (int)puff.x, (int)puff.y, null);
		for (final Shard shard : shards)
			g.drawImage(Images.shards[shard.index], (int)shard.x, (int)shard.y, null);
	}

	@Override
	public void regionClicked(final Region clickRegion)
	{
		if (clickRegion.id == KNOB_REGION)
			running = !running;
		else
			main.setMode(main.sinksMode);
		addClickRegions();
	}

	@Override
	public void inventoryItemLifted(final BufferedImage image)
	{
		// Only the hidden-message mirror takes the tooth, and only while it is whole.
		if (image == Images.tooth && hiddenMessageMirror && !GameState.shatteredMirror)
			dropRegions.add(new Region(250, 100, 300, 200));
	}

	@Override
	public void regionDropped(final BufferedImage image, final Region dropRegion)
	{
		if (image == Images.tooth)
		{
			GameState.shatteredMirror = true;
			// The shards burst out from the middle of the mirror and fall out of the view.
			for (int i = 0; i < 12; i++)
				shards.add(new Shard(400, 200, random.nextFloat() * 8 - 4, -random.nextFloat() * 6, random.nextInt(3)));
		}
	}
}
