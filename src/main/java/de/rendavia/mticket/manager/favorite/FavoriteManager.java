package de.rendavia.mticket.manager.favorite;

import android.content.Context;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.product.FavoriteProduct;
import de.rendavia.mticket.peer.product.ProductCleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites of the customer for the favourites screen: loaded in their order, renamed,
 * removed and reordered.
 */
public class FavoriteManager {

    private final Context context;
    private final ProductCleaner favorites;

    public FavoriteManager(Context context, DatabaseProvider databaseProvider) {
        this.context = context;
        this.favorites = new ProductCleaner(context, databaseProvider);
    }

    public ArrayList<FavoriteProduct> loadFavorites() {
        return favorites.getFavorites();
    }

    public void updateFavorite(FavoriteProduct favorite) {
        favorites.save(favorite);
    }

    public void removeFavorite(FavoriteProduct favorite) {
        favorites.delete(favorite);
    }

    /**
     * Stores the order of the list as the favourites' order.
     */
    public void saveOrder(List<FavoriteProduct> ordered) {
        for (int i = 0; i < ordered.size(); i++) {
            FavoriteProduct favorite = ordered.get(i);
            favorite.setOrder(i);
            favorites.save(favorite);
        }
    }

    /**
     * Tells the screens and widgets showing favourites that they changed.
     */
    public static void saveFavorites(Context context) {
        ProductCleaner.notifyChanged(context);
    }
}
