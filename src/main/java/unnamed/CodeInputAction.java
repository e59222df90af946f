/*
 * The code string is captured when the action is built, so what is sent is the text as it stood at
 * that moment.
 */
package unnamed;

/** Sends the code typed in the login screen's code prompt, under the wait box. */
public final class CodeInputAction implements Action {
    private String code;

    public CodeInputAction(LoginScreen screen, String code) {
        this.code = code;
    }

    public final void perform() {
        MainCanvas.showWait();
        ClientRequests.getInstance().sendCode(code, (byte) 0);
    }
}
