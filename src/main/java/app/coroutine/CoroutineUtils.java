package app.coroutine;

import util.function.l_2;
import util.function.p_2;

import p6.g_2;

import r5.h_2;
import r5.i_2;
import r5.n_2;

import u5.d_2;

/**
 * 这个类包含诸多协程执行时使用的工具方法。
 * This class defines helper methods used when running coroutines.
 */
public final class CoroutineUtils {

    /**
     * Never returns normally: it resumes the continuation with the failure and then throws ex out
     * to the caller too.
     */
    static public void failContinuation(d_2<?> continuation, Throwable ex) {
        h_2.a_2 el = h_2.f;
        continuation.resumeWith(h_2.a(i_2.a(ex)));
        // The original exception is rethrown after the continuation has been failed.
        throw CoroutineUtils.<RuntimeException>sneakyThrow(ex);
    }
    
    static public void resumeWithException(d_2 continuation, Throwable ex) {
        failContinuation(continuation, ex);
    }

    /**
     * 在协程中执行
     */
    static public <R, T> void startCoroutineCatching(
            p_2<? super R, ? super d_2<? super T>, ?> block,
            R receiver, d_2<? super T> completion, l_2<? super Throwable, n_2> onCancellation) {
        // On any throwable the completion is failed and the throwable still escapes, because
        // resumeWithException rethrows it.
        try {
            g_2.b(v5.b_2.b(v5.b_2.a(block, receiver, completion)),
                    h_2.a(n_2.a),
                    onCancellation);
        } catch(Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Resumes the continuation with Unit; a failure is passed on to the completion.
     */
    static public void resumeUnitCatching(d_2<? super n_2> _this_,
                                          d_2<?> completion) {
        // The same failure path as startCoroutineCatching: the completion is resumed with the
        // error, then the error is rethrown.
        try {
            g_2.c(v5.b_2.b(_this_), h_2.a(n_2.a), null, 2, null);
        } catch(Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Uses no onCancellation callback when bit 4 of the mask is set.
    @SuppressWarnings("unchecked")
    static public void startCoroutineCatchingDefault(p_2 block, Object receiver, d_2 completion,
                                                     l_2 onCancellation, int mask, Object unused) {
        // The test is mask & 4: mask 5 passes null, mask 3 passes onCancellation on. unused is
        // ignored.
        startCoroutineCatching(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    /**
     * Lets a checked exception be thrown without being declared; the return type only allows
     * callers to write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
