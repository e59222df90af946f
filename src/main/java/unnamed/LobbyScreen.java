package unnamed;

public class LobbyScreen {
}
