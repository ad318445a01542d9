/*
 * Handles the positive button of the confirmation dialog in GamesPlayedAdapter, which shows that
 * dialog when the target package is not installed. The whole getState string of the item is opened
 * as an ACTION_VIEW URI through the adapter's context, and the button index is ignored.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.priterio.pyxis.ui.model.AddressInfo;

class GoToMarketListener implements DialogInterface.OnClickListener {
    final GamesPlayedAdapter adapter;
    private final AddressInfo item;

    GoToMarketListener(GamesPlayedAdapter adapter, AddressInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface,
            int paramInt) {
        // The full getState value is used here, "id=" part included, not the package name
        // extracted in GamesPlayedAdapter.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(item.getState()));
        adapter.getContext().startActivity(intent);
    }
}
