package unnamed;

public abstract class ListScreen extends Display2 {
}
