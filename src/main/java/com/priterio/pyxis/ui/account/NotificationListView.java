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

/**
 * Builds one mixed list of events, notices, invites, recommendations and competitions, in that
 * order, from a single server JSON.
 */
public class NotificationListView extends LinearLayout {

	private ListView							notificationList			= null;
	private View								emptyView					= null;
	int											selectedPosition			= 0;
	private ArrayList<AppSettings>				notifications				= new ArrayList<AppSettings>();
	NotificationAdapter							adapter;

	public NotificationListView(Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.pa_notification, this, true);
		emptyView = v.findViewById(R.id.empty_view);
		notificationList = (ListView) v.findViewById(R.id.frgm_noti_lsv_notifications);
		notificationList.setFadingEdgeLength(0);
		notificationList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// header
		View headerView = mInflater.inflate(R.layout.pa_notification_header, null);
		headerView.setClickable(false);
		// The header is added as non-selectable, so list positions seen by the listeners are
		// shifted by one.
		notificationList.addHeaderView(headerView, null, false);

		adapter = new NotificationAdapter(context, 0, notifications);
		notificationList.setAdapter(adapter);
		notificationList.setOnItemClickListener(new ItemClickListener(this));
		notificationList.setOnScrollListener(new ScrollListener(this));

	}

	/**
	 * Replaces the whole list on each call. A missing section is skipped, and a missing field
	 * becomes an empty string through optString.
	 */
	public void updateFromJson(JSONObject json) {

		// Cleared first so repeated updates never pile up old entries.
		notifications.clear();
		try {

			// /////////////////////////////// Event List ///////////////////////////////////
			JSONArray jsonArray = null;
			if (json.has("event_list")) {
				jsonArray = json.getJSONArray("event_list");
			}

			if (null != jsonArray) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					if (null != jsonObj) {
						Credentials eventlist = new Credentials();
						eventlist.setNoticeType(jsonObj.optString("noticetype"));
						eventlist.setEventNo(jsonObj.optString("eventno"));
						eventlist.setEventPopup(jsonObj.optString("eventpopup"));
						eventlist.setEventThumbnail(jsonObj.optString("eventthumbnail"));
						eventlist.setEventTitle(jsonObj.optString("eventtitle"));
						eventlist.setEventUrl(jsonObj.optString("eventurl"));
						eventlist.setEventUrlDesc(jsonObj.optString("eventurldesc"));
						eventlist.setEventStart(jsonObj.optString("eventstart"));
						eventlist.setEventFinish(jsonObj.optString("eventfinish"));
						eventlist.setRegistDate(jsonObj.optString("registdate"));
						eventlist.setNewNoti(jsonObj.optString("newnoti"));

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
						noticelist.setNoticeType(jsonObjNotice.optString("noticetype"));
						noticelist.setNoticeNo(jsonObjNotice.optString("noticeno"));
						noticelist.setNoticeTitle(jsonObjNotice.optString("noticetitle"));
						noticelist.setNoticeSubtitle(jsonObjNotice.optString("noticesubtitle"));
						noticelist.setNoticeContent(jsonObjNotice.optString("noticecontent"));
						noticelist.setRegistDate(jsonObjNotice.optString("registdate"));
						noticelist.setNewNoti(jsonObjNotice.optString("newnoti"));
						notifications.add(noticelist);

					}
				}
			}

			// /////////////////////////////////////// Invites list ///////////////////////////////////
			if (json.has("invite_list")) {
				JSONObject joInvite = json.getJSONObject("invite_list");
				JSONArray jaInvite = null;
				if (joInvite.has("invitelist")) {
					jaInvite = joInvite.getJSONArray("invitelist");
				}

				if (null != jaInvite) {
					for (int j = 0; j < jaInvite.length(); j++) {
						JSONObject obj = jaInvite.getJSONObject(j);

						// Invites with a blank app title or app url after trimming are dropped.
						// Other sections have no such filter.
						if (null != obj && obj.optString("apptitle").trim().length() > 0
								&& obj.optString("appurl").trim().length() > 0) {

							ProfileInfo inviteList = new ProfileInfo();
							inviteList.setNoticeType(obj.optString("noticetype"));
							inviteList.setNoticeNo(obj.optString("noticeno"));
							inviteList.setOpponentUserNo(obj.optString("opponentuserno"));
							inviteList.setUserNick(obj.optString("usernick"));
							inviteList.setUserImg(obj.optString("userimg"));
							inviteList.setAppTitle(obj.optString("apptitle"));
							inviteList.setAppUrl(obj.optString("appurl"));
							inviteList.setRegistDate(obj.optString("registdate"));
							inviteList.setNewNoti(obj.optString("newnoti"));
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
							recommendList.setNoticeNo(obj.optString("noticeno"));
							recommendList.setAppUserNo(obj.optString("appuserno"));
							recommendList.setUserNick(obj.optString("usernick"));
							recommendList.setUserImg(obj.optString("userimg"));
							recommendList.setOpponentAppUserNo(obj.optString("opponentappuserno"));
							recommendList.setNoticeType(obj.optString("noticetype"));
							recommendList.setRegistDate(obj.optString("registdate"));
							recommendList.setNewNoti(obj.optString("newnoti"));
							notifications.add(recommendList);
						}
					}
				}
			}
			// /////////////////////////////////////// Compete list ///////////////////////////////////
			if (json.has("compete_list")) {
				// These variable names are reused from the recommend block, but here they hold the
				// compete list.
				JSONObject joRecommend = json.getJSONObject("compete_list");
				JSONArray jaRecommend = null;
				if (joRecommend.has("competelist")) {
					jaRecommend = joRecommend.getJSONArray("competelist");
				}

				if (null != jaRecommend) {

					for (int j = 0; j < jaRecommend.length(); j++) {
						JSONObject obj = jaRecommend.getJSONObject(j);
						if (null != obj) {
							ExtendedProfile recommendList = new ExtendedProfile();
							recommendList.setNoticeType(obj.optString("noticetype"));
							recommendList.setNoticeNo(obj.optString("noticeno"));
							recommendList.setCompeteType(obj.optString("competetype"));
							recommendList.setCompeteNo(obj.optString("competeno"));
							recommendList.setAppUserNo(obj.optString("appuserno"));
							recommendList.setPaScore(obj.optString("pascore"));
							recommendList.setAdScore(obj.optString("adscore"));
							recommendList.setOpponentAppUserNo(obj.optString("opponentappuserno"));
							recommendList.setUserNick(obj.optString("usernick"));

							recommendList.setUserImg(obj.optString("userimg"));
							recommendList.setOpponentPaScore(obj.optString("opponentpascore"));
							recommendList.setOpponentAdScore(obj.optString("opponentadscore"));

							recommendList.setRegistDate(obj.optString("registdate"));
							recommendList.setIsChallenge(obj.optString("ischallenge"));
							recommendList.setNewNoti(obj.optString("newnoti"));
							notifications.add(recommendList);
						}

					}
				}
			}

		} catch (JSONException e) {
			notifications.clear();
		}

		// Exactly one of the list and the empty view is visible at any time.
		if (notifications.size() > 0) {

			notificationList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

		} else {
			notificationList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}

		adapter.refresh();
		adapter.notifyDataSetChanged();

	}

}
