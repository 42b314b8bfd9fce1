package unnamed;

/**
 * An overlay of the editor: the thumbnail shown in the strip and the drawable laid over the image.
 */
public class OverlayItem {
    public int thumbResId;
    public int overlayResId;

    public OverlayItem(int thumbResId, int overlayResId) {
        this.thumbResId = thumbResId;
        this.overlayResId = overlayResId;
    }
}
