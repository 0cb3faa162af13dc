/*
 * Inflates every row of a RecyclerView from the one layout resource given at construction and
 * passes the row's view and position to the subclass's bindView. View types play no part, and
 * subclasses must still supply getItemCount.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter whose rows all use one layout; subclasses fill a row in bindView.
 */
public abstract class SingleLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int layoutId;

    public SingleLayoutAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void bindView(int index, View itemView);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(position, holder.itemView);
    }
}
