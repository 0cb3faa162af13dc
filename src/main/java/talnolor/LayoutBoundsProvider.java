/*
 * A coroutine scope that also exposes layout bounds as a JsonFormat.
 */
package talnolor;

public interface LayoutBoundsProvider extends CoroutineScope {
   JsonFormat getLayoutBounds();
}
