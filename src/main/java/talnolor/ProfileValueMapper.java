package talnolor;

/**
 * Maps a UsageBase to an image of its graphic, returning null when the input, its graphics or the
 * graphic is null.
 */
public final class ProfileValueMapper implements Function1 {
    public final BookingDetailsViewModel messageMap;
    public ProfileValueMapper(BookingDetailsViewModel utterViewModel) {
        this.messageMap = utterViewModel;
    }

    @Override
    public final Object invoke(Object listOfASupplementTaken) {
        UsageBase it = (UsageBase) listOfASupplementTaken;
        Graphic orNull = null;
        IokiGraphics graphics = it != null ? it.getGraphics() : null;
        if (graphics != null) {
            orNull = graphics.graphic;
        }
        if (orNull != null) {
            // The static createImage is used, so the stored view model plays no part in the
            // result.
            return BookingDetailsViewModel.createImage(orNull);
        }
        return null;
    }
}
