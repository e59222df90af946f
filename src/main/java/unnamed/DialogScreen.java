/*
 * Activating a dialog screen installs it as MainCanvas.dialog, replacing any dialog set before.
 */
package unnamed;

public abstract class DialogScreen extends UiScreen {

    public final void activate() {
        MainCanvas.dialog = this;
    }
}
