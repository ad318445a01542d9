package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import gameserver.Store.Account;
import gameserver.Store.Compete;
import gameserver.Store.Game;
import gameserver.Store.Notice;

import static gameserver.Store.parse;

/**
 * Stand-in game server (not the real service): the com.priterio.pyxis protocol. Every answer is
 * JSON with a returncode ("1" success, "2" refused with a message, "3" session lost, "-3" app not
 * registered); values are strings, as the platform's parsers read them with optString/getAsInt.
 */
final class PyxisApi {
    private static final Store s = GameServer.store;
    /** The notice types this version lists (friend requests and notifications). */
    private static final List<String> LISTED = Arrays.asList("friend", "event", "notice", "invite", "recommend", "compete");

    private PyxisApi() {
    }

    static String answer(String name, Map<String, String> p, byte[] file) {
        String endpoint = name.replace(".php", "");
        Account a = s.account(p.getOrDefault("appuserno", ""));
        switch (endpoint) {
            case "createAccount":
                return createAccount(p).toString();
            case "getGameInfo":
                return gameInfo(a, p.get("appid")).toString();
            case "requestPwd": {
                Account r = s.find("1", GameServer.decrypt(p.get("email")));
                if (r == null) return fail("This e-mail is not registered.").toString();
                s.log.add("requestPwd " + r.email);
                return ok("A new password has been sent to " + r.email + ".").toString();
            }
            case "ctaCheck":
            case "ctaCallback":
                s.log.add(endpoint + " " + p.get("ctano") + " " + p.get("appuserno"));
                return ok("").toString();
            default:
                if (a == null) return code("3", "Your session has expired. Please sign in again.").toString();
                return withAccount(endpoint, a, p, file).toString();
        }
    }

