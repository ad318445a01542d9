package com.priterio.leo.core;

import android.util.Base64;

import com.priterio.leo.core.data.AccountInfo;
import com.priterio.leo.core.data.CollectionData;
import com.priterio.leo.core.data.ContactInfo;
import com.priterio.leo.core.data.FriendDetailInfos;
import com.priterio.leo.core.data.GameInfo;
import com.priterio.leo.core.data.GameInfoData;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.data.ItemList;
import com.priterio.leo.core.data.LabeledValueData;
import com.priterio.leo.core.data.LeaderboardData;
import com.priterio.leo.core.data.ListData;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PAChallengeData;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.PAXmlResponseData;
import com.priterio.leo.core.data.PagedResult;
import com.priterio.leo.core.data.PlayerInfo;
import com.priterio.leo.core.data.ProductDetail;
import com.priterio.leo.core.data.RequestData;
import com.priterio.leo.core.data.ResultInfo;
import com.priterio.leo.core.data.TokenInfo;
import com.priterio.leo.core.data.UserProfileData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The Pocket Arena server's requests. Each one is an HTTP POST of form fields to a ServerUrls
 * address; the answer is XML: an MBIZ root with Records (ReturnCode, ReturnMsg) and Item
 * elements, whose child elements are set on the data holders through their setters (tag Foo
 * calls setFoo). A request that fails returns null (or "" for the raw dashboard XML).
 */
public class PocketArenaApi {

	public static boolean customSslEnabled = false;

	private static final int TIMEOUT = 15000;

