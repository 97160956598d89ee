/*
 * Continuation for SuspendSupport.suspendFlow. scope, step, channel and closed keep the flow's
 * state across suspensions. On resume, the incoming value is stored and suspendFlow is re-entered
 * with null arguments and this object.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.CoroutineScope;

public final class FlowContinuation extends ContinuationImpl {
    public boolean closed;
    public CoroutineScope scope;
    public SuspendFunction step;
    public Object result;
    public Channel channel;
    public int resumeState;

    public FlowContinuation(Continuation completion) {
        super(completion);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return SuspendSupport.suspendFlow(null, null, false, this);
    }
}