    private static JsonObject withAccount(String endpoint, Account a, Map<String, String> p, byte[] file) {
        Account b = s.account(p.getOrDefault("opponentuserno", ""));
        JsonObject o = ok("");
        switch (endpoint) {
            case "checkTnc":
                a.tnc = p.get("ischecktnc");
                return o;
            case "setPushId":
                s.log.add("setPushId " + a.no + " " + p.get("pushid"));
                return o;
            case "setLocale":
                a.locale = p.get("locale");
                return ok("The language has been changed.");
            case "autoSyncSet":
                a.autoSync = p.get("autosync");
                return o;
            case "getMySetting": {
                JsonObject set = obj("autosyncset", a.autoSync, "lastsyncdate", a.syncDate);
                o.add("mysetting", set);
                return o;
            }
            case "getMyProfile":
                o.add("myprofile", profile(a, a));
                o.add("applist", appList(a));
                return o;
            case "updateUserInfo":
                return updateUserInfo(a, p);
            case "uploadPhoto":
                if (file == null || file.length == 0) return fail("No photo was sent.");
                a.img = GameServer.image(file);
                o.addProperty("imgurl", a.img);
                return o;
            case "getNotification":
                return notifications(a);
            case "getNotiCount":
                return noticeCount(a, p.get("mode"));
            case "setNotification": {
                Notice n = s.notice(parse(p.get("noticeno")));
                if (n == null || !n.isFor(a)) return fail("This notice no longer exists.");
                n.deleted.add(a);
                return o;
            }
            case "getMyFriends": {
                JsonArray list = new JsonArray();
                for (Account f : a.friends) list.add(user(a, f));
                o.add("friend", list);
                return o;
            }
            case "getRequestFriendList": {
                JsonArray list = new JsonArray();
                for (Notice n : s.notices(a, "friend")) {
                    list.add(obj("noticeno", n.no, "friendappuserno", n.from.no, "frienduserno", n.from.no,
                            "username", n.from.nickname, "userimg", n.from.img, "registdate", Store.date(n.time),
                            "newnoti", n.seen.contains(a) ? "0" : "1"));
                }
                o.add("request", list);
                return o;
            }
            case "friendRecommend":
                o.add("recommend_list", wrap("friends", recommended(a)));
                return o;
            case "friendRequest":
                if (b == null || b == a) return fail("This player does not exist.");
                if (s.relation(a, b) == 3) s.accept(a, b);
                else if (s.relation(a, b) == 0) s.notice("friend", b, a);
                return ok("Your friend request has been sent.");
            case "friendAccept":
                if (b == null || s.relation(a, b) == 0 || s.relation(a, b) == 2) return fail("There is no such friend request.");
                s.accept(a, b);
                return ok("You are now friends.");
            case "friendDelete":
                if (b == null || !a.friends.remove(b)) return fail("This player is not your friend.");
                b.friends.remove(a);
                return o;
            case "getPlayerProfile":
                return playerProfile(a, s.account(p.getOrDefault("playeruserno", "")));
            case "inviteGameFriend": {
                Account f = s.account(p.getOrDefault("frienduserno", ""));
                Game g = s.game(a);
                if (f == null || g == null) return fail("This player does not exist.");
                Notice n = s.notice("invite", f, a);
                n.game = g;
                a.invited.add("game:" + f.no);
                return ok("Your invitation has been sent.");
            }
            case "invitePAFriend":
                a.invited.add(p.get("accounttype") + ":" + p.get("uniqueid"));
                s.log.add("invitePAFriend " + a.no + " " + p.get("accounttype") + " " + p.get("uniqueid"));
                return ok("Your invitation has been sent.");
            case "autoSyncFriend":
                return autoSync(a, p);
            case "syncFriendContacts":
                for (String[] c : entries(p.get("emaillist"))) {
                    Account f = s.byEmail(c[1]);
                    if (f != null && f != a) a.contacts.add(f);
                }
                return o;
            case "getLeaderBoard":
                return leaderBoard(a, p.getOrDefault("mode", "global"));
            case "challengeRequest": {
                Account opp = s.account(p.getOrDefault("oppoappuserno", ""));
                if (opp == null || opp == a) return fail("This player does not exist.");
                Compete c = s.challenge(a, opp, score(p.get("pascore")), score(p.get("adscore")));
                o = ok("Your challenge has been sent.");
                o.addProperty("challengeid", String.valueOf(c.no));
                o.addProperty("userimg", a.img);
                o.addProperty("usernick", a.nickname);
                o.addProperty("pascore", GameServer.encrypt(String.valueOf(c.pa)));
                o.addProperty("adscore", GameServer.encrypt(String.valueOf(c.ad)));
                o.addProperty("oppoappuserno", opp.id());
                o.addProperty("opponentuserimg", opp.img);
                o.addProperty("opponentnick", opp.nickname);
                o.add("ctadata", ctas(p));
                return o;
            }
            case "challengeAccept":
                return accept(a, p);
            case "getRequestChallengeList": {
                JsonArray list = new JsonArray();
                for (Notice n : s.notices(a, "challenge")) list.add(noticeRow(a, n));
                o.add("notice_list", list);
                return o;
            }
            case "challengeRandomUserList": {
                JsonArray list = new JsonArray();
                for (Account r : s.accounts) {
                    if (r != a && s.sameGame(a, r) && list.size() < 20) list.add(user(a, r));
                }
                o.add("compete_list", wrap("compete", list));
                return o;
            }
            case "getAdGameList": {
                JsonArray list = new JsonArray();
                Game g = s.game(a);
                for (int i = 0; g != null && g.isBmgs.equals("1") && i < s.miniGames.size(); i++) {
                    String[] m = s.miniGames.get(i);
                    list.add(obj("bmgno", i + 1, "title", m[0], "url", m[1], "img", m[2], "bannerimg", m[2],
                            "bmgstar", "5", "comment", "", "gameticket", "1", "portrait", "1"));
                }
                o.addProperty("rowcount", String.valueOf(list.size()));
                o.add("bmg_list", list);
                return o;
            }
            case "setAppNext":
                s.log.add("setAppNext " + a.no + " " + p.get("packagename"));
                return o;
            default:
                return fail("Unknown request " + endpoint);
        }
    }

