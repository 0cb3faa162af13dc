/*
 * Data-bound row model for one notification message, filled through chained setters and ordered by
 * compareTo so that unread messages come first and newer messages come before older ones. Clicks
 * are passed to an optional MessageClickListener.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.DateTimeValue;
import de.talnolor.utils.DateFormatStyle;
import de.talnolor.utils.DateFormatter;

public class Message extends BaseObservable implements Comparable<Message> {
    private Context context;
    private Drawable imageDrawable;
    /**
     * MessageList sets this resource id, while GlobalMessageList sets a drawable instead.
     */
    private int imageResource;
    private DateTimeValue date;
    private String headerText;
    private String mainText;
    private boolean unread;

    private MessageClickListener onClickListener;

    /**
     * The context is used for date formatting and string resources.
     */

    public Message(Context context) {
        this.context = context;
    }

    public String getHeaderText() {
        // Without an explicit header, the date and time are formatted on each call, which needs
        // date to be set.
        if (headerText == null) {
            return DateFormatter.formatDate(context, date, true, DateFormatStyle.NORMAL) + ", "
            + DateFormatter.formatTime(context, date);
        }
        return headerText;
    }

    public Message setHeaderText(String aHeaderText) {
        headerText = aHeaderText;
        return this;
    }

    public DateTimeValue getDate() {
        return date;
    }

    Message setDate(DateTimeValue date) {
        this.date = date;
        return this;
    }

    public int getImageResource() {
        return imageResource;
    }

    Message setImageResource(int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    public Message setImageDrawable(Drawable drawable) {
        this.imageDrawable = drawable;
        return this;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public Spanned getMainText() {
        // The main text is parsed as HTML on each call, so markup in message texts is rendered.
        return Html.fromHtml(mainText);
    }

    Message setMainText(String mainText) {
        this.mainText = mainText;
        return this;
    }

    public boolean isUnread() {
        return unread;
    }

    public Message setUnread(boolean unread) {
        this.unread = unread;
        // Notifies bound views so the unread state refreshes when it changes after the row is
        // shown.
        notifyPropertyChanged(34);
        return this;
    }

    public void onClick() {
        // Clicks with no listener set are ignored.
        if (onClickListener != null) {
            onClickListener.onClick();
        }
    }

    @Bindable
    public String getUnreadIconDescription() {
        // Null for read messages, so only unread ones carry a description for the unread icon.
        return unread ? context.getString(R.string.haf_descr_push_new_message) : null;
    }

    /**
     * Returns void, so it has to be the last call in a setter chain.
     */
    public void setOnClickListener(MessageClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int compareTo(@NonNull Message another) {
        // Unread sorts before read; within the same state the later date sorts first. Example:
        // both read, this at 600 minutes and another at 630 gives 630 - 600 = 30, so this one
        // sorts after.
        if(isUnread() && !another.isUnread()) {
            return -1;
        } else if(!isUnread() && another.isUnread()) {
            return 1;
        } else {
            return another.getDate().toMinutes() - getDate().toMinutes();
        }
    }

}
