/*
 * Horizontal row inflated from haf_view_ticket_entry with an image, a name text and an info text.
 * Every constructor calls init, which inflates the layout and looks up the three child views once;
 * the setters then write into those views.
 */
package de.talnolor.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.utils.ViewUtils;

public class TicketEntryView extends LinearLayout {
	TextView nameView;
	TextView infoView;
	ImageView imageView;

	public TicketEntryView(Context context) {
		super(context);
		init();
	}

	public TicketEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TicketEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);

		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_ticket_entry, this, true);

		imageView = (ImageView) findViewById(R.id.image_ticket_entry);
		nameView = (TextView) findViewById(R.id.text_ticket_name);
		infoView = (TextView) findViewById(R.id.text_ticket_info);
	}

	public void setNameText(CharSequence name) {
		// If the layout lacks the view id the field is null and the text is dropped without error.
		if (nameView != null) {
			nameView.setText(name);
			// Setting text also forces VISIBLE, so a text view hidden in the layout appears once
			// any text, even an empty one, is set.
			nameView.setVisibility(VISIBLE);
		}
	}

	public void setInfoText(CharSequence info) {
		if (infoView != null) {
			infoView.setText(info);
			infoView.setVisibility(VISIBLE);
		}
	}

	public void setImageVisibility(boolean visible) {
		ViewUtils.setVisible(imageView, visible);
	}
}
