/*
 * Writes the active profile choice to the repository's storage when run: a null profile removes
 * the "activeRequestProfile" entry, and any other profile is stored there as the mapper's
 * serialized string.
 */
package talnolor;

/**
 * Stores which profile is active, or that none is.
 */
public final class SaveActiveProfileTask implements Runnable {
    public final RequestProfileRepository repository;
    public final RequestProfile profile;

    public SaveActiveProfileTask(RequestProfileRepository repository, RequestProfile profile) {
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public void run() {
        // Null clears the entry rather than storing an empty value.
        if (profile == null) {
            repository.storage.remove("activeRequestProfile");
        } else {
            repository.storage.putString("activeRequestProfile", repository.mapper.serializeProfile(profile));
        }
    }
}
