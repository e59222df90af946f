package unnamed;

public class Snapshot {
}
