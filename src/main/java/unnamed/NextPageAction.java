/*
 * Action that forwards the soft-key press to TutorialBox.nextPage with the box it was built for.
 */
package unnamed;

/** Left soft key of the tutorial box: the next page, or the level's next step after the last. */
public final class NextPageAction implements Action {
    private TutorialBox box;

    public NextPageAction(TutorialBox box) {
        this.box = box;
    }

    public final void perform() {
        TutorialBox.nextPage(box);
    }
}
