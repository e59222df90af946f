/*
 * A lazily created singleton: show stores the text, clear drops it, and isBusy is true exactly
 * while the text is non-null. Passing null to show has the same effect as clear.
 */
package unnamed;

/**
 * Holds the status line text (the server label); while one is shown the bar is busy.
 */
public final class StatusBar {
    private static StatusBar instance;
    public String text;

    public static StatusBar getInstance() {
        if (instance == null) {
            instance = new StatusBar();
        }
        return instance;
    }

    public final void show(String text) {
        this.text = text;
    }

    public final void clear() {
        text = null;
    }

    public final boolean isBusy() {
        return text != null;
    }
}
