package unnamed;

public abstract class Actor extends GameData2 {
}
