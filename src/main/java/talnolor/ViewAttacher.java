/*
 * Attaches a view to a parent group and sets visibility.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

public interface ViewAttacher {
    void attach(View view, ViewGroup viewGroup);

    void setVisibility(int visibility);
}
