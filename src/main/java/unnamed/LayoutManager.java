/*
 * Everything here works from shared static metrics. recalc must run before arrange, because
 * arrange reads the text-field skin and scale that recalc sets, and drawToggle reads toggleSize
 * from it as well. The only instance state is mode, which picks the fill colour of the default
 * panel. No method is final, so a subclass can replace any step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The UI skin (MainCanvas.layout): recalc() sets the shared metrics for the screen size,
 * arrange() places the login screen's panel and fields, and the draw methods paint panels,
 * highlights, texts, text fields and the remember-me toggle.
 */
public abstract class LayoutManager {
    private byte mode;

    public void recalc() {
        // Scale is 2 on screens at least 480 pixels wide and 1 otherwise; for example, width 480
        // gives padding 8 and width 240 gives padding 4.
        BaseScene.scale = MainCanvas.screenWidth >= 480 ? 2 : 1;
        UiScreen.padding = 4 * BaseScene.scale;
        UiScreen.border = 3;
        UiScreen.rowHeight = Screen.lineHeight + 4;
        UiScreen.digitHeight = MainCanvas.captionFont.getCharHeight();
        UiScreen.titleOffset = UiScreen.messageBarHeight;
        UiScreen.toggleSize = 12;
        // Each soft key gets a third of the screen width.
        GameScreen.softKeyWidth = MainCanvas.screenWidth / 3;
        MainCanvas.softKeyHeight = UiScreen.fontHeight + 6;
        int h = MainCanvas.infoFont.getCharHeight() + 8;
        // The skin is a blank 16-pixel-wide sheet one info-font line plus 8 pixels tall; arrange
        // reads its tile height back as the text-field height.
        TextEditor.skin = new SpriteSheet(Geometry.blankImage(16, h), 16, h);
    }

    public void rebuild() {
        // Re-arranges only if a login screen has been created.
        if (LoginScreen.instance != null) {
            arrange(LoginScreen.instance);
        }
    }

