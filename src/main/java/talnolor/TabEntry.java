package talnolor;

import android.view.View;

/**
 * One tab of a tabbed home module: its tag, the title on its tab and the view it shows.
 */
public final class TabEntry {
    public final String tag;
    public final CharSequence title;
    public final View view;

    public TabEntry(String tag, CharSequence title, View view) {
        this.tag = tag;
        this.title = title;
        this.view = view;
    }
}
