package unnamed;

/**
 * A background of the background-blend screen: its thumbnail and the drawable it sets.
 */
public class ThemeItem {
    public int thumbResId;
    public int resId;

    public ThemeItem(int thumbResId, int resId) {
        this.thumbResId = thumbResId;
        this.resId = resId;
    }
}
