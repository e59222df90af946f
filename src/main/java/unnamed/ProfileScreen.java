package unnamed;

public class ProfileScreen extends Display2 {
}
