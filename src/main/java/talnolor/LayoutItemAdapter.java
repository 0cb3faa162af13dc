/*
 * Keeps one SimpleBinderState for its whole lifetime and runs each BinderAction at once on the
 * calling thread.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Inflates a fixed layout resource as its view.
 */
public class LayoutItemAdapter extends ViewBinder {
    public final SimpleBinderState holderFactory = new SimpleBinderState();
    public final int layoutResId;

    public LayoutItemAdapter(BinderHost owner, @LayoutRes int layoutResId) {
        super(owner);
        this.layoutResId = layoutResId;
    }

    @NonNull
    @Override
    public final View createView(ViewGroup parent) {
        Context ctx = host.requireContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);


        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; the caller must attach it.
        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public final BinderState getState() {
        return holderFactory;
    }

    @Override
    public void runAction(BinderAction action) {
        action.run();
    }
}
