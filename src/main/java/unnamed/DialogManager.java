package unnamed;

public class DialogManager {
}
