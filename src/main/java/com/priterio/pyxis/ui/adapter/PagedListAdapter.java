/*
 * Base list adapter that keeps the whole data list in allItems and exposes only its first page*20
 * items through visibleItems. The constructor and setItems fill page 1 and compute totalPages by
 * rounding up. loadNextPage appends the next 20 items, and a loading flag blocks repeat calls
 * until ResetLoadingFlagTask clears it a second later. Subclasses bind the rows and override
 * getItem, since the base returns null.
 */
package com.priterio.pyxis.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * generic paged list adapter, showing items in pages of 20
 */
public abstract class PagedListAdapter<E> extends BaseAdapter
{
    protected Context context;
    protected LayoutInflater inflater;
    protected int rowLayout;

    protected int page = 1;

    protected int totalPages = 0;

    protected boolean loading = false;

    protected ArrayList<E> allItems = null;

    protected ArrayList<E> visibleItems = null;

    protected int selectedPosition = -1;

    /**
     * setup list view
     *
     * @param context  context
     * @param resource resource row view
     */
    public PagedListAdapter(Context context,
            int resource, ArrayList<E> objects)
    {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.rowLayout = resource;

        visibleItems = new ArrayList<E>();
        allItems = objects;

        // The list passed in must be non-null; up to its first 20 items are copied, or fewer if it
        // is shorter.
        for (int i = 0; i < page * 20 && i < objects.size(); i++)
        {
            visibleItems.add(allItems.get(i));
        }

        // This is the ceiling of size/20: 45 items give 45/20 = 2, plus one for the remainder 5,
        // so 3 pages; an empty list gives 0.
        totalPages = objects.size() / 20;
        if (objects.size() % 20 > 0)
        {
            totalPages++;
        }
    }

    /**
     * set new data
     */
    public void setItems(ArrayList<E> array)
    {
        this.allItems = array;
        page = 1;
        visibleItems = new ArrayList<E>();
        totalPages = array.size() / 20;
        if (array.size() % 20 > 0)
        {
            totalPages++;
        }
        for (int i = 0; i < page * 20 && i < array.size(); i++)
        {
            visibleItems.add(array.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * get context
     */
    public Context getContext()
    {
        return this.context;
    }

    /**
     * set selected postion
     */
    public void setSelectedPosition(int pos)
    {
        selectedPosition = pos;
    }

    /**
     * load next page if have more page
     */
    public boolean loadNextPage()
    {
        // Refuses once the last page is shown or while a previous load is still flagged; for
        // example, on page 3 of 3 the test 4 <= 3 is false.
        if (page + 1 <= totalPages && !loading)
        {
            loading = true;
            // Appends indices page*20 up to (page+1)*20, capped by the list size: with 45 items on
            // page 2, this adds indices 40 to 44.
            for (int i = page * 20;
                    i < (page + 1) * 20 && i < allItems.size(); i++)
            {
                visibleItems.add(allItems.get(i));
            }
            page++;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the UI thread.
            new Handler().postDelayed(new ResetLoadingFlagTask(this), 1000);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getCount()
    {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

}
