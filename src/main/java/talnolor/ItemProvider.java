/*
 * Interface for looking up an item by position, either directly or through a continuation.
 */
package talnolor;

@GeneratedSerializerMarker
public interface ItemProvider {
    ItemData getItem(int position);

    Object fetchItem(int position, ContinuationState continuation);
}
