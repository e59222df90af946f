package unnamed;

public class Hotspot {
}
