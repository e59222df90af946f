package unnamed;

public final class SoundOptionAction implements Action {
}
