/*
 * Gives access to the ViewModelStore that holds an owner's view models.
 */
package talnolor;

import androidx.lifecycle.ViewModelStore;

public interface HasViewModelStore {
    ViewModelStore getViewModelStore();
}
