/*
 * Subclass of Marker7 that adds nothing; the given ViewModelStore2 goes straight to the superclass
 * constructor.
 */
package talnolor;

public final class Marker7ViewModel extends Marker7 {
    public Marker7ViewModel(ViewModelStore2 viewModelStore) {
        super(viewModelStore);
    }
}
