package unnamed;

public final class TextEditorAction implements Action {
}
