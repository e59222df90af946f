package unnamed;

public class LoginController {
}
