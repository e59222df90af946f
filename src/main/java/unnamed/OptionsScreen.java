package unnamed;

public class OptionsScreen extends Display2 {
}
