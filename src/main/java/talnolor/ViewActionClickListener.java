/*
 * One click listener for two actions, chosen by type: 0 treats the target as a MapViewModel and
 * calls clearResultListAndApplyZoom, and any other type treats it as an Invokable and invokes it.
 * The target must match the type or the cast throws ClassCastException.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.view.DefaultMapContent;

public final class ViewActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ViewActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                {
                    int stability = DefaultMapContent.stability;
                    ((MapViewModel) target).clearResultListAndApplyZoom();
                    return;
                }
            default:
                {
                    ((Invokable) target).invoke();
                    return;
                }
        }
    }
}
