/*
 * Collapses the keypad grid only when a keypad exists, then always refreshes the editor; editor is
 * public because TouchKeypad.submitInput reaches it through the command's action.
 */
package unnamed;

/** "Done" key of a focused text field (its middle soft key, the keypad's done key): closes the touch keypad's grid and shows the field's text settled. */
public final class TextEditorAction implements Action {
    public TextEditor editor;

    public TextEditorAction(TextEditor editor) {
        this.editor = editor;
    }

    public final void perform() {
        if (MainCanvas.keypad != null) {
            MainCanvas.keypad.expanded = false;
        }
        editor.refreshDisplay();
    }
}
