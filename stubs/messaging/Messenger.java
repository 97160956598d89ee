// Stand-in for the engine's binary messenger: method calls are delivered in-process by channel
// name, both ways, with no codec. The Dart side sets its handlers and sends its calls here.
package messaging;

import platform.MethodCall;

import platform.MethodResult;

import platform.MethodCallHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Messenger {
  private final Map<String, MethodCallHandler> platformHandlers = new ConcurrentHashMap<>();
  private final Map<String, MethodCallHandler> dartHandlers = new ConcurrentHashMap<>();

  /** Sets the platform side's handler for a channel. */
  public void setPlatformHandler(String channel, MethodCallHandler handler) {
    platformHandlers.put(channel, handler);
  }

  /** Sets the Dart side's handler for a channel. */
  public void setDartHandler(String channel, MethodCallHandler handler) {
    dartHandlers.put(channel, handler);
  }

  /** A call from the Dart side to the platform side. */
  public void send(String channel, MethodCall call, MethodResult result) {
    deliver(platformHandlers.get(channel), call, result);
  }

  /** A call from the platform side to the Dart side; a null result wants no reply. */
  public void sendToDart(String channel, MethodCall call, MethodResult result) {
    deliver(dartHandlers.get(channel), call, result);
  }

  private static void deliver(MethodCallHandler handler, MethodCall call, MethodResult result) {
    if (handler != null) {
      handler.onMethodCall(call, result);
    } else if (result != null) {
      result.notImplemented();
    }
  }
}
