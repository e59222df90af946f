package unnamed;

public final class LoginAction implements Action {
}
