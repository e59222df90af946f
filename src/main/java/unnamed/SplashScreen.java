package unnamed;

public class SplashScreen {
}
