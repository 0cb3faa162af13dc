package de.talnolor.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import talnolor.EmptyAdapterViewUpdater;
import talnolor.MovementMethods;

/**
 * Create an empty view, that can display a loading spinner or text.
 */
public class EmptyAdapterView extends FrameLayout {

    // Display a spinner or a text?
    public boolean progressMode;
    public ProgressBar loadingBar;
    public TextView emptyText;

    public EmptyAdapterView(Context context) {
        super(context);
        initViews();
    }

    public EmptyAdapterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_empty_adapter, this, true);

        loadingBar = findViewById(R.id.list_empty_loading);
        emptyText = findViewById(R.id.list_empty);
        // Starts in progress mode, so a new view shows the spinner until setProgressMode(false) is
        // called.
        setProgressMode(true);
    }

    /**
     * Update the view with the desired mode. The update is done on the UI thread.
     *
     * @param progress <code>true</code> to display the spinner,
     *                 <code>false</code> to display the text.
     */
    public void setProgressMode(boolean progress) {
        this.progressMode = progress;
        // The visibility switch is posted to the UI thread, so this may be called from any thread;
        // the flag is set first so the updater reads the new mode.
        AppUtils.runOnUiThread(new EmptyAdapterViewUpdater(this));
    }

    /**
     * Sets the text to display.
     *
     * @param text The text to display
     */
    public void setText(CharSequence text) {
        emptyText.setText(text);
        // Links only respond to taps with a movement method; it is set for spans or raw anchor
        // markup and never removed for later plain text.
        if (text instanceof Spannable || text != null && text.toString().contains("<a href")) {
            emptyText.setMovementMethod(MovementMethods.getInstance());
        }
    }
}
