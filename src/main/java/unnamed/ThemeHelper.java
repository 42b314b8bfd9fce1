package unnamed;

import java.util.ArrayList;

/**
 * Builds the list of backgrounds.
 */
public final class ThemeHelper {

    public static void addTheme(int thumbResId, int resId, ArrayList<ThemeItem> themes) {
        themes.add(new ThemeItem(thumbResId, resId));
    }
}
