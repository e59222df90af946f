package unnamed;

public final class SoundAlternativeAction implements Action {
}
