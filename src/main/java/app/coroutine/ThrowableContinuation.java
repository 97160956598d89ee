/*
 * Continuation for SuspendSupport.suspendThrowable. The error field keeps a Throwable across the
 * suspension, and each resume stores the incoming value and re-enters suspendThrowable with null
 * arguments.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrowableContinuation extends ContinuationImpl {
    public Throwable error;
    public Object result;
    public int resumeState;

    public ThrowableContinuation(Continuation completion) {
        super(completion);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return SuspendSupport.suspendThrowable(null, null, null, this);
    }
}
