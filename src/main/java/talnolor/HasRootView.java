/*
 * Gives access to an object's root View.
 */
package talnolor;

import android.view.View;

public interface HasRootView {
    View getRoot();
}
