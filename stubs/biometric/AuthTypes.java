// Stand-in for AndroidX biometric's authenticator helpers (AuthenticatorUtils).
package biometric;

import android.hardware.biometrics.BiometricManager;

public final class AuthTypes {
  public static boolean allowsDeviceCredential(int authenticators) {
    return (authenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
  }
}
