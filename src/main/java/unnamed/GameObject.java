package unnamed;

public class GameObject extends Actor {
}