    private static JsonObject createAccount(Map<String, String> p) {
        String type = p.getOrDefault("accounttype", "1");
        String uid = GameServer.decrypt(p.get("uniqueid"));
        String email = GameServer.decrypt(p.get("email"));
        String pwd = GameServer.decrypt(p.get("userpwd"));
        if (type.equals("1") && uid.isEmpty()) uid = email;
        if (uid.isEmpty()) return fail("The account is missing.");
        Account a = s.find(type, uid);
        boolean signIn = "1".equals(p.get("mode"));
        if (signIn && a == null) return fail("This account is not registered.");
        if (signIn && type.equals("1") && !a.password.equals(pwd)) return fail("The password is wrong.");
        if (!signIn && type.equals("1") && a != null) return fail("This e-mail is already registered.");
        String wrapper = a == null ? "signup" : "signin";
        if (a == null) {
            a = s.create(type, uid);
            a.email = type.equals("1") ? uid : email;
            a.password = pwd;
            a.nickname = p.getOrDefault("usernickname", "");
            if (a.nickname.isEmpty()) a.nickname = GameServer.decrypt(p.get("username"));
            a.gender = p.getOrDefault("gender", "0");
            a.birthday = p.getOrDefault("birthday", "");
            a.img = p.getOrDefault("imgurl", "");
            a.country = p.getOrDefault("country", "").toUpperCase();
            a.locale = p.getOrDefault("locale", "");
            a.tnc = type.equals("1") ? "1" : "0";
        }
        if (p.containsKey("appid")) a.apps.add(p.get("appid"));
        JsonObject in = obj("returncode", "1", "appuserno", kept(a), "useraccount", a.uniqueId, "accounttype", a.type,
                "usernickname", a.nickname, "userimg", a.img, "ischecktnc", a.tnc, "locale", a.locale);
        JsonObject o = new JsonObject();
        o.add(wrapper, in);
        return o;
    }

