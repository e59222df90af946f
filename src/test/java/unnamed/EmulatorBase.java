package unnamed;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Shared test base: boots MicroEmulator's headless device in this JVM (in-memory record stores, the
 * test class path as the MIDlet's) and starts main.GameMidlet once, then waits for its first screen.
 * The game's server host is set to 127.0.0.1 first, so no test dials the code's server list.
 */
public abstract class EmulatorBase {
    private static boolean booted;

    @BeforeClass
    public static void boot() throws Exception {
        if (!booted) {
            booted = true;
            System.setProperty("server.host", "127.0.0.1");
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
        }
        long end = System.currentTimeMillis() + 20000;
        while ((MainCanvas.instance == null || MainCanvas.currentScreen == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        if (MainCanvas.currentScreen == null) {
            throw new IllegalStateException("the game did not show its first screen");
        }
        waitFrames(2);
    }

    /** Presses and releases a key (a MIDP key code, e.g. -1 up, -2 down, -5 fire) as the device does. */
    protected static void press(int keyCode) {
        MainCanvas.instance.keyPressed(keyCode);
        MainCanvas.instance.keyReleased(keyCode);
    }

    /** Lets the game loop run n more frames. */
    protected static void waitFrames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            int f = MainCanvas.frameCount;
            long end = System.currentTimeMillis() + 2000;
            while (MainCanvas.frameCount == f && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
        }
    }
}
