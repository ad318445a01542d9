/*
 * Gson type token describing a list of Notification objects for deserialization.
 */
package com.priterio.pyxis.platformlib.storage;

import com.google.gson.reflect.TypeToken;
import com.priterio.pyxis.int_.Notification;

import java.util.List;

class PendingListToken
extends TypeToken<List<Notification>> {
}
