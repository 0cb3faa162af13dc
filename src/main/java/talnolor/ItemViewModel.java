/*
 * View model that holds a repository, a resolver and a session, together with LiveData for a
 * title, a subtitle, one-shot message events and loading events.
 */
package talnolor;

import de.talnolor.utils.livedata.Event;

public final class ItemViewModel extends CloseableViewModel {
    /**
     * title and subtitle are not final and start null, while messages and loading are created with
     * the instance.
     */
    public MutableLiveData<CharSequence> title;
    public MutableLiveData<CharSequence> subtitle;
    public final MutableLiveData<Event<ConnectionRequest2>> messages = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();
    public final RequestProfile repository;
    public final ItemResolver resolver;
    public final ConnectionRequest2 session;

    public ItemViewModel(RequestProfile requestProfile, ItemResolver itemResolver, ConnectionRequest2 connectionRequest2) {
        this.repository = requestProfile;
        this.resolver = itemResolver;
        this.session = connectionRequest2;
    }
}
