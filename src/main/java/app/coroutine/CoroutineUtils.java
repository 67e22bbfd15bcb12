/*
 * Starts or resumes coroutines through kotlinx dispatching and, if that throws, fails the
 * completion continuation with the exception and then rethrows it unchecked.
 * startCoroutineCatching and resumeUnitCatching both send errors through resumeWithException to
 * failContinuation, which relies on sneakyThrow to rethrow checked exceptions without declaring
 * them.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * 这个类包含诸多协程执行时使用的工具方法。
 * This class defines helper methods used when running coroutines.
 */
public final class CoroutineUtils {

    /**
     * Completes the continuation exceptionally first, so code waiting on it sees the failure even
     * though this method never returns normally.
     */
    static public void failContinuation(Continuation<?> continuation, Throwable ex) {
        continuation.resumeWith(ResultKt.createFailure(ex));
        // The original exception is rethrown after the continuation has been failed.
        throw CoroutineUtils.<RuntimeException>sneakyThrow(ex);
    }
    
    static public void resumeWithException(Continuation continuation, Throwable ex) {
        failContinuation(continuation, ex);
    }

    /**
     * 在协程中执行
     */
    static public <R, T> void startCoroutineCatching(
            Function2<? super R, ? super Continuation<? super T>, ?> block,
            R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            // Builds the coroutine from block and receiver with completion as its final
            // continuation, wraps it in the interceptor from completion's context, and starts it
            // by resuming with Unit; onCancellation goes to the cancellable resume.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)),
                    Unit.INSTANCE,
                    onCancellation);
        } catch(Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Resumes the continuation with Unit; a failure is passed on to the completion.
     */
    static public void resumeUnitCatching(Continuation<? super Unit> continuation,
                                          Continuation<?> completion) {
        try {
            // Passing null means no callback runs on cancellation; intercepting first makes the
            // resume go through the continuation's dispatcher.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null);
        } catch(Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Uses no onCancellation callback when bit 4 of the mask is set.
    @SuppressWarnings("unchecked")
    static public void startCoroutineCatchingDefault(Function2 block, Object receiver, Continuation completion,
                                                     Function1 onCancellation, int mask, Object unused) {
        // For example mask 5 has the 4 bit set and passes null, while mask 1 keeps onCancellation;
        // the last argument is ignored.
        startCoroutineCatching(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    /**
     * Casting to the inferred T, here RuntimeException, lets a checked exception leave without a
     * throws clause; the method never returns, and the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
