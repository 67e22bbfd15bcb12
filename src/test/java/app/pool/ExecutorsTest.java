/*
 * Checks where each executor runs its work: MainThreadExecutor posts tasks to the main Looper, and
 * PoolThreadExecutor runs them on a thread that is the executor object itself.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
    @Test
    public void mainThreadExecutorRunsTheTaskOnTheMainLooper() {
        AtomicReference<Looper> ranOn = new AtomicReference<>();
        new MainThreadExecutor().execute(() -> {
            ranOn.set(Looper.myLooper());
            // execute takes a Kotlin function, so the lambda has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // The posted task only runs once the main looper is idled; without this, ranOn would still
        // be null.
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper(), ranOn.get());
    }

    @Test
    public void poolThreadExecutorRunsTasksOnItsOwnThread() throws InterruptedException {
        PoolThreadExecutor executor = new PoolThreadExecutor();
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });
        // Waits up to five seconds for the pool thread; a timeout returns false and fails the
        // test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The executor is compared with the running thread, so the test expects PoolThreadExecutor
        // to be that thread.
        assertEquals(executor, ranOn.get());
        // Shutting down stops the executor's thread so it does not outlive the test.
        executor.shutdown();
    }
}
