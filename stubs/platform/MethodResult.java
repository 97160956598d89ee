// Stand-in for the Flutter method channel's result (MethodChannel.Result).
package platform;

public interface MethodResult {
  void success(Object result);

  void error(String errorCode, String errorMessage, Object errorDetails);

  void notImplemented();
}
