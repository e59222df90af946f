/*
 * A lazily created singleton that stores five two-way options and a separate int value. showScreen
 * remembers the screen it replaced and starts on the first row. update moves the selection and
 * flips options, and paint lays the rows out centred. commandSelected returns to the remembered
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The player's settings and the screen that edits them: one row per setting, label and choice
 * texts from ConstantStrings.textTable02 ({choice 0, choice 1, label}); up/down pick a row, fire
 * or left/right switch its choice, the soft key goes back to the screen it was opened from.
 */
public final class PlayerData extends UiScreen {
    public static PlayerData instance;
    public static boolean touchEnabled, useAltLabel;
    public byte[] options = new byte[5];
    /**
     * Set only through setValue here; SoundStartAction reads it as the volume and SoundMutedAction
     * sets it to 0.
     */
    public int value;
    private int row;
    private Screen previous;

    public static PlayerData getInstance() {
        if (instance == null) {
            instance = new PlayerData();
        }
        return instance;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void showScreen() {
        // The caller is recorded only when arriving from another screen, so reopening while
        // already shown keeps the first screen to return to.
        if (MainCanvas.currentScreen != this) {
            previous = MainCanvas.currentScreen;
        }
        row = 0;
        reset();
        MainCanvas.currentScreen = this;
    }

    /** Sets the soft key again (after a size or language change). */
    public final void reset() {
        leftCommand = null;
        middleCommand = null;
        rightCommand = new MenuEntry(ConstantStrings.okText, 0);
    }

    /**
     * Any soft key command returns to the remembered screen; with none remembered, this screen
     * stays current.
     */
    public final void commandSelected(int cmd) {
        if (previous != null) {
            MainCanvas.currentScreen = previous;
        }
    }

    public final void update() {
        if (MainCanvas.consumeKey(2)) {
            // Adding length - 1 before the modulo wraps upward moves without a negative result:
            // row 0 with 5 options gives (0 + 4) % 5 = 4.
            row = (row + options.length - 1) % options.length;
        } else if (MainCanvas.consumeKey(8)) {
            row = (row + 1) % options.length;
        } else if (MainCanvas.consumeKey(5) || MainCanvas.consumeKey(4) || MainCanvas.consumeKey(6)) {
            // Flips between 0 and 1; paint uses the value to index texts[0] or texts[1], so
            // options must hold only 0 or 1.
            options[row] = (byte) (1 - options[row]);
        }
        // Lets UiScreen handle its soft keys after this screen's own keys have been read.
        super.update();
    }

    public final void paint(Graphics g) {
        // Each row is one text line plus 6 pixels, and the block of rows is centred: a 320 pixel
        // screen with 5 rows of 20 starts at y = 110.
        int h = MainCanvas.textFont.getCharHeight() + 6;
        int y = (MainCanvas.screenHeight - options.length * h) / 2;
        MainCanvas.layout.drawPanel(g, 0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        for (int i = 0; i < options.length; i++, y += h) {
            String[] texts = ConstantStrings.textTable02[i];
            if (i == row) {
                // The highlight starts 3 pixels above the text and is h tall, so the 6 pixels of
                // padding split evenly above and below.
                MainCanvas.layout.drawHighlight(g, 0, y - 3, MainCanvas.screenWidth, h);
            }
            // The label is drawn from x = 8, and the chosen text is drawn at screenWidth - 8 with
            // anchor 1.
            MainCanvas.textFont.drawString(g, texts[2], 8, y, 0);
            MainCanvas.textFont.drawString(g, texts[options[i]], MainCanvas.screenWidth - 8, y, 1);
        }
        super.paint(g);
    }
}