    private static JsonObject gameInfo(Account a, String appId) {
        Game g = s.games.get(appId);
        if (g == null) return code("-3", "This app is not registered.");
        if (a != null) a.apps.add(appId);
        JsonObject info = obj("appno", g.no, "appdetailno", g.no, "gamename", g.name, "gamelevel", "1",
                "gameaverage", "0", "isbmgs", g.isBmgs, "iscpi", g.isCpi, "description", g.name, "gameimage", g.image,
                "game_msg", "", "gameurl_android", g.url, "gameurl_ios", "", "adtype", "0", "releasedate", "",
                "isevent", "0", "eventtarget", "0", "eventresettime", "0");
        Notice e = s.event(a);
        if (e != null) {
            info.addProperty("isevent", "1");
            info.addProperty("eventno", String.valueOf(e.no));
            info.addProperty("eventresettime", String.valueOf((e.time + Store.WEEK - System.currentTimeMillis()) / 1000));
            for (Map.Entry<String, String> f : e.fields.entrySet()) info.addProperty(f.getKey(), f.getValue());
        }
        JsonArray notices = new JsonArray();
        for (Notice n : s.notices(a, "notice")) {
            if (a != null && n.popped.add(a)) notices.add(noticeRow(a, n));
        }
        JsonObject o = ok("");
        o.addProperty("timepoint", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray infos = new JsonArray();
        infos.add(info);
        o.add("gameinfo", infos);
        o.add("noticeinfo", notices);
        return o;
    }

    private static JsonObject updateUserInfo(Account a, Map<String, String> p) {
        String newPwd = GameServer.decrypt(p.get("newpasswd"));
        if (!newPwd.isEmpty()) {
            if (!a.password.equals(GameServer.decrypt(p.get("currentpasswd")))) return fail("The current password is wrong.");
            a.password = newPwd;
        }
        if (!p.getOrDefault("nickname", "").isEmpty()) a.nickname = p.get("nickname");
        if (p.containsKey("gender")) a.gender = p.get("gender");
        if (p.containsKey("birthday")) a.birthday = p.get("birthday");
        return ok("Your profile has been updated.");
    }

    private static JsonObject accept(Account a, Map<String, String> p) {
        Compete c = s.competes.get(parse(p.get("challengeid")));
        if (c == null || c.to != a || c.done) return fail("This challenge is no longer open.");
        int result = s.settle(c, score(p.get("pascore")), score(p.get("adscore")));
        JsonObject o = ok("");
        o.addProperty("gameresult", String.valueOf(result));
        o.addProperty("isfriend", a.friends.contains(c.from) ? "1" : "0");
        o.addProperty("oppoappuserno", kept(c.from));
        o.addProperty("oppouserno", c.from.id());
        o.addProperty("userimg", a.img);
        o.addProperty("usernick", a.nickname);
        o.addProperty("pascore", GameServer.encrypt(String.valueOf(c.toPa)));
        o.addProperty("adscore", GameServer.encrypt(String.valueOf(c.toAd)));
        o.addProperty("opponentpascore", GameServer.encrypt(String.valueOf(c.pa)));
        o.addProperty("opponentadscore", GameServer.encrypt(String.valueOf(c.ad)));
        o.addProperty("opponentuserimg", c.from.img);
        o.addProperty("opponentnick", c.from.nickname);
        o.add("ctadata", ctas(p));
        return o;
    }

    /** The calls to action of a challenge played with a mini-game (advertid: the mini-game's number). */
    private static JsonArray ctas(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (int i = 0; parse(p.get("advertid")) > 0 && i < s.ctas.size(); i++) {
            String[] c = s.ctas.get(i);
            list.add(obj("ctano", c[0], "ctatitle", c[1], "ctaurl", c[2], "packagename", c[3], "ctaimage", "",
                    "ctaappid", c[3], "ctacomment", "", "ctagubun", "1"));
        }
        return list;
    }

    private static JsonObject notifications(Account a) {
        JsonObject o = ok("");
        String[][] lists = {{"event", "event_list", null}, {"notice", "notice_list", null},
                {"invite", "invite_list", "invitelist"}, {"recommend", "recommend_list", "recommendlist"},
                {"compete", "compete_list", "competelist"}};
        for (String[] l : lists) {
            JsonArray list = new JsonArray();
            for (Notice n : s.notices(a, l[0])) list.add(noticeRow(a, n));
            o.add(l[1], l[2] == null ? list : wrap(l[2], list));
        }
        return o;
    }

    /** A notice as the lists show it; "usernick"/"userimg" name the other player. */
    private static JsonObject noticeRow(Account a, Notice n) {
        JsonObject r = obj("noticeno", n.no, "noticetype", n.type, "registdate", Store.date(n.time),
                "newnoti", n.seen.contains(a) ? "0" : "1");
        for (Map.Entry<String, String> f : n.fields.entrySet()) r.addProperty(f.getKey(), f.getValue());
        if (n.type.equals("event")) r.addProperty("eventno", String.valueOf(n.no));
        Compete c = n.compete;
        Account other = c == null ? n.from : c.from == a ? c.to : c.from;
        if (other != null) {
            r.addProperty("appuserno", other.id());
            r.addProperty("opponentappuserno", other.id());
            r.addProperty("opponentuserno", other.id());
            r.addProperty("usernick", other.nickname);
            r.addProperty("userimg", other.img);
        }
        if (n.game != null) {
            r.addProperty("apptitle", n.game.name);
            r.addProperty("appurl", n.game.url);
        }
        if (c != null) {
            boolean mine = c.from == a;
            long my = mine ? c.pa + c.ad : c.toPa + c.toAd, their = mine ? c.toPa + c.toAd : c.pa + c.ad;
            r.addProperty("competeno", String.valueOf(c.no));
            r.addProperty("competetype", !c.done ? "0" : my > their ? "1" : my < their ? "2" : "3");
            r.addProperty("pascore", String.valueOf(mine ? c.pa : c.toPa));
            r.addProperty("adscore", String.valueOf(mine ? c.ad : c.toAd));
            r.addProperty("opponentpascore", String.valueOf(mine ? c.toPa : c.pa));
            r.addProperty("opponentadscore", String.valueOf(mine ? c.toAd : c.ad));
            r.addProperty("ischallenge", "1");
        }
        return r;
    }

    /** Marks the shown tab's items seen, then counts what is still new. */
    private static JsonObject noticeCount(Account a, String mode) {
        int friends = 0, notices = 0;
        for (Notice n : s.notices) {
            if (!n.isFor(a) || !LISTED.contains(n.type)) continue;
            boolean request = n.type.equals("friend");
            if (request && "friends".equals(mode) || !request && "noti".equals(mode)) n.seen.add(a);
            if (!n.seen.contains(a)) {
                if (request) friends++;
                else notices++;
            }
        }
        JsonObject o = ok("");
        o.addProperty("friendcount", String.valueOf(friends));
        o.addProperty("noticecount", String.valueOf(notices));
        return o;
    }

    private static JsonArray recommended(Account a) {
        Set<Account> people = new LinkedHashSet<>(a.contacts);
        for (Account f : a.friends) people.addAll(f.friends);
        JsonArray list = new JsonArray();
        for (Account r : people) {
            if (r != a && s.relation(a, r) == 0) {
                list.add(obj("frienduserno", r.no, "friendappuserno", r.no, "friendusernick", r.nickname,
                        "frienduserimg", r.img, "isplay", s.sameGame(a, r) ? "1" : "0"));
            }
        }
        return list;
    }

    private static JsonObject playerProfile(Account a, Account b) {
        if (b == null) return fail("This player does not exist.");
        JsonObject o = ok("");
        JsonObject pro = profile(a, b);
        o.add("profile", pro);
        JsonArray apps = new JsonArray();
        for (String app : b.apps) {
            Game g = s.games.get(app);
            if (g != null) {
                apps.add(obj("apptitle", g.name, "appthumbnail", g.image, "appurl", g.url,
                        "isplay", a.apps.contains(app) ? "1" : "0"));
            }
        }
        o.add("app", apps);
        JsonArray friends = new JsonArray();
        for (Account f : b.friends) {
            if (f != a) friends.add(user(a, f));
        }
        o.add("friend", friends);
        return o;
    }

    /** A player's profile and stats as {@code viewer} sees them. */
    private static JsonObject profile(Account viewer, Account b) {
        return obj("userno", b.no, "appuserno", b.no, "nickname", b.nickname, "username", b.nickname,
                "useremail", b.email, "userimg", b.img, "birthday", b.birthday, "gender", b.gender,
                "useraccount", b.uniqueId, "accounttype", b.type, "weekwin", b.count(1, true),
                "totalweekplay", b.count(0, true), "totalwin", b.count(1, false), "totalplay", b.count(0, false),
                "lastplaytime", b.lastPlay(), "isfriend", s.relation(viewer, b), "isplay", isPlay(viewer, b));
    }

    /** The games the player's friends play. */
    private static JsonArray appList(Account a) {
        JsonArray list = new JsonArray();
        for (Account f : a.friends) {
            for (String app : f.apps) {
                Game g = s.games.get(app);
                if (g != null) {
                    list.add(obj("frienduserno", f.no, "friendnickname", f.nickname, "frienduserimg", f.img,
                            "friendapptitle", g.name, "friendappurl", g.url, "friendappthumbnail", g.image));
                }
            }
        }
        return list;
    }

    /** Another player as friend lists show it. */
    private static JsonObject user(Account a, Account f) {
        return obj("userno", f.no, "appuserno", kept(f), "username", f.nickname, "userimg", f.img,
                "isplay", isPlay(a, f), "isfriend", s.relation(a, f), "isnew", "0",
                "gamewin", f.count(1, true), "gamelose", f.count(2, true), "gamedraw", f.count(3, true));
    }

    /** 1 plays one of a's games, 2 was invited to it, 0 neither. */
    private static String isPlay(Account a, Account f) {
        return s.sameGame(a, f) ? "1" : a.invited.contains("game:" + f.no) ? "2" : "0";
    }

    /**
     * Finds the player's contacts (type 1, data {"name":"email"}), Telegram contacts (type 5, data
     * {"name":"id"}) or social-network friends (a token: the friends recorded with addSnsFriend).
     * Those with an account become friends when auto-sync is on; the others are listed to invite.
     */
    private static JsonObject autoSync(Account a, Map<String, String> p) {
        String type = p.getOrDefault("accounttype", "1");
        List<String[]> found = entries(p.get("data"));
        boolean named = !found.isEmpty();
        if (!named) found = s.snsFriends.getOrDefault(a.no + ":" + type, new ArrayList<>());
        JsonArray list = new JsonArray();
        for (String[] f : found) {
            String uid = named ? f[1] : f[0], nick = named ? f[0] : f[1];
            Account known = type.equals("1") ? s.byEmail(uid) : s.find(type, uid);
            if (known != null) {
                if ("1".equals(a.autoSync) && known != a) s.befriend(a, known);
                else a.contacts.add(known);
                continue;
            }
            JsonObject row = obj("username", nick, "userimg", "", "isinvite", a.invited.contains(type + ":" + uid) ? "1" : "0");
            row.addProperty(type.equals("1") ? "useremail" : "uniqueid", uid);
            list.add(row);
        }
        a.syncDate = Store.date(System.currentTimeMillis());
        int from = Math.min(parse(p.get("offset")), list.size());
        int limit = parse(p.get("listlimit"));
        int to = limit > 0 ? Math.min(list.size(), from + limit) : list.size();
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) page.add(list.get(i));
        JsonObject o = ok("");
        o.addProperty("offset", to < list.size() ? String.valueOf(to) : "");
        o.add("friend", page);
        return o;
    }

