/*
 * Checks that CoroutineUtils runs a block against a receiver and hands its outcome to a completion
 * continuation, either as the returned value or as a failure. Every test shares the resumed list,
 * and the anonymous completion appends to it on each resumeWith call. The list's size therefore
 * tells how often the completion fired, and its entries hold the raw results. assertFailure
 * unwraps the single entry with ResultKt.throwOnFailure and compares the exception by identity.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class CoroutineUtilsTest {
    private final List<Object> resumed = new ArrayList<>();
    private final Continuation<Object> completion = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            resumed.add(result);
        }
    };

    @Test
    public void startedCoroutineCompletesWithTheBlocksValue() {
        // The block returns at once, so "done" plus "!" reaches the completion as "done!". A
        // successful result arrives in Java as the bare value, which is why the list can be
        // compared with plain strings.
        CoroutineUtils.startCoroutineCatching((receiver, cont) -> receiver + "!", "done", completion, null);
        assertEquals(List.of("done!"), resumed);
    }

    @Test
    public void aFailingBlockFailsTheCompletion() {
        IllegalStateException boom = new IllegalStateException("boom");
        // The block throws instead of returning, and the test expects the throw to be caught and
        // delivered to the completion rather than escape the call.
        CoroutineUtils.startCoroutineCatching((receiver, cont) -> { throw boom; }, "x", completion, null);
        assertFailure(boom);
    }

    @Test
    public void failContinuationResumesWithTheFailureAndRethrows() {
        IllegalStateException boom = new IllegalStateException("boom");
        try {
            // failContinuation has to resume the completion and also rethrow; fail() catches the
            // case where the call returns normally.
            CoroutineUtils.failContinuation(completion, boom);
            fail();
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
        assertFailure(boom);
    }

    private void assertFailure(Throwable expected) {
        // Exactly one entry means the completion was resumed once and not again for the same
        // failure.
        assertEquals(1, resumed.size());
        try {
            // throwOnFailure rethrows the stored exception for a failure entry and returns
            // normally for a value, in which case fail() ends the test.
            ResultKt.throwOnFailure(resumed.get(0));
            fail();
        } catch (IllegalStateException e) {
            assertSame(expected, e);
        }
    }
}
