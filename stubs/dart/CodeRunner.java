// Stand-in for the engine's Dart executor (DartExecutor): it holds the messenger between the
// platform side and the Dart side.
package dart;

import messaging.Messenger;

public final class CodeRunner {
  public final Messenger messenger;

  public CodeRunner(Messenger messenger) {
    this.messenger = messenger;
  }
}
