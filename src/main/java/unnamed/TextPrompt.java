/*
 * show reuses one TextEditor, resetting it to empty and focused in the given mode, places it with
 * layout and builds the soft keys before activate. The int variant stores its command after
 * calling the action variant with a null action, so OK falls back to the current screen's
 * commandSelected. update and paint pass through to the field, and getValue parses its text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The text or number prompt (MainCanvas.prompt), shown as MainCanvas.dialog: a title and one
 * TextEditor in the given mode. OK (left soft key or fire) closes it and runs its action, or hands
 * its command to the current screen's commandSelected; cancel (right soft key) only closes it.
 */
public final class TextPrompt extends DialogScreen {
    private TextEditor field;
    private String title = "";
    private Action action;
    private int command;

    public final void show(String title, int cmd, int mode) {
        show(title, (Action) null, mode);
        command = cmd;
    }

    public final void show(String title, Action action, int mode) {
        if (field == null) {
            field = new TextEditor();
        }
        this.title = title;
        this.action = action;
        field.setMode(mode);
        field.setText("");
        field.setFocused(true);
        layout();
        // Left and middle share the OK entry with code 0; cancel uses code 1, which
        // commandSelected treats as close only.
        leftCommand = middleCommand = new MenuEntry(ConstantStrings.okText, 0, this);
        rightCommand = new MenuEntry(ConstantStrings.cancelText, 1, this);
        activate();
    }

    public final String getText() {
        return field.getText();
    }

    public final int getValue() {
        try {
            return Integer.parseInt(field.getText());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text, or a number outside int range, gives 0, so a typed 0
            // cannot be told apart from a failed parse.
            return 0;
        }
    }

    /** Places the field for the screen size. */
    public final void layout() {
        if (field != null) {
            field.left = 20;
            field.width = MainCanvas.screenWidth - 40;
            // Leaves a 20 pixel margin on each side and puts the field's top at the vertical
            // centre; paint builds the panel around it.
            field.top = MainCanvas.centerY;
        }
    }

    public final void commandSelected(int cmd) {
        // The dialog is dropped first, so the action or command can open a new dialog without it
        // being cleared afterwards.
        MainCanvas.dialog = null;
        if (cmd == 0) {
            if (action != null) {
                action.perform();
            } else {
                MainCanvas.currentScreen.commandSelected(command);
            }
        }
    }

    public final void onKeyInput(int key) {
        field.handleKey(key);
    }

    public final void update() {
        field.tick();
        super.update();
    }

    public final void paint(Graphics g) {
        MainCanvas.resetGraphics(g);
        // The panel starts two lines above the field: with field top 150, height 20 and line
        // height 15, the top is 120 and the panel is 150 + 20 + 15 - 120 = 65 tall.
        int top = field.top - Screen.lineHeight * 2;
        MainCanvas.layout.drawPanel(g, 10, top, MainCanvas.screenWidth - 20, field.top + field.height + Screen.lineHeight - top);
        MainCanvas.layout.drawText(g, title, MainCanvas.centerX, top + Screen.lineHeight / 2, 2);
        field.paint(g);
        MainCanvas.resetGraphics(g);
        super.paint(g);
    }
}
