/*
 * Notice-tab list that rebuilds its rows from a server JSON object. updateFromJson clears the
 * notifications list, then appends rows in a fixed order: events, notices, invites, recommends and
 * competes. Each section is mapped into its own AppSettings subtype by copying JSON strings
 * through setters. Afterwards it shows either the list or the empty view and tells the adapter to
 * reload. Item clicks go to ItemClickListener and scrolling to ScrollListener.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.priterio.pyxis.platformlib.info.AppSettings;
import com.priterio.pyxis.platformlib.info.ContactInfo;
import com.priterio.pyxis.platformlib.info.Credentials;
import com.priterio.pyxis.platformlib.info.ExtendedProfile;
import com.priterio.pyxis.platformlib.info.PaymentInfo;
import com.priterio.pyxis.platformlib.info.ProfileInfo;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.adapter.NotificationAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListView extends LinearLayout {

	private ListView							notificationList			= null;
	private View								emptyView					= null;
	int											selectedPosition			= 0;
	/**
	 * Backing list for the adapter; updateFromJson clears and refills this same instance rather
	 * than replacing it.
	 */
	private ArrayList<AppSettings>				notifications				= new ArrayList<AppSettings>();
	NotificationAdapter							adapter;

	public NotificationListView(Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.pa_notification, this, true);
		// The layout's title bar is for leo's notification screen; the Notice tab has none.
		v.findViewById(R.id.pa_notification_title_bar).setVisibility(View.GONE);
		emptyView = v.findViewById(R.id.empty_view);
		notificationList = (ListView) v.findViewById(R.id.frgm_noti_lsv_notifications);
		// A fading-edge length of zero removes the fade at the list's top and bottom edges.
		notificationList.setFadingEdgeLength(0);
		notificationList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// header
		View headerView = mInflater.inflate(R.layout.pa_notification_header, null);
		headerView.setClickable(false);
		// The header is added as non-selectable, so it does not trigger item clicks, but ListView
		// still counts it as position 0 and shifts every item position by one.
		notificationList.addHeaderView(headerView, null, false);

		// The adapter is built over the notifications list before any data exists, so the list
		// stays empty until updateFromJson runs.
		adapter = new NotificationAdapter(context, 0, notifications);
		notificationList.setAdapter(adapter);
		notificationList.setOnItemClickListener(new ItemClickListener(this));
		notificationList.setOnScrollListener(new ScrollListener(this));

	}

	public void updateFromJson(JSONObject json) {

		// Clearing first makes each call a full replacement, so calling twice with the same JSON
		// gives the same rows, not duplicates.
		notifications.clear();
		try {

			// /////////////////////////////// Event List ///////////////////////////////////
			JSONArray jsonArray = null;
			// Event and notice sections are top-level arrays; if the key holds something other
			// than an array, getJSONArray throws and control goes to the catch below.
			if (json.has("event_list")) {
				jsonArray = json.getJSONArray("event_list");
			}

			if (null != jsonArray) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					if (null != jsonObj) {
						Credentials eventlist = new Credentials();
						// optString returns an empty string for a missing key, so absent fields
						// become "" rather than null; each JSON key goes to the setter written
						// beside it, for example eventtitle to setUserToken.
						eventlist.setApiKey(jsonObj.optString("noticetype"));
						eventlist.setSessionKey(jsonObj.optString("eventno"));
						eventlist.setRefreshToken(jsonObj.optString("eventpopup"));
						eventlist.setClientId(jsonObj.optString("eventthumbnail"));
						eventlist.setUserToken(jsonObj.optString("eventtitle"));
						eventlist.setDeviceId(jsonObj.optString("eventurl"));
						eventlist.setAppId(jsonObj.optString("eventurldesc"));
						eventlist.setSecret(jsonObj.optString("eventstart"));
						eventlist.setSignature(jsonObj.optString("eventfinish"));
						eventlist.setDeviceToken(jsonObj.optString("registdate"));
						eventlist.setPushCount(jsonObj.optString("newnoti"));

						notifications.add(eventlist);
					}
				}
			}

			// /////////////////////////////// Notice List ///////////////////////////////////
			JSONArray jsonNoticeArray = null;
			if (json.has("notice_list")) {
				jsonNoticeArray = json.getJSONArray("notice_list");
			}

			if (null != jsonNoticeArray) {
				for (int j = 0; j < jsonNoticeArray.length(); j++) {
					JSONObject jsonObjNotice = jsonNoticeArray.getJSONObject(j);
					if (null != jsonObjNotice) {
						ContactInfo noticelist = new ContactInfo();
						noticelist.setApiKey(jsonObjNotice.optString("noticetype"));
						noticelist.setName(jsonObjNotice.optString("noticeno"));
						noticelist.setEmail(jsonObjNotice.optString("noticetitle"));
						noticelist.setPhone(jsonObjNotice.optString("noticesubtitle"));
						noticelist.setNote(jsonObjNotice.optString("noticecontent"));
						noticelist.setDeviceToken(jsonObjNotice.optString("registdate"));
						noticelist.setPushCount(jsonObjNotice.optString("newnoti"));
						notifications.add(noticelist);

					}
				}
			}

			// /////////////////////////////////////// Invites list ///////////////////////////////////
			if (json.has("invite_list")) {
				// Invite, recommend and compete sections are objects that wrap their array under a
				// second key, such as invite_list.invitelist; a missing inner key skips the
				// section without error.
				JSONObject joInvite = json.getJSONObject("invite_list");
				JSONArray jaInvite = null;
				if (joInvite.has("invitelist")) {
					jaInvite = joInvite.getJSONArray("invitelist");
				}

				if (null != jaInvite) {
					for (int j = 0; j < jaInvite.length(); j++) {
						JSONObject obj = jaInvite.getJSONObject(j);

						// Invites need both a non-blank apptitle and a non-blank appurl; an
						// apptitle of "  " trims to length 0, so the row is skipped.
						if (null != obj && obj.optString("apptitle").trim().length() > 0
								&& obj.optString("appurl").trim().length() > 0) {

							ProfileInfo inviteList = new ProfileInfo();
							inviteList.setApiKey(obj.optString("noticetype"));
							inviteList.setAccountId(obj.optString("noticeno"));
							inviteList.setNickname(obj.optString("opponentuserno"));
							inviteList.setAvatarUrl(obj.optString("usernick"));
							inviteList.setAccountType(obj.optString("userimg"));
							inviteList.setLocale(obj.optString("apptitle"));
							inviteList.setEmail(obj.optString("appurl"));
							inviteList.setDeviceToken(obj.optString("registdate"));
							inviteList.setPushCount(obj.optString("newnoti"));
							notifications.add(inviteList);
						}

					}
				}
			}
			// /////////////////////////////////////// Recomend list ///////////////////////////////////
			if (json.has("recommend_list")) {
				JSONObject joRecommend = json.getJSONObject("recommend_list");
				JSONArray jaRecommend = null;
				if (joRecommend.has("recommendlist")) {
					jaRecommend = joRecommend.getJSONArray("recommendlist");
				}

				if (null != jaRecommend) {

					for (int j = 0; j < jaRecommend.length(); j++) {
						JSONObject obj = jaRecommend.getJSONObject(j);
						if (null != obj) {
							PaymentInfo recommendList = new PaymentInfo();
							recommendList.setOrderId(obj.optString("noticeno"));
							recommendList.setProductId(obj.optString("appuserno"));
							recommendList.setCurrency(obj.optString("usernick"));
							recommendList.setReceipt(obj.optString("userimg"));
							recommendList.setPrice(obj.optString("opponentappuserno"));
							recommendList.setApiKey(obj.optString("noticetype"));
							recommendList.setDeviceToken(obj.optString("registdate"));
							recommendList.setPushCount(obj.optString("newnoti"));
							notifications.add(recommendList);
						}
					}
				}
			}
			// /////////////////////////////////////// Compete list ///////////////////////////////////
			if (json.has("compete_list")) {
				JSONObject joRecommend = json.getJSONObject("compete_list");
				JSONArray jaRecommend = null;
				if (joRecommend.has("competelist")) {
					jaRecommend = joRecommend.getJSONArray("competelist");
				}

				if (null != jaRecommend) {

					for (int j = 0; j < jaRecommend.length(); j++) {
						JSONObject obj = jaRecommend.getJSONObject(j);
						if (null != obj) {
							// Compete rows carry pascore and adscore plus the opponent's matching
							// scores, and ischallenge is stored through setAvatar.
							ExtendedProfile recommendList = new ExtendedProfile();
							recommendList.setApiKey(obj.optString("noticetype"));
							recommendList.setFirstName(obj.optString("noticeno"));
							recommendList.setLastName(obj.optString("competetype"));
							recommendList.setPhone(obj.optString("competeno"));
							recommendList.setAddress(obj.optString("appuserno"));
							recommendList.setCity(obj.optString("pascore"));
							recommendList.setCountry(obj.optString("adscore"));
							recommendList.setZipCode(obj.optString("opponentappuserno"));
							recommendList.setBirthday(obj.optString("usernick"));

							recommendList.setGender(obj.optString("userimg"));
							recommendList.setWebsite(obj.optString("opponentpascore"));
							recommendList.setBio(obj.optString("opponentadscore"));

							recommendList.setDeviceToken(obj.optString("registdate"));
							recommendList.setAvatar(obj.optString("ischallenge"));
							recommendList.setPushCount(obj.optString("newnoti"));
							notifications.add(recommendList);
						}

					}
				}
			}

		} catch (JSONException e) {
			// Any parse error discards every row, including rows from sections already parsed, so
			// a malformed compete_list leaves the screen showing the empty view.
			notifications.clear();
		}

		// Exactly one of the list and the empty view is visible; zero rows, whether from empty
		// input or a parse error, shows the empty view.
		if (notifications.size() > 0) {

			notificationList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

		} else {
			notificationList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}

		// This runs after the list is rebuilt and visibility is set, so the adapter reloads from
		// the final contents.
		adapter.refresh();
		adapter.notifyDataSetChanged();

	}

}
