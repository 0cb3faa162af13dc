/*
 * Abstract view access: subclasses look up a view by id and report whether they hold a view.
 */
package talnolor;

import android.view.View;

public abstract class BaseActivityDelegate {
    public abstract View findViewById(int id);

    public abstract boolean hasView();
}
