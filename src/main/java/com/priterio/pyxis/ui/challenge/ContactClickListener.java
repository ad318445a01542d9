/*
 * A click listener that wraps its stored string in a new one-item list on each click and passes it
 * to UIController.onStringList with code 306, whatever view was clicked.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class ContactClickListener implements View.OnClickListener {

    final PlayerProfileDialog owner;
    private final String value;

    ContactClickListener(PlayerProfileDialog owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> item = new ArrayList<String>();
        item.add(value);
        UIController.getInstance().onStringList(306, item);
    }
}