    public void reset() {
        // Mode 0 makes the default drawPanel fill with colour 2; any other mode uses colour 5.
        mode = 0;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /** Fires the given soft keys for the current screen (used where the screen's own update does not run). */
    public void fireSoftKeys(MenuEntry left, MenuEntry middle, MenuEntry right) {
        // Keys are tried in a fixed order: 12 gives left, then 13 gives right, then 5 gives
        // middle. At most one key is consumed per call, and key 5 is not consumed when middle is
        // null.
        MenuEntry e = MainCanvas.consumeKey(12) ? left : MainCanvas.consumeKey(13) ? right : middle != null && MainCanvas.consumeKey(5) ? middle : null;
        // A key that was consumed but whose entry is null presses nothing.
        if (e != null) {
            e.press();
        }
    }

    /** Places the login panel under the logo: the start list rows, or the form's fields and toggle. */
    public void arrange(LoginScreen s) {
        int gap = 6 * BaseScene.scale, fieldHeight = TextEditor.skin.tileHeight;
        s.rowHeight = Screen.lineHeight + 8;
        // The panel is at most 220 scaled pixels wide and keeps 10 pixels free on each side of
        // narrow screens; for example, width 240 at scale 1 gives width 220 and originX 10.
        s.panelWidth = Math.min(MainCanvas.screenWidth - 20, 220 * BaseScene.scale);
        s.originX = (MainCanvas.screenWidth - s.panelWidth) / 2;
        s.originY = s.startY;
        // Registering needs four field rows; otherwise three.
        int rows = s.registering ? 4 : 3;
        // Height is the taller of three list rows or the field rows, plus a gap and a caption
        // line; for example, rowHeight 24, fieldHeight 20, gap 6, three rows and fontHeight 14
        // give max(72, 78) + 6 + 14 + 8 = 106.
        s.panelHeight = Math.max(3 * s.rowHeight, rows * (fieldHeight + gap)) + gap + UiScreen.fontHeight + 8;
        // A panel that would reach into the soft-key bar is lifted so that its bottom meets the
        // bar, but never above the top of the screen.
        if (s.originY + s.panelHeight > MainCanvas.screenHeight - MainCanvas.softKeyHeight) {
            s.originY = Math.max(0, MainCanvas.screenHeight - MainCanvas.softKeyHeight - s.panelHeight);
        }
        s.listOffset = gap;
        // All four fields are placed even when fewer are shown; confirm and email take rows 2 and
        // 3.
        TextEditor[] fields = {s.nameField, s.passwordField, s.confirmField, s.emailField};
        for (int i = 0; i < fields.length; i++) {
            // Fields start two fifths of the way across and take the remaining three fifths minus
            // 8; a 220-wide panel gives left originX + 88 and width 124.
            fields[i].left = s.originX + s.panelWidth * 2 / 5;
            fields[i].width = s.panelWidth * 3 / 5 - 8;
            // Row i sits i times (field height plus gap) below the first row; with gap 6 and
            // height 20, row 2 is at originY + 58.
            fields[i].top = s.originY + gap + i * (fieldHeight + gap);
        }
        s.toggleX = s.nameField.left;
        // The toggle shares the confirm field's row and lines up with the name field's left edge.
        s.toggleY = s.confirmField.top;
    }

    public void drawPanel(Graphics g, int x, int y, int w, int h) {
        // The fill follows the skin's mode, and the border always uses colour 3.
        drawPanel(g, x, y, w, h, Palette.colors[mode == 0 ? 2 : 5], Palette.colors[3], 0);
    }

    public void drawPanel(Graphics g, int x, int y, int w, int h, int style) {
        // Style 0 fills with colour 2; any other style fills with colour 5.
        drawPanel(g, x, y, w, h, Palette.colors[style == 0 ? 2 : 5], Palette.colors[3], style);
    }

    public void drawPanel(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
        g.setColor(fill);
        g.fillRect(x, y, w, h);
        g.setColor(border);
        // Two outlines, one at the edge and one inset by 2 pixels; sizes of w - 1 and h - 1 keep
        // the outer one inside w by h, since MIDP drawRect covers one pixel more than the given
        // size.
        g.drawRect(x, y, w - 1, h - 1);
        g.drawRect(x + 2, y + 2, w - 5, h - 5);
    }

    public void drawAltPanel(Graphics g, int x, int y, int w, int h) {
        // Style 1 selects fill colour 5.
        drawPanel(g, x, y, w, h, 1);
    }

    public void drawHighlight(Graphics g, int x, int y, int w, int h) {
        Painter.fillHighlight(g, x, y, w, h);
    }

    public void drawText(Graphics g, String text, int x, int y, int anchor) {
        MainCanvas.textFont.drawString(g, text, x, y, anchor);
    }

    /** A text field: its box (highlighted when focused), the shown text or, when empty and unfocused, the hint; a blinking cursor when focused. */
    public void drawTextField(Graphics g, int x, int y, int w, int h, TextEditor field, boolean focused) {
        g.setColor(Palette.colors[6]);
        g.fillRect(x, y, w, h);
        g.setColor(Palette.colors[focused ? 4 : 0]);
        g.drawRect(x, y, w - 1, h - 1);
        // The clip keeps scrolled text 2 pixels inside the sides; callers that need the full clip
        // must restore it afterwards.
        g.setClip(x + 2, y, w - 4, h);
        // scrollOffset shifts the text sideways, and ty centres one info-font line; for example, h
        // 24 with char height 14 gives ty = y + 5.
        int tx = x + 6 + field.scrollOffset, ty = y + (h - MainCanvas.infoFont.getCharHeight()) / 2;
        // The hint appears only when the field is unfocused and empty; a focused empty field shows
        // nothing.
        String shown = !focused && field.displayText.length() == 0 ? field.hint : field.displayText;
        MainCanvas.infoFont.drawString(g, shown, tx, ty, 0);
        // The cursor blinks over a 10-tick cycle and is visible on ticks 0 to 4 of each cycle.
        if (focused && field.ticks % 10 < 5) {
            // It is placed after the measured width of the text before the cursor. The cursor
            // index is clamped to the text length, so an index past the end cannot throw. Its
            // height is h minus twice the top margin: 24 - 2 * 5 = 14.
            g.fillRect(tx + MainCanvas.infoFont.measureString(field.displayText.substring(0, Math.min(field.cursor, field.displayText.length()))), ty, 1, h - 2 * (ty - y));
        }
    }

    /** The remember-me box at x, y, ticked when on, highlighted when focused (focus 2). */
    public void drawToggle(Graphics g, int x, int y, int focus, boolean on) {
        // The box size scales with the skin, for example 24 pixels at scale 2.
        int size = UiScreen.toggleSize * BaseScene.scale;
        g.setColor(Palette.colors[focus == 2 ? 4 : 6]);
        g.fillRect(x, y, size, size);
        g.setColor(Palette.colors[0]);
        g.drawRect(x, y, size - 1, size - 1);
        if (on) {
            // The tick is a filled square inset 3 pixels on every side.
            g.fillRect(x + 3, y + 3, size - 6, size - 6);
        }
    }
}
