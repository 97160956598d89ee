package app.bridge;

import platform.MethodResult;

import biometric.AuthResult;

import kotlin.jvm.internal.Intrinsics;

import biometric.AuthCallbackBase;

/**
 * Bridges the prompt outcome to the pending method call, answering with a boolean rather than an
 * error code.
 */
public final class BiometricAuthCallback extends AuthCallbackBase {
    public final MethodResult callback;

    public BiometricAuthCallback(MethodResult callback) {
        this.callback = callback;
    }

    /**
     * Any error, including cancellation, answers false.
     */
    @Override // biometric.AuthCallbackBase
    public final void onAuthenticationError(CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        this.callback.success(Boolean.FALSE);
    }

    @Override // biometric.AuthCallbackBase
    public final void onAuthenticationSucceeded(AuthResult authenticationResult) {
        Intrinsics.checkNotNullParameter(authenticationResult, "authenticationResult");
        this.callback.success(Boolean.TRUE);
    }
}
