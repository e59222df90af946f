/*
 * Gives every test class a running game. The first @BeforeClass boots the emulator once per JVM,
 * and each class then waits for MainCanvas, its first screen and two more frames. Tests drive the
 * game with press, which sends key events, and with waitFrames, which lets frames pass by watching
 * MainCanvas.frameCount. onGameThread runs code inside the game loop and carries its failures back
 * to the test.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Shared test base: boots MicroEmulator's headless device in this JVM (in-memory record stores, the
 * test class path as the MIDlet's) and starts main.GameMidlet once, then waits for its first screen.
 * The game's server host is set to 127.0.0.1 first, so no test dials the code's server list.
 */
public abstract class EmulatorBase {
    /**
     * Static, so the emulator starts only once however many test classes run; later classes only
     * wait.
     */
    private static boolean booted;

    @BeforeClass
    public static void boot() throws Exception {
        if (!booted) {
            booted = true;
            // Must be set before Headless.main, which starts the game.
            System.setProperty("server.host", "127.0.0.1");
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
        }
        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 s; both the canvas and a current screen must exist.
        while ((MainCanvas.instance == null || MainCanvas.currentScreen == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        if (MainCanvas.currentScreen == null) {
            throw new IllegalStateException("the game did not show its first screen");
        }
        // Two more frames, so the first screen has been stepped before any test acts.
        waitFrames(2);
    }

    /** A call into the running game. */
    protected interface Call { void run() throws Exception; }

    /**
     * Runs the call on the game thread, as one item of MainCanvas.updatables (where the game sends and handles its
     * packets), and waits until it has run; what it throws is thrown here.
     */
    protected static void onGameThread(final Call call) throws Exception {
        final Throwable[] thrown = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        // Added to the list the loop updates, so the call runs between frames, like the game's own
        // work.
        MainCanvas.updatables.addElement(new UpdatableItem() {
            public void update() {
                // Removes itself first, so it runs once even if the call throws.
                MainCanvas.updatables.removeElement(this);
                try {
                    call.run();
                } catch (Throwable t) {
                    // Every throwable is caught, so the latch is always released and the test
                    // thread never waits out the full 20 s.
                    thrown[0] = t;
                }
                done.countDown();
            }

            public void paint(Graphics g) {
            }
        });
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the game thread did not run the call");
        }
        // An Exception is rethrown as it is; any other throwable is rethrown as an Error.
        if (thrown[0] instanceof Exception) {
            throw (Exception) thrown[0];
        } else if (thrown[0] != null) {
            throw (Error) thrown[0];
        }
    }

    /** Presses and releases a key (a MIDP key code, e.g. -1 up, -2 down, -5 fire) as the device does. */
    protected static void press(int keyCode) {
        // Both events go in at once on the test thread; the game acts on them in a later frame, so
        // callers follow with waitFrames.
        MainCanvas.instance.keyPressed(keyCode);
        MainCanvas.instance.keyReleased(keyCode);
    }

    /** Lets the game loop run n more frames. */
    protected static void waitFrames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            int f = MainCanvas.frameCount;
            long end = System.currentTimeMillis() + 2000;
            // Waits for the counter to change, at most 2 s per frame; on a timeout it goes on
            // without failing.
            while (MainCanvas.frameCount == f && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
        }
    }
}
