/*
 * Shows one event as a clickable row with its name, a line that combines its formatted time with
 * its location name, and an image. setEvent fills the views found in the constructor. The image is
 * loaded from the event's URL when one exists; otherwise a local icon for the event is shown.
 */
package de.talnolor.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.events.R;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.EventResourceProvider;
import de.talnolor.utils.StringUtils;

import haf.Event;

public class EventView extends RelativeLayout {

    public Event event;

    public OnlineImageView imageView;
    public TextView locationView;
    public TextView nameView;

    public EventView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_event, this, true);
        nameView = findViewById(R.id.event_name);
        locationView = findViewById(R.id.location_name);
        imageView = findViewById(R.id.online_image);
        setClickable(true);
    }

    /**
     * Passing false lets the name and location wrap onto several lines instead of being cut to
     * one.
     */
    public void setEllipsizeLines(boolean oneLine) {
        nameView.setSingleLine(oneLine);
        locationView.setSingleLine(oneLine);
    }

    public void setEvent(Event event) {
        this.event = event;
        nameView.setText(event.getName());
        // getLocation() is dereferenced here, so an event without a location cannot be shown.
        locationView.setText(getResources().getString(R.string.haf_event_text_location, StringUtils.getNiceTime(getContext(), event.getTime()), event.getLocation().getName()));
        if (event.getImageUrl() != null) {
            imageView.setResizeBitmap(true);
            imageView.setImageUrl(event.getImageUrl());
        } else {
            EventResourceProvider resourceProvider = new EventResourceProvider(getContext());
            imageView.setImageDrawable(resourceProvider.getIcon(event));
        }
    }
}
