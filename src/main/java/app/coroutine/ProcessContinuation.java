/*
 * Saved state for a processing SuspendStep, holding an AtomicSlot, a Target and two saved values
 * between suspensions. Unlike the other continuations here, its resume does not pass on what
 * runStep returns.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Target;

public final class ProcessContinuation extends ContinuationImpl {
    public final SuspendStep owner;
    public AtomicSlot holder;
    public Target target;
    public Object first;
    public Object result;
    public SuspendFunction step;
    public Object second;
    public int resumeState;

    public ProcessContinuation(SuspendStep processOwner, Continuation continuation) {
        super(continuation);
        this.owner = processOwner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        // The return of runStep is dropped and COROUTINE_SUSPENDED is reported, so this resume
        // itself never hands a finished value to the parent continuation.
        this.owner.runStep(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
