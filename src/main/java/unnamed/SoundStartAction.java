package unnamed;

public final class SoundStartAction implements Action {
}