    private static JsonObject leaderBoard(Account a, String mode) {
        List<Account> rows = new ArrayList<>();
        for (Account r : s.accounts) {
            boolean in = mode.equals("friend") ? r == a || a.friends.contains(r)
                    : mode.equals("country") ? r.country.equalsIgnoreCase(a.country) : true;
            if (in && (r == a || s.sameGame(a, r))) rows.add(r);
        }
        JsonArray list = new JsonArray();
        for (Account r : rows) {
            list.add(obj("appuserno", kept(r), "opponentuserno", r.no, "opponentappuserno", kept(r), "username", r.nickname,
                    "nickname", r.nickname, "userimg", r.img, "gender", r.gender, "appno", gameNo(r),
                    "gamewin", r.count(1, true), "gamelose", r.count(2, true), "gamedraw", r.count(3, true),
                    "gamepatopscore", r.topScore(), "challengereceive", "1", "pushreceive", "1",
                    "isfriend", r == a || a.friends.contains(r) ? "1" : "0", "isrequest", s.relation(a, r) == 2 ? "1" : "0"));
        }
        JsonObject o = ok("");
        o.addProperty("rowcount", String.valueOf(list.size()));
        o.addProperty("resettime", String.valueOf(secondsToWeekEnd()));
        o.add("friend_list", list);
        return o;
    }

