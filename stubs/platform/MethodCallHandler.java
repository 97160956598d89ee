// Stand-in for the Flutter method channel's handler (MethodChannel.MethodCallHandler).
package platform;

public interface MethodCallHandler {
  void onMethodCall(MethodCall call, MethodResult result);
}
