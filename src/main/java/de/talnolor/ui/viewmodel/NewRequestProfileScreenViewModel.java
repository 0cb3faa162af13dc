/*
 * Backs a screen that saves the current connection request as a named profile. The title and the
 * options text are each built once, on first access, and cached in LiveData. saveProfileName
 * either reports a duplicate name through one event stream, or stores the profile and emits its
 * connection request through another. All profile storage goes through the shared store from
 * RequestProfileManager.
 */
package de.talnolor.ui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.request.RequestData;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.profile.storage.ProfileStore;
import de.talnolor.profile.storage.RequestProfile;
import de.talnolor.profile.storage.RequestProfileManager;
import de.talnolor.utils.livedata.EventLiveData;
import de.talnolor.utils.livedata.EventSource;

public class NewRequestProfileScreenViewModel extends ViewModel {
    private MutableLiveData<CharSequence> optionsText;
    private MutableLiveData<CharSequence> profileTitle;
    /**
     * These are one-shot events: connectionRequest fires after a successful save, and
     * duplicateEvent fires when an entered name already exists.
     */
    private EventLiveData<ConnectionRequest> connectionRequest = new EventLiveData<>();
    private EventLiveData<Boolean> duplicateEvent = new EventLiveData<>();

    private final RequestProfile profile;
    private final ProfileLabelProvider labelProvider;

    public NewRequestProfileScreenViewModel(@NonNull RequestProfile profile, @NonNull ProfileLabelProvider labelProvider) {
        this.profile = profile;
        this.labelProvider = labelProvider;
    }

    public LiveData<CharSequence> getProfileTitle() {
        // The title is created lazily, so it is computed once per view model. Because of
        // postValue, observers receive it asynchronously rather than when this call returns.
        if (profileTitle == null) {
            profileTitle = new MutableLiveData<>();
            profileTitle.postValue(labelProvider.getTitle(profile.getConnectionRequest()));
        }
        return profileTitle;
    }

    public LiveData<CharSequence> getOptionsText() {
        if (optionsText == null) {
            optionsText = new MutableLiveData<>();
            StringBuilder result = new StringBuilder();
            // Adds one numbered entry per configured option, plus an optional direct entry, all
            // joined by " | ". With two options and direct enabled the result is "<option> 1 |
            // <option> 2 | <direct>". With zero options and direct disabled the text is empty.
            int n = AppConfig.getInstance().getOptionsCount();
            for (int i = 0; i < n; i++) {
                if (result.length() > 0) {
                    result.append(" | ");
                }
                result.append(labelProvider.getOptionName());
                result.append(" ").append(i + 1);
            }
            if (AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_DIRECT", false)) {
                if (result.length() > 0) {
                    result.append(" | ");
                }
                result.append(labelProvider.getDirectName());
            }
            optionsText.postValue(result);
        }
        return optionsText;
    }


    /**
     * An empty or null name is replaced with a generated unused default. A non-empty name that
     * already exists posts a duplicate event, and nothing is saved.
     */
    public void saveProfileName(CharSequence name) {
        if (TextUtils.isEmpty(name)) {
            name = findUnusedName();
        } else if (RequestProfileManager.getStore().exists(name)) {
            duplicateEvent.postEvent(true);
            return;
        }
        profile.setName(name.toString());

        ProfileStore store = RequestProfileManager.getStore();
        // saveProfile and storeProfile both run, in this order, before the request event is
        // posted, so observers react only after both store calls.
        store.saveProfile(profile, true);
        store.storeProfile(profile);
        connectionRequest.postEvent(profile.getConnectionRequest());
    }

    /**
     * Tries the default names for 1, 2, 3 and so on until it finds one the store does not know.
     * For example, if names 1 and 2 exist, name 3 is returned.
     */
    private CharSequence findUnusedName() {
        CharSequence name;
        int no = 1;
        do {
            name = labelProvider.getDefaultName(no++);
        } while (RequestProfileManager.getStore().exists(name));
        return name;
    }

    public EventLiveData<ConnectionRequest> getConnectionRequest() {
        return connectionRequest;
    }

    public EventLiveData<Boolean> getDuplicateEvent() {
        return duplicateEvent;
    }

    /**
     * These events come straight from the profile store and not from this view model.
     */
    public EventSource<RequestData> getRequestData() {
        return RequestProfileManager.getStore().getRequestDataEvents();
    }
}
