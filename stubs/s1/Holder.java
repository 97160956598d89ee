// Stand-in for a coroutine library type known here only as s1.Holder; the continuations keep it in a
// field and nothing reads it, so it declares nothing.
package s1;

public interface Holder {
}
