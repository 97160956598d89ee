// Stand-in for the Flutter method channel's handler (MethodChannel.MethodCallHandler).
package N0;

import A0.MethodCall;

import M0.MethodResult;

public interface MethodCallHandler {
  void onMethodCall(MethodCall call, MethodResult result);
}
