/*
 * One Function0 that serves three callbacks, chosen by kind. Kind 0 shows a toast on the receiver
 * Context and returns Unit, kind 1 wraps the receiver fragment's arguments in
 * ScreenArguments.FromBundle, and any other kind looks up the traffic settings image view in the
 * receiver control. The receiver must match the cast for its kind.
 */
package talnolor;

import android.content.Context;
import android.widget.ImageView;

import de.talnolor.ui.view.TrafficSettingsControl;

public final class ProviderLambda implements Function0 {
    public final int kind;
    public final Object receiver;

    public ProviderLambda(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                PropertyPanelKt.showToast((Context) obj, "Right icon pressed!");
                return unit;
            case 1:
                return new ScreenArguments.FromBundle(((ArgumentsFragment) obj).getArguments());
            default:
                int flags = TrafficSettingsControl.defaultFlags;
                return (ImageView) ((TrafficSettingsControl) obj).findViewById(de.talnolor.android.R.id.image_mobilitymap_traffic_settings);
        }
    }
}
