/*
 * Wraps one RSS item for data-bound views. It formats the publish date and time, turns the HTML
 * description into styled text and picks an image. The item and context are fixed at construction
 * and both must be non-null. Without a loaded item bitmap, the image falls back to the channel's
 * image or a generic RSS icon, unless fallback icons are turned off.
 */
package de.talnolor.ui.news.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.view.DownloadCompleteListener;
import de.talnolor.utils.DateFormatStyle;
import de.talnolor.utils.DateFormatter;

public class RssItemViewModel extends BaseObservable {

    final RssItem item;
    final Context context;

    private boolean hasFallbackIcon = true;

    public RssItemViewModel(@NonNull Context context, @NonNull RssItem item) {
        // Checked at runtime because the @NonNull annotation alone does not stop a null argument.
        if (context == null) {
            throw new IllegalArgumentException("Cannot create model without context");
        }
        if (item == null) {
            throw new IllegalArgumentException("Cannot create model for null RssItem.");
        }

        this.context = context;
        this.item = item;
    }

    public RssItem getItem() {
        return item;
    }

    public CharSequence getTitle() {
        return item.getTitle();
    }

    public CharSequence getPublishDate() {
        // A publish date of zero or less means none is known. The date, time and combined getters
        // all return null in that case.
        if (item.getPubDate() <= 0) {
            return null;
        } else {
            return DateFormatter.formatDate(context
                    , item.getPubDateAsMyCalendar()
                    , true
                    , DateFormatStyle.NORMAL);
        }
    }

    public boolean getVisited() {
        return item.isVisited();
    }

    public CharSequence getPublishTime() {
        if (item.getPubDate() <= 0) {
            return null;
        } else {
            return DateFormatter.formatTime(context
                    , item.getPubDateAsMyCalendar());
        }
    }

    public CharSequence getCombinedPublishText() {
        if (item.getPubDate() <= 0) {
            return null;
        } else {
            return context.getString(R.string.haf_news_datetime_format,
                    getPublishDate(),
                    getPublishTime()
            );
        }
    }


    public CharSequence getDescription() {
        return Html.fromHtml(item.getDescription());
    }


    public String getImageUrl() {
        // Matches getImage: it gives a URL only while no bitmap is loaded, and null afterwards.
        return item.getImage().getBitmap() == null ? item.getImage().getUrl() : null;
    }

    public Drawable getImage() {
        if (item.getImage().getBitmap() != null) {
            return item.getImage().getDrawable();
        } else {
            Drawable channelIcon = item.getChannel().getImage().getDrawable();

            // With fallback enabled, the channel's drawable is used, or the generic RSS icon if
            // the channel has none. With fallback disabled, the view gets null.
            if (hasFallbackIcon) {
                if (channelIcon == null) {
                    return ContextCompat.getDrawable(context, R.drawable.haf_ic_rss);
                } else {
                    return channelIcon;
                }

            } else {
                return null;
            }
        }
    }

    public DownloadCompleteListener getDownloadCompleteListener() {
        return new ItemDownloadListener(this);
    }

    public void setHasFallbackIcon(boolean hasFallbackIcon) {
        this.hasFallbackIcon = hasFallbackIcon;
    }
}
