package com.example.final_listofer;

import static org.robolectric.Shadows.shadowOf;

import platform.MethodCall;

import platform.MethodResult;

import android.os.Looper;

import app.engine.EngineProvider;

import messaging.Messenger;

/** The Dart side's part in the tests and the example: one call through the engine's messenger and its reply. */
final class DartSide implements MethodResult {
  Object value;
  String errorCode;
  boolean notImplemented;
  boolean answered;

  static Messenger messenger(MainActivity activity) {
    return ((EngineProvider) activity).getEngine().codeRunner.messenger;
  }

  static DartSide call(MainActivity activity, String channel, String method, Object arguments) {
    DartSide reply = new DartSide();
    messenger(activity).send(channel, new MethodCall(method, arguments), reply);
    return reply;
  }

  /** Waits for the tasks queued on the single-thread executor, then runs what they posted. */
  static void settle(MainActivity activity) throws Exception {
    activity.executor.submit(() -> { }).get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  public void success(Object result) {
    value = result;
    answered = true;
  }

  @Override
  public void error(String errorCode, String errorMessage, Object errorDetails) {
    this.errorCode = errorCode;
    answered = true;
  }

  @Override
  public void notImplemented() {
    notImplemented = true;
    answered = true;
  }
}
