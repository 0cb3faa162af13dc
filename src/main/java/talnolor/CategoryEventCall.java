package talnolor;


import de.talnolor.tracking.Webbug;

import java.util.function.Consumer;

/**
 * Webbug.trackEvent(category, action, params) for one tracker: the category's event with the action in its name.
 */
public final class CategoryEventCall implements Consumer<TrackingSink> {
    public final String category;
    public final String action;
    public final Webbug.ParamPair[] params;

    public CategoryEventCall(String category, String action, Webbug.ParamPair... params) {
        this.category = category;
        this.action = action;
        this.params = params;
    }

    @Override
    public void accept(TrackingSink sink) {
        sink.trackWildcardEvent(category, action, Webbug.toParamMap(params));
    }
}
