package unnamed;

public class BattleScreen extends Display2 {
}
