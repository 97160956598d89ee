// Stand-in for AndroidX biometric's BiometricPrompt.AuthenticationCallback.
package k0;

import q.AuthResult;

public abstract class AuthCallbackBase {
  public void onAuthenticationError(CharSequence errString) {
  }

  public void onAuthenticationSucceeded(AuthResult authenticationResult) {
  }
}
