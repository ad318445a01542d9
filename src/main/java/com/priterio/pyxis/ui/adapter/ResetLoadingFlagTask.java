/*
 * Clears the adapter's loading flag when run, which lets the next loadNextPage call append another
 * page.
 */
package com.priterio.pyxis.ui.adapter;

class ResetLoadingFlagTask implements Runnable
{
    final PagedListAdapter adapter;

    ResetLoadingFlagTask(PagedListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void run()
    {
        this.adapter.loading = false;
    }
}
