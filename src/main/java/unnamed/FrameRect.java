package unnamed;

public class FrameRect {
}
