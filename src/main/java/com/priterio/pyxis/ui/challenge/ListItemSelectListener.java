/*
 * Handles item clicks for a CtaSection: it marks the row selected, stores its position in
 * pendingPosition, then calls openPendingCta, which reads that field.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;
import android.widget.AdapterView;

class ListItemSelectListener implements AdapterView.OnItemClickListener {
    final CtaSection list;

    ListItemSelectListener(CtaSection lv) {
        list = lv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        list.pendingPosition = position;
        list.openPendingCta();
    }
}
