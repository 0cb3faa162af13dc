/*
 * Shows push message items in a RecyclerView list, diffing new lists on identity fields and
 * reporting row taps to a listener. Each row is inflated from one layout whose four views the
 * holder looks up once, and onBindViewHolder fills them from the item and sets the click handler.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

import java.util.Objects;

public final class PushMessageAdapter
    extends ListAdapter<PushMessageItem, PushMessageAdapter.PushMessageViewHolder> {

  public interface ItemClickListener {
    void onItemClick(Object item);
  }

  /**
   * Receives the item at the tapped row's current position, not the position at bind time.
   */
  public final ItemClickListener listener;

  public PushMessageAdapter(ItemClickListener listener) {
    super(new DiffUtil.ItemCallback<PushMessageItem>() {
      @Override
      public boolean areItemsTheSame(@NonNull PushMessageItem oldItem, @NonNull PushMessageItem newItem) {
        // Items match only when headers are equal, both messages are non-null with equal text and
        // their times agree to the millisecond; an item with a null message never matches itself,
        // so it is treated as removed and reinserted on each list update.
        if(Objects.equals(oldItem.header, newItem.header) && oldItem.message != null
                && newItem.message != null
                && Objects.equals(oldItem.message.toString(), newItem.message.toString())) {
            return oldItem.time.toEpochMillis() == newItem.time.toEpochMillis();
        }
        return false;
      }

      @Override
      public boolean areContentsTheSame(@NonNull PushMessageItem oldItem,
                                        @NonNull PushMessageItem newItem) {
        // Only the badge flag is compared, so a change to the icon alone does not rebind a matched
        // row.
        return oldItem.showBadge == newItem.showBadge;
      }
    });
    this.listener = listener;
  }

  @NonNull
  @Override
  public PushMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because RecyclerView adds the row itself; the parent still supplies
    // the layout params.
    View view = inflater.inflate(R.layout.haf_view_push_message, parent, false);
    return new PushMessageViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull PushMessageViewHolder holder, int position) {
    PushMessageItem item = getItem(position);
    // The item is looked up at click time from the binding position, so the listener reports the
    // row's current item after moves; a tap while the row has no position is ignored.
    holder.itemView.setOnClickListener(v -> {
      int clicked = holder.getBindingAdapterPosition();
      if (clicked != RecyclerView.NO_POSITION) listener.onItemClick(getItem(clicked));
    });
    // Every view is set on each bind, so a recycled holder never keeps a previous item's icon,
    // text or badge.
    ViewUtils.setImageDrawable(holder.imageView, item.icon);
    ViewUtils.setText(holder.headerView, item.header);
    ViewUtils.setVisible(holder.badgeView, item.showBadge);
    ViewUtils.setText(holder.mainTextView, item.message);
  }

  public final class PushMessageViewHolder
      extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView headerView;
    public final TextView badgeView;
    public final TextView mainTextView;

    public PushMessageViewHolder(View itemView) {
      super(itemView);
      // Lookups happen once per holder, so binding reuses these references instead of searching
      // the view tree.
      imageView = itemView.findViewById(R.id.image_push_msg_subscr_type);
      headerView = itemView.findViewById(R.id.text_push_msg_header);
      badgeView = itemView.findViewById(R.id.text_push_msg_badge);
      mainTextView = itemView.findViewById(R.id.text_push_msg_main);
    }
  }
}
