package talnolor;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import de.talnolor.android.R;

/**
 * The reminder settings of a connection. Each reminder time is picked from an options dialog
 * whose items are the minutes of an integer array; the listener gets the picked index.
 */
public class ReminderSettingsFragment extends TalnolorFragment {
    public ReminderSettingsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ReminderSettingsViewModel.class);
    }

    public final void showOptionsDialog(int minutesArray, int title, DialogInterface.OnClickListener listener) {
        int[] minutes = getResources().getIntArray(minutesArray);
        String[] items = new String[minutes.length];
        for (int i = 0; i < minutes.length; i++) {
            items[i] = getString(R.string.haf_duration_min, minutes[i]);
        }
        new AlertDialog.Builder(requireContext()).setTitle(title).setItems(items, listener).show();
    }
}
