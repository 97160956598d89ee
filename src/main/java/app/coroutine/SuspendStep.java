/*
 * A suspendable step that receives another SuspendFunction and the continuation to resume.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface SuspendStep {
    Object runStep(SuspendFunction step, Continuation completion);
}
