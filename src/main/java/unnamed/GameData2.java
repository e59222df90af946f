package unnamed;

public class GameData2 {
    public int kind;
    public int x;
    public int y;
    public byte offsetY;
}
