/*
 * Declares a single invalidate operation on top of androidx.compose.ui.f.b, annotated with
 * Serializable3.
 */
package talnolor;

@Serializable3
public interface Invalidatable2 extends androidx.compose.ui.f.b {
    void invalidate();
}
