/*
 * Shows a list of navigation shortcuts on the home screen. The constructor builds them once from
 * the menu configuration, keeping only action entries as ShortcutItem values with resolved title
 * and icon, then inflates the layout and binds the list. The adapter and click listener both index
 * into the same shortcuts list. A click hands the shortcut's tag to navigationHandler, which must
 * be assigned before the first click.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.app.menu.MainNavigationHandler;
import de.talnolor.app.menu.MenuConfigKt;
import de.talnolor.app.menu.NavigationMenuBuilder;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ViewUtils;

import talnolor.BaseListAdapter;
import talnolor.ContextCompatHelper;

import java.util.ArrayList;

public class HomeModuleShortcutsView extends HomeModuleView {
    public MainNavigationHandler navigationHandler;
    public final ArrayList<ShortcutItem> shortcuts = new ArrayList<>();

    public HomeModuleShortcutsView(Context context) {
        super(context, null, 0);
        shortcuts.clear();

        NavigationMenuBuilder builder = new NavigationMenuBuilder();
        MenuConfigKt.homeModuleShortcuts(builder);

        // Entries that are not ActionBuilder instances are skipped, so they never appear and list
        // positions count only actions.
        for (NavigationMenuBuilder.BaseEntryBuilder item : builder.getItems()) {
            if (item instanceof NavigationMenuBuilder.ActionBuilder) {
                NavigationMenuBuilder.ActionBuilder action = (NavigationMenuBuilder.ActionBuilder) item;
                shortcuts.add(new ShortcutItem(item.getTag(), getContext().getString(action.getTitle()), ContextCompatHelper.DrawableLoader.getDrawable(getContext(), action.getIcon())));
            }
        }

        // Lets child views draw outside this view's bounds.
        setClipChildren(false);
        inflateLayout(R.layout.haf_view_home_module_shortcuts);

        CustomListView list = findViewById(R.id.home_module_shortcuts_list);
        list.setOnItemClickListener(new ShortcutClickListener());
        list.setAdapter(new ShortcutAdapter());
    }

    @Override
    public final int getBackgroundRes() {
        return 0;
    }

    /**
     * Immutable entry: tag is what navigation receives, and title and icon are resolved once when
     * the list is built.
     */
    public static final class ShortcutItem {
        public final String tag;
        public final String title;
        public final Drawable icon;

        public ShortcutItem(String tag, String title, Drawable icon) {
            this.tag = tag;
            this.title = title;
            this.icon = icon;
        }
    }

    public final class ShortcutClickListener implements CustomListView.OnItemClickListener {

        @Override
        public void onItemClick(int position, View view, ViewGroup parent) {
            if (navigationHandler != null) {
                navigationHandler.performNavigation(getContext(), shortcuts.get(position).tag);
            } else {
                // Clicking before navigationHandler is set fails with this exception instead of
                // navigating.
                throw new RuntimeException("navigationHandler was null! Did you call init()?");
            }
        }
    }

    public final class ShortcutAdapter extends BaseListAdapter {

        @Override
        public int getItemCount() {
            return shortcuts.size();
        }

        @Override
        public View createEmptyView(ViewGroup parent) {
            // Reaching the empty view means no shortcuts were configured, which is treated as an
            // error and throws.
            throw new IllegalArgumentException("HomeModuleShortcutsView seems to be missing configuration! See MenuConfig.kt");
        }

        @Override
        public View createItemView(ViewGroup parent, int position) {
            // Each row is inflated fresh for its position from the prepared item.
            ShortcutItem item = shortcuts.get(position);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.haf_view_home_module_shortcuts_item, parent, false);

            ViewUtils.setText(view.findViewById(R.id.home_module_shortcuts_item_title), item.title);
            ViewUtils.setImageDrawable(view.findViewById(R.id.home_module_shortcuts_item_icon), item.icon);

            return view;
        }
    }
}
