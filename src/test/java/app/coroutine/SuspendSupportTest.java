/*
 * Drives SuspendSupport's hand-built suspend functions with a recording SuspendFunction that
 * always suspends and keeps its continuation, so each test resumes that continuation itself and
 * reads the outcome from a Caller. The first test covers suspendThrowable, suspendValue and
 * suspendFlow end to end. The second resumes each continuation class directly and checks that it
 * re-enters its owner. The third checks that FailingSuspend's throwable reaches the caller as the
 * same object.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs in Robolectric's sandbox: kotlinx-coroutines looks for android.os.Build, which only loads there. */
@RunWith(RobolectricTestRunner.class)
public class SuspendSupportTest {
  /**
   * The marker that a suspend function returns when it has not finished; the suspending calls
   * under test are expected to return this very object.
   */
  private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

  /** The caller's continuation: keeps what it is completed with. */
  private static final class Caller implements Continuation<Object> {
    /**
     * Holds the raw resumeWith argument: a plain value, or a Result.Failure carrying the
     * throwable.
     */
    Object result;

    @Override
    public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
      this.result = result;
    }

    Throwable failure() {
      // Only valid after a failed completion; after a plain value the cast throws
      // ClassCastException.
      return ((Result.Failure) result).exception;
    }
  }

  private final List<Object> seen = new ArrayList<>();
  private Continuation captured;
  /**
   * Records each argument and keeps the continuation so the test can resume it later by hand.
   */
  private final SuspendFunction suspending = (argument, continuation) -> {
    seen.add(argument);
    captured = continuation;
    return SUSPENDED;
  };

  @Test
  public void suspendFunctionsCarryOnWhenResumed() {
    Caller thrown = new Caller();
    assertSame(SUSPENDED, SuspendSupport.suspendThrowable(suspending, "argument", new IllegalStateException("pending"), thrown));
    // Resuming re-enters suspendThrowable in state 1 with "done"; because a pending throwable was
    // kept, the caller is completed with that throwable instead of the value.
    captured.resumeWith("done");
    assertEquals("pending", thrown.failure().getMessage());
    Caller plain = new Caller();
    SuspendSupport.suspendThrowable(suspending, "argument", null, plain);
    captured.resumeWith("done");
    assertEquals("done", plain.result);
    assertEquals(List.of("argument", "argument"), seen);

    CompletableDeferred<Object> value = CompletableDeferredKt.CompletableDeferred(null);
    Caller awaited = new Caller();
    // The caller's empty context has no interceptor, so completing the deferred resumes the wait
    // on this thread and the next assertion already sees 7.
    assertSame(SUSPENDED, SuspendSupport.suspendValue(value, awaited));
    value.complete(7);
    assertEquals(7, awaited.result);
    CompletableDeferred<Object> failing = CompletableDeferredKt.CompletableDeferred(null);
    Caller failed = new Caller();
    SuspendSupport.suspendValue(failing, failed);
    // The lock taken for the wait is released first, then the failure is rethrown to the caller.
    failing.completeExceptionally(new IllegalStateException("boom"));
    assertEquals("boom", failed.failure().getMessage());

    seen.clear();
    // Unlimited capacity, so both sends finish without suspending, and closing still leaves the
    // two items receivable.
    Channel<Object> channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
    channel.send("a", new Caller());
    channel.send("b", new Caller());
    channel.close(null);
    Caller flow = new Caller();
    assertSame(SUSPENDED, SuspendSupport.suspendFlow(suspending, channel, true, flow));
    // The first receive returned "a" at once and the step suspended; this resume receives "b" and
    // the step suspends again.
    captured.resumeWith(Unit.INSTANCE);
    assertEquals(List.of("a", "b"), seen);
    // The closed, empty channel now throws ClosedReceiveChannelException, the loop ends, the
    // channel is cancelled and the caller gets Unit.
    captured.resumeWith(Unit.INSTANCE);
    assertSame(Unit.INSTANCE, flow.result);
  }

  @Test
  public void continuationsReenterTheirOwners() throws Exception {
    List<Supplier<ContinuationImpl>> makers = new ArrayList<>();
    Caller caller = new Caller();
    SuspendStep step = (function, continuation) -> suspending.run(null, continuation);
    makers.add(() -> new ActionContinuation(suspending, caller));
    makers.add(() -> new ReceiveContinuation(suspending, caller));
    makers.add(() -> new StateContinuation(suspending, new ActionContinuation(suspending, caller)));
    makers.add(() -> new CollectContinuation(step, caller));
    makers.add(() -> new EmitContinuation(step, caller));
    makers.add(() -> new ResultContinuation(step, caller));
    makers.add(() -> new SendContinuation(step, caller));
    makers.add(() -> new ProcessContinuation(step, caller));
    for (Supplier<ContinuationImpl> maker : makers) {
      ContinuationImpl continuation = maker.get();
      captured = null;
      // The test expects this resume to reach the owner, which hands this same continuation to
      // suspending, leaves the sign bit of resumeState set and keeps "value" in result; both
      // fields must be public for getField.
      continuation.resumeWith("value");
      String name = continuation.getClass().getSimpleName();
      assertSame(name, continuation, captured);
      assertTrue(name, continuation.getClass().getField("resumeState").getInt(continuation) < 0);
      assertEquals(name, "value", continuation.getClass().getField("result").get(continuation));
    }
  }

  @Test
  public void failingSuspendReachesTheCallerUnwrapped() {
    IOException error = new IOException("checked");
    Caller caller = new Caller();
    new ActionContinuation(new FailingSuspend(error), caller).resumeWith(Unit.INSTANCE);
    // assertSame: the checked IOException arrives as the same object, not wrapped in another
    // exception.
    assertSame(error, caller.failure());
  }
}
