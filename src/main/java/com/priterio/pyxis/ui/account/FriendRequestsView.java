/*
 * Shows the pending friend requests of a user profile JSON object as a list with a count header.
 * The constructor inflates the layout, starts hidden and binds an adapter to an empty list.
 * bindRequests rebuilds the list from the profile's "request" array and updates the count text. It
 * then hands the list to the adapter and shows the view only when the list holds at least one
 * entry.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.adapter.FriendRequestAdapter;
import com.priterio.pyxis.ui.model.OrderInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestsView extends LinearLayout {
	private FriendRequestAdapter requestAdapter = null;
	private ArrayList<OrderInfo> requests = null;

	private TextView countLabel;

	public FriendRequestsView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pa_fr_requested_friends, this, true);
		setVisibility(View.GONE);

		countLabel = (TextView) view.findViewById(R.id.frgm_friend_text_friend_request_list_count);
		ListView listView = (ListView) view.findViewById(R.id.frgm_friend_lsv_request);
		requests = new ArrayList<OrderInfo>();
		requestAdapter = new FriendRequestAdapter(context, R.layout.pa_fr_requested_friends_row, requests);
		listView.setAdapter(requestAdapter);
	}

	public void bindRequests(JSONObject userProfile) {
		// The count is set to zero first, so it still reads zero when the key is missing or
		// parsing fails.
		countLabel.setText(getContext().getString(R.string.pa_text_request_friend_count_single, "0"));

		try {
			// Without a "request" key, the visibility and the adapter stay as they were.
			if(userProfile.has("request")) {
				JSONArray requestList = userProfile.getJSONArray("request");
				if(requestList != null) {
					// Each call builds a fresh list, so entries are never appended to the list the
					// adapter got earlier.
					requests = new ArrayList<OrderInfo>();

					int size = requestList.length();
					for(int i = 0; i < size; i++) {
						JSONObject entity = requestList.getJSONObject(i);
						OrderInfo orderInfo = new OrderInfo();
						// Each JSON field is copied, by position, into the OrderInfo setter shown.
						// Missing fields become empty strings through optString.
						orderInfo.setOrderId(entity.optString("friendappuserno"));
						orderInfo.setOrderDate(entity.optString("frienduserno"));
						orderInfo.setOrderStatus(entity.optString("noticeno"));
						orderInfo.setOrderTotal(entity.optString("username"));
						orderInfo.setOrderNote(entity.optString("userimg"));
						orderInfo.setOrderCustomer(entity.optString("registdate"));
						requests.add(orderInfo);
					}
					// Three entries give the plural string with 3. Zero or one entry uses the
					// singular string.
					if(requests.size() > 1) {
						countLabel.setText(getContext().getString(R.string.pa_text_request_friend_count_plural, Integer.valueOf(requests.size())));
					} else {
						countLabel.setText(getContext().getString(R.string.pa_text_request_friend_count_single, Integer.valueOf(requests.size())));
					}

					// An empty array hides the view and leaves the adapter's previous items in
					// place.
					if(requests.size() > 0) {
						setVisibility(View.VISIBLE);
						requestAdapter.setItems(requests);
					} else {
						setVisibility(View.GONE);
					}
				}
			}
		} catch(JSONException je) {
			// A malformed array or entry is only logged. The adapter is not updated, because
			// setItems comes after the loop.
			je.printStackTrace();
		}
	}
}
