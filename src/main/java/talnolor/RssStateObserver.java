package talnolor;

import de.talnolor.data.rss.RssRepository;
import de.talnolor.data.rss.RssUpdateResult;

public final class RssStateObserver implements Observer2 {
    public final RssRepository rssRepository;
    public final RssSyncTask viewModel;

    public RssStateObserver(RssRepository rssRepository, RssSyncTask viewModel) {
        this.rssRepository = rssRepository;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only a finished update acts here, and each finish adds one more observer, tied to the
        // view model's lifecycle owner.
        if ((RssUpdateResult) obj instanceof RssUpdateResult.RssUpdateFinished) {
            LiveData unreadItemsLiveData = this.rssRepository.store.getUnreadItems();
            RssSyncTask viewModel = this.viewModel;
            unreadItemsLiveData.observe(viewModel.lifecycleOwner, new RssSyncTask.Updater.NewsItemObserver(unreadItemsLiveData, viewModel));
        }
    }
}
