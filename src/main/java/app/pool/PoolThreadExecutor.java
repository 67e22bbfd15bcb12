/*
 * Runs posted Runnables in order on one background HandlerThread.
 */
package app.pool;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Task executor for non-main thread.
 */
public final class PoolThreadExecutor extends HandlerThread implements TaskExecutor<Runnable> {

    // Handler is single thread.
    public final Handler handler;

    public PoolThreadExecutor() {
        super("PoolakeyThread");
        // The thread must start before getLooper, which returns null for a thread that is not
        // alive.
        start();
        handler = new Handler(getLooper());
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }

    @Override
    public void shutdown() {
        quit();
    }
}
