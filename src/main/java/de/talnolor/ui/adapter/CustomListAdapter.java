/*
 * Base for list adapters that supply an optional header view, item views by position and an item
 * count. Changes to the data are reported to the one registered DataChangeListener.
 */
package de.talnolor.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.proguard.Keep;
import de.talnolor.ui.view.DataChangeListener;

@Keep
public abstract class CustomListAdapter
{
    @Nullable
    public abstract View createHeaderView(ViewGroup parent);

    public abstract View getView(int position, ViewGroup parent);

    public abstract int getItemCount();

    private DataChangeListener dataChangeListener;

    /**
     * Does nothing until a listener is set. Setting a new listener replaces the old one.
     */
    public final void notifyDataChanged()
    {
        if(dataChangeListener != null)
        {
            dataChangeListener.onDataChanged();
        }
    }

    public final void setDataChangeListener(DataChangeListener dataChangeListener)
    {
        this.dataChangeListener = dataChangeListener;
    }
}
