package app.pool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Task executor for Main thread.
 * 这个类是运行在主线程的线程执行器，他可用于在后台线程运行那些需要主界面的代码。
 *
 * This class is a task executor which can run code on the main thread,
 * it can be used to tell the handles in your background threads to do
 * UI work on the main thread.
 */
public final class MainThreadExecutor extends Handler implements TaskExecutor<Function0<Unit>> {

    /**
     * Bound to the main looper, so handleMessage always runs on the main thread.
     */
    public MainThreadExecutor() {
        super(Looper.getMainLooper());
    }

    @Override
    public void execute(Function0<Unit> task){
        Message message = Message.obtain();
        message.obj = task;
        sendMessage(message);
    }

    /**
     * Does nothing; the main looper is never quit here.
     */
    @Override
    public void shutdown() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message message) {
        super.handleMessage(message);
        final Object obj = message.obj;
        // obj is treated as a task only when it is a function of arity 0.
        final Function0<Unit> task = (Function0<Unit>) (!TypeIntrinsics.isFunctionOfArity(obj, 0) ? null : obj);
        // A message with no usable task, or a task whose invoke() returns null, throws on the main
        // thread.
        if(task == null || task.invoke() == null) {
            throw new IllegalArgumentException("Can't run on main thread: Message is corrupted!");
        }
    }

}
