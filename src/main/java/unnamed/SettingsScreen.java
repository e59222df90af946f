package unnamed;

public class SettingsScreen extends Display2 {
}
