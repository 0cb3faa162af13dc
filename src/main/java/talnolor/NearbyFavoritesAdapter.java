/*
 * Backs a ViewPager2 with one FavoriteConnectionFragment per nearby favourite connection. While
 * loaded is false, loadNearbyFavorites rebuilds the pages from HistoryUtils, each with its request
 * arguments, in reverse order for right-to-left layouts, and then notifies the pager. When loaded
 * is true, it only asks the existing pages to reload their connections. The item count, fragment
 * lookup, item ids and containsItem all read the same items list, and ids come from the fragments'
 * hash codes. measureItemHeight inflates a throwaway page layout to find a page's height for a
 * given width.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryUtils;
import de.talnolor.data.history.NearbyFavoriteItem;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.ui.view.ConnectionOverviewHeaderView;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ParcelUtilsKt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Adapter, der die Seiten mit den Favoriten in der Nähe bereitstellt.
 */
public final class NearbyFavoritesAdapter extends FragmentStateAdapter {

    /**
     * Pages in display order. It starts as an empty ArrayList, and each rebuild assigns a new
     * Vector instead of clearing the old list.
     */
    public AbstractList<FavoriteConnectionFragment> items = new ArrayList();
    /**
     * Read once from the host fragment's context; being final, it does not follow later direction
     * changes.
     */
    public final boolean isRtl;
    public final String moduleTrackingName;
    /**
     * Selects between rebuilding the pages (false) and reloading the existing ones (true) in
     * loadNearbyFavorites.
     */
    public boolean loaded;
    /** Whether the module follows the live position; the favourites view sets it. */
    public boolean supportLiveLocation;

    /**
     * Standard Konstruktor
     *
     * @param fm Fragment, in dem die Seiten angezeigt werden
     */
    public NearbyFavoritesAdapter(HomeFragment fm, String moduleTrackingName) {
        super(fm);
        this.moduleTrackingName = moduleTrackingName;
        // requireContext throws IllegalStateException if the fragment is not yet attached, so the
        // adapter must be built after attachment.
        isRtl = AppUtils.isRtl(fm.requireContext());
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter needs containsItem to agree with getItemId once ids are not
        // positions. This check scans every current page's id.
        for (int itemPosition = 0; itemPosition < items.size(); itemPosition++) {
            if (getItemId(itemPosition) == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Erzeugt das Fragment, das auf einem bestimmten Index der Seiten
     * bereitgestellt werden soll.
     */
    @Override
    public Fragment createFragment(int position) {
        // Returns the pre-built fragment instance rather than a new one; a position outside items
        // throws IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * Gibt die Anzahl der zur Verfügung stehenden Seiten zurück
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the fragment's hashCode widened to long, so ids follow fragment instances and
        // normally change when the pages are rebuilt.
        return items.get(position).hashCode();
    }

    /**
     * Lädt die Favoriten in der Nähe. Sind sie bereits geladen, werden
     * die vorhandenen Verbindungen neu geladen.
     *
     * @return true, wenn Favoriten da sind
     */
    @SuppressLint("NotifyDataSetChanged")
    public synchronized boolean loadNearbyFavorites(LocationPositioning positioning, boolean fromCache) {
        boolean favoritesFound;
        // The first branch replaces every page; the else branch keeps the pages and only reloads
        // their connections.
        if (!loaded) {
            this.items = new Vector<>();
            java.util.List<NearbyFavoriteItem> favoriteItems = HistoryUtils.getNearbyFavorites(positioning, 3000, 10);
            for (NearbyFavoriteItem favoriteConnection : favoriteItems) {
                ConnectionRequest2 connectionParams = favoriteConnection.getData();
                // A new request is built from the favourite's start and target, with null as the
                // third argument.
                ConnectionRequest2 requestParams = new ConnectionRequest2(
                        connectionParams.getStart(), connectionParams.getTarget(), null
                );
                FavoriteConnectionFragment fragment = new FavoriteConnectionFragment();
                Bundle args = new Bundle();
                // Request, tracking name and fromCache travel in the fragment's argument Bundle,
                // which the framework keeps when it recreates the fragment.
                ParcelUtilsKt.putRequestParams(args, "de.talnolor.arguments.CONNECTIONREQUESTPARAMS", requestParams);
                args.putString("de.talnolor.arguments.MODULETRACKINGNAME", moduleTrackingName);
                args.putBoolean("de.talnolor.arguments.LOADFROMCACHE", fromCache);
                fragment.setArguments(args);

                // In right-to-left layouts each page is inserted at the front, so favourites A, B,
                // C become pages C, B, A.
                if (isRtl) {
                    this.items.add(0, fragment);
                } else {
                    this.items.add(fragment);
                }
            }
            // The whole list was replaced, so a full data-set change is signalled; that is why the
            // lint warning is suppressed.
            notifyDataSetChanged();
        } else {
            // Null entries are skipped while reloading.
            for (FavoriteConnectionFragment fragment : items) {
                if (fragment != null) {
                    fragment.loadConnection();
                }
            }
        }
        // Counts the list after either branch, so a reload with no pages also returns false.
        favoritesFound = items.size() > 0;
        return favoritesFound;
    }

    /**
     * Misst die Höhe einer Favoritenseite bei der angegebenen Breite.
     */
    public static int measureItemHeight(int widthOfParent, Context context) {
        // Inflated without a parent, so the root's layout params are not applied; the page root
        // must be a LinearLayout or the cast fails.
        View container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.haf_fragment_favorite_connection_page, null);
        ConnectionOverviewHeaderView header = (ConnectionOverviewHeaderView) container.findViewById(R.id.favorite_connection_header);
        int headerHeight;
        if (header != null) {
            // The header is measured with UNSPECIFIED width and height, so its natural height
            // counts regardless of the parent width.
            header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerHeight = header.getMeasuredHeight();
        } else {
            headerHeight = 0;
        }
        float headerHeightF = headerHeight;
        // Divider height plus header height, truncated after the float sum; e.g. a 1.5 divider and
        // an 80 header give (int) 81.5 = 81.
        int height = (int) (context.getResources().getDimension(R.dimen.haf_divider_height_normal) + headerHeightF);
        ConnectionView contentView = (ConnectionView) container.findViewById(R.id.favorite_connection_content);
        if (contentView != null) {
            // The content view is set up as an empty page, with two fixed travel-info lines and no
            // walk info. It is then measured at exactly the parent width with unbounded height.
            contentView.setVisibility(View.VISIBLE);
            contentView.setConnection(null, null);
            contentView.setTravelInfosFixLinesCount(2);
            contentView.setWalkInfoVisible(false);
            contentView.setLayoutDirection(contentView.getLayoutDirection());
            contentView.measure(View.MeasureSpec.makeMeasureSpec(widthOfParent, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // A missing header or content view adds nothing; only the views that are found
            // contribute height.
            height += contentView.getMeasuredHeight();
        }
        return height;
    }

}
