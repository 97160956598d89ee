/*
 * Continuation whose resume records the incoming value and re-enters SuspendSupport.suspendValue
 * with itself. The dispatcher and lock fields keep values across the suspension, and the sign bit
 * set in resumeState marks the call as a resume.
 */
package app.coroutine;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AwaitContinuation extends ContinuationImpl {
    public CoroutineDispatcher dispatcher;
    public Mutex lock;
    public Object result;
    public int resumeState;

    public AwaitContinuation(Continuation completion) {
        super(completion);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return SuspendSupport.suspendValue(null, this);
    }
}
