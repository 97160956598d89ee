// Stand-in for the Flutter method channel (MethodChannel) on the platform side.
package platform;

import messaging.Messenger;

public final class CallChannel {
  private final Messenger messenger;
  private final String name;

  public CallChannel(Messenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setCallHandler(MethodCallHandler handler) {
    messenger.setPlatformHandler(name, handler);
  }

  /** Calls the Dart side's handler of this channel; a null result wants no reply. */
  public void invoke(String method, Object arguments, MethodResult result) {
    messenger.sendToDart(name, new MethodCall(method, arguments), result);
  }
}
