/*
 * Lists recommended friends parsed from the "friends" array inside "recommend_list", using a
 * FriendListAdapter built over a list created in the constructor. loadRecommendedFriends refills
 * that same list instance and then asks the adapter to sort and scroll the list view. A payload
 * without "recommend_list" is ignored.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.adapter.FriendListAdapter;
import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFriendsView extends LinearLayout

{

	private ListView friendListView;
	private ArrayList<ContactInfo> friends = null;
	private FriendListAdapter adapter = null;

	public RecommendFriendsView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.pa_fr_recommend_friends, this, true);

		friendListView = (ListView) root.findViewById(R.id.pa_fr_pmk_lsv);

		friends = new ArrayList<ContactInfo>();
		adapter = new FriendListAdapter(context, R.layout.pa_fr_people_may_know_row, friends, true);
		friendListView.setAdapter(adapter);

	}

	public void loadRecommendedFriends(final JSONObject recommendFriendsData, final ResultCallback callback)
	{

		try
		{
			if (recommendFriendsData.has("recommend_list"))
			{
				JSONObject ofriends = (JSONObject) recommendFriendsData.get("recommend_list");

				// getJSONArray throws JSONException when "friends" is missing or not an array; the
				// catch below logs it and leaves the list and visibility unchanged.
				JSONArray friendsArray = ofriends.getJSONArray("friends");
				if (friendsArray != null)
				{
					if (friends == null)
					{
						friends = new ArrayList<ContactInfo>();
					}

					// The list is cleared before parsing, so a JSONException part-way through
					// leaves only the entries parsed before it.
					friends.clear();
					int len = friendsArray.length();
					for (int i = 0; i < len; i++)
					{
						JSONObject frd = friendsArray.getJSONObject(i);
						ContactInfo fr = new ContactInfo();

						// The friend's fields go into ContactInfo slots with other names:
						// frienduserno in first name, friendappuserno in last name, friendusernick
						// in email, frienduserimg in phone, isplay in address. Zip is fixed to
						// "0", where MyFriendsView uses "1".
						fr.setFirstName(frd.optString("frienduserno"));
						fr.setLastName(frd.optString("friendappuserno"));
						fr.setEmail(frd.optString("friendusernick"));
						fr.setPhone(frd.optString("frienduserimg"));
						fr.setZip("0");
						fr.setAddress(frd.optString("isplay"));
						friends.add(fr);
					}

					// Called only after the list has been fully rebuilt from the payload.
					adapter.sortAndScrollTo(friendListView, callback);

					// Hides the view when empty; a later non-empty load makes it visible again.
					if (len == 0)
					{
						setVisibility(View.GONE);
					}
					else
					{
						setVisibility(View.VISIBLE);
					}
				}
			}
		}
		catch (JSONException e)
		{

			e.printStackTrace();
		}
	}

}
