/*
 * A vertical, clickable LinearLayout that shows one subscription entry through a data-bound layout
 * inflated into itself.
 */
package de.talnolor.ui.notification.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewSubscriptionEntryBinding;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionEntry;

public class SubscriptionEntryView extends LinearLayout {

    private
    HafViewSubscriptionEntryBinding binding;

    public SubscriptionEntryView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout as a child right away, unlike
        // MessageView, which adds its view by hand.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.haf_view_subscription_entry,
                this,
                true);
        setOrientation(VERTICAL);
        setClickable(true);
    }

    public void setEntry(SubscriptionEntry entry) {
        binding.setEntry(entry);
    }
}
