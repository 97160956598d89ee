/*
 * A suspendable call taking one argument plus the continuation to resume.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface SuspendFunction {
    Object run(Object argument, Continuation completion);
}
