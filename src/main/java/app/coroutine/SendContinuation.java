package app.coroutine;

import A0.MethodCall;

import S0.Emitter;

import Z0.Continuation;

import b1.ContinuationImpl;

/**
 * Keeps the next emitter while the owning call is suspended during a send.
 */
public final class SendContinuation extends ContinuationImpl {
    public final MethodCall owner;
    public Object result;
    public Emitter next;
    public int resumeState;

    public SendContinuation(MethodCall methodCall, Continuation continuation) {
        super(continuation);
        this.owner = methodCall;
    }

    @Override // b1.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so runStep picks up from this continuation's stored fields.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.runStep(null, this);
    }
}
