// Stand-in for the Flutter engine (FlutterEngine): it holds the code runner and its messenger.
package runtime;

import dart.CodeRunner;

public final class AppEngine {
  public final CodeRunner codeRunner;

  public AppEngine(CodeRunner codeRunner) {
    this.codeRunner = codeRunner;
  }
}
