/*
 * A Runnable that holds a message type and a JSON payload and passes both to
 * FooterFragment.dispatch when run, so the dispatch can be posted for later.
 */
package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

class DelayedAuthenticateAction implements Runnable {

    final FooterFragment presenter;
    private final JSONObject data;
    private final int messageType;

    DelayedAuthenticateAction(FooterFragment presenter, int messageType, JSONObject data) {
        this.presenter = presenter;
        this.messageType = messageType;
        this.data = data;
    }

    @Override
    public void run() {
        presenter.dispatch(messageType, data);
    }
}
