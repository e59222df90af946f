package unnamed;

public class Toast {
}
