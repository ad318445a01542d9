/*
 * ListView that sets its own layout height to fit all rows, re-measuring them only when the item
 * count differs from measuredCount.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PAExpandedListView extends ListView
{

    private ViewGroup.LayoutParams layoutParams;
    private int measuredCount = 0;

    public PAExpandedListView(Context context)
    {
        super(context);
    }

    public PAExpandedListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Grow to the full height of all items whenever the item count changes
        if (this.getCount() == measuredCount)
        {
            return;
        }

        ListAdapter listAdapter = this.getAdapter();
        if (listAdapter == null)
        {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View listItem = listAdapter.getView(i, null, this);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        measuredCount = this.getCount();

        layoutParams = getLayoutParams();
        // Example: three 50 px rows with 2 px dividers give 150 + 2 × 2 = 154; an empty adapter
        // gives 0.
        layoutParams.height = totalHeight + (getDividerHeight() * Math.max(0, getAdapter().getCount() - 1));
    }
}
