/*
 * Gson type token for List<Notification>, used by keepNotification to deserialise the stored JSON
 * array with its element type.
 */
package com.priterio.pyxis.platformlib.gcm;

import com.google.gson.reflect.TypeToken;
import com.priterio.pyxis.int_.Notification;

import java.util.List;

class NotificationListType extends TypeToken<List<Notification>>
{
	final GCMIntentService service;

	NotificationListType(GCMIntentService service)
	{
		this.service = service;
	}
}
