/*
 * Keeps the request profiles and the active profile in memory, publishes them through LiveData,
 * and persists them to a preference store. All storage work runs on a single-thread executor, so
 * writes and loads happen in submission order. List changes happen under this object's lock, and
 * observers receive unmodifiable copies. A removed profile is remembered until the next removal or
 * flushPending, which writes it back.
 */
package talnolor;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.utils.livedata.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestProfileRepository implements OptionsProfile {

    public final MutableLiveData<List<RequestProfile>> profileList;

    public final MutableLiveData<RequestProfile> activeProfileData;

    public final ThreadPoolExecutor executor;

    public final PreferenceStore2 storage;

    public final MutableLiveData<Event<RequestError>> requestEvents;

    public final MutableLiveData<Boolean> loadingState;

    public final JsonSerializer mapper;

    public ArrayList<RequestProfile> profiles;

    public RequestProfile activeProfile;

    // most recently removed profile, saved again by flushPending()
    public RequestProfile removedProfile;

    public RequestProfileRepository(JsonSerializer jsonHelper) {
        ThreadPoolExecutor threadPool;
        synchronized (RequestProfileRepository.class) {
            // One worker thread, so queued storage tasks never overlap. With core timeout allowed,
            // the thread ends after 10 idle seconds.
            threadPool = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            threadPool.allowCoreThreadTimeOut(true);
        }
        profileList = new MutableLiveData<>();
        activeProfileData = new MutableLiveData<>();
        storage = StorageUtils.getPrefs("RequestProfileStorage");
        requestEvents = new MutableLiveData<>();
        loadingState = new MutableLiveData<>(Boolean.FALSE);
        profiles = new ArrayList<>();
        executor = threadPool;
        mapper = jsonHelper;
        // Profiles load asynchronously. The active profile below is read synchronously from
        // storage, so it can be published before the profile list arrives.
        executor.execute(new LoadProfilesTask(this));
        this.activeProfile = storage.contains("activeRequestProfile") ? mapper.deserializeProfile(storage.getString("activeRequestProfile")) : null;
        activeProfileData.postValue(this.activeProfile);
    }

    @Override
    public void saveProfile(RequestProfile requestProfile, boolean forceOverwrite) {
        synchronized (this) {
            int iIndexOfProfile = indexOfProfile(requestProfile.profileId);
            if (iIndexOfProfile == -1) {
                profiles.add(requestProfile);
            } else if (forceOverwrite) {
                profiles.set(iIndexOfProfile, requestProfile);
            }
            this.profiles = this.profiles;
            // Posts a copy, so later changes to profiles never reach observers that already hold a
            // list.
            profileList.postValue(Collections.unmodifiableList(new ArrayList<>(profiles)));
            // Storage is written when overwriting or when the id is not stored; checked on the
            // writer thread, after the writes queued before (a removal flushPending undoes).
            executor.execute(() -> {
                if (forceOverwrite || !storage.contains(requestProfile.profileId)) {
                    storage.putString(requestProfile.profileId, mapper.serializeProfile(requestProfile));
                }
            });
        }
    }

    @Override
    public boolean hasPendingChanges() {
        return false;
    }

    /**
     * Re-adds the last removed profile without overwriting a profile saved under the same id since
     * then. It then forgets it, so a second call does nothing.
     */
    @Override
    public void flushPending() {
        if (removedProfile != null) {
            saveProfile(removedProfile, false);
        }
        removedProfile = null;
    }

    @Override
    public void removeProfile(RequestProfile requestProfile) {
        synchronized (this) {
            // Removing the active profile first clears the active selection, both persisted and
            // published.
            if (activeProfile != null && requestProfile.profileId.equals(activeProfile.profileId)) {
                setActiveProfile(null);
            }
            // Cleared before the lookup, so removing an unknown id leaves nothing for flushPending
            // to restore.
            removedProfile = null;
            int iIndexOfProfile = indexOfProfile(requestProfile.profileId);
            if (iIndexOfProfile < 0) {
                return;
            }
            profiles.remove(iIndexOfProfile);
            removedProfile = requestProfile;
            this.profiles = this.profiles;
            profileList.postValue(Collections.unmodifiableList(new ArrayList<>(profiles)));
            executor.execute(() -> {
                if (storage.contains(requestProfile.profileId)) {
                    storage.remove(requestProfile.profileId);
                }
            });
        }
    }

    @Override
    public void setActiveProfile(RequestProfile requestProfile) {
        synchronized (this) {
            // A profile whose id is not in the list is stored and published as null, i.e. no
            // active profile.
            if (requestProfile != null && indexOfProfile(requestProfile.profileId) == -1) {
                requestProfile = null;
            }
            executor.execute(new SaveActiveProfileTask(this, requestProfile));
            activeProfile = requestProfile;
            activeProfileData.postValue(requestProfile);
        }
    }

    @Override
    public void selectProfile(String profileId) {
        synchronized (this) {
            // An unknown id clears the active profile, the same as passing null to
            // setActiveProfile.
            int iIndexOfProfile = indexOfProfile(profileId);
            executor.execute(new SaveActiveProfileTask(
                    this,
                    iIndexOfProfile != -1 ? (RequestProfile) profiles.get(iIndexOfProfile) : null));
            activeProfile = iIndexOfProfile != -1 ? (RequestProfile) profiles.get(iIndexOfProfile) : null;
            activeProfileData.postValue(activeProfile);
        }
    }

    @Override
    public boolean hasActiveProfile() {
        return activeProfile != null;
    }

    @Override
    public synchronized boolean containsProfile(String str) {
        if (profiles == null) {
            return false;
        }
        for (RequestProfile requestProfile : profiles) {
            if (TextUtils.equals(str, requestProfile.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LiveData<List<RequestProfile>> getProfiles() {
        return profileList;
    }

    @Override
    public LiveData<RequestProfile> getActiveProfileData() {
        return activeProfileData;
    }

    @Override
    public synchronized RequestProfile getActiveProfile() {
        return activeProfile;
    }

    @Override
    public MutableLiveData<Event<RequestError>> getRequestEvents() {
        return requestEvents;
    }

    @Override
    public void release() {

    }

    @Override
    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void refresh() {
        // setValue has to run on the main thread. The false value is queued after the load task,
        // and with one worker it is posted only once loading has finished.
        loadingState.setValue(Boolean.TRUE);
        executor.execute(new LoadProfilesTask(this));
        executor.execute(() -> loadingState.postValue(Boolean.FALSE));
    }

    /**
     * Linear search by profileId; -1 when absent. equals is called on each stored id, so stored
     * ids must not be null.
     */
    public final int indexOfProfile(String requestProfileId) {
        for (int i = 0; i < profiles.size(); i++) {
            if (((RequestProfile) profiles.get(i)).profileId.equals(requestProfileId)) {
                return i;
            }
        }
        return -1;
    }

}
