package unnamed;

public class FrameDef {
}
