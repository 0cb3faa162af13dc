package talnolor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The reminder settings screen's state: the chosen check-out reminder time and the options it is
 * written to.
 */
public class ReminderSettingsViewModel extends ViewModel {
    public final MutableLiveData<Integer> checkOutReminderTime = new MutableLiveData<>();
    private final PushReminderOptions options = new PushReminderOptions();

    public PushReminderOptions getOptions() {
        return options;
    }
}
