/*
 * Declares a type that hands out an AppEngine through getEngine.
 */
package app.engine;

import androidx.lifecycle.n_2;

import runtime.AppEngine;

public interface EngineProvider extends n_2 {
  AppEngine getEngine();
}
