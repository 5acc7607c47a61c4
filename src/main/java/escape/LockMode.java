/*
 * Runs a six-column pin puzzle where each column shows a shuffled order of five blocks, shifted by
 * an offset from 0 to 4 that spring clicks change. Leaving through the right edge unlocks the door
 * when solved, otherwise adds a pick to the inventory, then switches to the door mode.
 */
package escape;

import java.awt.Graphics2D;
import java.util.ArrayList;

public class LockMode extends GameMode {
	
	public int[] offsets = new int[6];
	
	public int[][] sequences = new int[6][5];
	
	public LockMode()
	{
		// Reshuffles until the starting state is unsolved, which needs GameState.lockCombination
		// set before construction.
		do
		{
			for(int i = 0; i < 6; i++)
			{
				//initialize offset value
				offsets[i] = 4;
				
				//create list of integers
				ArrayList<Integer> list = new ArrayList<Integer>();
				for(int j = 0; j < 5; j++)
					list.add(j);
				
				//remove elements randomly to create next array
				for(int j = 0; j < 5; j++)
					sequences[i][j] = list.remove(random.nextInt(list.size()));
			}
		} while(isSolved());
	}
	
	/**
	 * Block j of column i is drawn at y = 156 + (offset + j) * 43, so index 4 - offset always sits
	 * at 156 + 4 * 43 = 328; with offset 4 the first block is compared, and with offset 0 the
	 * last.
	 */
	private boolean isSolved()
	{
		for(int i = 0; i < 6; i++)
			if(GameState.lockCombination[i] != sequences[i][4 - offsets[i]])
				return false;
		return true;
	}
	
	/**
	 * A top region exists only while the offset is above 0 and a bottom one only while it is below
	 * 4, which keeps offsets in 0 to 4 and the spring image index in range; ids 0-5 are top
	 * springs, 6-11 bottom springs and 12 the exit.
	 */
	private void addClickRegions()
	{
		clickRegions.clear();
		for(int i = 0; i < 6; i++)
		{
			int x = 140 + i * 94;
			//add top spring click region
			if(offsets[i] > 0)
				clickRegions.add(new Region(x, 113, 43, (offsets[i] + 1) * 43, i));
			//add bottom spring click region
			if(offsets[i] < 4)
				clickRegions.add(new Region(x, 371 + 43 * offsets[i], 43, (5 - offsets[i]) * 43, i + 6));
		}
		//arrow for going to previous screen
		clickRegions.add(new Region(750, 80, 50, 520, 12, Images.arrowCursors[Images.RIGHT]));
	}

	@Override
	public void modify()
	{
		
	}
	@Override
	public void draw(Graphics2D g)
	{
		g.drawImage(Images.lock, 0, 80, null);
		for(int i = 0; i < 6; i++)
		{
			int x = 140 + i * 94;
			//draw top and bottom spring
			g.drawImage(Images.springs[offsets[i]], x, 113, null);
			g.drawImage(Images.springs[4 - offsets[i]], x, 371 + 43 * offsets[i], null);
			//draw blocks
			for(int j = 0; j < 5; j++)
				g.drawImage(Images.blocks[sequences[i][j]], x + (j&1), 156 + (offsets[i] + j) * 43, null);
		}
	}
	@Override
	public boolean isInventoryAccessible()
	{
		return false;
	}
	@Override
	public void regionClicked(Region clickRegion)
	{
		if(clickRegion.id < 6)
			offsets[clickRegion.id]--;
		else if(clickRegion.id < 12)
			offsets[clickRegion.id - 6]++;
		else
		{
			//return button
			if(isSolved())
				GameState.doorUnlocked = true;
			else
				addToInventory(Images.picks[2]);
			main.setMode(main.doorMode);
			main.showMouseCursor();
		}
		addClickRegions();
	}
	@Override
	public void enter()
	{
		super.enter();
		setMouseCursor(new MouseCursor(Images.picks[0], 2, 39));
		addClickRegions();
	}
}
