/*
 * Continuation for a SuspendStep that keeps a StateBox across its suspension. Resuming records the
 * value in result, marks resumeState with the sign bit and re-enters owner.runStep with a null
 * step.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.StateBox;

public final class ResultContinuation extends ContinuationImpl {
    public final SuspendStep owner;
    public Object result;
    public StateBox state;
    public int resumeState;

    public ResultContinuation(SuspendStep suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.runStep(null, this);
    }
}
