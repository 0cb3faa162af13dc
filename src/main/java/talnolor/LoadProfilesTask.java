/*
 * Parses each stored entry other than the activeRequestProfile key into a profile, sorts them by
 * their natural order, and then installs the result on the repository under its lock as both its
 * working list and its published live list.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Reads the stored profiles into the repository's list, oldest first; an entry that can't be read
 * is left out.
 */
public final class LoadProfilesTask implements Runnable {
    public final RequestProfileRepository repository;

    public LoadProfilesTask(RequestProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        ArrayList<RequestProfile> loaded = new ArrayList<>();
        for (String key : repository.storage.getKeys()) {
            if (!"activeRequestProfile".equals(key)) {
                try {
                    loaded.add(repository.mapper.deserializeProfile(repository.storage.getString(key)));
                } catch (ProfileFormatException e) {
                    // skipped
                }
            }
        }
        Collections.sort(loaded);
        synchronized (repository) {
            repository.profiles = loaded;
            // postValue lets this run off the main thread; observers get their own unmodifiable
            // copy rather than the working list.
            repository.profileList.postValue(Collections.unmodifiableList(new ArrayList<>(loaded)));
        }
    }
}
