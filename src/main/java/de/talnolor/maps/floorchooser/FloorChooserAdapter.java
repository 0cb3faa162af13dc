/*
 * Shows floors as checkable text rows in a RecyclerView, checking the row whose key matches the
 * selected floor. Each row gets a click handler built from the shared listener and its own floor.
 * floors and selectedFloor are public and read on every bind, so whoever changes them must also
 * notify the adapter.
 */
package de.talnolor.maps.floorchooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;

import talnolor.FloorSelectListener;
import talnolor.DataView;

import java.util.ArrayList;

public final class FloorChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<DataView> floors = new ArrayList<>();
    public DataView selectedFloor;
    public final FloorClickListener listener;

    public FloorChooserAdapter(FloorClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds each row view itself.
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.haf_view_floor_chooser_bottom_sheet_entry, parent, false);

        CheckedTextView numberView =
                rowView.findViewById(R.id.text_map_floor_chooser_entry);

        return new EntryViewHolder(numberView);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int index) {
        DataView floor = this.floors.get(index);
        EntryViewHolder holder = (EntryViewHolder) viewHolder;
        // Selection compares toKey values, not object identity, so a fresh DataView for the same
        // floor still shows as checked; a null selectedFloor checks no row.
        boolean isSelected = selectedFloor != null && floor.toKey().equals(selectedFloor.toKey());
        holder.bind(floor, isSelected, listener);
    }

    @Override
    public final int getItemCount() {
        return this.floors.size();
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView label;

        public EntryViewHolder(CheckedTextView label) {
            super(label);
            this.label = label;
        }

        /**
         * Sets the text, check state and click handler on every bind, because a recycled holder
         * still carries the previous floor's values.
         */
        void bind(DataView floor, boolean isSelected, FloorClickListener listener) {
            label.setText(floor.name);
            label.setChecked(isSelected);
            label.setOnClickListener(new FloorSelectListener(listener, floor));
        }
    }

    public interface FloorClickListener {
    }
}
