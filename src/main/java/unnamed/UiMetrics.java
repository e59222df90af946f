package unnamed;

public class UiMetrics {
}
