/*
 * Menu tree entry for one RSS channel. The title and description are HTML-decoded channel fields,
 * the icon comes from the channel with a fallback drawable, and unvisited items drive both
 * highlighting and the badge. Identity compares channel ids, while content equality also requires
 * the same badge, so a change between zero and some unvisited items counts as changed content. The
 * entry is always clickable and never expandable, deletable or selected, and it has no time, info
 * or subtitle text.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.android.R;
import de.talnolor.data.rss.RssChannelWithItems;
import de.talnolor.utils.TalnolorTextUtils;

public final class RssMenuItem extends MenuTreeItem<RssChannelWithItems> {
    public final Context context;
    public final RssChannelWithItems rssItem;

    public RssMenuItem(Context context, RssChannelWithItems rssItemMessage) {
        super(2, rssItemMessage);
        this.context = context;
        rssItem = rssItemMessage;
    }

    @Override
    public final Drawable getIcon() {
        return rssItem.channel.getIconDrawable(context, R.drawable.haf_menu_rss_inactive);
    }

    @Override
    public final String getTitle() {
        return TalnolorTextUtils.fromHtmlNotNull(((RssChannelWithItems) item).channel.getName()).toString();
    }

    @Override
    public final String getDescription() {
        String description = ((RssChannelWithItems) item).channel.getDescription();
        // A null description stays null rather than being turned into text.
        return description == null ? null : TalnolorTextUtils.fromHtmlNotNull(description).toString();
    }

    @Override
    public final String getTimeText() {
        return null;
    }

    @Override
    public final CharSequence getInfoText() {
        return null;
    }

    @Override
    public final CharSequence getSubtitle() {
        return null;
    }

    @Override
    public final String getContentDescription() {
        // The content description combines the unvisited count, the total item count, the title
        // and the description through buildPushMessage.
        return ConnectionTextUtils.buildPushMessage(context, true, ((RssChannelWithItems) item).countUnvisited(), ((RssChannelWithItems) item).items.size(),
                null, getTitle(), getDescription());
    }

    @Override
    public final boolean hasSameContent(AbstractTreeAdapter.TreeNode otherNode) {
        if (!(otherNode instanceof RssMenuItem)) {
            return false;
        }
        // Badge resources are compared first, so entries that differ only in unread state report
        // different content without the base comparison running.
        return (Integer.valueOf(getBadgeResource()).equals(Integer.valueOf(((RssMenuItem) otherNode).getBadgeResource())) && super.hasSameContent(otherNode));
    }

    @Override
    public final boolean isSameItem(AbstractTreeAdapter.TreeNode otherNode) {
        if (!(otherNode instanceof RssMenuItem)) {
            return false;
        }
        return ((RssChannelWithItems) item).channel.getId().equals(((RssChannelWithItems) ((RssMenuItem) otherNode).item).channel.getId());
    }

    @Override
    public final boolean isTitleVisible() {
        return true;
    }

    @Override
    public final boolean isClickable() {
        return true;
    }

    @Override
    public final boolean isHighlighted() {
        return item.countUnvisited() > 0;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isDeletable() {
        return false;
    }

    @Override
    public final int getDescriptionLines() {
        return 1;
    }

    @Override
    public final int getInfoVisibility() {
        // 8 equals View.GONE, so the info area is hidden; getDateVisibility returns the same
        // value.
        return 8;
    }

    @Override
    public final int getDateVisibility() {
        return 8;
    }

    @Override
    public final int getBadgeResource() {
        // Any unvisited item selects the unread badge; 0 means no badge resource.
        return item.countUnvisited() > 0 ? R.drawable.haf_ic_push_badge_unread : 0;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }
}
