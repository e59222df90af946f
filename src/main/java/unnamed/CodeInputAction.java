package unnamed;

public final class CodeInputAction implements Action {
}
