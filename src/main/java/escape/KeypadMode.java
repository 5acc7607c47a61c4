package escape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class KeypadMode extends GameMode {
	
	/**
	 * Ids 0-9 are the digit buttons, so the extra region ids start above 9.
	 */
	public static final int REGION_BATTERY = 100;
	public static final int REGION_EXIT = 101;
	
	public static final String numbers[] =
		{ "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	
	//keeps track of which button is pressed
	private int buttonDown = -1;
	//animation timer for buttons
	private int buttonDownDelay;
	private String password = "";
	private int passwordEnteredDelay = 60;
	
	public KeypadMode()
	{
		addClickRegions();
	}
	
	private void addClickRegions()
	{
		// While a button is down the digit regions are left out, so a second press can't happen
		// until the button comes back up.
		clickRegions.clear();
		if(!GameState.passwordEntered)
		{
			//keypad buttons
			if(buttonDown == -1 && buttonDownDelay == 0)
			{
				for(int y = 0; y < 3; y++)
					for(int x = 0; x < 3; x++)
						clickRegions.add(new Region(313 + 60 * x, 275 + 50 * y, 54, 47, 1 + y * 3 + x));
				//0 button
				clickRegions.add(new Region(373, 425, 54, 47, 0));
			}
			//arrows for going back
			clickRegions.add(new Region(       0, 80, 200, 520, REGION_EXIT, Images.arrowCursors[Images.DOWN]));
			clickRegions.add(new Region(600, 80, 200, 520, REGION_EXIT, Images.arrowCursors[Images.DOWN]));
		}
	}

	@Override
	public void modify()
	{
		//handle buttons
		if(buttonDownDelay > 0 && --buttonDownDelay == 0)
		{
			//unpress button
			buttonDown = -1;
			//add click regions
			addClickRegions();
		}
		//handle delay before going back if password has been entered
		if(GameState.passwordEntered && --passwordEnteredDelay == 0)
		{
			//go back to previous screen
			main.popMode();
		}
	}
	@Override
	public void draw(Graphics2D g)
	{
		g.setColor(Color.WHITE);
		g.fillRect(0, 80, 800, 520);
		//draw keypad buttons
		for(int y = 0; y < 3; y++)
			for(int x = 0; x < 3; x++)
			{
				int index = 1 + y * 3 + x;
				//draw button based on whether it is down or not
				if(index == buttonDown)
				{
					g.drawImage(Images.buttons[1], 313 + 60 * x, 275 + 50 * y, null);
					Images.drawString(g, numbers[index], 330 + 60 * x, 285 + 50 * y);
				}
				else
				{
					g.drawImage(Images.buttons[0], 313 + 60 * x, 275 + 50 * y, null);
					Images.drawString(g, numbers[index], 323 + 60 * x, 280 + 50 * y);
				}
			}
		//draw 0 button
		if(buttonDown == 0)
		{
			g.drawImage(Images.buttons[1], 373, 425, null);
			Images.drawString(g, "0", 390, 435);
		}
		else
		{
			g.drawImage(Images.buttons[0], 373, 425, null);
			Images.drawString(g, "0", 383, 430);
		}
		//draw light at top of keypad
		g.drawImage(Images.lights[GameState.batteryInstalled ? GameState.passwordEntered ? 2 : 1 : 0], 333, 106, null);
		//draw display
		g.drawImage(Images.keypadDisplay, 290, 226, null);
		//draw battery socket
		g.drawImage(Images.batterySockets[GameState.batteryInstalled ? 0 : 1], 322, 486, null);
		//draw code entry display
		Images.drawString(g, password, 300, 230);
	}
	@Override
	public void inventoryItemLifted(BufferedImage image)
	{
		if(image == Images.battery)
		{
			dropRegions.add(new Region(340, 496, 125, 65, REGION_BATTERY));
		}
	}
	@Override
	public void regionClicked(Region clickRegion)
	{
		if(clickRegion.id <= 9)
		{
			//press keypad button and make it raise again in a little while
			buttonDownDelay = 10;
			//remember which button is pressed
			buttonDown = clickRegion.id;
			//add number to code if still entering and code is not already long enough
			if(GameState.batteryInstalled && !GameState.passwordEntered && password.length() < 8)
			{
				password += numbers[buttonDown];
				//check if code has been entered properly
				if(password.equals(GameState.entryCode))
				{
					GameState.passwordEntered = true;
				}
			}
		}
		else if(clickRegion.id == REGION_EXIT)
		{
			main.popMode();
		}
	}
	@Override
	public void regionDropped(BufferedImage image, Region dropRegion)
	{
		//check what image was dropped
		if(image == Images.battery)
		{
			GameState.batteryInstalled = true;
		}
	}
	@Override
	public boolean isInventoryAccessible()
	{
		return buttonDown == -1 && buttonDownDelay == 0;
	}
	@Override
	public void enter()
	{
		super.enter();
		addClickRegions();
		// Input that was not accepted is cleared each time the keypad is entered again.
		if(!GameState.passwordEntered)
			password = "";
	}
}
