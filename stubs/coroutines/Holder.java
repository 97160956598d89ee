// Stand-in for a coroutine library type known here only as Holder; the continuations keep it in a
// field and nothing reads it, so it declares nothing.
package coroutines;

public interface Holder {
}
