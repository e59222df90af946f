package unnamed;

public class RankRecord {
}
