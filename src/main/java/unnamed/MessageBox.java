/*
 * Keeps one box that show() fills and installs as MainCanvas.popup. layout() wraps the message and
 * computes the geometry that update() uses for taps and paint() uses for drawing, so it must run
 * again after the message, options or screen size change. Every pick goes through pick(), which
 * closes the popup before firing the entry.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The message box (MainCanvas.messageBox), shown as MainCanvas.popup: a message, an optional list of
 * choices and an optional closing button. Keys 2/8 move among the choices, fire or the left soft key
 * picks the selected choice (or the button when there are none), the right soft key picks the
 * button; a tap picks a choice. While waiting (a wait box) it shows the spinner and swallows the input.
 */
public final class MessageBox extends PopupScreen {
    /**
     * Frames are 16 by 16; paint cycles frames 0 to 7 by the canvas frame count.
     */
    public static SpriteSheet spinner = new SpriteSheet(Geometry.blankImage(16, 16), 16, 16);
    public boolean waiting;
    private String message = "";
    private String[] lines;
    private MenuEntry button;
    private Vector options;
    private int selected, boxY, boxHeight, optionsY;

    public final void show(String message, MenuEntry button, Vector options) {
        this.message = message;
        this.button = button;
        this.options = options;
        selected = 0;
        waiting = false;
        layout();
        MainCanvas.popup = this;
    }

    public final void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public final void setVisible(boolean visible) {
        MainCanvas.popup = visible ? this : null;
    }

    /** Lays the box out again for the screen size. */
    public final void layout() {
        lines = MainCanvas.textFont.wrapLinesArray(message, MainCanvas.screenWidth - 40);
        int rows = options == null ? 0 : options.size();
        // The height counts the wrapped lines, the options and one spare row; e.g. 2 lines and 3
        // options at line height 20 give 120 pixels, centred through boxY.
        boxHeight = (lines.length + rows + 1) * Screen.lineHeight;
        boxY = (MainCanvas.screenHeight - boxHeight) / 2;
        // Options start one row below the text, raised by half a row: with boxY 100 and 2 lines at
        // height 20, optionsY is 100 + 60 - 10 = 150.
        optionsY = boxY + (lines.length + 1) * Screen.lineHeight - Screen.lineHeight / 2;
    }

    public final void onKeyInput(int key) {
    }

    public final void update() {
        if (waiting) {
            MainCanvas.clearKeyPresses();
            return;
        }
        int rows = options == null ? 0 : options.size();
        if (MainCanvas.consumeKey(2) && rows > 0) {
            // Adding rows before the modulo keeps the index non-negative, so key 2 on row 0 wraps
            // to the last row.
            selected = (selected + rows - 1) % rows;
        } else if (MainCanvas.consumeKey(8) && rows > 0) {
            selected = (selected + 1) % rows;
        } else if (MainCanvas.consumeKey(5) || MainCanvas.consumeKey(12)) {
            pick(rows > 0 ? (MenuEntry) options.elementAt(selected) : button);
        } else if (MainCanvas.consumeKey(13)) {
            pick(button);
        } else if (MainCanvas.pointerReleased) {
            MainCanvas.pointerReleased = false;
            // A tap at optionsY + 45 with line height 20 gives row 2. Taps above optionsY are
            // excluded by the check below, not by the division, which truncates toward zero.
            int row = (MainCanvas.pointerY - optionsY) / Screen.lineHeight;
            if (MainCanvas.pointerY >= optionsY && row < rows) {
                pick((MenuEntry) options.elementAt(row));
            } else if (rows == 0 || MainCanvas.pointerY >= MainCanvas.screenHeight - MainCanvas.softKeyHeight) {
                pick(button);
            }
        }
    }

    /** Closes the box, then fires the entry as a soft key. */
    private void pick(MenuEntry entry) {
        // With choices shown, a null button leaves the box open; without choices the box closes
        // even when there is no entry.
        if (entry == null && options != null) {
            return;
        }
        MainCanvas.closePopup();
        if (entry == null) {
            return;
        }
        entry.press();
    }

    public final void paint(Graphics g) {
        MainCanvas.resetGraphics(g);
        MainCanvas.layout.drawPanel(g, 10, boxY, MainCanvas.screenWidth - 20, boxHeight);
        for (int i = 0; i < lines.length; i++) {
            MainCanvas.layout.drawText(g, lines[i], MainCanvas.centerX, boxY + Screen.lineHeight / 2 + i * Screen.lineHeight, 2);
        }
        if (waiting) {
            spinner.drawFrame(MainCanvas.frameCount % 8, MainCanvas.centerX, optionsY, 0, Graphics.TOP | Graphics.HCENTER, g);
            return;
        }
        for (int i = 0; options != null && i < options.size(); i++) {
            if (i == selected) {
                MainCanvas.layout.drawHighlight(g, 14, optionsY + i * Screen.lineHeight, MainCanvas.screenWidth - 28, Screen.lineHeight);
            }
            MainCanvas.layout.drawText(g, ((MenuEntry) options.elementAt(i)).label, MainCanvas.centerX, optionsY + i * Screen.lineHeight + 3, 2);
        }
        BattleScreen.drawCommands(g, null, null, button);
    }
}
