// Stand-in for AndroidX biometric's BiometricPrompt.AuthenticationCallback.
package biometric;

public abstract class AuthCallbackBase {
  /**
   * Unlike AndroidX's callback, this one receives no error code.
   */
  public void onAuthenticationError(CharSequence errString) {
  }

  public void onAuthenticationSucceeded(AuthResult authenticationResult) {
  }
}
