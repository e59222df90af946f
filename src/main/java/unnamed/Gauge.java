package unnamed;

public class Gauge {
}
