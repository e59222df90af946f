package unnamed;

public abstract class ScreenBase extends Display2 {

    public final void activate() {
        MainCanvas.dialog = this;
    }
}
