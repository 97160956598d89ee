/*
 * Continuation for an emitter SuspendFunction, keeping previous and phase between suspensions.
 * Each resume stores the incoming value in result and runs owner.run again with this object, so
 * the emitter continues from the saved phase.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiveContinuation extends ContinuationImpl {
    public final SuspendFunction owner;
    public Object previous;
    public Object result;
    public int phase;
    public int resumeState;

    public ReceiveContinuation(SuspendFunction emitter, Continuation continuation) {
        super(continuation);
        this.owner = emitter;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
