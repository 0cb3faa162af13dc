package talnolor;

import de.talnolor.data.rss.RssItem;

import java.util.Comparator;

/* Orders RSS items by publish date, newest first. */
public final class RssItemDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        RssItem item = (RssItem) obj;
        // The arguments are swapped so later publish dates sort first; Long.compare cannot
        // overflow the way subtraction can.
        return Long.compare(((RssItem) obj2).getPublishDate(), item.getPublishDate());
    }
}
