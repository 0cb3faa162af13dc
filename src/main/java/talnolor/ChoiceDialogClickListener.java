package talnolor;

import android.view.View;

import androidx.appcompat.app.AlertController;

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
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(this.button.getContext());
        AbstractTreeAdapter.TreeNode treeNode = this.node;
        AbstractTreeAdapter.TreeNode treeNode2 = treeNode;
        String[] items = (String[]) ((ValueSelectionItem) treeNode).items.keySet().toArray(new String[0]);
        ChoiceSelectedListener listener = new ChoiceSelectedListener(treeNode2);
        AlertController.b params = builder.a;
        params.q = items;
        params.s = listener;
        builder.i();
    }
}
