/*
 * Shows one event as a clickable row with its name, a location line that combines the formatted
 * date and the location name, and an image. The image is loaded from the event's URL when there is
 * one. Otherwise a local drawable named after an icon is used. That icon name comes from the event
 * itself or, failing that, from the matching group in the event group configuration that is
 * already loaded.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.base.config.events.EventGroupConfigurationProvider;
import app.base.data.Event;
import app.base.format.StringUtils;
import app.base.utils.GraphicUtils;

import de.talnolor.android.R;
import de.talnolor.data.request.events.EventGroup;
import de.talnolor.data.request.events.EventGroupConfiguration;
import de.talnolor.ui.view.OnlineImageView;

public class EventView extends RelativeLayout {
    /**
     * Holds the last event passed to setEvent; it is null until then.
     */
    public Event event;

    public OnlineImageView imageView;
    public TextView nameText;
    public TextView locationText;

    public EventView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_event, this, true);
        nameText = findViewById(R.id.name);
        locationText = findViewById(de.talnolor.common.R.id.location_name);
        imageView = findViewById(de.talnolor.common.R.id.online_image);
        setClickable(true);
    }

    /**
     * Both text views get the same setting, so true limits the name and the location to one line
     * each.
     */
    public void setEllipsizeLines(boolean singleLine) {
        nameText.setSingleLine(singleLine);
        locationText.setSingleLine(singleLine);
    }

    public void setEvent(Event event) {
        this.event = event;
        nameText.setText(event.getName());

        // The event must have a non-null location, because its name is read unconditionally.
        String locationString = getResources().getString(de.talnolor.common.R.string.haf_event_text_location, StringUtils.formatDate(getContext(), event.getDate()),
                event.getLocation().getName());
        locationText.setText(locationString);

        if (event.getImageUrl() != null) {
            imageView.setResizeBitmap(true);
            imageView.setImageUrl(event.getImageUrl());
        } else {
            // This local copy is the same view the online branch uses, here given a plain drawable
            // instead.
            AppCompatImageView imageView = this.imageView;
            Context context = getContext();

            LiveData<EventGroupConfiguration> eventGroupConfigurationData = EventGroupConfigurationProvider.getInstance().getConfiguration(context);
            Transformations.map(eventGroupConfigurationData, (data) ->
                    data.eventGroups
            );
            String iconName = event.getIconName();
            if (TextUtils.isEmpty(iconName)) {
                EventGroup eventGroup = null;
                String groupId = event.getGroupId();
                // getValue() is null until the configuration LiveData has a value, so before then
                // no group lookup happens and only the event's own icon name counts.
                if (!(groupId == null || eventGroupConfigurationData.getValue() == null)) {
                    for (EventGroup g : eventGroupConfigurationData.getValue().eventGroups) {
                        // The first group whose id equals the event's group id wins, and the loop
                        // stops there.
                        if (g.id.equals(groupId)) {
                            eventGroup = g;
                            break;
                        }
                    }
                }
                if (eventGroup != null) {
                    iconName = eventGroup.iconName;
                }
            }
            // The drawable name is haf_ followed by the icon name. With no icon name the image
            // drawable is set to null.
            imageView.setImageDrawable(!TextUtils.isEmpty(iconName) ? GraphicUtils.getDrawableByName(context, "haf_" + iconName) : null);
        }
    }
}
