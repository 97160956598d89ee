// Stand-in for a coroutine library type known here only as q1.Target; the continuations keep it in a
// field and nothing reads it, so it declares nothing.
package q1;

public interface Target {
}
