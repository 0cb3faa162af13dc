package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import de.talnolor.android.R;
import talnolor.SimpleAction;

/**
 * The map screens' default content: the map content base {@link BasicMapContent} (its notice and
 * live map buttons) with the location search listener the screens hand it. Contents that wrap
 * another, such as the live navigation's, build theirs with {@link #createMapContent}.
 */
public class DefaultMapContent extends BasicMapContent {
    @Nullable
    private SimpleAction onLocationSearchListener;

    public DefaultMapContent(@NonNull Context context) {
        this(context, null);
    }

    public DefaultMapContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultMapContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The live navigation's start/stop/resume button (the card content shows and labels it;
        // hidden elsewhere).
        Button navigationButton = new Button(context);
        navigationButton.setId(R.id.button_nav_resume);
        navigationButton.setVisibility(GONE);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(navigationButton, buttonParams);
    }

    /** Brings the content's views in line with its settings (the live map buttons shown or not). */
    public void initViews() {
        setHasLiveMapButtons(hasLiveMapButtons);
    }

    /** The action a location search on the map runs (null: none). */
    public void setOnLocationSearchListener(@Nullable SimpleAction listener) {
        onLocationSearchListener = listener;
    }

    @Nullable
    public SimpleAction getOnLocationSearchListener() {
        return onLocationSearchListener;
    }

    /**
     * The default content a wrapping content shows inside its own: the one its layout holds
     * (default_content), else a new one.
     */
    @NonNull
    protected DefaultMapContent createMapContent(@NonNull Context context) {
        DefaultMapContent content = findViewById(R.id.default_content);
        return content != null ? content : new DefaultMapContent(context);
    }
}
