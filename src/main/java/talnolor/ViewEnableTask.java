/*
 * When run, re-enables the view held in the listener's viewRef; if the reference yields null,
 * nothing happens.
 */
package talnolor;

import android.view.View;

public final class ViewEnableTask implements Runnable {

    public final StationTableRequestFragment.ViewLocationListener target;

    public ViewEnableTask(StationTableRequestFragment.ViewLocationListener viewLocationListener) {
        this.target = viewLocationListener;
    }

    @Override
    public void run() {
        View view = (View) this.target.viewRef.get();
        if (view != null) {
            view.setEnabled(true);
        }
    }
}
