// Stand-in for AndroidX biometric's view model (BiometricViewModel): the executor and the
// callback that the prompt's outcome goes to.
package biometric;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public final class PromptViewModel extends ViewModel {
  public Executor executor;
  public AuthCallbackBase callback;
}
