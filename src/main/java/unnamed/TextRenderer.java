package unnamed;

public interface TextRenderer {
}
