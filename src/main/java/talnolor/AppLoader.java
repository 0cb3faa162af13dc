/*
 * A BaseLoader of SearchItem values that only hands its Context and LocationStore to the
 * BaseLoader constructor.
 */
package talnolor;

import android.content.Context;

public final class AppLoader extends BaseLoader<SearchItem> {
    public AppLoader(Context context, LocationStore locationStore) {
        super(context, locationStore);
    }
}
