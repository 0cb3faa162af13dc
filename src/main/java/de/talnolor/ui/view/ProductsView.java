/*
 * Base for views that render a connection's products: setConnection stores the connection and its
 * id, then has the subclass reload before invalidating, so the next draw uses the new data.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import talnolor.Connection;

public abstract class ProductsView extends View
{
    public Connection connection = null;
    /**
     * -1 until setConnection supplies an id.
     */
    public int connectionId = -1;

    public ProductsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ProductsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, 0);
    }

    abstract public void reload();

    public void setConnection(Connection connection, int connectionId)
    {
        this.connection = connection;
        this.connectionId = connectionId;
        reload();
        invalidate();
    }

    public void setProgress(int progress, int max)
    {
    }

    abstract public int getProductCount();
}
