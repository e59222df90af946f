package unnamed;

public class IconRef {
}
