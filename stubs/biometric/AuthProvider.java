// Stand-in for two AndroidX entry points: the biometric manager (BiometricManager.from), which
// asks Android's own BiometricManager, and the view model provider (ViewModelProvider).
package biometric;

import android.hardware.biometrics.BiometricManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;

public final class AuthProvider {
  private final ContextHolder contextHolder;
  private final ViewModelStoreOwner owner;

  public AuthProvider(ContextHolder contextHolder) {
    this.contextHolder = contextHolder;
    this.owner = null;
  }

  public AuthProvider(ViewModelStoreOwner owner) {
    this.contextHolder = null;
    this.owner = owner;
  }

  public int canAuthenticate(int authenticators) {
    return contextHolder.context.getSystemService(BiometricManager.class).canAuthenticate(authenticators);
  }

  public <T extends ViewModel> T get(Class<T> type) {
    // Always uses a NewInstanceFactory with empty extras, unlike AndroidX, which prefers the
    // owner's default factory.
    return ViewModelProvider.create(owner, new ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty.INSTANCE)
        .get(JvmClassMappingKt.getKotlinClass(type));
  }
}
