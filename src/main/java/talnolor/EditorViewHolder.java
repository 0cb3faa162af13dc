/*
 * Holds the views of one row in the home-screen editor list. Each row layout contains both a
 * module subtree and a section subtree, and the constructor looks up every child view once.
 */
package talnolor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;

public final class EditorViewHolder extends RecyclerView.ViewHolder {
    public final View moduleItem;
    public final ImageView moduleAddRemove;
    public final ImageView moduleHandle;
    public final TextView moduleTitle;

    public final TextView sectionDescription;
    public final View sectionDragTarget;

    public final View sectionItem;
    public final TextView sectionTitle;

    /**
     * Section children are searched only inside the section root, and module children only inside
     * the module root. This keeps lookups scoped to their own subtree.
     */
    public EditorViewHolder(View view) {
        super(view);
        this.moduleItem = view.findViewById(R.id.view_home_screen_editor_module_item);
        View sectionView = view.findViewById(R.id.view_home_screen_editor_section_item);
        this.sectionItem = sectionView;
        // If the row has no section root, this call throws a NullPointerException. Missing child
        // IDs simply leave their fields null.
        View titleView = sectionView.findViewById(R.id.view_home_screen_editor_section_item_title);
        this.sectionTitle = (TextView) titleView;
        this.sectionDescription = (TextView) this.sectionItem.findViewById(R.id.view_home_screen_editor_section_item_description);
        this.sectionDragTarget = this.sectionItem.findViewById(R.id.view_home_screen_editor_section_item_drag_target);
        View moduleView = this.moduleItem;
        this.moduleTitle = (TextView) moduleView.findViewById(R.id.view_home_module_item_title);
        this.moduleHandle = (ImageView) this.moduleItem.findViewById(R.id.view_home_module_item_handle);
        this.moduleAddRemove = (ImageView) this.moduleItem.findViewById(R.id.view_home_module_item_add_remove);
    }
}
