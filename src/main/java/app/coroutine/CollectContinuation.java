/*
 * Saved state for a SuspendStep. payload, step and phase keep values across a suspension. On
 * resume, invokeSuspend stores the value in result and calls owner.runStep with this object in
 * place of a fresh continuation.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;

public final class CollectContinuation extends ContinuationImpl {
    public final SuspendStep owner;
    public Serializable payload;
    public Object result;
    public SuspendFunction step;
    public int phase;
    public int resumeState;

    public CollectContinuation(SuspendStep owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so the value kept in the lower bits is preserved on resume.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.runStep(null, this);
    }
}
