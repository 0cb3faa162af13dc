package talnolor;

import android.view.View;

/** A click on the dial's middle (the current position) tells the adapter's listener. */
public final class CenterViewClickListener implements View.OnClickListener {
    public final DialItemAdapter adapter;

    public CenterViewClickListener(DialItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onCurrentPositionClick();
        }
    }
}
