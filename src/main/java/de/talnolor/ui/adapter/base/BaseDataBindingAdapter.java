/*
 * A RecyclerView adapter base in which each position's view type is a layout resource id.
 * Subclasses supply the item and its layout for each position. The adapter inflates that layout
 * through data binding and binds the item to the holder. Because the view type is the layout id,
 * only positions with the same layout share recycled holders.
 */
package de.talnolor.ui.adapter.base;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.talnolor.proguard.Keep;

@Keep
public abstract class BaseDataBindingAdapter extends RecyclerView.Adapter
{

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast relies on every holder coming from createBindingHolder.
		bindItem((BindingViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType)
	{
		return createBindingHolder(parent, viewType);
	}

	public BindingViewHolder createBindingHolder(ViewGroup parent, @LayoutRes int viewType)
	{
		// viewType is a layout id because getItemViewType returns getLayoutRes. attachToParent is
		// false because RecyclerView adds the view itself.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
		return new BindingViewHolder(binding);
	}

	public void bindItem(BindingViewHolder holder, int position)
	{
		Object item = getItem(position);
		// The owner is set on every bind. With the default null owner, LiveData expressions in the
		// layout are not observed; subclasses override getLifecycleOwner to enable them.
		holder.binding.setLifecycleOwner(getLifecycleOwner());
		holder.bind(item);
	}

	@Override
	public final int getItemViewType(int position)
	{
		return getLayoutRes(position);
	}

	@Nullable
	protected LifecycleOwner getLifecycleOwner()
	{
		return null;
	}

	protected abstract Object getItem(int position);

	@LayoutRes
	protected abstract int getLayoutRes(int position);
}
