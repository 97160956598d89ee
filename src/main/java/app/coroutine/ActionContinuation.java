/*
 * Continuation for a SuspendFunction call. On resume, invokeSuspend stores the incoming value and
 * re-enters owner.run with this same object, so values saved in its fields carry over from one
 * suspension to the next.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public final SuspendFunction owner;
    public Object first;
    public Object result;
    public int resumeState;

    public ActionContinuation(SuspendFunction action, Continuation continuation) {
        super(continuation);
        this.owner = action;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the lower bits of resumeState unchanged while flagging
        // this entry as a resume.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
