// Stand-in for the Flutter method channel's call (MethodCall): a method name and its arguments.
package platform;

import java.util.Map;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  /** The named argument, when the arguments are a map; null when there are none. */
  public Object argument(String key) {
    return arguments == null ? null : ((Map) arguments).get(key);
  }
}
