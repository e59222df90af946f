package unnamed;

/** The player's marker gauge value; -1 when none is shown. */
public final class Gauge {
    public static int value = -1;
}
