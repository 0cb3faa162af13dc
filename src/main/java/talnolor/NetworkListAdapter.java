/*
 * Feeds a RecyclerView with a mixed list of group headers and network rows. Positions listed in
 * groupPositions become header rows bound from MapGroup items; every other position becomes a line
 * row bound from a StopIconSource, with click, long-click and cancel handlers attached. Download
 * progress, keyed by network id in downloadProgress, drives each row's state text, progress bar
 * and cancel button. A bind whose payload holds PAYLOAD_MARKER refreshes only that part, while
 * notifyNetworkChanged triggers a full rebind of the rows for one id.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.Bindable;
import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Adapter to display available networks.
 */
public final class NetworkListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Payload object; a line row rebound with it in its payload list redraws only its download
     * state and leaves image, title, validity and author untouched.
     */
    public static final Object PAYLOAD_MARKER = new Object();
    public final Context context;
    public final String searchText;
    public final boolean compact;
    /**
     * Items in adapter order: MapGroup entries at header positions, StopIconSource entries
     * elsewhere. The holders cast without checking, so this list and groupPositions must agree.
     */
    public LinkedList<Object> items = new LinkedList();
    /**
     * Adapter positions drawn as group headers; contains scans this list once for each type
     * lookup.
     */
    public LinkedList<Integer> groupPositions = new LinkedList();
    /**
     * A network id present here counts as downloading, and its value is passed as progress to the
     * bar and the state text. An absent id gives no progress bar and no cancel button.
     */
    public Map<String, Integer> downloadProgress = new HashMap();
    public NetworkListListener listener;
    public NetworkListViewModel viewModel;
    public NetworkDownloads.Listener downloadListener;

    public NetworkListAdapter(Context context, String searchText, boolean compact) {
        this.context = context;
        this.searchText = searchText;
        this.compact = compact;
        setHasStableIds(true);
    }

    /**
     * Notifies every StopIconSource whose id equals the argument, so a duplicate id refreshes each
     * matching row. Because no payload is passed, each of those rows goes through the full bind.
     * Group items are passed over by the instanceof check.
     */
    public void notifyNetworkChanged(String id) {
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof StopIconSource) && ((StopIconSource) items.get(i)).id.equals(id)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Uses the position itself as the stable id declared in the constructor.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns 1 for header positions and 0, from -1 + 1, for all others; onCreateViewHolder tests
     * only for 1.
     */
    @Override
    public int getItemViewType(int i) {
        return groupPositions.contains(i) ? 1 : -1 + 1;
    }

    /**
     * Every holder is a GroupViewHolder, LineViewHolder included, so the cast holds and the call
     * dispatches to the row's own bind. The payload list then decides between a full and a partial
     * bind.
     */
    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i, List list) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        groupViewHolder.bind(new Pair(items.get(i), list));
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = this.context;
        if (i == 1) {
            return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.haf_view_network_group, viewGroup, false));
        }
        // Each new line row gets fresh click and long-click actions that hold this adapter.
        return new LineViewHolder(LayoutInflater.from(context).inflate(R.layout.haf_view_network_line, viewGroup, false), new NetworkClickAction(this), new NetworkLongClickAction(this));
    }

    /**
     * Passes an empty payload list, so line rows always take the full bind path here.
     */
    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        groupViewHolder.bind(new Pair(items.get(i), Collections.emptyList()));
    }

    /**
     * Header row holder; when the layout lacks the title view, bind does nothing.
     */
    public static class GroupViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements Bindable<Pair<Object, List<Object>>> {
        public final TextView titleView;

        public GroupViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.text_network_title);
        }

        @Override
        public void bind(Pair<Object, List<Object>> pair) {
            // The cast assumes the item at a header position is a MapGroup.
            MapGroup group = (MapGroup) pair.first;
            TextView textView = titleView;
            if (textView != null) {
                String title = group.title;
                if (title != null) {
                    textView.setText(title);
                } else {
                    textView.setText("");
                }
                // The title is hidden when null or empty and shown otherwise.
                ViewVisibilityHelper.setVisible(textView, !TextUtils.isEmpty(group.title));
            }
        }
    }

    public final class LineViewHolder extends GroupViewHolder {
        public final OnlineImageView previewImage;
        public final TextView stateView;
        public final TextView validationView;
        public final TextView authorView;
        public final ProgressBar progressBar;
        public final View cancelButton;
        public StopIconSource boundNetwork;

        public LineViewHolder(View view, NetworkClickAction clickAction, NetworkLongClickAction longClickAction) {
            super(view);
            previewImage = view.findViewById(R.id.image_network_preview);
            stateView = view.findViewById(R.id.text_network_state);
            validationView = view.findViewById(R.id.text_network_validation);
            authorView = view.findViewById(R.id.text_network_author);
            progressBar = view.findViewById(R.id.progress_network_loading);
            cancelButton = view.findViewById(R.id.progress_network_cancel);
            // Each listener receives this holder together with the adapter's action.
            view.setOnClickListener(new LineClickListener(this, clickAction));
            view.setOnLongClickListener(new LineLongClickListener(this, longClickAction));
        }

        @Override
        public final void bind(Pair<Object, List<Object>> pair) {
            StopIconSource network = (StopIconSource) pair.first;
            List list = (List) pair.second;
            NetworkListAdapter nl = NetworkListAdapter.this;
            // An empty payload list means a full bind, and a list holding PAYLOAD_MARKER only
            // refreshes the state. Any other payload leaves the row unchanged.
            if (list.isEmpty()) {
                Integer next = nl.downloadProgress.get(network.id);
                Context context = itemView.getContext();
                StopIconSource previous = boundNetwork;
                bindState(network, next);
                OnlineImageView onlineImageView = previewImage;
                if (onlineImageView != null) {
                    onlineImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The placeholder replaces the old picture when the holder switches to a
                    // different object (a reference comparison), when the network has no image, or
                    // when it is inactive. Rebinding the same active network that has an image
                    // keeps the current picture while the URL is set again.
                    if (previous != network || !network.hasImage() || !network.isActive()) {
                        onlineImageView.setImageResource(R.drawable.haf_netzplan_preview);
                    }
                    StopIconLoader stopIconLoader = new StopIconLoader(context, network);
                    onlineImageView.setImageUrl(network.imageUrl, stopIconLoader);
                }
                ViewUtils.setText(titleView, network.title);
                TextView textView = validationView;
                if (textView != null) {
                    if (network.getValidSince() != null) {
                        // The visible text uses the short month pattern and the content
                        // description uses the full month pattern, so accessibility services read
                        // the whole month name.
                        textView.setText(context.getString(R.string.haf_network_valid_since, network.getValidSince().format("d. MMM yyyy")));
                        textView.setContentDescription(context.getString(R.string.haf_network_valid_since, network.getValidSince().format("d. MMMM yyyy")));
                        ViewUtils.setVisible(textView, true);
                    } else {
                        // Views hidden here are made visible again when a later bind has a value.
                        ViewUtils.setVisible(textView, false);
                    }
                }
                TextView authorText = authorView;
                if (authorText != null) {
                    String author = network.author;
                    if (author != null) {
                        authorText.setText(context.getString(R.string.haf_network_author, author));
                        ViewUtils.setVisible(authorText, true);
                    } else {
                        ViewUtils.setVisible(authorText, false);
                    }
                }
            } else if (list.contains(PAYLOAD_MARKER)) {
                bindState(network, nl.downloadProgress.get(network.id));
            }
        }

        /**
         * Stores the bound network before anything else; bind reads the previous value before
         * calling this so the image check can detect reuse of this holder.
         */
        public final void bindState(StopIconSource network, Integer progress) {
            Resources resources;
            this.boundNetwork = network;
            Context context = itemView.getContext();
            ProgressBar progressBar = this.progressBar;
            TextView textView = this.stateView;
            // State text is set only when the view exists and the network has a positive size.
            // Otherwise the text and colour keep whatever an earlier bind set.
            if (textView != null && network.getSize() > 0) {
                if (network.isActive() || progress != null) {
                    // A running download wins over the active state: the progress value goes to
                    // both the bar and the text, shown in the complete colour.
                    if (progress != null) {
                        progressBar.setProgress(progress);
                        resources = textView.getResources();
                        Object[] progressArgs = {progress};
                        textView.setText(resources.getString(R.string.haf_network_downloading_item, progressArgs));
                        textView.setTextColor(ContextCompatHelper.Impl.getColor(context, R.color.haf_map_download_complete));
                    } else {
                        resources = textView.getResources();
                        // Size in bytes becomes megabytes: 5242880 / 1024 / 1024 gives 5.0, which
                        // is passed as a Double to the format string.
                        Object[] activeArgs = {Double.valueOf((((double) network.getSize()) / 1024.0d) / 1024.0d)};
                        textView.setText(resources.getString(R.string.haf_network_state_active, activeArgs));
                        textView.setTextColor(ContextCompatHelper.Impl.getColor(context, R.color.haf_map_download_complete));
                    }
                } else {
                    resources = textView.getResources();
                    Object[] inactiveArgs = {Double.valueOf((((double) network.getSize()) / 1024.0d) / 1024.0d)};
                    textView.setText(resources.getString(R.string.haf_network_state_inactive, inactiveArgs));
                    textView.setTextColor(ContextCompatHelper.Impl.getColor(context, R.color.haf_map_download_available));
                }
            }
            // The bar and the cancel button are shown exactly when progress is non-null, and this
            // holds in every branch, zero size included.
            ViewUtils.setVisible(progressBar, progress != null);
            View view = this.cancelButton;
            ViewUtils.setVisible(view, progress != null);
            // A new listener is attached on each call, so cancel always targets the network bound
            // last.
            view.setOnClickListener(new CancelDownloadClickListener(context, network));
        }
    }
}
