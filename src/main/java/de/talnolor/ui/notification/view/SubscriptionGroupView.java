/*
 * A vertical LinearLayout that shows a group of subscriptions through a data-bound layout. Each
 * constructor inflates the layout, then reads the view's styled attributes. These set the title,
 * the add button text, and whether the add button and its divider are shown. setGroup binds the
 * model afterwards.
 */
package de.talnolor.ui.notification.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewSubscriptionGroupBinding;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;

public class SubscriptionGroupView extends LinearLayout {

    private HafViewSubscriptionGroupBinding binding;

    public SubscriptionGroupView(Context context) {
        super(context);
        bindView(null);
    }

    public SubscriptionGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindView(attrs);
    }

    public SubscriptionGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(attrs);
    }

    private void bindView(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.haf_view_subscription_group,
                this,
                true);
        setOrientation(VERTICAL);

        // Must run after inflation because it writes into the bound views.
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, no XML attribute values are read.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.SubscriptionGroupView, 0, 0);
        try {
            // attribute indices: 0 button text, 1 button visibility, 2 title
            binding.textTitle.setText(a.getString(2));
            binding.buttonAdd.setText(a.getString(0));
            // One integer drives both button and divider visibility. When the attribute is absent,
            // both are GONE.
            binding.buttonAdd.setVisibility(a.getInteger(1, View.GONE));
            binding.dividerButtonAdd.setVisibility(a.getInteger(1, View.GONE));
        } finally {
            // Recycled in finally so the TypedArray is released even if setting a view throws.
            a.recycle();
        }
    }

    public void setGroup(SubscriptionGroup group) {
        binding.setModel(group);
    }
}
