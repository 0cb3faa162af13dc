package talnolor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.utils.livedata.Event;

import java.util.List;

/**
 * The stored request profiles (named sets of connection request options) and the active one.
 */
public interface OptionsProfile {
    void saveProfile(RequestProfile requestProfile, boolean forceOverwrite);

    boolean hasPendingChanges();

    /** Adds the last removed profile back. */
    void flushPending();

    void removeProfile(RequestProfile requestProfile);

    void setActiveProfile(RequestProfile requestProfile);

    void selectProfile(String profileId);

    boolean hasActiveProfile();

    /** Whether a profile has the name. */
    boolean containsProfile(String name);

    LiveData<List<RequestProfile>> getProfiles();

    LiveData<RequestProfile> getActiveProfileData();

    RequestProfile getActiveProfile();

    MutableLiveData<Event<RequestError>> getRequestEvents();

    void release();

    MutableLiveData<Boolean> getLoadingState();

    /** Whether the profiles can be loaded anew (the options screen offers a refresh then). */
    boolean isEnabled();

    /** Loads the stored profiles anew; the loading state is true meanwhile. */
    void refresh();
}
