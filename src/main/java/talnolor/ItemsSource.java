/*
 * Interface for anything that supplies a list of Placeholder2 items.
 */
package talnolor;

import java.util.List;

public interface ItemsSource {
    List<Placeholder2> getItems();
}
