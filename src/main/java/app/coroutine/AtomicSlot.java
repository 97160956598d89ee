/*
 * Wraps one AtomicReference that starts at null; ProcessContinuation keeps one in its holder
 * field.
 */
package app.coroutine;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSlot {
    public final AtomicReference reference = new AtomicReference<>(null);
}
