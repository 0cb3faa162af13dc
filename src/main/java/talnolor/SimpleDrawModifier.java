/*
 * Draw node whose draw method leaves the drawing scope untouched.
 */
package talnolor;

public final class SimpleDrawModifier extends androidx.compose.ui.f.c implements DrawingNode {
    @Override
    public final void draw(DrawingScope scope) {
    }
}
