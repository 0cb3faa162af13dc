/*
 * Supplies one of two values on demand, chosen by type. 0 finds the settings icon ImageView inside
 * a SettingsButton target. Any other value builds a MapViewModel factory for a child fragment of a
 * MapHost target.
 */
package talnolor;

import android.widget.ImageView;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.ui.view.SettingsButton;

public final class LazyViewSupplier implements Function0 {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    public /* synthetic */ LazyViewSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = SettingsButton.DEFAULT_FLAGS;
                return (ImageView) ((SettingsButton) this.target).findViewById(de.talnolor.android.R.id.settings_button_icon);
            default:
                return MapViewModel.Factory.forChildFragment((MapHost) this.target);
        }
    }
}
