// Stand-in for AndroidX biometric's BiometricPrompt.AuthenticationResult.
package q;

public final class AuthResult {
}
