/*
 * Lists the user's friends from a JSON payload, using a FriendsAdapter built over a list created
 * in the constructor, a count label, and a non-selectable footer holding a loading-more progress
 * bar. loadFriends refills that same list instance in place, updates the count and asks the
 * adapter for its first page. updateLoadingMore asks the adapter for the next page and hides the
 * footer once it reports no more.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.adapter.FriendsAdapter;
import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendsView extends LinearLayout

{

	private ListView friendListView;
	private TextView countText;
	private ArrayList<ContactInfo> friends = null;
	private FriendsAdapter adapter = null;
	private View footerView;

	public MyFriendsView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.pa_fr_my_friends, this, true);

		friendListView = (ListView) root.findViewById(R.id.frgm_friend_grv_my_friends);
		countText = (TextView) root.findViewById(R.id.frgm_friend_txt_my_friends);
		friends = new ArrayList<ContactInfo>();
		adapter = new FriendsAdapter(context, R.layout.pa_fr_my_friends_row, friends, false);
		friendListView.setAdapter(adapter);

		// The footer is inflated with no parent and then added with isSelectable false, so it
		// takes no list clicks.
		footerView = inflater.inflate(R.layout.pa_home_leaderboard_footer, null, false);
		footerView.setClickable(false);
		friendListView.addFooterView(footerView, null, false);

	}

	public void updateLoadingMore()
	{
		View loadingMoreProgressBar = friendListView.findViewById(R.id.progressBarPALoadingMore);
		if (loadingMoreProgressBar != null)
			loadingMoreProgressBar.setVisibility(View.VISIBLE);
		// When loadNextPage returns false the bar and the whole footer are hidden, but only if the
		// bar was found in the list.
		if (!adapter.loadNextPage())
		{
			if (loadingMoreProgressBar != null)
			{
				loadingMoreProgressBar.setVisibility(View.INVISIBLE);
				footerView.setVisibility(View.GONE);
			}
		}
	}

	public void loadFriends(final JSONObject friendsData, final ResultCallback callback)
	{
		// The count is reset to 0 first, so a payload without "friend", or one that fails to
		// parse, leaves it showing 0.
		countText.setText("" + 0);
		try
		{
			if (friendsData.has("friend"))
			{
				JSONArray o = friendsData.getJSONArray("friend");
				if (o != null)
				{
					if (friends == null)
					{
						friends = new ArrayList<ContactInfo>();
					}

					// The list is cleared before parsing. A JSONException part-way through leaves
					// only the entries parsed before it.
					friends.clear();

					int len = o.length();
					for (int i = 0; i < len; i++)
					{
						JSONObject frd = o.getJSONObject(i);
						ContactInfo fr = new ContactInfo();

						// ContactInfo's fields carry friend data under other names: userno in
						// first name, appuserno in last name, username in email, userimg in phone,
						// isplay in address, isnew in city. Zip is fixed to "1", while
						// RecommendFriendsView sets "0".
						fr.setFirstName(frd.optString("userno"));
						fr.setLastName(frd.optString("appuserno"));
						fr.setEmail(frd.optString("username"));
						fr.setPhone(frd.optString("userimg"));
						fr.setAddress(frd.optString("isplay"));
						fr.setCity(frd.optString("isnew"));
						fr.setZip("1");

						friends.add(fr);
					}

					countText.setText("" + friends.size());
					adapter.loadFirstPage(friendListView, callback);
					View loadingMoreProgressBar = friendListView.findViewById(R.id.progressBarPALoadingMore);
					if (loadingMoreProgressBar != null)
						loadingMoreProgressBar.setVisibility(View.VISIBLE);

					// An empty array hides the whole view; a later non-empty load shows it again.
					if (friends.size() == 0)
					{
						setVisibility(View.GONE);
					}
					else
						setVisibility(View.VISIBLE);
				}
			}
		}
		catch (JSONException e)
		{

			e.printStackTrace();
		}
	}

}
