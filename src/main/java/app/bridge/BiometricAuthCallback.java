package app.bridge;

import M0.MethodResult;

import q.AuthResult;

import kotlin.jvm.internal.Intrinsics;

import k0.AuthCallbackBase;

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
    @Override // k0.AuthCallbackBase
    public final void onAuthenticationError(CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        this.callback.success(Boolean.FALSE);
    }

    @Override // k0.AuthCallbackBase
    public final void onAuthenticationSucceeded(AuthResult authenticationResult) {
        Intrinsics.checkNotNullParameter(authenticationResult, "authenticationResult");
        this.callback.success(Boolean.TRUE);
    }
}
