/*
 * The abstract base for the game's interactive screens, driving a shared inventory bar, hover
 * highlighting, click regions and drag and drop. Each tick, update() first works out which region
 * is under the mouse. It then starts or finishes drags and passes clicks and drops to the subclass
 * hooks regionClicked, regionDropped and inventoryItemLifted, and ends by calling modify(). Some
 * drops switch the game into another mode through main.pushMode. render() draws the inventory bar,
 * calls draw(), and then paints a pulsing highlight, the dragged image or a custom cursor. The
 * state lives in the shared static GameState.inventory and in per-mode lists of click and drop
 * regions.
 */
package escape;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Random;

/**
 * Captures certain common patterns of interactions to simplify mode writing.
 */
public abstract class GameMode
    implements IMode
{
    /**
     * The base state used by every subclass is set up here: the shared Main reference and the ten
     * fixed inventory slot regions.
     */
    public GameMode ()
    {
        // The reference is read from the static Main.main, so that field must already be set
        // before any mode is constructed.
        main = Main.main;

        for (int ii = 0; ii < 10; ii++) {
            // Each slot region sits 5 pixels inside its 80-pixel tile, so it is 70 by 70; for ii =
            // 2 it spans x from 165 to 235 and y from 5 to 75.
            inventoryRegions[ii] = new Region(5 + ii*80, 5, 70, 70);
        }
    }

    // documentation inherited from interface IMode
    public final void update ()
    {
        // The region is cleared on every tick and then set again from one of three sources: the
        // drag target, the hovered inventory slot or the hovered click region.
        visibleRegion = null;

        // update the visible region angle
        visibleRegionAngle += 0.1f;

        // if we're dragging an item around...
        if (draggedImage != null) {
            // look for the highest layered drop region under the mouse
            for (int ii = dropRegions.size() - 1; ii >= 0; ii--) {
                // The list is scanned from the end so that regions added later count as on top,
                // and the first hit wins.
                Region dropRegion = dropRegions.get(ii);
                if (Mouse.x >= dropRegion.x && Mouse.y >= dropRegion.y &&
                    Mouse.x <= dropRegion.x + dropRegion.width &&
                    Mouse.y <= dropRegion.y + dropRegion.height) {
                    visibleRegion = dropRegion;
                    break;
                }
            }
            if (visibleRegion == null) {
                // When the pointer itself lies outside every drop region, the bounds of the
                // dragged image are tested instead, using inclusive edges, so dropping an item
                // that only overlaps a target still counts.
                int cx = Mouse.x - draggedOffsetX,
                    cy = Mouse.y - draggedOffsetY,
                    cmx = cx + draggedImage.getWidth(),
                    cmy = cy + draggedImage.getHeight();

                // if that fails, select the highest layered region that
                // intersects the dragged bounds
                for (int ii = dropRegions.size() - 1; ii >= 0; ii--) {
                    Region dropRegion = dropRegions.get(ii);
                    if (dropRegion.x <= cmx &&
                        dropRegion.x + dropRegion.width >= cx &&
                        dropRegion.y <= cmy &&
                        dropRegion.y + dropRegion.height >= cy) {
                        visibleRegion = dropRegion;
                        break;
                    }
                }
            }

            // check for mouse up
            if (!Mouse.pressed) {
                // The drag state and drop regions are cleared before any handler runs, so a
                // handler that starts a new drag or adds regions isn't undone here.
                BufferedImage bimg = draggedImage;
                draggedImage = null;
                dropRegions.clear();
                // The system cursor is only shown again when the mode has no custom cursor of its
                // own.
                if (mouseCursor == null) {
                    main.showMouseCursor();
                }

                // if we've dragged an inventory item and are outside the
                // drop region, this item can be moved within the inventory
                if (visibleRegion == null && draggingInventoryItem) {
                    // The item goes into the first empty slot. The slot it was lifted from was
                    // emptied, so there is normally room; if every slot is full the item is not
                    // placed anywhere.
                    for (int ii = 0; ii < 10; ii++) {
                        if (GameState.inventory[ii] == null) {
                            GameState.inventory[ii] = bimg;
                            break;
                        }
                    }

                // a drop region corresponding to our position within the 
                // inventory indicates that our drag should be canceled and
                // the item should be returned to the inventory
                } else if (visibleRegion != null &&
                           visibleRegion.id >= 1000) {
                    // Ids of 1000 and above mark slot targets made when the item was lifted, so id
                    // 1003 puts the item back into slot 3.
                    GameState.inventory[visibleRegion.id - 1000] = bimg;

                // otherwise, the most common response to mouse up is to
                // determine whether we dropped a drop region that will
                // trigger a new mode; if no such thing is triggered, just
                // call regionDropped
                } else if (!handleDropRegion(bimg, visibleRegion)) {
                    // Items that open their own mode are handled first; regionDropped only sees
                    // the drop when handleDropRegion returns false, and its region may be null.
                    regionDropped(bimg, visibleRegion);
                }
                draggingInventoryItem = false;
            }

        // otherwise...
        } else {
            // for visible inventory items, check whether we clicked and
            // initiated a drag
            if (isInventoryAccessible()) {
                for (int ii = 0; ii < 10; ii++) {
                    // This is a hover test against the 80-pixel tile of slot ii, from x = ii*80 to
                    // (ii+1)*80 and y from 0 to 80; empty slots are skipped.
                    if (Mouse.y < 0 || Mouse.y > 80 ||
                        GameState.inventory[ii] == null ||
                        Mouse.x < ii * 80 || Mouse.x > (ii + 1) * 80) {
                        continue;
                    }
                    // Hovering alone highlights the slot, and a non-null region here also skips
                    // the click-region search below.
                    visibleRegion = inventoryRegions[ii];
                    // This fires only on the tick the button goes down, comparing against the last
                    // tick's state, so holding the button never starts a second drag.
                    if (Mouse.pressed && mousePressed != Mouse.pressed) {
                        dropRegions.clear();
                        draggingInventoryItem = true;
                        inventoryItemLifted(GameState.inventory[ii]);
                        // The offset keeps the image under the same point of the cursor: with a
                        // press at x = 250 on slot 3, offsetX is 10 and the image is drawn at
                        // Mouse.x - 10. dragImage runs before addDropRegions, which reads
                        // draggedImage.
                        dragImage(GameState.inventory[ii], Mouse.x - ii*80,
                            Mouse.y);
                        // The slot is emptied before the loop below, so the slot the item came
                        // from also gets a return target.
                        GameState.inventory[ii] = null;

                        // see if we can move the cursor within the inventory
                        for (int jj = 0; jj < 10; jj++) {
                            if (GameState.inventory[jj] == null) {
                                // These targets get ids 1000 + slot, and update() reads them on
                                // mouse up to put the item back into that slot.
                                dropRegions.add(new Region(
                                    5+jj*80, 5, 70, 70, 1000+jj));
                            }
                        }

                        // add drop regions
                        addDropRegions();
                    }
                    break;
                }
            }

            // for the remaining regions, look (from top to bottom) for
            // intersection
            if (visibleRegion == null) {
                // The scan runs from the end so that later, overlapping click regions take
                // priority.
                for (int ii = clickRegions.size() - 1; ii >= 0; ii--) {
                    Region clickRegion = clickRegions.get(ii);
                    if (Mouse.x >= clickRegion.x &&
                        Mouse.y >= clickRegion.y &&
                        Mouse.x <= clickRegion.x + clickRegion.width &&
                        Mouse.y <= clickRegion.y + clickRegion.height) {
                        visibleRegion = clickRegion;
                        // A region with its own cursor hides the system pointer, and render()
                        // draws that region's cursor image instead of a highlight.
                        if (visibleRegion.mouseCursor != null &&
                            Mouse.visible) {
                            main.hideMouseCursor();
                        }
                        if (Mouse.pressed && mousePressed != Mouse.pressed) {
                            // The list is emptied before regionClicked runs, so the handler starts
                            // from no regions and whatever it adds is kept.
                            clickRegions.clear();
                            regionClicked(clickRegion);
                        }
                        break;
                    }
                }
            }

            // if no region has been selected, show the regular mouse cursor
            if (visibleRegion == null &&
                !Mouse.visible && mouseCursor == null) {
                // The system pointer comes back only when nothing is hovered, it is currently
                // hidden and the mode has no custom cursor.
                main.showMouseCursor();
            }
        }

        // This stored state is what lets the press checks detect a fresh press on the next tick.
        mousePressed = Mouse.pressed;

        // The subclass logic runs last, after this tick's drag and click results are known.
        modify();
    }

    // documentation inherited from interface IMode
    public final void render (Graphics2D gfx)
    {
        // render the inventory
        for (int ii = 0; ii < 10; ii++) {
            // The empty tile is always drawn first, so slot images are layered on top of it at the
            // same 80-pixel stride.
            gfx.drawImage(Images.inventoryTile, ii*80, 0, null);
            if (GameState.inventory[ii] != null) {
                gfx.drawImage(GameState.inventory[ii], ii*80, 0, null);
            }
        }

        // render whatever's specific to the mode
        draw(gfx);

        // start with the currently active mouse cursor, if any
        MouseCursor curs = mouseCursor;

        // render a highlight around the visible region, if any
        if (visibleRegion != null) {
            if (visibleRegion.mouseCursor == null) {
                // The offset is 4·sin², which ranges from 0 to 4 pixels, so the rectangle grows
                // outward on every side and shrinks back in a smooth pulse.
                float sin = (float)Math.sin(visibleRegionAngle);
                int off = (int)(4 * sin * sin);
                gfx.setColor(Color.GREEN);
                gfx.drawRect(visibleRegion.x - off, visibleRegion.y - off,
                    visibleRegion.width + (off << 1),
                    visibleRegion.height + (off << 1));
            } else {
                // A region's own cursor replaces the mode cursor while that region is hovered.
                curs = visibleRegion.mouseCursor;
            }
        }

        // render the dragged image, if any
        if (draggedImage != null) {
            // A dragged image takes the place of any cursor, drawn at the pointer minus the offset
            // captured when the drag began.
            gfx.drawImage(draggedImage, Mouse.x - draggedOffsetX,
                Mouse.y - draggedOffsetY, null);
        } else if (curs != null) {
            // The hotspot is subtracted so that the cursor's active pixel sits exactly at the
            // mouse position.
            gfx.drawImage(curs.image, Mouse.x - curs.hotspotX,
                Mouse.y - curs.hotspotY, null);
        }
    }

    /**
     * Updates the mode outside the context of the automatic dragging and region
     * handling logic.
     */
    public abstract void modify ();

    /**
     * Renders the contents of this mode.
     */
    public abstract void draw (Graphics2D g);

    /**
     * Requests that the passed image be dragged.  Will cause the drag to begin
     * after the method returns at the beginning of the next update.
     */
    public void dragImage (BufferedImage img, int offx, int offy)
    {
        // Only the fields are set here; update() sees draggedImage on the next tick and handles it
        // as an active drag.
        draggedImage = img;
        draggedOffsetX = offx;
        draggedOffsetY = offy;
        // The system pointer is hidden because render() draws the dragged image in its place.
        main.hideMouseCursor();
    }

    /**
     * Removes the specified image from the inventory (if found).
     */
    public void removeFromInventory (BufferedImage img)
    {
        for (int ii = 0; ii < 10; ii++) {
            // Slots are matched by reference identity, and only the first matching slot is
            // cleared.
            if (GameState.inventory[ii] == img) {
                GameState.inventory[ii] = null;
                break;
            }
        }
    }

    /**
     * Adds the specified image to the inventory if there's space.
     */
    public void addToInventory (BufferedImage img)
    {
        for (int ii = 0; ii < 10; ii++) {
            // Only the first empty slot is filled; if all ten are occupied the image is silently
            // not added.
            if (GameState.inventory[ii] == null) {
                GameState.inventory[ii] = img;
                break;
            }
        }
    }

    /**
     * Sets the mouse cursor.
     */
    public void setMouseCursor (MouseCursor cursor)
    {
        // The system pointer is hidden so that render() can draw this cursor image in its place.
        mouseCursor = cursor;
        main.hideMouseCursor();
    }

    /**
     * Adds the drop regions associated with the given image.
     */
    private void addDropRegions ()
    {
        // Items are identified by reference to the shared image instances in Images. These three
        // get one large target covering the scene below the inventory bar.
        if (draggedImage == Images.paperTowels[2] ||
            draggedImage == Images.printouts[1] ||
            draggedImage == Images.toiletPapers[3]) {
            // these items can be dropped anywhere in the scene
            dropRegions.add(new Region(10, 90, 780, 500));

        } else if (draggedImage == Images.magnets[0]) {
            // The magnet and the shoelace can each be dropped onto the other, but only while the
            // other one is in the inventory.
            addDropRegion(Images.shoeLaces[0]);

        } else if (draggedImage == Images.shoeLaces[0]) {
            addDropRegion(Images.magnets[0]);
        }
    }

    /**
     * Adds a drop region for the given image if it's in the inventory.
     */
    public void addDropRegion (BufferedImage img)
    {
        // The new target has no explicit id, so it never takes the return-to-slot path on mouse
        // up.
        for (int ii = 0; ii < 10; ii++) {
            if (GameState.inventory[ii] == img) {
                dropRegions.add(new Region(5+ii*80, 5, 70, 70));
                break;
            }
        }
    }

    /**
     * Called whenever a region is clicked.  The default implementation does
     * nothing.
     */
    public void regionClicked (Region region)
    {
    }

    /**
     * Handles a successful region drop operation.  The various items under
     * consideration should be handled here.  The default implementation does
     * nothing.
     *
     * @param img the image corresponding to the dropped item
     * @param dropRegion the region on which the item was dropped or null for
     * none
     */
    public void regionDropped (BufferedImage img, Region dropRegion)
    {
    }

    /**
     * Called when an inventory item is lifted for a move or a drop, before
     * {@link #regionDropped(BufferedImage,Region)} is called.  This provides
     * an opportunity for the item to be removed from any associated trigger
     * regions before checking for a drop.
     */
    public void inventoryItemLifted (BufferedImage img)
    {
    }

    /**
     * Checks whether the inventory is accessible (available for move or drop
     * operations).
     */
    public boolean isInventoryAccessible ()
    {
        return true;
    }

    /**
     * Checks whether the dropped item triggers a mode of its own, and enters
     * that mode if so.
     */
    private boolean handleDropRegion (BufferedImage draggedImage, 
        Region dropRegion)
    {
        // Whether a mode is pushed depends only on which image was dropped, so these items trigger
        // their mode wherever they are released.
        if (draggedImage == Images.toiletPapers[3]) {
            main.pushMode(main.toiletPaperMode);
            return true;

        } else if (draggedImage == Images.paperTowels[2]) {
            main.pushMode(main.paperTowelMode);
            return true;

        } else if (draggedImage == Images.printouts[1]) {
            main.pushMode(main.printoutMode);
            return true;

        } else if (draggedImage == Images.magnets[0] || 
                   draggedImage == Images.shoeLaces[0]) {
            // Both pieces leave the inventory before the combining mode starts, since the dragged
            // one was already taken out of its slot on lift.
            removeFromInventory(Images.magnets[0]);
            removeFromInventory(Images.shoeLaces[0]);
            main.pushMode(main.connectMode);
            return true;

        } else {
            // Returning false lets update() pass the drop to the subclass through regionDropped.
            return false;
        }
    }

    // documentation inherited from interface IMode
    public void enter ()
    {
        // Recording the current button state means a button already held when the mode is entered
        // isn't read as a new click.
        mousePressed = Mouse.pressed;
    }

    /** A shared random source. */
    public static final Random random = new Random();

    /** A reference to the main object. */
    public final Main main;

    /** Regions that respond to mouse clicks. */
    public final ArrayList<Region> clickRegions = new ArrayList<Region>();

    /** Regions to which things can be dropped. */
    public final ArrayList<Region> dropRegions = new ArrayList<Region>();

    /** Regions for each of the inventory items. */
    public final Region[] inventoryRegions = new Region[10];

    /** The currently visible region, if any. */
    public Region visibleRegion;

    /** The angle of the visible region indicator. */
    public float visibleRegionAngle;

    /** The mouse press state as of the last update. */
    public boolean mousePressed;

    /** The image currently being dragged, if any. */
    public BufferedImage draggedImage;

    /** The offset of the drag from the mouse location. */
    public int draggedOffsetX, draggedOffsetY;

    /** Whether or not we're dragging an inventory item. */
    public boolean draggingInventoryItem;

    /** The current mouse cursor (if not the default). */
    public MouseCursor mouseCursor;
}
