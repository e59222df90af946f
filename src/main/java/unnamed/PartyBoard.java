package unnamed;

public class PartyBoard {
}
