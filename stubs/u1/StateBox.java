// Stand-in for a coroutine library type known here only as u1.StateBox; the continuations keep it in a
// field and nothing reads it, so it declares nothing.
package u1;

public interface StateBox {
}
