// Stand-in for the Flutter embedding's fragment (FlutterFragment) and its delegate.
package embedding;

public class HostFragment {
  public final Delegate delegate = new Delegate();

  /** The fragment's delegate; engineFromHost is true only when the host supplied the engine. */
  public static final class Delegate {
    public boolean engineFromHost;
  }
}
