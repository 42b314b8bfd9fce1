package unnamed;

/** Told the drawable id of a sticker tapped in the sticker list. */
public interface OnStickerSelectedListener {
    void onStickerSelected(int resId);
}
