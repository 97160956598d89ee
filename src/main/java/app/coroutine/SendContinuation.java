/*
 * Continuation for a sending SuspendStep, holding the next SuspendFunction to run across the
 * suspension. Each resume stores the value, flags resumeState and calls owner.runStep again with
 * this continuation.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public final SuspendStep owner;
    public Object result;
    public SuspendFunction next;
    public int resumeState;

    public SendContinuation(SuspendStep owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.runStep(null, this);
    }
}
