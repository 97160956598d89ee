/*
 * Turns the outcome of a biometric prompt into a Boolean reply on a platform MethodResult. An
 * authentication error answers false and a successful authentication answers true, and the same
 * result is answered in both cases.
 */
package app.bridge;

import platform.MethodResult;

import biometric.AuthResult;

import kotlin.jvm.internal.Intrinsics;

import biometric.AuthCallbackBase;

public final class BiometricAuthCallback extends AuthCallbackBase {
    public final MethodResult result;

    public BiometricAuthCallback(MethodResult result) {
        this.result = result;
    }

    @Override // biometric.AuthCallbackBase
    public final void onAuthenticationError(CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        this.result.success(Boolean.FALSE);
    }

    @Override // biometric.AuthCallbackBase
    public final void onAuthenticationSucceeded(AuthResult authenticationResult) {
        Intrinsics.checkNotNullParameter(authenticationResult, "authenticationResult");
        this.result.success(Boolean.TRUE);
    }
}
