/*
 * Main-thread step that turns a finished notification fetch into list contents and state. It
 * rebuilds the adapter from the result and sets listState to 1 when entries arrived, or 0
 * otherwise. It shows an empty or error text when needed, and finally clears notifyResult and the
 * fetching flag so the next fetch can start.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.data.PANotifyItemData;

import java.util.ArrayList;
import java.util.Iterator;

class NotificationUiUpdater implements Runnable {
    final NotificationFetchTask task;

    NotificationUiUpdater(NotificationFetchTask fetchTask) {
        task = fetchTask;
    }

    @Override
    public void run() {
        task.view.adapter.clear();
        if (task.view.notifyResult != null) {
            if (task.view.notifyResult.response.getReturnCode().equalsIgnoreCase("1")) {
                // Code "1" with entries fills the list. Code "1" with no entries shows the empty
                // text. Any other code, or a null result, shows the error text.
                if (task.view.notifyResult.entries.size() > 0) {
                    ArrayList entr = task.view.notifyResult.entries;
                    for (Iterator itr = entr.iterator(); itr.hasNext();) {
                        PANotifyItemData item = (PANotifyItemData) itr.next();
                        task.view.adapter.addGroup(item);
                    }
                    task.view.notifyResult.entries.clear();
                    task.view.infoText.setText("");
                    // listState 1 is what lets loadMoreInBackground page further; 0 blocks it.
                    task.view.listState = 1;
                    // Checks the count so that the footer, which the empty and error branches
                    // remove, is added back at most once.
                    if (task.view.expandableList.getFooterViewsCount() < 1)
                        task.view.expandableList.addFooterView(task.view.footerView);
                } else {
                    task.view.infoText.setText(task.view.activity.getString(R.string.pa_text_notify_list_empty));
                    task.view.expandableList.removeFooterView(task.view.footerView);
                    task.view.listState = 0;
                    task.view.fetched = true;
                }
            } else {
                task.view.infoText.setText(task.view.activity.getString(R.string.pa_text_notify_exception));
                task.view.expandableList.removeFooterView(task.view.footerView);
                task.view.listState = 0;
                task.view.fetched = true;
            }
        } else {
            task.view.infoText.setText(task.view.activity.getString(R.string.pa_text_notify_exception));
            task.view.expandableList.removeFooterView(task.view.footerView);
            task.view.listState = 0;
            task.view.fetched = true;
        }
        task.view.notifyResult = null;
        task.view.adapter.notifyDataSetChanged();
        task.view.clearAdapterUi();
        task.view.fetching = false;
    }
}
