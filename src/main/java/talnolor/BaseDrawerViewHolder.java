/*
 * Inflates one drawer row without attaching it to the parent, then looks up its title, icon, badge
 * and expand indicator once so later binding can reuse them.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;

import java.lang.ref.WeakReference;

/**
 * A drawer row inflated from the given layout; the views a row type lacks stay null.
 */
public class BaseDrawerViewHolder extends RecyclerView.ViewHolder {
    public final WeakReference<TalnolorDrawerAdapter> adapterRef;
    public TextView titleView;
    public ImageView iconView;
    public View badgeView;
    public ImageView expandIndicatorView;

    public BaseDrawerViewHolder(TalnolorDrawerAdapter adapter, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // The adapter is held weakly, so a row does not keep the adapter alive.
        adapterRef = new WeakReference<>(adapter);
        bindViews();
    }

    /**
     * The constructor calls this overridable method, so a subclass override runs before that
     * subclass's own field initialisers.
     */
    public void bindViews() {
        titleView = itemView.findViewById(R.id.drawer_item_title);
        iconView = itemView.findViewById(R.id.drawer_item_icon);
        badgeView = itemView.findViewById(R.id.drawer_item_badge);
        expandIndicatorView = itemView.findViewById(R.id.drawer_item_expand_indicator);
    }
}
