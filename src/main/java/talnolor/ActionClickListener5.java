package talnolor;

import android.view.View;

public final class ActionClickListener5 implements View.OnClickListener {
    public final DialTakeMeThereAdapter owner;

    public ActionClickListener5(DialTakeMeThereAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while there is no listener.
        DialItemAdapter.OnDialActionListener listener = owner.listener;
        if (listener != null) {
            listener.onCurrentPositionClick();
        }
    }
}
