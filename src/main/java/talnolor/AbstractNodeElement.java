/*
 * Base for elements that create a node of type N and later update that node.
 */
package talnolor;

public abstract class AbstractNodeElement<N extends androidx.compose.ui.f.c> implements androidx.compose.ui.f.b {
    public abstract N create();

    public abstract void update(N node);
}
