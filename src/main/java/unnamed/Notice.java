package unnamed;

public class Notice {
}
