// Stand-in for an AndroidX lifecycle interface known here only by this name; it declares nothing.
package androidx.lifecycle;

public interface n_2 {
}
