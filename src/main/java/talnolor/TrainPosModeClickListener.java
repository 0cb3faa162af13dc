/*
 * Click handler that offers the train position modes available in the settings in a dialog. It
 * reads the mode list from the screen's lazily loaded Settings2 and builds one label per mode
 * through getTrainPosModeLabel. It then hands the labels, and a MapSettingsDialogListener built
 * with the same list, to the dialog builder before showing it.
 */
package talnolor;

import android.view.View;

import androidx.appcompat.app.AlertController;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;

public final class TrainPosModeClickListener implements View.OnClickListener {
    public final CombinedMapSettingsScreen screen;

    public TrainPosModeClickListener(CombinedMapSettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View pView) {
        CombinedMapSettingsScreen combinedMapSettingsScreen = this.screen;
        final List<ReportMode> list = ((Settings2) combinedMapSettingsScreen.configLazy.getValue()).availableZugPosModes;
        // Labels are added in list order, so item i in the dialog matches mode i in the list given
        // to the listener.
        ArrayList<String> labels = new ArrayList<>();
        for (ReportMode reportMode : list) {
            labels.add(combinedMapSettingsScreen.getTrainPosModeLabel(reportMode));
        }
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(combinedMapSettingsScreen.requireContext());
        builder.g(R.string.haf_livemap_trainposmode_title);
        String[] items = labels.toArray(new String[0]);
        MapSettingsDialogListener listener = new MapSettingsDialogListener(0, list, combinedMapSettingsScreen);
        AlertController.b params = builder.a;
        params.q = items;
        params.s = listener;
        builder.a().show();
    }
}
