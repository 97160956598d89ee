package app.coroutine;

import O.Lock;

import Z0.Continuation;

import b1.ContinuationImpl;

import i1.Dispatcher;

/**
 * Keeps the dispatcher and lock across the suspension inside suspendValue.
 */
public final class AwaitContinuation extends ContinuationImpl {
    public Dispatcher dispatcher;
    public Lock lock;
    public Object result;
    public int resumeState;

    public AwaitContinuation(Continuation p0) {
        super(p0);
    }

    @Override // b1.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells suspendValue this is a resume rather than a first call.
        this.resumeState |= Integer.MIN_VALUE;
        return SuspendSupport.suspendValue(null, this);
    }
}
