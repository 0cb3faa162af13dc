package talnolor;

/**
 * The TRM banner location of the screen shown last, or null while no screen shows a banner.
 */
public final class TrmBannerHolder {
    public static TripLocation banner;
}
