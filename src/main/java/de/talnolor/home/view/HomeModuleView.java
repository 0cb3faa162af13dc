/*
 * Base of the home modules: a vertical LinearLayout with a card background, an inflated content
 * layout, an optional caption and click tracking under a per-module name. Subclasses call
 * inflateLayout once and may override the background, refresh and value-change hooks.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.tracking.Webbug;

import de.talnolor.utils.ViewUtils;

import talnolor.DateTime;
import talnolor.ValueListener;

public abstract class HomeModuleView extends LinearLayout implements ValueListener {
    public static final int TYPE = 0;

    public View contentView = null;
    public DateTime moduleConfig;

    public String trackingName;

    public HomeModuleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        // getBackgroundRes is called from this constructor, before subclass fields are
        // initialised, so overrides must return a constant.
        setBackgroundResource(getBackgroundRes());
    }

    public int getBackgroundRes() {
        return R.drawable.haf_background_card_home;
    }

    public void onRefresh() {
    }

    public final void inflateLayout(int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns the root, so contentView ends up as this view; a
        // non-null value only shows that inflateLayout has run.
        contentView = inflater.inflate(layoutRes, this, true);
    }

    public final void trackModuleClick() {
        // Sends trackingName as the type, which is null if setModuleTrackingName was never called.
        Webbug.trackEvent("homescreen-module-pressed", new Webbug.ParamPair("type", trackingName));
    }

    public void setCaption(CharSequence caption) {
        TextView captionView = findViewById(R.id.home_module_caption_text);

        // A missing caption view or a null caption leaves the caption untouched; it is never
        // hidden here.
        if (captionView != null && caption != null) {
            captionView.setText(caption);
            ViewUtils.setVisible(captionView, true);
        }
    }

    public void setModuleTrackingName(String trackingName) {
        this.trackingName = trackingName;
    }

    @Override
    public void onValueChanged(boolean value) {
    }
}
