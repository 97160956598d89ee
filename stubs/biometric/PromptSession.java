// Stand-in for AndroidX biometric's BiometricPrompt: it shows Android's own BiometricPrompt on
// the owner's activity and hands the outcome to the view model's callback on its executor.
package biometric;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import androidx.lifecycle.ViewModelStoreOwner;

import embedding.HostManager;

public final class PromptSession {
  public HostManager owner;

  public void authenticate(PromptInfo info) {
    Activity activity = owner.activity;
    PromptViewModel model = new AuthProvider((ViewModelStoreOwner) activity).get(PromptViewModel.class);
    BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity)
        .setTitle(info.title)
        .setSubtitle(info.subtitle)
        .setNegativeButton(info.negativeText, model.executor,
            (dialog, which) -> model.callback.onAuthenticationError(info.negativeText));
    if (info.authenticators != 0) {
      builder.setAllowedAuthenticators(info.authenticators);
    }
    // A rejected biometric reaches no callback here, unlike AndroidX, which forwards
    // onAuthenticationFailed; error codes and the platform result are not passed on.
    builder.build().authenticate(new CancellationSignal(), model.executor, new BiometricPrompt.AuthenticationCallback() {
      @Override
      public void onAuthenticationError(int errorCode, CharSequence errString) {
        model.callback.onAuthenticationError(errString);
      }

      @Override
      public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        model.callback.onAuthenticationSucceeded(new AuthResult());
      }
    });
  }
}
