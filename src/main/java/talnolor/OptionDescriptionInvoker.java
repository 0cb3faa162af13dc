/*
 * Maps a StationTableOptionDescriptionProvider to its description text. It uses
 * OptionDescriptionView.getDescriptionText with the stored Application's resources.
 */
package talnolor;

import android.app.Application;

import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.StationTableOptionDescriptionProvider;
import kotlin.jvm.functions.Function1;

public final class OptionDescriptionInvoker implements Function1 {
    public final Application application;

    public OptionDescriptionInvoker(Application application) {
        this.application = application;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast throws ClassCastException for any argument that is not a
        // StationTableOptionDescriptionProvider.
        return OptionDescriptionView.getDescriptionText((StationTableOptionDescriptionProvider) object, this.application.getResources());
    }
}