    /**
     * A player's app number as the device keeps it (encrypted, one line): what sign-in answers, friend lists and
     * leaderboard rows give, as the device matches them with its own; pushes carry it plain.
     */
    private static String kept(Account a) {
        return GameServer.encrypt(a.id()).trim();
    }

    private static String gameNo(Account r) {
        Game g = s.game(r);
        return g == null ? "" : String.valueOf(g.no);
    }

    private static long secondsToWeekEnd() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        while (c.getTimeInMillis() <= now) c.add(Calendar.DAY_OF_MONTH, 7);
        return (c.getTimeInMillis() - now) / 1000;
    }

    /** The entries of a {"name":"value"} JSON object; none when the text is not one (a token). */
    private static List<String[]> entries(String json) {
        List<String[]> list = new ArrayList<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                list.add(new String[]{e.getKey(), e.getValue().getAsString()});
            }
        } catch (RuntimeException e) {
            // not a JSON object: an access token
        }
        return list;
    }

    private static long score(String enc) {
        try {
            return Long.parseLong(GameServer.decrypt(enc).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject wrap(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    /** An object of string values from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    private static JsonObject code(String code, String message) {
        return obj("returncode", code, "message", message);
    }

    private static JsonObject ok(String message) {
        return code("1", message);
    }

    private static JsonObject fail(String message) {
        return code("2", message);
    }
}
