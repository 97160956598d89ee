// Stand-in for AndroidX's fragment manager (FragmentManager): the added fragments by tag, and
// the activity that hosts them.
package embedding;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class HostManager {
  public final Activity activity;
  private final Map<String, Object> fragments = new HashMap<>();

  public HostManager(Activity activity) {
    this.activity = activity;
  }

  public void add(String tag, Object fragment) {
    fragments.put(tag, fragment);
  }

  public Object findFragmentByTag(String tag) {
    return fragments.get(tag);
  }
}
