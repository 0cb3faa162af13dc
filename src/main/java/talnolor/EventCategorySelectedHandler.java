/*
 * Handles a chosen event category. It logs a tracking event and stores the category id, or null
 * for a null group, as the view model's label. If search parameters already exist, it sets their
 * category and posts the same object again so observers of result are notified.
 */
package talnolor;

import de.talnolor.tracking.Webbug;

public final class EventCategorySelectedHandler implements Function1 {
    public final EventViewModel viewModel;

    public EventCategorySelectedHandler(EventViewModel eventViewModel) {
        this.viewModel = eventViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        EventGroup2 eventGroup = (EventGroup2) obj;
        Webbug.trackEvent("events-category-selected");
        String categoryId = eventGroup != null ? eventGroup.id : null;
        EventViewModel eventViewModel = this.viewModel;
        eventViewModel.label.setValue(categoryId);
        MutableLiveData<EventSearchParams> mutableLiveData = eventViewModel.result;
        EventSearchParams params = mutableLiveData.getValue();
        if (params != null) {
            params.setCategory(categoryId);
            mutableLiveData.setValue(params);
        }
        return Unit.INSTANCE;
    }
}
