package unnamed;

/** One entry of the sticker list: the drawable id of the sticker. */
public class StickerItem {
    public int resId;
}
