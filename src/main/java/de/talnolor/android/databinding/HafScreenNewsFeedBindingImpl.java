/*
 * Keeps the news feed screen in step with a NewsFeed model, an RssChannelViewModel and an Actions
 * object. The model drives the progress bar, the empty-result text and the list adapter, while the
 * channel and actions are passed on to an included news feed view binding. setModel and setChannel
 * register their objects in observation slots 0 and 1, so property changes reach onFieldChange as
 * dirty bits. executeBindings applies the bits and then runs the included binding, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner are also forwarded to that child.
 */
package de.talnolor.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HafScreenNewsFeedBindingImpl extends HafScreenNewsFeedBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 7 matches the 7-slot bindings array. The haf_view_news_feed include sits inside the
        // view at slot 1, listContainer, and its binding is stored at slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"haf_view_news_feed"},
            new int[] {5},
            new int[] { de.talnolor.android.rejseplanen.R.layout.haf_view_news_feed});
        sViewsWithIds = new android.util.SparseIntArray();
        // The swipe refresh view has an id but no bound expression; it takes slot 6 and is handed
        // to the parent constructor.
        sViewsWithIds.put(de.talnolor.android.rejseplanen.R.id.swipe_refresh_news_items, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout listContainer;
    @Nullable
    private final HafViewNewsFeedBinding includedNewsFeed;
    @NonNull
    private final android.widget.ProgressBar progressLoading;
    @NonNull
    private final android.widget.TextView textEmptyResult;
    @NonNull
    private final de.talnolor.ui.view.CustomListView newsList;

    public HafScreenNewsFeedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HafScreenNewsFeedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observation slots: 0 for the model and 1 for the channel.
        super(bindingComponent, root, 2
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listContainer = (android.widget.LinearLayout) bindings[1];
        this.listContainer.setTag(null);
        this.includedNewsFeed = (HafViewNewsFeedBinding) bindings[5];
        // Makes this binding the parent of the included one, so the child is driven from this
        // binding's passes.
        setContainedBinding(this.includedNewsFeed);
        this.progressLoading = (android.widget.ProgressBar) bindings[2];
        this.progressLoading.setTag(null);
        this.textEmptyResult = (android.widget.TextView) bindings[3];
        this.textEmptyResult.setTag(null);
        this.newsList = (de.talnolor.ui.view.CustomListView) bindings[4];
        this.newsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit, and every mask in executeBindings includes it.
                // The included binding is invalidated as well, so it fully refreshes too.
                mDirtyFlags = 0x20L;
        }
        includedNewsFeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for the whole screen.
        if (includedNewsFeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 28, 13 and 6 select actions, model and channel; any other id returns false.
        if (28 == variableId) {
            setActions((de.talnolor.ui.news.viewmodel.Actions) variable);
        }
        else if (13 == variableId) {
            setModel((de.talnolor.ui.news.viewmodel.NewsFeed) variable);
        }
        else if (6 == variableId) {
            setChannel((de.talnolor.ui.news.viewmodel.RssChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable de.talnolor.ui.news.viewmodel.Actions Actions) {
        // Actions is never passed to updateRegistration, so changes inside an Actions object
        // trigger no rebind; only assigning a new one sets 0x4.
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable de.talnolor.ui.news.viewmodel.NewsFeed Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable de.talnolor.ui.news.viewmodel.RssChannelViewModel Channel) {
        // Observation slot 1 lets channel property changes reach onChangeChannel.
        updateRegistration(1, Channel);
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        includedNewsFeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.talnolor.ui.news.viewmodel.NewsFeed) object, fieldId);
            case 1 :
                return onChangeChannel((de.talnolor.ui.news.viewmodel.RssChannelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.talnolor.ui.news.viewmodel.NewsFeed Model, int fieldId) {
        // Field id 0 counts as a new model. isLoading sets 0x8 and isEmptyResult sets 0x10, and
        // any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // isLoading
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // isEmptyResult
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannel(de.talnolor.ui.news.viewmodel.RssChannelViewModel Channel, int fieldId) {
        // Only field id 0 flags the channel; a change to any single channel property returns
        // false, and the channel is then not handed to the included binding again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps bits set during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        de.talnolor.ui.news.viewmodel.Actions actions = mActions;
        de.talnolor.ui.adapter.CustomListAdapter modelNewsFeedAdapter = null;
        int modelIsLoadingViewVISIBLEViewGONE = 0;
        de.talnolor.ui.news.viewmodel.NewsFeed model = mModel;
        int modelIsEmptyResultViewVISIBLEViewGONE = 0;
        boolean modelIsLoading = false;
        boolean modelIsEmptyResult1 = false;
        de.talnolor.ui.news.viewmodel.RssChannelViewModel channel = mChannel;

        // 0x39 = 0x20 | 0x10 | 0x8 | 0x1, the bits that need model reads; the channel bit 0x2 and
        // actions bit 0x4 need none.
        if ((dirtyFlags & 0x39L) != 0) {


            // With a null model the adapter stays null and both flags stay false, so the progress
            // bar and the empty-result text are GONE.
            if (((dirtyFlags & 0x21L) != 0) && (model != null)) {
                    // read model.newsFeedAdapter
                modelNewsFeedAdapter = model.getNewsFeedAdapter();
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    // read model.isLoading
                modelIsLoading = ((model) != null) ? model.isLoading() : false;
                if ((dirtyFlags & 0x29L) != 0) {
                    if(modelIsLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read model.isLoading ? View.VISIBLE : View.GONE
                modelIsLoadingViewVISIBLEViewGONE = ((modelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // read model.isEmptyResult
                modelIsEmptyResult1 = ((model) != null) ? model.isEmptyResult() : false;
                if ((dirtyFlags & 0x31L) != 0) {
                    if(modelIsEmptyResult1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read model.isEmptyResult ? View.VISIBLE : View.GONE
                modelIsEmptyResultViewVISIBLEViewGONE = ((modelIsEmptyResult1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // Passes the actions down; the child's setter flags its own rebind, which
                // executeBindingsOn at the end of this pass applies.
                this.includedNewsFeed.setActions(actions);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // The channel becomes the included binding's model.
                this.includedNewsFeed.setModel(channel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.progressLoading.setVisibility(modelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.textEmptyResult.setVisibility(modelIsEmptyResultViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.newsList.setAdapter(modelNewsFeedAdapter);
        }
        // Runs on every pass, even when this binding had no bits set, so the child applies its
        // pending changes after it has received the new actions and channel.
        executeBindingsOn(includedNewsFeed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
