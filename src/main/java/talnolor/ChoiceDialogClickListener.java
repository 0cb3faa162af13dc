/*
 * On click, shows an AlertDialog listing the keys of the node's item map, with a
 * ChoiceSelectedListener for that node handling the picked entry.
 */
package talnolor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

public final class ChoiceDialogClickListener implements View.OnClickListener {
    public final MaterialButton button;
    public final AbstractTreeAdapter.TreeNode node;

    public ChoiceDialogClickListener(MaterialButton materialButton, AbstractTreeAdapter.TreeNode treeNode) {
        this.button = materialButton;
        this.node = treeNode;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.button.getContext());
        AbstractTreeAdapter.TreeNode treeNode = this.node;
        // The node must be a ValueSelectionItem or the cast throws; labels follow the map's key
        // iteration order, which is the order the listener's index refers to.
        String[] items = ((ValueSelectionItem) treeNode).getItems().keySet().toArray(new String[0]);
        ChoiceSelectedListener listener = new ChoiceSelectedListener(treeNode);
        builder.setItems(items, listener);
        builder.show();
    }
}
