package escape;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Stack;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Starts the game. Holds every view, the current one and those pushed beneath it, and runs the
 * loop of 60 ticks a second that updates the current view and renders it into the 800x600 window.
 */
public class Main extends JPanel
{
	/** The one game, read by GameMode's constructor. */
	public static Main main;

	public final DoorMode doorMode;
	public final TrashCanMode trashCanMode;
	public final VentMode ventMode;
	public final StallsMode stallsMode;
	public final StallMode stallMode;
	public final SmokeAlarmMode smokeAlarmMode;
	public final DrainMode drainMode;
	public final DrainMagnetMode drainMagnetMode;
	public final ClosetMode closetMode;
	public final TileMode tileMode;
	public final UrinalMode urinalMode;
	public final PipesMode pipesMode;
	public final KeycardMode keycardMode;
	public final SinksMode sinksMode;
	public final MirrorMode mirrorMode;
	public final MirrorHoleMode mirrorHoleMode;
	public final KeyholeMode keyholeMode;
	public final LockMode lockMode;
	public final KeypadMode keypadMode;
	public final ConnectMode connectMode;
	public final PaperTowelMode paperTowelMode;
	public final ToiletPaperMode toiletPaperMode;
	public final PrintoutMode printoutMode;
	public final PennyUnlockMode pennyUnlockMode;
	public final EndingMode endingMode;
	public final CreditsMode creditsMode;

	/** The current view. */
	public IMode mode;

	/** The views that pushMode left, the last one on top. */
	private final Stack<IMode> pushedModes = new Stack<IMode>();

	/** The frame that each tick renders and the window shows. */
	private final BufferedImage frame = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);

	public Main()
	{
		// The views are built only once the field is set, since GameMode's constructor reads it.
		main = this;
		doorMode = new DoorMode();
		trashCanMode = new TrashCanMode();
		ventMode = new VentMode();
		stallsMode = new StallsMode();
		stallMode = new StallMode();
		smokeAlarmMode = new SmokeAlarmMode();
		drainMode = new DrainMode();
		drainMagnetMode = new DrainMagnetMode();
		closetMode = new ClosetMode();
		tileMode = new TileMode();
		urinalMode = new UrinalMode();
		pipesMode = new PipesMode();
		keycardMode = new KeycardMode();
		sinksMode = new SinksMode();
		mirrorMode = new MirrorMode();
		mirrorHoleMode = new MirrorHoleMode();
		keyholeMode = new KeyholeMode();
		lockMode = new LockMode();
		keypadMode = new KeypadMode();
		connectMode = new ConnectMode();
		paperTowelMode = new PaperTowelMode();
		toiletPaperMode = new ToiletPaperMode();
		printoutMode = new PrintoutMode();
		pennyUnlockMode = new PennyUnlockMode();
		endingMode = new EndingMode();
		creditsMode = new CreditsMode();
		setPreferredSize(new Dimension(800, 600));
		setMode(new TitleMode());
	}

	/**
	 * Makes the given view the current one.
	 */
	public void setMode(final IMode mode)
	{
		this.mode = mode;
		mode.enter();
	}

	/**
	 * Remembers the current view, so that popMode returns to it, and makes the given one current.
	 */
	public void pushMode(final IMode mode)
	{
		pushedModes.push(this.mode);
		setMode(mode);
	}

	/**
	 * Returns to the view remembered last. Entering it again records the button state, so the
	 * click that closed the pushed view is not read as a new click below.
	 */
	public void popMode()
	{
		setMode(pushedModes.pop());
	}

	public void hideMouseCursor()
	{
		setCursor(Images.blankCursor);
		Mouse.visible = false;
	}

	public void showMouseCursor()
	{
		setCursor(Cursor.getDefaultCursor());
		Mouse.visible = true;
	}

	/**
	 * One tick: the current view updates, then renders into the cleared frame.
	 */
	public void tick()
	{
		mode.update();
		final Graphics2D g = frame.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 800, 600);
		mode.render(g);
		g.dispose();
		repaint();
	}

	@Override
	protected void paintComponent(final Graphics g)
	{
		g.drawImage(frame, 0, 0, null);
	}

	public static void main(final String[] args)
	{
		EventQueue.invokeLater(() -> {
			final Main game = new Main();
			final MouseAdapter mouse = new MouseAdapter()
			{
				@Override
				public void mousePressed(final MouseEvent e)
				{
					Mouse.pressed = true;
					mouseMoved(e);
				}

				@Override
				public void mouseReleased(final MouseEvent e)
				{
					Mouse.pressed = false;
					mouseMoved(e);
				}

				@Override
				public void mouseDragged(final MouseEvent e)
				{
					mouseMoved(e);
				}

				@Override
				public void mouseMoved(final MouseEvent e)
				{
					Mouse.x = e.getX();
					Mouse.y = e.getY();
				}
			};
			game.addMouseListener(mouse);
			game.addMouseMotionListener(mouse);
			final JFrame window = new JFrame(TitleMode.TITLE);
			window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			window.setResizable(false);
			window.add(game);
			window.pack();
			window.setLocationRelativeTo(null);
			window.setVisible(true);
			new Timer(1000 / 60, e -> game.tick()).start();
		});
	}
}