	public static HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		if (customSslEnabled && connection instanceof HttpsURLConnection) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, new TrustManager[] { new TrustAllCertsManager() }, null);
				((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
		}
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}

	/** Posts name/value pairs and returns the answer's body, or null on any failure. */
	static String post(String url, String... fields) {
		HttpURLConnection connection = null;
		try {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			Logger.debug("PocketArenaApi", url);
			connection = openConnection(new URL(url));
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(sb.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Logger.error("PocketArenaApi", url + " " + e);
			if (connection != null)
				connection.disconnect();
			return null;
		}
	}

	/** The MBIZ root of an answer, or null when there is none or it is not XML. */
	static Element parse(String xml) {
		if (xml == null)
			return null;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml.trim())));
			Element root = doc.getDocumentElement();
			return "MBIZ".equals(root.getTagName()) ? root : null;
		} catch (Exception e) {
			Logger.error("PocketArenaApi", "bad answer: " + e);
			return null;
		}
	}

	/** The child elements of parent named name ("Item" for the rows). */
	static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		if (parent == null)
			return list;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(((Element) n).getTagName())))
				list.add((Element) n);
		return list;
	}

	static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	static PAXmlResponseData records(Element root) {
		Element rec = child(root, "Records");
		return fill(rec, new PAXmlResponseData());
	}

	/** Calls setTag(String) on target for each text-only child element of e. */
	static <T> T fill(Element e, T target) {
		for (Element c : children(e, null)) {
			if (!children(c, null).isEmpty())
				continue;
			String setter = "set" + c.getTagName();
			for (Method m : target.getClass().getMethods()) {
				if (m.getName().equalsIgnoreCase(setter) && m.getParameterTypes().length == 1) {
					Class<?> type = m.getParameterTypes()[0];
					String text = c.getTextContent().trim();
					try {
						if (type.isAssignableFrom(String.class))
							m.invoke(target, text);
						else if (type == int.class || type == Integer.class)
							m.invoke(target, Integer.parseInt(text));
						else if (type == boolean.class || type == Boolean.class)
							m.invoke(target, text.equals("1") || text.equalsIgnoreCase("true"));
						else
							continue;
					} catch (Exception ex) {
						Logger.error("PocketArenaApi", setter + ": " + ex);
					}
					break;
				}
			}
		}
		return target;
	}

	/** Fills one holder per Item child of parent (of the root when parent is null). */
	@SuppressWarnings("unchecked")
	static void fillItems(Element parent, List list, Class<?> type) {
		for (Element item : children(parent, "Item")) {
			try {
				list.add(fill(item, type.newInstance()));
			} catch (Exception e) {
				Logger.error("PocketArenaApi", type + ": " + e);
			}
		}
	}

	static PAXmlResponseData request(String url, String... fields) {
		Element root = parse(post(url, fields));
		return root == null ? null : records(root);
	}

	static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? "" : e.getTextContent().trim();
	}

	// ------------------------------------------------------------------ account

	/** Has the server mail the account's password to this address (requestPwd.php; the reset-password screen). */
	public static PAXmlResponseData requestPassword(String appId, String email) {
		return request(ServerUrls.requestPwdUrl, "appid", appId, "email", email);
	}

	/** A guest account for this device (signup.php). */
	public static ResultInfo createAccount(String appId, String authKey, String os, String deviceId, String version,
			String language, String brand, String model, String width, String height, String device1, String device2,
			String device3, String device4) {
		return account(post(ServerUrls.signupUrl, "type", "guest", "appid", appId, "authkey", authKey, "os", os,
				"deviceid", deviceId, "version", version, "language", language, "brand", brand, "model", model,
				"width", width, "height", height, "device1", device1, "device2", device2, "device3", device3,
				"device4", device4));
	}

	/**
	 * An e-mail sign-up ("email", signup.php), an e-mail login ("login", conAccount.php) or a social
	 * login ("twitter", "googleplus", "facebook", connectAccount.php) linked to the current account.
	 */
	public static ResultInfo createAccount(String type, String appId, String userId, String key, String email,
			String snsId, String password, String nickname, String gender, String birthday, String os, String deviceId,
			String device1, String device2, String brand, String model, String width, String height, String device3,
			String device4, String device5, String device6) throws XmlPullParserException, IOException {
		String url = type.equalsIgnoreCase("email") ? ServerUrls.signupUrl
				: type.equalsIgnoreCase("login") ? ServerUrls.conAccountUrl : ServerUrls.connectAccountUrl;
		return account(post(url, "type", type, "appid", appId, "userno", userId, "key", key, "email", email,
				"snsid", snsId, "password", password, "nickname", nickname, "birthday", birthday, "gender", gender,
				"os", os, "deviceid", deviceId, "device1", device1, "device2", device2, "brand", brand, "model", model,
				"width", width, "height", height, "device3", device3, "device4", device4, "device5", device5,
				"device6", device6));
	}

	static ResultInfo account(String xml) {
		Element root = parse(xml);
		if (root == null)
			return null;
		ResultInfo info = fill(child(root, "Item"), new ResultInfo());
		info.setResult(records(root));
		return info;
	}

	public static OpponentInfo getUserInfo3(String userId, String key) {
		Element root = parse(post(ServerUrls.playerInfoUrl, "userno", userId, "key", key));
		if (root == null)
			return null;
		OpponentInfo info = fill(child(root, "Item"), new OpponentInfo());
		info.response = records(root);
		return info;
	}

	public static PAXmlResponseData updateUserInfo(String userId, String key, String userName, String nickname,
			String gender, String yearBorn, String friendOption, String challengeOption, String eventOption, String email,
			String password) {
		return request(ServerUrls.updateUserInfoUrl, "userno", userId, "key", key, "username", userName, "nickname",
				nickname, "gender", gender, "yearborn", yearBorn, "friendoption", friendOption, "challengeoption",
				challengeOption, "eventoption", eventOption, "email", email, "password", password);
	}

	public static PAXmlResponseData uploadPhoto(String userId, CharSequence key, String path) {
		try {
			File file = new File(path);
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			for (int off = 0, n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; off += n)
				;
			in.close();
			return request(ServerUrls.uploadPhotoUrl, "userno", userId, "key", String.valueOf(key), "photo",
					Base64.encodeToString(data, Base64.NO_WRAP));
		} catch (Exception e) {
			Logger.error("PocketArenaApi", "uploadPhoto " + e);
			return null;
		}
	}

	public static PAXmlResponseData sendPushId(String userId, String key, String pushId, String action) {
		return request(ServerUrls.setPushIdUrl, "userno", userId, "key", key, "pushid", pushId, "action", action);
	}

	public static PAXmlResponseData registerPa(String userId, String key, String breakKey, String version) throws UnsupportedEncodingException {
		return request(ServerUrls.checkPaVersionUrl, "userno", userId, "key", key, "breakkey", breakKey, "version", version);
	}

	public static PAXmlResponseData checkAuthNumber(String userId, String key, GameInfoData device) throws UnsupportedEncodingException {
		return request(ServerUrls.actionUrl, "action", "authnumber", "userno", userId, "key", key, "deviceid",
				device.getName(), "model", device.getLabel(), "mcc",
				String.valueOf(device.getScore()), "mnc", device.getState(), "os", device.getUrl(), "country",
				device.getSummary(), "locale", device.getNote());
	}

	public static PAXmlResponseData updateLocation(String userId, String key, String latitude, String longitude, String address) throws UnsupportedEncodingException {
		return request(ServerUrls.sendGpsDataUrl, "userno", userId, "key", key, "lat", latitude, "lng", longitude,
				"address", address);
	}

	/** The number of new notifications; it is kept in PAManagerCore.gameType for the badges. */
	public static void getNewNotifyCount(String userId, String key) {
		Element root = parse(post(ServerUrls.appNotiCountUrl, "userno", userId, "key", key));
		if (root != null && records(root).getReturnCode().equals("1"))
			PAManagerCore.getInstance().gameType = text(child(root, "Item"), "NotiCount");
	}

	// ------------------------------------------------------------------ game

	public static ProductDetail getGameInfo(String appId, String userId) {
		Element root = parse(post(ServerUrls.gameInfoLeoUrl, "appid", appId, "userno", userId));
		if (root == null)
			return null;
		Element item = child(root, "Item");
		ProductDetail detail = fill(item, new ProductDetail());
		detail.response = records(root);
		if (child(item, "AdverGame") != null)
			detail.adverGame = fill(child(item, "AdverGame"), new ProductDetail.AdverGame());
		if (child(item, "Details") != null)
			detail.details = fill(child(item, "Details"), new ProductDetail.Details());
		if (child(item, "EventInfo") != null)
			detail.eventInfo = fill(child(item, "EventInfo"), new ProductDetail.EventInfo());
		return detail;
	}

	public static PagedResult getListAdverGames(String appId, String userId) {
		Element root = parse(post(ServerUrls.adGameListUrl, "appid", appId, "userno", userId));
		if (root == null)
			return null;
		PagedResult result = new PagedResult();
		result.response = records(root);
		fillItems(root, result.items, PlayerInfo.class);
		return result;
	}

	public static String getDashBoard(String userId, String key) {
		String xml = post(ServerUrls.dashBoardUrl, "userno", userId, "key", key);
		return xml == null ? "" : xml;
	}

	public static UserProfileData getDashBoard2(String userId, String key) throws XmlPullParserException, IOException {
		return parseDashBoardXml(post(ServerUrls.dashBoardUrl, "userno", userId, "key", key));
	}

	/** The dashboard: the player's values, the friends' rows (GameItem) and the medals (TokenInfo). */
	public static UserProfileData parseDashBoardXml(String xml) throws XmlPullParserException, IOException {
		Element root = parse(xml);
		if (root == null)
			return null;
		UserProfileData data = new UserProfileData();
		data.response = records(root);
		data.responseData = data.response;
		Element item = child(root, "Item");
		fill(item, data);
		// the counters under the tags that XmlResponseCache.updateXml rewrites in the cached answer
		data.setCount(text(item, "MyWin"));
		data.setMode(text(item, "MyPlayed"));
		data.setGameType(text(item, "NotiCount"));
		data.items = new ArrayList();
		fillItems(child(item, "Friends"), data.items, GameItem.class);
		fillItems(child(item, "Achievements"), data.achievements, TokenInfo.class);
		data.extraInfo = new LeaderboardData();
		fill(child(item, "Leaderboard"), data.extraInfo);
		fillItems(child(item, "Leaderboard"), data.extraInfo.items, GameItem.class);
		return data;
	}

	public static LeaderboardData getLeaderboard(String userId, String key, String type, String period, int page) {
		Element root = parse(post(ServerUrls.leaderBoardUrl, "userno", userId, "key", key, "type", type, "period",
				period, "page", String.valueOf(page)));
		if (root == null)
			return null;
		LeaderboardData data = new LeaderboardData();
		data.response = records(root);
		fill(child(root, "Records"), data);
		fillItems(root, data.items, GameItem.class);
		return data;
	}

	public static AccountInfo getAchievement(String userId, String key) {
		Element root = parse(post(ServerUrls.achievementUrl, "userno", userId, "key", key));
		if (root == null)
			return null;
		AccountInfo info = new AccountInfo();
		info.response = records(root);
		Element item = child(root, "Item");
		fill(item, info);
		fillItems(child(item, "Levels"), info.levels, LabeledValueData.class);
		fillItems(child(item, "Medals"), info.tokens, TokenInfo.class);
		return info;
	}

	// ------------------------------------------------------------------ challenges

	public static PAXmlResponseData challengeFriend(int paScore, int adScore, String opponentId, String userId,
			String key, String adId) {
		return request(ServerUrls.challengeUrl, "action", "request", "pascore", String.valueOf(paScore), "adscore",
				String.valueOf(adScore), "opponent", opponentId, "userno", userId, "key", key, "adid", adId);
	}

	public static PAChallengeData acceptChallenge(int paScore, int adScore, String challengeId, String userId,
			String key, String adId) {
		return challenge(post(ServerUrls.challengeUrl, "action", "accept", "pascore", String.valueOf(paScore),
				"adscore", String.valueOf(adScore), "competeno", challengeId, "userno", userId, "key", key, "adid", adId));
	}

	public static PAChallengeData challengeRandomOpponent(int paScore, int adScore, String key, String userId, String adId) {
		return challenge(post(ServerUrls.userChallengeUrl, "pascore", String.valueOf(paScore), "adscore",
				String.valueOf(adScore), "userno", userId, "key", key, "adid", adId));
	}

	static PAChallengeData challenge(String xml) {
		Element root = parse(xml);
		if (root == null)
			return null;
		PAChallengeData data = fill(child(root, "Records"), new PAChallengeData());
		return fill(child(root, "Item"), data);
	}

	// ------------------------------------------------------------------ friends

	public static PAXmlResponseData manageFriend(String action, String userId, String key, String friendId) throws UnsupportedEncodingException {
		return request(ServerUrls.friendUrl, "action", action, "userno", userId, "key", key, "friendno", friendId);
	}

	public static PAXmlResponseData acceptFriend(String userId, String key, String friendId) throws UnsupportedEncodingException {
		return manageFriend("accept", userId, key, friendId);
	}

	public static PAXmlResponseData deleteFriend(String userId, String key, String friendId, String friendCode) {
		return request(ServerUrls.friendUrl, "action", "delete", "userno", userId, "key", key, "friendno", friendId,
				"friendcode", friendCode);
	}

	/** "recommend" asks for recommended players; anything else is a search for that text. */
	public static PAXmlResponseData findFriends(String query, String userId, String key, String friendId, CharSequence friendCode) throws UnsupportedEncodingException {
		if (query.equals("recommend"))
			return request(ServerUrls.friendRecommendUrl, "userno", userId, "key", key, "friendno", friendId,
					"friendcode", String.valueOf(friendCode));
		return request(ServerUrls.searchPlayerUrl, "query", query, "userno", userId, "key", key, "friendno", friendId,
				"friendcode", String.valueOf(friendCode));
	}

	public static CollectionData getFriendList2(String userId, String key) {
		return players(post(ServerUrls.myFriendsUrl, "userno", userId, "key", key));
	}

	public static CollectionData getUserInfoByToken(String userId, String key, String filter) throws UnsupportedEncodingException {
		return players(post(ServerUrls.userInfoUrl, "userno", userId, "key", key, "filter", filter));
	}

	static CollectionData players(String xml) {
		Element root = parse(xml);
		if (root == null)
			return null;
		CollectionData data = new CollectionData();
		data.response = records(root);
		fillItems(root, data.products, OpponentInfo.class);
		return data;
	}

	public static ItemList getFriendList3(String userId, String key) {
		Element root = parse(post(ServerUrls.inviteFbFriendUrl, "userno", userId, "key", key));
		if (root == null)
			return null;
		ItemList list = new ItemList();
		list.response = records(root);
		// the find-friends tab (InvitePeopleLoader, RecommendFriendAdapter) reads GameInfo rows
		fillItems(root, list.contacts, GameInfo.class);
		return list;
	}

	public static PAXmlResponseData getFriendByFbId(String userId, String key, String fbIds) throws UnsupportedEncodingException {
		return request(ServerUrls.fbFriendListUrl, "userno", userId, "key", key, "fbids", fbIds);
	}

	public static FriendDetailInfos getFriendDetailInfo(String userId, String key, String friendId, String friendCode) {
		Element root = parse(post(ServerUrls.friendsFriendListUrl, "userno", userId, "key", key, "friendno", friendId,
				"friendcode", friendCode));
		if (root == null)
			return null;
		FriendDetailInfos info = new FriendDetailInfos();
		info.result = records(root);
		Element item = child(root, "Item");
		fill(item, info);
		fillItems(child(item, "Achievements"), info.achievements, TokenInfo.class);
		fillItems(child(item, "Games"), info.gameList, ContactInfo.class);
		fillItems(child(item, "MutualFriends"), info.mutualFriends, GameInfo.class);
		fillItems(child(item, "FriendsOfFriends"), info.friendsOfFriends, GameInfo.class);
		return info;
	}

	public static void syncFriends(String type, String userId, String key, String fbFriends) {
		request(ServerUrls.syncFriendsUrl, "type", type, "userno", userId, "key", key, "friends", fbFriends);
	}

	/** Sends the contacts' e-mail addresses; entries are those that are already players. */
	public static ListData syncFriendsLeo(String userId, String key, String contacts) {
		Element root = parse(post(ServerUrls.syncFriendsLeoUrl, "userno", userId, "key", key, "contacts", contacts));
		if (root == null)
			return null;
		ListData data = new ListData();
		data.response = records(root);
		for (Element item : children(root, "Item"))
			data.entries.add(text(item, "Email"));
		return data;
	}

	public static PAXmlResponseData sendEmailFriends(String userId, String key, String emails) {
		return request(ServerUrls.sendEmailFriendsUrl, "userno", userId, "key", key, "emails", emails);
	}

	public static void setPostFacebook(String userId, String key, String message) {
		request(ServerUrls.setPostFacebookUrl, "userno", userId, "key", key, "message", message);
	}

	// ------------------------------------------------------------------ notifications

	public static RequestData getNotifyList(String userId, String key, int page) {
		Element root = parse(post(ServerUrls.appNotiUrl, "userno", userId, "key", key, "page", String.valueOf(page)));
		if (root == null)
			return null;
		RequestData data = new RequestData();
		data.response = data.responseData = records(root);
		fillItems(root, data.items, PANotifyItemData.class);
		return data;
	}

	public static PAXmlResponseData deleteNotification(String action, String userId, String key, String notifyId) {
		return request(ServerUrls.setAppNotiUrl, "action", action, "userno", userId, "key", key, "notifyid", notifyId);
	}
}
