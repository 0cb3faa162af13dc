/*
 * Shows one take-me-there result as a row inflated from a fixed layout. The constructor keeps
 * references to the name, countdown text, countdown icon, result icon, duration and progress
 * views. setData stores the result and then queues a CategoryListener, built from this view, to
 * run later on the UI thread. The view fields are filled in the constructor, so they exist before
 * that runnable can read them.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import impl.core.data.takemethere.TakeMeThereResult;
import impl.core.ui.takemethere.view.CategoryListener;

import de.talnolor.android.R;
import de.talnolor.ui.view.CircledCountdownView;

public class TakeMeThereResultView extends RelativeLayout implements TakeMeThereResult.Listener {
    public TextView nameView;
    public TextView countdownView;
    public CircledCountdownView countdownIcon;
    public ImageView iconView;
    public TextView durationView;
    public ProgressBar progressBar;

    public TakeMeThereResult data;

    public TakeMeThereResultView(Context context) {
        super(context);

        // Inflating with this as root and attach set to true puts the layout's children directly
        // inside this RelativeLayout, so the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_takeme_result, this, true);

        nameView = findViewById(de.talnolor.common.R.id.text_takemethere_name);
        countdownView = findViewById(de.talnolor.common.R.id.text_takemethere_result_countdown);
        iconView = findViewById(de.talnolor.common.R.id.image_takemethere_icon);
        countdownIcon = findViewById(de.talnolor.common.R.id.icon_takemethere_result_countdown);
        durationView = findViewById(de.talnolor.common.R.id.text_takemethere_result_duration);
        progressBar = findViewById(de.talnolor.common.R.id.takemethere_result_progress);
    }

    public void setData(TakeMeThereResult data) {
        this.data = data;

        post(new CategoryListener(this));
    }
}
