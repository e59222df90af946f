/*
 * Wraps a job in a thread; the caller still has to call start() for the job to run.
 */
package MrAn;

/**
 * Runs one background job (an SMS send) off the main loop.
 */
public final class WorkerThread extends Thread {
    public WorkerThread(Runnable job) {
        super(job);
    }
}
