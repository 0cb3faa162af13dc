/*
 * A LinearLayout that inflates the push message layout as its child and binds a Message to it
 * through data binding.
 */
package de.talnolor.ui.notification.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewPushMessageBinding;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.ui.notification.viewmodel.Message;

public class MessageView extends LinearLayout {

    private HafViewPushMessageBinding binding;

    public MessageView(Context context) {
        super(context);
        inflateBinding();
    }

    private void inflateBinding() {
        // Inflated without attaching and then added by hand, so the binding is made on the
        // inflated view itself.
        View v = LayoutInflater.from(getContext())
                .inflate(
                        R.layout.haf_view_push_message, this, false
                );
        addView(v);
        binding = HafViewPushMessageBinding.bind(v);
    }

    public void setMessage(Message message) {
        binding.setPushMessage(message);
    }
}
