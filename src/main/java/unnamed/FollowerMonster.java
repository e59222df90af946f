package unnamed;

public class FollowerMonster {
}
