package unnamed;

public final class SoundExtraAction implements Action {
}
