package unnamed;

public class SidePanel {
}
