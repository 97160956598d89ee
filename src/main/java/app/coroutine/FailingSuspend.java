/*
 * A SuspendFunction that never completes normally: run ignores its argument and continuation and
 * throws the stored error. Going through rethrow lets checked throwables escape without being
 * wrapped.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public final class FailingSuspend implements SuspendFunction {
    public final Throwable error;

    public FailingSuspend(Throwable error) {
        this.error = error;
    }

    @Override // app.coroutine.SuspendFunction
    public final Object run(Object argument, Continuation completion) {
        try {
            // A null error makes this throw a NullPointerException instead.
            throw this.error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
