package unnamed;

public abstract class ScreenBase extends UiScreen {

    public final void activate() {
        MainCanvas.dialog = this;
    }
}
