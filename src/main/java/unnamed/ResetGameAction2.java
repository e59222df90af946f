package unnamed;

public final class ResetGameAction2 implements Action {
}
