package unnamed;

public class TextInputScreen {
}
