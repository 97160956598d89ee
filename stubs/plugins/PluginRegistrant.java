// Stand-in for the registrant that the Flutter tool generates from the Dart side's plugin list
// (GeneratedPluginRegistrant). No list is here, so it registers none.
package plugins;

import runtime.AppEngine;

public final class PluginRegistrant {
  public static void registerPlugins(AppEngine engine) {
  }
}
