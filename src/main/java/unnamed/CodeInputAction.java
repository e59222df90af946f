package unnamed;

/** Sends the code typed in the login screen's code prompt. */
public final class CodeInputAction implements Action {
    private LoginScreen screen;
    private String code;

    public CodeInputAction(LoginScreen screen, String code) {
        this.screen = screen;
        this.code = code;
    }

    public final void perform() {
        MainCanvas.showDefaultDialog();
        DiagnosticsLogger.getInstance().writeRawText(code, (byte) 0);
    }
}
