/*
 * Continuation for a SuspendFunction that keeps a Holder between suspensions. Its constructor
 * accepts only a ContinuationImpl as the parent, and each resume re-enters owner.run with this
 * object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Holder;

public final class StateContinuation extends ContinuationImpl {
    public final SuspendFunction owner;
    public Object result;
    public Holder state;
    public int resumeState;

    public StateContinuation(SuspendFunction suspendAction, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendAction;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
