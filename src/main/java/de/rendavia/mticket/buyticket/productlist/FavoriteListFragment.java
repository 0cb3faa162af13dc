/*
 * Shows the stored favorite products in a draggable list and lets the user open, rename, delete or
 * reorder them. Each time the view is created, onCreateView builds a new FavoriteManager and loads
 * the favorites. The resulting ArrayList is shared by the adapter and the list view's items, so
 * changes made to it show up in both. Dropping a row on the rename or delete action opens a
 * confirmation dialog whose Set button updates the manager, the list and the adapter, then
 * persists. Ending a drag saves the displayed order. Every callback relies on onCreateView having
 * set the fields first.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.manager.favorite.FavoriteManager;
import de.rendavia.mticket.model.product.FavoriteProduct;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.draggablelistview.DragHoverListener;
import de.rendavia.mticket.view.draggablelistview.DraggableListView;
import de.rendavia.mticket.view.draggablelistview.DropListener;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

public class FavoriteListFragment extends BaseCartFragment implements AdapterView.OnItemClickListener,
        DragHoverListener, DropListener {
    private static final String LOG_TAG = "FavoriteListFragment";
    public DraggableListView<FavoriteProduct> listView;
    public FavoriteListAdapter adapter;
    public FavoriteManager favoriteManager;
    /**
     * The same list instance is handed to the adapter and assigned to listView.items, so a set or
     * remove on it changes what both of them see without any copying.
     */
    public ArrayList<FavoriteProduct> favorites;

    /**
     * The static accessors let the anonymous dialog listeners in onDropped reach this fragment's
     * state through FavoriteListFragment.this.
     */
    public static FavoriteManager getFavoriteManager(@NonNull FavoriteListFragment fragment) {
        return fragment.favoriteManager;
    }

    public static ArrayList<FavoriteProduct> getFavorites(@NonNull FavoriteListFragment fragment) {
        return fragment.favorites;
    }

    public static FavoriteListAdapter getAdapter(@NonNull FavoriteListFragment fragment) {
        return fragment.adapter;
    }

    public static void saveOrderOf(@NonNull FavoriteListFragment fragment) {
        fragment.saveOrder();
    }

    /**
     * Builds the order from the adapter's rows rather than from favorites, so it follows what the
     * list view shows after a drag. For example, rows A, B, C displayed as B, A, C are saved as
     * [B, A, C]. With no rows, an empty list is saved.
     */
    private void saveOrder() {
        final int count = this.listView.getAdapter().getCount();
        final ArrayList<FavoriteProduct> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Inserting at index i into a list filled in sequence is the same as appending, so the
            // saved list matches the adapter's positions one to one.
            list.add(i, (FavoriteProduct) this.listView.getAdapter().getItem(i));
        }
        this.favoriteManager.saveOrder(list);
        FavoriteManager.saveFavorites(getContext());
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The favorites list can be shown without logging in.
        return false;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.favoritetlist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup containerGroup,
            final Bundle savedInstanceState) {
        final RelativeLayout rootView = (RelativeLayout) layoutInflater
                .inflate(R.layout.fragment_favoritelist, containerGroup, false);

        this.listView = rootView.findViewById(R.id.tickeos_favorite_listview);
        this.listView.setEmptyView(rootView.findViewById(R.id.tickeos_empty_view));

        final ViewGroup actionsGroup = rootView.findViewById(R.id.tickeos_listview_actions);

        // The singleton is obtained with the application context, so getActivity() must be
        // non-null when the view is created.
        final DatabaseProvider databaseProvider = DatabaseProvider.getInstance(getActivity().getApplicationContext());
        this.favoriteManager = new FavoriteManager(getActivity(), databaseProvider);
        // Reloaded on every view creation, replacing any earlier list, so the screen reflects the
        // stored state and not edits held by an older view.
        this.favorites = this.favoriteManager.loadFavorites();

        this.adapter = new FavoriteListAdapter(getActivity(), this.favorites);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // The draggable view works on the same list instance that the adapter displays.
        this.listView.items = this.favorites;

        // The actions container holds the rename and delete drop targets, and hover feedback over
        // them is sent to onDragHover.
        this.listView.setActionsContainer(actionsGroup, this);
        // Registers this fragment for the drop and drag-end callbacks.
        this.listView.setDragListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final FavoriteProduct favoriteProduct = this.adapter.getItem(position);
        // Opens the product behind the tapped favorite and tags the fragment's arguments with
        // origin "favourite".
        final BaseFragment fragment = new ProductFragment(favoriteProduct.getProduct());
        fragment.initArguments().putString("origin", "favourite");
        getEosFragmentManager().showFragment(fragment, "ProductFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the context to Activity, which holds only while the fragment is attached to an
        // activity.
        Tracker.getInstance().trackPageEvent((Activity) getContext(),
                getString(R.string.tickeos_tracking_view_favorite_list));
    }

    @Override
    public void setupNavigation() {
        // The navigation state is reset first and then updated, so no earlier navigation state
        // carries over.
        getNavigationController().reset();
        getNavigationController().update();
    }

    // DraggableListView related implementation

    @Override
    public final void onDragHover(@NonNull View constrainingView, boolean isDragging) {
        // Only TextView actions get hover styling; any other view is logged and ignored.
        if ((constrainingView instanceof TextView) == false) {
            LogCat.e(LOG_TAG, "updateDragHover: invalid view: " + constrainingView);
            return;
        }

        TextView action = (TextView) constrainingView;
        // Index 0 of the compound drawables is the start/left drawable of the action label.
        Drawable drawable = action.getCompoundDrawables()[0];

        // if valid also color the drawable
        if (drawable != null) {
            // Multiplying by gray darkens the icon while a row hovers over the action, and
            // clearing the filter restores it.
            if (isDragging) {
                drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                drawable.clearColorFilter();
            }
        }
        // change the color of the associated text
        int colorAttribute = isDragging ? android.R.attr.textColorPrimary : R.attr.tickeos_text_color_description;
        // The text color is resolved from the current theme attribute, so it follows the active
        // theme rather than a fixed value.
        @ColorInt final int textColor = ViewUtils.getThemeColor(getActivity(), colorAttribute);
        action.setTextColor(textColor);
        // Re-sets only the left drawable, which clears any top, right or bottom compound drawables
        // on the label.
        action.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public final void onDropped(View dropTarget, final int dropPosition) {
        // A null target means the row was dropped outside any action, so nothing changes.
        if (dropTarget == null) {
            return;
        }
        int id = dropTarget.getId();
        if (id == R.id.tickeos_listview_action_rename) {
            // The drop position indexes favorites directly, so -1 or a value equal to size() is
            // skipped without any message.
            if (dropPosition >= 0 && dropPosition < favorites.size()) {
                final FavoriteProduct favoriteProduct = this.favorites.get(dropPosition);
                if (favoriteProduct != null) {
                    // create view for the dialog
                    final EditText productNameTextField = new EditText(getActivity());
                    // The field is prefilled with the current name so the user edits it rather
                    // than retyping it.
                    productNameTextField.setText(favoriteProduct.getName());

                    // create renaming dialog
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setTitle(getActivity().getString(R.string.fav_prod_rename_title));
                    dialogBuilder.setMessage(getActivity().getString(R.string.fav_prod_rename_text));
                    dialogBuilder.setView(productNameTextField);

                    dialogBuilder.setPositiveButton(getActivity().getString(R.string.dialog_set),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // update object and reference in the list
                                    favoriteProduct.setName(productNameTextField.getText().toString());
                                    getFavoriteManager(FavoriteListFragment.this)
                                            .updateFavorite(favoriteProduct);
                                    // The same object is written back at its position, so the
                                    // adapter only needs notifyDataSetChanged to redraw the new
                                    // name.
                                    getFavorites(FavoriteListFragment.this)
                                            .set(dropPosition, favoriteProduct);
                                    getAdapter(FavoriteListFragment.this)
                                            .notifyDataSetChanged();
                                    FavoriteManager.saveFavorites(getContext());
                                }
                            }
                    );
                    dialogBuilder.setNegativeButton(getActivity().getString(R.string.dialog_cancel), null);
                    // The dialog is created before the focus listener is attached, because that
                    // listener needs the dialog's window.
                    final Dialog dialog = dialogBuilder.create();

                    // show the keyboard once the text field gets focus
                    productNameTextField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(final View v, final boolean hasFocus) {
                            if (hasFocus) {
                                // Requests an always-visible soft keyboard on the dialog window
                                // once the text field gains focus.
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });
                    // show dialog and the keyboard
                    dialog.show();
                    // Called after show(), once the dialog and its field are on screen.
                    ViewUtils.showKeyboard(productNameTextField);
                }
            }
        } else if (id == R.id.tickeos_listview_action_delete) {
            if (dropPosition >= 0 && dropPosition < favorites.size()) {
                final FavoriteProduct favoriteProduct = this.favorites.get(dropPosition);
                if (favoriteProduct != null) {
                    // create deletion confirmation dialog
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    // The confirmation message is built by formatting the resource string with the
                    // favorite's current name.
                    dialogBuilder.setMessage(
                            String.format(
                                    mActivity.getResources().getString(R.string.fav_prod_delete_confirm),
                                    favoriteProduct.getName()
                            )
                    );

                    dialogBuilder.setPositiveButton(getActivity().getString(R.string.dialog_set),
                            new DialogInterface.OnClickListener() {
                                // The favorite is first removed from the manager and then from the
                                // shared list by object identity. The adapter is refreshed, and
                                // only then is the order saved. That order is read from the
                                // adapter's rows, so the deleted entry is no longer part of it.
                                public void onClick(final DialogInterface dialog, final int whichButton) {
                                    // remove product
                                    getFavoriteManager(FavoriteListFragment.this)
                                            .removeFavorite(favoriteProduct);
                                    // remove item from list and refresh views
                                    getFavorites(FavoriteListFragment.this)
                                            .remove(favoriteProduct);
                                    getAdapter(FavoriteListFragment.this)
                                            .refresh();
                                    getAdapter(FavoriteListFragment.this)
                                            .notifyDataSetChanged();
                                    // Rewrites the order of the remaining rows so their stored
                                    // positions close the gap left by the deletion.
                                    saveOrderOf(FavoriteListFragment.this);
                                    FavoriteManager.saveFavorites(getContext());
                                }
                            }
                    );
                    dialogBuilder.setNegativeButton(getActivity().getString(R.string.dialog_cancel), null);
                    Dialog dialog = dialogBuilder.create();
                    dialog.show();
                }
            }
        } else {
            // Drops on any other action id are only logged.
            LogCat.w(LOG_TAG, "onDropped: unknown view: " + id);
        }
    }

    @Override
    public final void onDragEnd() {
        // Persists the order left by the drag, using the rows as the adapter now shows them.
        this.saveOrder();
    }
}
