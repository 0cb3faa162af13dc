package talnolor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that adds nothing to the view it wraps; its default view type is 0.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public EmptyViewHolder(View view) {
        super(view);
    }
}
