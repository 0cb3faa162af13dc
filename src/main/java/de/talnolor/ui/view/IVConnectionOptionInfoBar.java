/*
 * A horizontal bar inflated with a text child and an image child; its setters write into those
 * children. Its click listener is a UrlClickListener built from a given URL.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppContext;

/**
 * Bar with text and icon. Used by {@link IVConnectionOptionsView} as the header of a category; clicking it is
 * handled with the category's info URL.
 */
public class IVConnectionOptionInfoBar extends LinearLayout {

    private TextView textView;
    private ImageView imageView;
    AppContext app;

    public IVConnectionOptionInfoBar(Context context, AppContext appContext) {
        super(context);
        app = appContext;
        initViews();
    }

    /**
     * This constructor skips initViews, so textView and imageView stay null. As a result, setText
     * and setInfoImage do nothing and getText returns null.
     */
    public IVConnectionOptionInfoBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_iv_connection_option_info_bar, this, true);
        textView = findViewById(R.id.iv_connection_option_info_text);
        imageView = findViewById(R.id.iv_connection_option_info_img);
    }

    public void setText(String text) {
        // A null text leaves the current text unchanged rather than clearing it, and a null image
        // in setInfoImage likewise keeps the old image.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    @Nullable
    public String getText() {
        return textView != null ? (String) textView.getText() : null;
    }

    public void setInfoImage(Drawable image) {
        if (imageView != null && image != null) {
            imageView.setImageDrawable(image);
        }
    }

    public void setOnClickURL(String url) {
        // Replaces any click listener set earlier on the bar.
        setOnClickListener(new UrlClickListener(this, url));
    }
}
