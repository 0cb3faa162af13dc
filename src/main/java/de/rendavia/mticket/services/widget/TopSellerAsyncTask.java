/*
 * Loads the top-selling products from the local database off the main thread and hands the list to
 * a callback once done.
 */
package de.rendavia.mticket.services.widget;

import android.content.Context;
import android.os.AsyncTask;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.peer.product.ProductRepository;

import java.util.List;

/**
 * Reads the top sellers of the stored catalogue in the background.
 */
public class TopSellerAsyncTask extends AsyncTask<Void, Void, List<Product2>> {

    private final TopSellerCallback callback;
    private final Context context;

    public TopSellerAsyncTask(TopSellerCallback callback, Context context) {
        this.callback = callback;
        // Only the application context is kept, so an Activity passed in is not held by the
        // running task.
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<Product2> doInBackground(Void... voids) {
        return new ProductRepository(DatabaseProvider.getInstance(context)).getTopSellers();
    }

    @Override
    protected void onPostExecute(List<Product2> topSellers) {
        // Runs on the main thread, so the callback may update views directly.
        callback.onTopSellerLoaded(topSellers);
    }
}
