/*
 * On a background thread, walks all credits from the credit peer and looks up each credit's
 * product in the product table. Each product found becomes a list item with no parent category.
 * The list then goes to the listener's showCreditProducts on the main thread.
 */
package de.rendavia.mticket.model.product.list;

import android.content.Context;
import android.os.AsyncTask;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ProductInfo;
import de.rendavia.mticket.model.credit.Credit;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.peer.credit.CreditPeer;
import de.rendavia.mticket.storage.product.ProductDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the products the account holds credit for (the credits of the last ticket sync) for the
 * dashboard.
 */
public class ProductCatalogTask extends AsyncTask<Void, Void, List<Product>> {

    private final CreditLoadListener listener;
    private final Context context;

    public ProductCatalogTask(CreditLoadListener listener, Context context) {
        this.listener = listener;
        // Keeps the application context, not the one passed in, for use while the task runs.
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<Product> doInBackground(Void... voids) {
        ProductDao products = new ProductDao(context, DatabaseProvider.getInstance(context));
        List<Product> result = new ArrayList<>();
        for (Credit credit : new CreditPeer(context, DatabaseProvider.getInstance(context), null).queryAll(null, true, null)) {
            // Credits whose product is missing from the table are dropped silently; two credits
            // for the same product give two entries.
            ProductInfo info = products.findById(credit.getProductId());
            if (info != null) {
                result.add(new ProductListItem(info, new ProductIdentifier(credit.getProductId()), null));
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Product> products) {
        // Called even with an empty list, so the listener must handle having no credit products.
        listener.showCreditProducts(products);
    }
}
