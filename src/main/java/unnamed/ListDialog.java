/*
 * Shows a modal overlay with a wrapped message, a title above a character found by id, and a
 * framed, scrollable list of MenuEntry rows; the user confirms a row by key, by tap or with the
 * left command. open stores the entries and their enabled flags, computes maxScroll and sets
 * itself as MainCanvas.overlay, and setting overlay to null closes it. Each frame, update turns
 * key and pointer input into selected, scrollTarget and velocity, and animate applies the fling
 * and eases scrollPos toward scrollTarget. paint then draws the rows shifted by scrollPos.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Dialog with a message header, a character preview and a scrollable entry list
public final class ListDialog extends DefaultScene {
	/**
	 * Shared dialog created by getInstance on first use.
	 */
	private static ListDialog instance;
	/**
	 * Passed to World.findCharacter on every paint to draw the preview left of the list.
	 */
	private int characterId;
	private int dialogX;
	private int dialogY;
	private int dialogWidth;
	private int dialogHeight;
	/**
	 * List frame position relative to the dialog origin; hit tests add dialogX and dialogY to it.
	 */
	private int listX;
	private int listY;
	private int listWidth;
	private int listHeight;
	private int itemHeight;
	/**
	 * Index into both items and itemEnabled; key moves wrap around at either end.
	 */
	private int selected;
	/**
	 * Frame tiles as paint uses them: 0, 2, 5 and 7 are corners, 1 and 6 are the top and bottom
	 * edges, and 3 and 4 are the sides.
	 */
	public static SpriteSheet tiles;
	private Vector items = new Vector();
	private String title;
	private String[] messageLines;
	/**
	 * Parallel to items; confirmSelection reads it at selected, so it must be at least as long as
	 * items.
	 */
	private boolean[] itemEnabled;
	private int scrollStart = 0;
	/**
	 * Together with touchStartFrame, this is resampled every second frame of a hold, so a fling
	 * measures only the last few frames of motion.
	 */
	private int dragStartY;
	/**
	 * Frames left before a quick tap confirms; animate counts it down and confirms when it reaches
	 * zero.
	 */
	private int confirmCountdown;
	private int lastPointerY;
	private boolean dragging = false;
	/**
	 * Set when a press lands during a fling, so that press only stops the list and never confirms
	 * a row.
	 */
	private boolean wasFlinging = false;
	private long pressTime;
	private long frameCount;
	private long touchStartFrame;
	private int velocity;
	private int scrollTarget;
	private int scrollPos;
	/**
	 * Fractional carry of the easing step, kept in sixteenths.
	 */
	private int scrollRemainder;
	private int acceleration;
	private int maxScroll;

	static {
		try {
			// Loads the frame tiles once; if the image can't be read, paint uses a blank image of
			// the same tile size instead.
			tiles = new SpriteSheet(Image.createImage(ConstantStrings.getTag() + StringDecryptor.decode(">`rwp9gwiok3iws%ql3*\"", 49)), 20 * UiScreen.scale, 20 * UiScreen.scale);
		} catch (IOException e) {
			tiles = new SpriteSheet(Geometry.blankImage(20 * UiScreen.scale, 20 * UiScreen.scale), 20 * UiScreen.scale, 20 * UiScreen.scale);
		}

	}

	public static ListDialog getInstance() {
		if (instance == null) {
			instance = new ListDialog();
		}

		return instance;
	}

	/**
	 * All sizes are scaled by UiScreen.scale. At scale 1 the list is 120 wide and 110 tall (three
	 * 30-unit rows plus 20 of padding), and listX is 200 - 120 - 12 = 68.
	 */
	public ListDialog() {
		this.dialogWidth = 200 * UiScreen.scale;
		this.dialogHeight = 190 * UiScreen.scale;
		this.dialogX = (MainCanvas.screenWidth - this.dialogWidth) / 2;
		this.dialogY = (MainCanvas.screenHeight - this.dialogHeight) / 2;
		this.listY = 70 * UiScreen.scale;
		this.listWidth = 120 * UiScreen.scale;
		this.listX = this.dialogWidth - this.listWidth - 12 * UiScreen.scale;
		this.itemHeight = 30 * UiScreen.scale;
		this.listHeight = this.itemHeight * 3 + 20 * UiScreen.scale;
		// Command id 0 confirms and id 1 closes, matching commandSelected.
		this.leftCommand = new MenuEntry(ConstantStrings.text41, 0, this);
		this.rightCommand = new MenuEntry(ConstantStrings.text04, 1, this);
	}

	public final void commandSelected(int command) {
		switch (command) {
			case 0:
				this.confirmSelection();
				break;

			case 1:
				// Closes the dialog without activating any entry.
				MainCanvas.overlay = null;
		}

	}

	/**
	 * Must run before update or paint, because messageLines and itemEnabled are set only here.
	 */
	public final void open(Vector entries, int characterId, String title, String message, boolean[] enabled) {
		this.items = entries;
		this.selected = this.scrollTarget = this.scrollPos = 0;
		this.itemEnabled = enabled;
		this.characterId = characterId;
		// Visible row area is listHeight minus its 20 units of padding. At scale 1, five entries
		// give 150 - 90 = 60, and three or fewer entries clamp to 0.
		this.maxScroll = entries.size() * this.itemHeight - (this.listHeight - 20 * UiScreen.scale);
		if (this.maxScroll < 0) {
			this.maxScroll = 0;
		}

		this.title = title;
		this.messageLines = MainCanvas.infoFont.wrapLinesArray(message, this.dialogWidth - 50 * UiScreen.scale);
		MainCanvas.overlay = this;
	}

	public final void animate() {
		// A short tap sets this to 5, so confirmSelection runs on the fifth animate call after the
		// release.
		if (this.confirmCountdown > 0) {
			--this.confirmCountdown;
			if (this.confirmCountdown == 0) {
				this.confirmSelection();
			}
		}

		if (this.velocity != 0) {
			// Past either end the fling loses a quarter of its speed each frame and moves at
			// velocity/20, half the in-range rate.
			if (this.scrollPos < 0 || this.scrollPos > this.maxScroll) {
				this.velocity -= this.velocity / 4;
				this.scrollPos += this.velocity / 20;
				if (this.velocity / 10 <= 1) {
					this.velocity = 0;
				}
			}

			if (this.scrollPos < 0) {
				// Overscroll is capped at half the list height; reaching the cap stops the fling
				// and aims back at the boundary.
				if (this.scrollPos < -this.listHeight / 2) {
					this.scrollPos = -this.listHeight / 2;
					this.scrollTarget = 0;
					this.velocity = 0;
				}
			} else if (this.scrollPos > this.maxScroll) {
				if (this.scrollPos > this.maxScroll + this.listHeight / 2) {
					this.scrollPos = this.maxScroll + this.listHeight / 2;
					this.scrollTarget = this.maxScroll;
					this.velocity = 0;
				}
			} else {
				// In range the list moves velocity/10 per frame, so a velocity of 200 moves it 20
				// pixels.
				this.scrollPos += this.velocity / 10;
			}

			// Keeping the target equal to the position means the easing step below does nothing
			// while a fling runs.
			this.scrollTarget = this.scrollPos;
			this.velocity -= this.velocity / 10;
			if (this.velocity / 10 == 0) {
				this.velocity = 0;
			}
		} else if (this.scrollPos < 0) {
			this.scrollTarget = 0;
		} else if (this.scrollPos > this.maxScroll) {
			this.scrollTarget = this.maxScroll;
		}

		// ease the drawn position towards the scroll target
		if (this.scrollPos != this.scrollTarget) {
			// This is a spring whose pull is four times the gap. For example, scrollTarget 40 and
			// scrollPos 0 give a pull of 160, so scrollPos moves by 160 >> 4 = 10. Only the
			// low four bits of the speed carry over.
			this.acceleration = this.scrollTarget - this.scrollPos << 2;
			this.scrollRemainder += this.acceleration;
			this.scrollPos += this.scrollRemainder >> 4;
			this.scrollRemainder &= 15;
		}

	}

	public final void update() {
		super.update();
		++this.frameCount;
		boolean keyMoved = false;
		if (MainCanvas.consumeKey(2)) {
			--this.selected;

			if (this.selected < 0) this.selected = this.items.size() - 1;
			keyMoved = true;
		} else if (MainCanvas.consumeKey(8)) {
			++this.selected;
			if (this.selected >= this.items.size()) this.selected = 0;
			keyMoved = true;
		}

		// A press inside the list starts a drag and clears pointerPressed, so the press is
		// consumed here.
		if (MainCanvas.pointerPressed) {
			this.lastPointerY = MainCanvas.pressY;
			this.wasFlinging = false;
			if (MainCanvas.pointInRect(this.dialogX + this.listX, this.dialogY + this.listY, this.listWidth, this.listHeight)) {
				if (this.velocity != 0) {
					this.wasFlinging = true;
				}

				MainCanvas.pointerPressed = false;
				this.scrollStart = this.scrollTarget;
				this.pressTime = this.frameCount;
				this.dragging = true;
			}
		}

		if (this.dragging) {
			// Positive when the finger moves up, which moves the content up.
			int delta = this.lastPointerY - MainCanvas.pointerY;
			this.lastPointerY = MainCanvas.pointerY;
			long heldFrames = this.frameCount - this.pressTime;

			if (MainCanvas.pointerDown) {
				if (this.frameCount % (long)2 == (long)0) {
					this.dragStartY = MainCanvas.pointerY;
					this.touchStartFrame = this.frameCount;
				}

				this.velocity = 0;
				// Small moves select the row under the finger, row = (scrollTarget + pointerY -
				// listTop) / itemHeight. At scale 1, with scrollTarget 30 and the pointer 40 below
				// listTop, the row is 70 / 30 = 2.
				if (Math.abs(delta) < 10 * UiScreen.scale) {
					int listTop = this.dialogY + this.listY + 10 * UiScreen.scale;
					int itemSlot = this.itemHeight;
					int itemIndex;
					if ((itemIndex = (this.scrollTarget + MainCanvas.pointerY - listTop) / itemSlot) >= 0 && itemIndex < this.items.size()) {
						this.selected = itemIndex;
					}
				}

				// After 10 units of travel the highlight hides, so releasing after a drag doesn't
				// confirm; holding still for 4 to 7 frames over a row shows it again.
				if (Geometry.abs(MainCanvas.pressDeltaY()) >= 10 * UiScreen.scale) {
					super.hideSelection = true;
				} else if (heldFrames > (long)3 && heldFrames < (long)8) {
					int listTop = this.dialogY + this.listY + 10 * UiScreen.scale;
					int itemSlot = this.itemHeight;
					int itemIndex;
					if ((itemIndex = (this.scrollTarget + MainCanvas.pointerY - listTop) / itemSlot) >= 0 && itemIndex < this.items.size() && !this.wasFlinging) {
						super.hideSelection = false;
					}
				}

				// Out of range the drag moves at half the finger's distance; in range the list
				// follows the finger one to one.
				if (this.scrollTarget < 0 || this.scrollTarget > this.maxScroll) {
					this.scrollTarget = this.scrollStart + delta / 2;
					this.scrollStart = this.scrollTarget;
				} else {
					this.scrollStart = this.scrollTarget += delta;
				}

				// Setting the position directly makes dragging skip the easing in animate.
				this.scrollPos = this.scrollTarget;
			}

			if (MainCanvas.pointerReleased && MainCanvas.pointInRect(this.dialogX, this.dialogY, this.dialogWidth, this.dialogHeight)) {
				int elapsed = (int)(this.frameCount - this.touchStartFrame);
				int travel;
				// a fast swipe starts a fling
				if (Geometry.abs(travel = this.dragStartY - MainCanvas.pointerY) > 40 && elapsed < 10 && this.scrollTarget > 0 && this.scrollTarget < this.maxScroll) {
					// Integer division: 60 pixels of travel over 3 frames gives 60 / 3 * 10 = 200.
					this.velocity = travel / elapsed * 10;
				}

				this.touchStartFrame = (long)-1;
				// A near-still release confirms. A press of at most 4 frames confirms later
				// through confirmCountdown, and a longer one confirms at once only if the
				// highlight is showing.
				if (Math.abs(delta) < 10 * UiScreen.scale && !this.wasFlinging) {
					if (heldFrames <= (long)4) {
						super.hideSelection = false;
						this.confirmCountdown = 5;
					} else if (!super.hideSelection) {
						this.confirmSelection();
					}
				}

				this.wasFlinging = false;
				this.dragging = false;
				MainCanvas.pointerReleased = false;
			}
		} else if (MainCanvas.pointerReleased && !MainCanvas.pointInRect(this.dialogX, this.dialogY, this.dialogWidth, this.dialogHeight)) {
			MainCanvas.pointerReleased = false;
			MainCanvas.overlay = null;
		}

		if (keyMoved) {
			// Centers the key-chosen row: at scale 1, row 4 aims at 120 - 55 + 15 = 80, then the
			// value is clamped to 0..maxScroll.
			this.scrollTarget = this.selected * this.itemHeight - this.listHeight / 2 + this.itemHeight / 2;
			if (this.scrollTarget > this.maxScroll) {
				this.scrollTarget = this.maxScroll;
			} else if (this.scrollTarget < 0) {
				this.scrollTarget = 0;
			}
		}

	}

	/**
	 * A disabled entry closes the dialog first, while an enabled one shows the wait indicator. In
	 * both cases the selected entry's activate runs.
	 */
	private final void confirmSelection() {
		if (!this.itemEnabled[this.selected]) {
			MainCanvas.overlay = null;
		} else {
			MainCanvas.showWait();
		}

		MenuEntry entry = (MenuEntry)this.items.elementAt(this.selected);
		entry.activate();
	}

	public final void paint(Graphics g) {
		MainCanvas.resetGraphics(g);
		MainCanvas.layout.drawPanel(g, this.dialogX, this.dialogY, this.dialogWidth, this.dialogHeight, 0);
		// Everything below is drawn in dialog coordinates.
		g.translate(this.dialogX, this.dialogY);
		g.setColor(695195);
		g.fillRect(12 * UiScreen.scale, 12 * UiScreen.scale, this.dialogWidth - 24 * UiScreen.scale, 50 * UiScreen.scale);
		g.setColor(12648440);
		g.fillRect(15 * UiScreen.scale, 15 * UiScreen.scale, this.dialogWidth - 30 * UiScreen.scale, 44 * UiScreen.scale);

		int line;
		for (line = 0; line < this.messageLines.length; ++line) {
			// Centers the block of lines on the header's middle, 37 units down: y = 37 -
			// count*lineHeight/2 + line*lineHeight.
			MainCanvas.infoFont.drawString(g, this.messageLines[line], 20 * UiScreen.scale, 12 * UiScreen.scale + 25 * UiScreen.scale - this.messageLines.length * UiScreen.lineHeight / 2 + line * UiScreen.lineHeight, 0);
		}

		// Its result is dereferenced below, so characterId must name an existing character.
		Character character = World.findCharacter(this.characterId);
		MainCanvas.textFont.drawString(g, this.title, this.listX / 2, this.listY + this.listHeight / 2 - UiScreen.fontHeight - 20 * UiScreen.scale, 2);
		character.paintAt(g, this.listX / 2, this.listY + this.listHeight / 2 + ((WorldObject)character).offsetY, true);
		SpriteSheet sheet = tiles;

		// frame corners, then edges, then the inner fill
		sheet.drawTile(0, this.listX, this.listY, 0, g);
		sheet.drawTile(2, this.listX + this.listWidth - sheet.tileWidth, this.listY, 0, g);
		sheet.drawTile(5, this.listX, this.listY + this.listHeight - sheet.tileHeight, 0, g);
		sheet.drawTile(7, this.listX + this.listWidth - sheet.tileWidth, this.listY + this.listHeight - sheet.tileHeight, 0, g);

		int i;
		// Places whole edge tiles between the corners, then one more flush against the far corner
		// to cover leftover width; it overlaps when the width divides evenly.
		for (i = 0; i < (this.listWidth - (sheet.tileWidth << 1)) / sheet.tileWidth; ++i) {
			sheet.drawTile(1, this.listX + (i + 1) * sheet.tileWidth, this.listY, 0, g);
			sheet.drawTile(6, this.listX + (i + 1) * sheet.tileWidth, this.listY + this.listHeight - sheet.tileHeight, 0, g);
		}

		sheet.drawTile(1, this.listX + this.listWidth - (sheet.tileWidth << 1), this.listY, 0, g);
		sheet.drawTile(6, this.listX + this.listWidth - (sheet.tileWidth << 1), this.listY + this.listHeight - sheet.tileHeight, 0, g);

		for (i = 0; i < (this.listHeight - (sheet.tileHeight << 1)) / sheet.tileHeight; ++i) {
			sheet.drawTile(3, this.listX, this.listY + (i + 1) * sheet.tileHeight, 0, g);
			sheet.drawTile(4, this.listX + this.listWidth - sheet.tileWidth, this.listY + (i + 1) * sheet.tileHeight, 0, g);
		}

		sheet.drawTile(3, this.listX, this.listY + this.listHeight - (sheet.tileHeight << 1), 0, g);
		sheet.drawTile(4, this.listX + this.listWidth - sheet.tileWidth, this.listY + this.listHeight - (sheet.tileHeight << 1), 0, g);
		g.setColor(4441283);
		g.fillRect(this.listX + sheet.tileWidth, this.listY + sheet.tileHeight, this.listWidth - (sheet.tileWidth << 1), this.listHeight - (sheet.tileHeight << 1));
		g.translate(this.listX, this.listY);
		// Clip is in list coordinates, so rows scrolled outside the frame are not drawn.
		g.setClip(0, 0, this.listWidth, this.listHeight);
		// Rows are drawn at scrollPos, the eased position that animate moves toward scrollTarget.
		g.translate(0, -this.scrollPos);

		for (i = 0; i < this.items.size(); ++i) {
			MenuEntry entry = (MenuEntry)this.items.elementAt(i);
			if (i == this.selected && !super.hideSelection) {
				g.setColor(10543802);
				// Rows start 10 units below the list top, the same listTop offset that update's
				// hit test uses.
				g.fillRect(4 * UiScreen.scale, 10 * UiScreen.scale + i * this.itemHeight, this.listWidth - 8 * UiScreen.scale, this.itemHeight);
			}

			MainCanvas.textFont.drawString(g, entry.label, 10 * UiScreen.scale, 10 * UiScreen.scale + i * this.itemHeight + this.itemHeight / 2 - UiScreen.fontHeight / 2, 0);
		}

		// Drawn after the list, so it appears on top of it.
		super.paint(g);
	}
}
