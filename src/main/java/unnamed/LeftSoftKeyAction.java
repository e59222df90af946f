package unnamed;

/** Left soft key of the tutorial box: the next page, or the level's next step after the last. */
public final class LeftSoftKeyAction implements Action {
    private MenuScreen box;

    public LeftSoftKeyAction(MenuScreen box) {
        this.box = box;
    }

    public final void perform() {
        MenuScreen.setSOM(box);
    }
}
