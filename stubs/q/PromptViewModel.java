// Stand-in for AndroidX biometric's view model (BiometricViewModel): the executor and the
// callback that the prompt's outcome goes to.
package q;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

import k0.AuthCallbackBase;

public final class PromptViewModel extends ViewModel {
  public Executor executor;
  public AuthCallbackBase callback;
}
