// Stand-in for the AndroidX biometric layer's context holder: the context that the biometric
// manager is read from.
package biometric;

import android.content.Context;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
