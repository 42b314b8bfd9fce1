package com.alberio.multiplephotoblender.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling strip of an adapter's items that reports item clicks through
 * setOnItemClickListener, built on the platform's Gallery.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's Gallery overlaps its items by default; a list shows them side by side.
        setSpacing(0);
    }
}
