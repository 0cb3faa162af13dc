/*
 * Pages through the connection history three entries at a time inside the pager base view. refresh
 * builds a new ConnectionHistoryAdapter, which reads the history list once, and attaches it. Each
 * page is a ConnectionHistoryContainer into which the view holder inflates one row per connection,
 * or a single empty-state text. In right-to-left layouts the adapter reverses page order and the
 * pager starts on the last position, so the first entries still appear first.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.Bindable;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.Connection;
import talnolor.ConnectionClickListener2;
import talnolor.DateTimeFormats;
import talnolor.TalnolorViewNavigation;
import talnolor.HomeModuleBindable;

import java.util.List;

public class HomeModulePlannedConnectionsView extends HomeModulePagerView implements HomeModuleBindable {
    public FragmentActivity settings;
    public TalnolorViewNavigation navigator;

    public ConnectionHistoryAdapter adapter;

    public HomeModulePlannedConnectionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void refresh() {
        // A fresh adapter per refresh is what picks up changes to the history, since each adapter
        // keeps the list it read when it was built.
        adapter = new ConnectionHistoryAdapter();
        attachAdapter(adapter);
        // Jumps to the last position, which with rtl set binds page 0; e.g. with 3 pages, position
        // 2 shows entries 0 to 2.
        if(AppUtils.isRtl(getContext()) && adapter != null && pager != null) {
            pager.setCurrentItem(adapter.getItemCount() - 1);
        }
    }

    public final class ConnectionHistoryAdapter extends RecyclerView.Adapter<ConnectionHistoryAdapter.ConnectionHistoryViewHolder> {
        public final List<HistoryItem<Connection>> items;
        public final boolean rtl;

        public ConnectionHistoryAdapter() {
            // Read once here; later history changes appear only after refresh builds a new
            // adapter.
            this.items = History.getConnectionHistory().getItems();
            this.rtl = AppUtils.isRtl(getContext());
        }

        @Override
        public int getItemCount() {
            // One page per three entries, rounded up, and at least one: 7 entries give ceil(2.33)
            // = 3 pages, and 0 entries give 1 page that shows the empty text.
            return Math.max((int) Math.ceil(items.size() / 3f), 1);
        }

        @Override
        public void onBindViewHolder(ConnectionHistoryViewHolder holder, int i) {
            // In rtl the position is mirrored, so with 3 pages position 0 binds page 2 and
            // position 2 binds page 0.
            holder.bind(rtl ? getItemCount() - i - 1 : i);
        }

        @Override
        public ConnectionHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConnectionHistoryViewHolder(new ConnectionHistoryContainer(getContext()));
        }

        public final class ConnectionHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<Integer> {
            public final ConnectionHistoryContainer container;

            public ConnectionHistoryViewHolder(ConnectionHistoryContainer historyContainer) {
                super(historyContainer);
                this.container = historyContainer;
            }

            @Override
            public void bind(Integer offset) {
                // offset is the page index; with 7 entries and offset 2, start is 6 and amount is
                // min(3, 1) = 1, so the last page holds one row.
                int start = offset * 3;
                int amount = Math.min(3, items.size() - start);
                ConnectionHistoryItem[] itemsToShow = new ConnectionHistoryItem[amount];

                for (int i = 0; i < amount; i++) {
                    // Every history entry must be a ConnectionHistoryItem, or this cast throws.
                    itemsToShow[i] = (ConnectionHistoryItem) items.get(start + i);
                }

                // Holders are reused for other pages, so old rows are cleared before new ones are
                // added.
                container.removeAllViews();
                if (amount == 0) {
                    TextView emptyText = new TextView(container.getContext());
                    emptyText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    emptyText.setGravity(Gravity.CENTER);
                    // The 8 is in pixels, as setPadding takes raw pixel values.
                    emptyText.setPadding(0, 8, 0, 8);
                    emptyText.setText(R.string.haf_history_no_favorites);
                    container.addView(emptyText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                } else {
                    for (int i = 0; i < amount; i++) {
                        HistoryItem<Connection> next = itemsToShow[i];
                        View view = container.inflater.inflate(R.layout.haf_view_plannedconnection_item, container, false);
                        Connection connection = next.getData();

                        ViewUtils.setTextAndVisibility(view.findViewById(R.id.text_history_item_from_time),
                                StringUtils.getStopTime(container.getContext(), connection.getDepartureLocation().getDepartureTime(), true));
                        ViewUtils.setTextAndVisibility(view.findViewById(R.id.text_history_item_from), connection.getDepartureLocation().getLocation().getName());
                        ViewUtils.setTextAndVisibility(view.findViewById(R.id.text_history_item_to_time),
                                StringUtils.getStopTime(container.getContext(), connection.getArrivalLocation().getArrivalTime(), true));
                        ViewUtils.setTextAndVisibility(view.findViewById(R.id.text_history_item_to), connection.getArrivalLocation().getLocation().getName());

                        ViewUtils.setTextAndVisibility(view.findViewById(R.id.text_history_item_time),
                                StringUtils.getNiceDate(container.getContext(), DateTimeFormats.toCalendarAtNoon(connection.getDepartureDate())));

                        container.addView(view, container.itemLayoutParams);

                        // Each row opens its own connection when clicked.
                        view.setOnClickListener(new ConnectionClickListener2(1, container, connection));
                    }
                }
            }
        }
    }

    /**
     * Vertical page layout that fills the pager; rows share its itemLayoutParams and are inflated
     * with its cached inflater.
     */
    public final class ConnectionHistoryContainer extends LinearLayout {
        public final ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        public final LayoutInflater inflater;

        public ConnectionHistoryContainer(Context context) {
            super(context);
            this.setOrientation(LinearLayout.VERTICAL);
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            inflater = LayoutInflater.from(context);
        }
    }
}
