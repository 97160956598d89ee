package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Suspendable functions in Kotlin's compiled form. A first call creates the continuation; a resume
 * comes back with the sign bit of resumeState set, and its low bits are the label to carry on from.
 */
public final class SuspendSupport {

    /**
     * Runs the action on the argument, keeping the pending throwable across it; once the action is
     * done the pending throwable is thrown, or, when there is none, the action's value returned.
     */
    public static Object suspendThrowable(SuspendFunction action, Object argument, Throwable pending, Continuation completion) {
        ThrowableContinuation c;
        if (completion instanceof ThrowableContinuation && (((ThrowableContinuation) completion).resumeState & Integer.MIN_VALUE) != 0) {
            c = (ThrowableContinuation) completion;
            c.resumeState -= Integer.MIN_VALUE;
        } else {
            c = new ThrowableContinuation(completion);
        }
        Object result = c.result;
        if (c.resumeState == 0) {
            ResultKt.throwOnFailure(result);
            c.error = pending;
            c.resumeState = 1;
            result = action.run(argument, c);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        ResultKt.throwOnFailure(result);
        // The pending throwable is thrown as it is, never wrapped.
        if (c.error != null) return new FailingSuspend(c.error).run(null, c);
        return result;
    }

    /**
     * Awaits the deferred value. The caller's dispatcher and a lock held for the wait are kept
     * across the suspension; the lock is released when the value or its failure arrives.
     */
    public static Object suspendValue(Deferred deferred, Continuation completion) {
        AwaitContinuation c;
        if (completion instanceof AwaitContinuation && (((AwaitContinuation) completion).resumeState & Integer.MIN_VALUE) != 0) {
            c = (AwaitContinuation) completion;
            c.resumeState -= Integer.MIN_VALUE;
        } else {
            c = new AwaitContinuation(completion);
        }
        Object result = c.result;
        if (c.resumeState == 0) {
            ResultKt.throwOnFailure(result);
            c.dispatcher = (CoroutineDispatcher) c.getContext().get(CoroutineDispatcher.Key);
            c.lock = MutexKt.Mutex(true);
            c.resumeState = 1;
            result = deferred.await(c);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        c.lock.unlock(null);
        ResultKt.throwOnFailure(result);
        return result;
    }

    /**
     * Hands each item that the channel yields to the step, in order, until the channel is closed;
     * when closed is true the channel is cancelled at the end.
     */
    public static Object suspendFlow(SuspendFunction step, Channel channel, boolean closed, Continuation completion) {
        FlowContinuation c;
        if (completion instanceof FlowContinuation && (((FlowContinuation) completion).resumeState & Integer.MIN_VALUE) != 0) {
            c = (FlowContinuation) completion;
            c.resumeState -= Integer.MIN_VALUE;
        } else {
            c = new FlowContinuation(completion);
        }
        Object result = c.result;
        if (c.resumeState == 0) {
            c.step = step;
            c.channel = channel;
            c.closed = closed;
        }
        while (true) {
            // Label 1: an item arrived, or the channel ended. Label 2: the step is done with one.
            if (c.resumeState == 1) {
                try {
                    ResultKt.throwOnFailure(result);
                } catch (ClosedReceiveChannelException end) {
                    break;
                }
                c.resumeState = 2;
                result = c.step.run(result, c);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
            }
            ResultKt.throwOnFailure(result);
            c.resumeState = 1;
            try {
                result = c.channel.receive(c);
            } catch (ClosedReceiveChannelException end) {
                break;
            }
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        if (c.closed) c.channel.cancel((CancellationException) null);
        return Unit.INSTANCE;
    }
}
