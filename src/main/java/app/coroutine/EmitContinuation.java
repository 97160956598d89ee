/*
 * Saved state for an emitting SuspendStep, with the StateBox flow, step and phase kept between
 * suspensions. Resuming stores the incoming value and re-enters owner.runStep with this
 * continuation, passing null as the step.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.StateBox;

public final class EmitContinuation extends ContinuationImpl {
    public final SuspendStep owner;
    public Object result;
    public SuspendFunction step;
    public StateBox flow;
    public int phase;
    public int resumeState;

    public EmitContinuation(SuspendStep owner, Continuation continuation) {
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
