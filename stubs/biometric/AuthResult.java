// Stand-in for AndroidX biometric's BiometricPrompt.AuthenticationResult.
package biometric;

public final class AuthResult {
}
