package de.talnolor.maps;

import android.graphics.Bitmap;

import talnolor.LiveMapProduct;
import talnolor.MatchingJourney;

/**
 * Wrapper object class for all parameters, necessary to display one NearbyJourney object on the map.
 */
public class NearbyJourneyParams {
    /**
     * Mutable so the same marker parameters can follow an updated journey.
     */
    public MatchingJourney journey;
    /**
     * Mutable, unlike the bitmaps and resources, so the icon hash can be refreshed.
     */
    public int iconHash;
    public final Bitmap bitmap;
    public final int resource;
    public final Bitmap bitmapArrow;
    public final int resourceArrow;
    public final LiveMapProduct livemapProduct;
    /**
     * Default marker z index unless changed through setZIndex.
     */
    public float zIndex = 2503.0F;

    /**
     * Creates a new NearbyJourneyParams object.
     * @param journey the journey
     * @param resource the resource id of the product
     * @param bitmap the Direction Bitmap
     * @param resourceArrow the drawable resource of the compass direction
     * @param bitmapArrow the Arrow Bitmap
     * @param iconHash the hash of the product icon
     * @param product the livemapProduct
     */
    public NearbyJourneyParams(MatchingJourney journey, int resource, Bitmap bitmap, int resourceArrow, Bitmap bitmapArrow,int iconHash, LiveMapProduct product) {
        // Goes through the setter, so the journey can later be replaced while the bitmaps,
        // resources and product stay fixed.
        this.setJourney(journey);
        this.resource = resource;
        this.bitmap = bitmap;
        this.resourceArrow = resourceArrow;
        this.bitmapArrow = bitmapArrow;
        this.iconHash = iconHash;
        this.livemapProduct = product;
    }

    /**
     * Returns the direction Bitmap.
     * @return the direction Bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the direction Bitmap.
     * @return the direction Bitmap
     */
    public Bitmap getBitmapArrow() {
        return bitmapArrow;
    }

    /**
     * Returns the icon hash
     * @return The hash of the product icon
     */
    public int getIconHash() {
        return iconHash;
    }

    /**
     * Returns the journey
     * @return the journey
     */
    public MatchingJourney getJourney() {
        return journey;
    }

    /**
     * Returns the livemapProduct
     * @return the livemapProduct
     */
    public LiveMapProduct getLivemapProduct() {
        return livemapProduct;
    }

    /**
     * Returns the drawable resource of the product icon
     * @return the drawable resource of the product icon
     */
    public int getResource() {
        return resource;
    }

    /**
     * Returns the drawable resource of the direction arrow
     * @return the drawable resource of the direction arrow
     */
    public int getResourceArrow() {
        return resourceArrow;
    }

    /**
     * Returns the z index of the marker
     * @return the z index of the marker
     */
    public float getZIndex() {
        return zIndex;
    }

    /**
     * Sets the icon hash of the product icon
     * @param iconHash to set
     */
    public void setIconHash(int iconHash) {
        this.iconHash = iconHash;
    }

    /**
     * Sets the journey
     * @param journey to set
     */
    public void setJourney(MatchingJourney journey) {
        this.journey = journey;
    }

    /**
     * Sets the marker z index
     * @param position the z index
     */
    public void setZIndex(float position) {
        zIndex = position;
    }
}
