package talnolor;

/**
 * Contract for adding and removing consumers that receive picture-in-picture mode change info.
 */
public interface PictureInPictureListenerRegistry {
    void addOnPictureInPictureModeChangedListener(Consumer<PictureInPictureModeInfo> listener);

    void removeOnPictureInPictureModeChangedListener(Consumer<PictureInPictureModeInfo> listener);
}
