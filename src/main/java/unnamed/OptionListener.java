package unnamed;

public final class OptionListener implements Action {
}
