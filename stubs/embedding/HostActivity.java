// Stand-in for the Flutter embedding's host activity (FlutterFragmentActivity): it creates the
// engine and its fragment in onCreate and hands the engine to configureFlutterEngine.
package embedding;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.engine.EngineProvider;

import dart.CodeRunner;

import messaging.Messenger;

import runtime.AppEngine;

public class HostActivity extends Activity implements ViewModelStoreOwner, EngineProvider {
  public AppEngine engine;
  public HostFragment hostFragment;
  private final HostManager fragmentManager = new HostManager(this);
  private final ViewModelStore viewModelStore = new ViewModelStore();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    engine = new AppEngine(new CodeRunner(new Messenger()));
    // The activity made the engine itself, so it is not the host's.
    hostFragment = new HostFragment();
    fragmentManager.add("flutter_fragment", hostFragment);
    configureFlutterEngine(engine);
  }

  /** Subclasses register their plugins and channels here. */
  public void configureFlutterEngine(AppEngine flutterEngine) {
  }

  public HostManager getSupportFragmentManager() {
    return fragmentManager;
  }

  @Override
  public ViewModelStore getViewModelStore() {
    return viewModelStore;
  }

  @Override
  public AppEngine getEngine() {
    return engine;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (!isChangingConfigurations()) {
      viewModelStore.clear();
    }
  }
}
