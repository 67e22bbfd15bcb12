package app.pool;

/**
 * Task executor class.
 * 这是一个运行任务的线程运行器。
 *
 * The task executor runs tasks on the main thread or on another thread.
 *
 * @see MainThreadExecutor
 * @see PoolThreadExecutor
 */
public interface TaskExecutor<TaskType> {

    /**
     * The implementation chooses the thread; shutdown is empty for MainThreadExecutor and quits
     * the thread for PoolThreadExecutor.
     */
    void execute(TaskType task);
    void shutdown();
}
