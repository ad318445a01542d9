package com.priterio.pyxis.platformlib;

import java.io.IOException;
import java.util.Random;

import org.telegram.api.TLInputPeerContact;
import org.telegram.api.messages.TLAbsSentMessage;
import org.telegram.api.requests.TLRequestMessagesSendMessage;

/**
 * Sends a Telegram message to a contact on its own thread, then completes the login under provider
 * "5".
 */
class TelegramSendMessageThread extends Thread {

    final PlatformContext owner;
    private final String recipientId;
    private final String friendName;

    TelegramSendMessageThread(final PlatformContext owner, final String recipientId, final String friendName) {
        this.owner = owner;
        this.recipientId = recipientId;
        this.friendName = friendName;
    }

    @Override
    public void run() {
        // Returns at once if the Telegram client was never set up.
        if (owner.telegramApi == null) {
            return;
        }
        try {

            // recipientId must be a decimal integer. The session token is the message text, and
            // the random int is the message's random id.
            TLRequestMessagesSendMessage sendRequest = new TLRequestMessagesSendMessage(new TLInputPeerContact(Integer.parseInt(recipientId)), owner.getGameMessage(), new Random().nextInt());
            TLAbsSentMessage baseMessage = owner.telegramApi.doRpcCallNonAuth(sendRequest);

            // friendName goes in the access-token position of completeLogin.
            owner.inviteFriendNotPa(null, "5", recipientId, friendName);
        } catch (IOException e) {
            // An IOException only prints a stack trace; the login is not completed and the UI is
            // not told.
            e.printStackTrace();
        }
    }
}
