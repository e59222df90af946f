/*
 * Thread subclass that only wraps a Runnable; it adds no behaviour to Thread.
 */
package unnamed;

/**
 * Holds the threads of the game: the main loop runs on a LoopThread.
 */
public final class MainThreads {

    public static final class LoopThread extends Thread {
        public LoopThread(Runnable target) {
            super(target);
        }
    }
}
