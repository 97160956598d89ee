/*
 * One type offering both run and runStep, for classes acting as both.
 */
package app.coroutine;

public interface SuspendCombined extends SuspendStep, SuspendFunction {
}
