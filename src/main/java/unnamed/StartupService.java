package unnamed;

public class StartupService {
}
