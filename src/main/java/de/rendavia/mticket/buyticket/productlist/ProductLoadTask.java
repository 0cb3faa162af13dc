/*
 * Builds the flat list of product list rows from data stored on the device: the category tree JSON
 * in MobileShopPrefs and the products in the database. With a non-empty tree it walks the tree
 * depth first, adding each category, then its visible products, then its subcategories; otherwise
 * it lists every visible product. The listener is told in onPreExecute before loading begins. The
 * result goes to the listener as ProductListView and/or CreditLoadListener on the main thread.
 * load is static and can also be called without the task.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.content.Context;
import android.os.AsyncTask;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ProductInfo;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.product.category_tree.app_models.AppCategory;
import de.rendavia.mticket.model.product.list.CategoryEntry;
import de.rendavia.mticket.model.product.list.CreditLoadListener;
import de.rendavia.mticket.model.product.list.Product;
import de.rendavia.mticket.model.product.list.ProductListItem;
import de.rendavia.mticket.model.product.list.category.ProductCategory;
import de.rendavia.mticket.peer.product.ProductRepository;
import de.rendavia.mticket.request.product.ProductResponse;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the product list from the stored catalogue in the background: the categories of the tree
 * and, under each, its products; without a tree, all visible products.
 */
public class ProductLoadTask extends AsyncTask<Void, Void, List<Product>> {

    private final ProductSelectionListener listener;
    private final Context context;

    public ProductLoadTask(ProductSelectionListener listener, Context context) {
        this.listener = listener;
        // The context is kept as given, not reduced to the application context.
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground starts.
        listener.onLoadingStarted();
    }

    @Override
    protected List<Product> doInBackground(Void... voids) {
        return load(context);
    }

    @Override
    protected void onPostExecute(List<Product> products) {
        // A listener that implements both interfaces gets both calls; one that implements neither
        // gets only onLoadingStarted.
        if (listener instanceof ProductListView) {
            ((ProductListView) listener).onProductsLoaded(products);
        }
        if (listener instanceof CreditLoadListener) {
            ((CreditLoadListener) listener).onProductListLoaded(products);
        }
    }

    public static List<Product> load(Context context) {
        ProductRepository repository = new ProductRepository(DatabaseProvider.getInstance(context));
        List<Product> result = new ArrayList<>();
        // The tree is stored as the JSON of a whole ProductResponse; null when none has been
        // stored.
        String tree = MobileShopPrefs.getString(context, MobileShopPrefKey.CATEGORIES_TREE, null);
        ProductResponse response = tree == null ? null : GsonProvider.getGson().fromJson(tree, ProductResponse.class);
        // A tree that is absent or empty falls back to the flat list of all visible products.
        if (response != null && response.getCategoryTree() != null && !response.getCategoryTree().isEmpty()) {
            addNodes(repository, response.getCategoryTree(), null, result);
        } else {
            for (Product2 product : repository.getProducts()) {
                if (product.isVisible() && product.isVisibleInProductlist()) {
                    // Rows in the fallback get null where tree rows pass their category's id.
                    result.add(new ProductListItem(new ProductInfo(product), product.getProductIdentifier(), null));
                }
            }
        }
        return result;
    }

    /**
     * Pre-order walk in which parentId is the id of the enclosing category, null at the top.
     * Example: A with products p1 and p2 and child B with p3 gives the rows A (parent null), p1,
     * p2 (category A), B (parent A), p3 (category B).
     */
    private static void addNodes(ProductRepository repository, List<CategoryTreeNode> nodes, String parentId, List<Product> result) {
        for (CategoryTreeNode node : nodes) {
            AppCategory category = node.getCategory();
            if (category == null) {
                // A node without a category is skipped together with all of its children.
                continue;
            }
            result.add(new CategoryEntry(new ProductCategory(category.getId(), category.getName(), category.getDescription(), category.getImage()), parentId));
            // Identifiers missing from the database or not visible are dropped, yet the category
            // row stays even when none of its products remain.
            for (String identifier : category.getProducts()) {
                Product2 product = repository.find(new ProductIdentifier(identifier));
                if (product != null && product.isVisible() && product.isVisibleInProductlist()) {
                    result.add(new ProductListItem(new ProductInfo(product), product.getProductIdentifier(), category.getId()));
                }
            }
            // Subcategories follow their parent's products, so each category's own products come
            // directly after its row.
            addNodes(repository, node.getChildren(), category.getId(), result);
        }
    }
}
