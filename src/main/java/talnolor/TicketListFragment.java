/*
 * Fragment that shows a list of ticket definitions. onAttach reads the list mode from the
 * arguments, and onCreateView inflates the layout once and keeps it for later calls. onResume
 * posts two runnables: one hides the wait text and one hands a new list to the list view. Each row
 * view carries its TicketDefinition as a tag, which the click listeners read back; in mode 1 a
 * long press asks for confirmation before deleting.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.ticketing.TicketEntryView;

import java.util.ArrayList;

public class TicketListFragment extends TalnolorFragment {
    public View contentView = null;
    public ListView listView = null;
    public TextView waitTextView = null;
    /**
     * Read from EXTRA_MODE in onAttach, and stays 0 when there are no arguments. Long-press
     * deletion works only in mode 1.
     */
    public int ticketListMode;

    public static final class TicketDefinition {
        public final String name;

        public TicketDefinition(String str) {
            this.name = str;
        }
    }

    public final class TicketItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            TicketDefinition ticketDefinition = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
            if (ticketDefinition != null) {
                TicketListFragment.this.getClass();
            }
        }
    }

    /**
     * Long presses are consumed only in mode 1, where a confirm dialog opens with a
     * TicketDeleteListener for the pressed row's definition. Otherwise false lets the list handle
     * the press.
     */
    public final class TicketItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
            TicketDefinition ticketDefinition = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
            TicketListFragment ticketListFragment = TicketListFragment.this;
            if (ticketListFragment.ticketListMode != 1) {
                return false;
            }
            TicketDeleteListener deleteListener = new TicketDeleteListener(ticketListFragment, ticketDefinition);
            new ConfirmDialog(ticketListFragment.getContext(), R.string.haf_ticket_delete, R.string.haf_ticket_delete_confirm).show(deleteListener);
            return true;
        }
    }

    public static final class TicketEntryAdapter extends ArrayAdapter<TicketDefinition> {
        public final Context context;
        public final ArrayList<TicketDefinition> tickets;

        public TicketEntryAdapter(Context context, ArrayList<TicketDefinition> arrayList) {
            super(context, R.layout.haf_view_ticket_entry, arrayList);
            this.context = context;
            this.tickets = arrayList;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            TicketDefinition ticketDefinition = this.tickets.get(i);
            TicketEntryView ticketEntryView = new TicketEntryView(this.context);
            ticketEntryView.setOrientation(0);
            LayoutInflater.from(ticketEntryView.getContext()).inflate(R.layout.haf_view_ticket_entry, ticketEntryView, true);
            ticketEntryView.iconView = (ImageView) ticketEntryView.findViewById(R.id.image_ticket_entry);
            ticketEntryView.nameView = (TextView) ticketEntryView.findViewById(R.id.text_ticket_name);
            ticketEntryView.infoView = (TextView) ticketEntryView.findViewById(R.id.text_ticket_info);
            ticketDefinition.getClass();
            ticketEntryView.setImageVisibility(false);
            ticketEntryView.setNameText(ticketDefinition.name);
            // The tag is how the click listeners find the definition behind a pressed row.
            ticketEntryView.setTag(R.id.tag_ticket_definition, ticketDefinition);
            return ticketEntryView;
        }
    }

    public TicketListFragment() {
        this.defaultMenuActionsEnabled = true;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.defaultMenuActionsEnabled = true;
        // The mode is read here, so it is known before the view is built.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.ticketListMode = arguments.getInt("de.talnolor.ticketing.TicketListFragment.EXTRA_MODE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reuses the view from an earlier call so the list keeps its state. A view can have only
        // one parent, so it is first detached from its old container.
        View view = this.contentView;
        if (view == null) {
            View inflate = layoutInflater.inflate(R.layout.haf_ticket_list, viewGroup, false);
            this.contentView = inflate;
            this.listView = (ListView) inflate.findViewById(R.id.list_ticket_view);
            this.waitTextView = (TextView) this.contentView.findViewById(R.id.text_ticket_wait);
        } else if (view.getParent() != null) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        return this.contentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped when the fragment is not attached to a context.
        if (getContext() != null) {
            ArrayList arrayList = new ArrayList();
            TextView textView = this.waitTextView;
            // 8 is View.GONE, so the hide runnable is posted only while the wait text is visible
            // or invisible.
            if (textView != null && textView.getVisibility() != 8) {
                this.waitTextView.post(new HideViewRunnable(this));
            }
            ListView listView = this.listView;
            if (listView != null) {
                // Posting runs the adapter update later, from the view's message queue.
                listView.post(new TicketListAdapterRunnable(this, arrayList));
            }
        }
    }
}
