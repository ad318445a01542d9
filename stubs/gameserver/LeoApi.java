package gameserver;

import com.facebook.android.Facebook;

import java.util.ArrayList;
import java.util.Base64;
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
 * Stand-in game server (not the real service): the com.priterio.leo protocol. Every answer is
 * {@code <MBIZ><Records><ReturnCode/><ReturnMsg/>…</Records><Item>…</Item>…</MBIZ>}; each child
 * of an Item is named after the setter of the leo data holder that PocketArenaApi fills with it.
 * ReturnCode "1" is success, "-1" an unknown player or a refused login, "-2" a refusal with its message.
 */
final class LeoApi {
    private static final Store s = GameServer.store;
    private static final int LEVELS = 10, WINS_PER_LEVEL = 5, AD_POINTS = 100, PAGE = 10;

    private LeoApi() {
    }

    static String answer(String name, Map<String, String> p, byte[] file) {
        String endpoint = name.replace(".php", "");
        Account a = s.account(first(p, "userno", "authkey"));
        switch (endpoint) {
            case "signup":
            case "conAccount":
            case "connectAccount":
                return account(p, a);
            case "getGameInfoLeo2":
                return gameInfo(p.get("appid"), a);
            case "getAdGameListLeo2": {
                StringBuilder items = new StringBuilder();
                for (int i = 0; i < s.miniGames.size(); i++) {
                    String[] m = s.miniGames.get(i);
                    items.append(item("Name", i + 1, "Avatar", m[0], "Gems", m[1], "Gold", m[2], "Level", "", "Score", "1"));
                }
                return mbiz("1", "", "", items);
            }
            case "requestPwd": {
                // the reset-password screen shows ReturnMsg either way
                Account r = s.find("1", p.getOrDefault("email", ""));
                if (r == null) return mbiz("-1", "This e-mail is not registered.", "", "");
                s.log.add("requestPwd " + r.email);
                return mbiz("1", "Your password has been sent to " + r.email + ".", "", "");
            }
            default:
                if (a == null) return mbiz("-1", "Unknown player.", "", "");
                return withAccount(endpoint, a, p);
        }
    }

    private static String withAccount(String endpoint, Account a, Map<String, String> p) {
        // a profile's request names the player by number in friendno or, from the my-friends rows (Name, UserId),
        // by name in friendno and number in friendcode: the player found by friendcode is meant when friendno is his name
        Account f = s.account(p.getOrDefault("friendno", "")), named = s.account(p.getOrDefault("friendcode", ""));
        if (named != null && (f == null || named.nickname.equals(p.get("friendno")))) f = named;
        switch (endpoint) {
            case "getPlayerInfoV2":
                return mbiz("1", "", "", opponent(a, a));
            case "updateUserInfo": {
                String email = p.getOrDefault("email", "");
                Account other = s.byEmail(email);
                if (other != null && other != a) return mbiz("-2", "This e-mail is already registered.", "", "");
                if (!email.isEmpty()) a.email = email;
                if (!p.getOrDefault("nickname", "").isEmpty()) a.nickname = p.get("nickname");
                else if (!p.getOrDefault("username", "").isEmpty()) a.nickname = p.get("username");
                if (!p.getOrDefault("gender", "").isEmpty()) a.gender = p.get("gender");
                if (!p.getOrDefault("yearborn", "").isEmpty()) a.birthday = p.get("yearborn");
                if (!p.getOrDefault("password", "").isEmpty()) a.password = p.get("password");
                if (!p.getOrDefault("friendoption", "").isEmpty()) a.friendOption = p.get("friendoption");
                if (!p.getOrDefault("challengeoption", "").isEmpty()) a.challengeOption = p.get("challengeoption");
                if (!p.getOrDefault("eventoption", "").isEmpty()) a.eventOption = p.get("eventoption");
                return mbiz("1", "Your profile has been updated.", "", "");
            }
            case "uploadPhoto":
                a.img = GameServer.image(Base64.getMimeDecoder().decode(p.getOrDefault("photo", "")));
                return mbiz("1", "", "", item("PhotoUrl", a.img));
            case "setPushId":
                s.log.add("setPushId " + a.no + " " + p.get("action") + " " + p.get("pushid"));
                return mbiz("1", "", "", "");
            case "checkpaversion":
            case "action":
            case "sendEmailFriends":
            case "setPostFacebook":
            case "getFbFriendList":
            case "syncFriends":
                s.log.add(endpoint + " " + a.no + " " + p);
                if (endpoint.equals("getFbFriendList")) a.invited.add("2:" + p.get("fbids"));
                if (endpoint.equals("syncFriends")) syncFacebookFriends(a, p.getOrDefault("friends", ""));
                return mbiz("1", "", "", "");
            case "sendgpsdata":
                return mbiz("1", "", "", "");
            case "getAppNotiCnt":
                return mbiz("1", "", "", item("NotiCount", unseen(a)));
            case "getDashBoard":
                return dashboard(a);
            case "getLeaderBoard": {
                List<Account> rows = board(a, !"country".equals(p.get("type")));
                Notice e = s.event(a);
                String title = e == null ? "" : e.fields.get("eventtitle");
                return mbiz("1", "", "<Title>" + esc(title) + "</Title><Subtitle></Subtitle><ResetSeconds>"
                        + resetSeconds(e) + "</ResetSeconds>", rows(a, rows));
            }
            case "getAchievement": {
                StringBuilder levels = new StringBuilder(), medals = new StringBuilder();
                for (int l = LEVELS; l >= 1; l--) levels.append(item("Key", l, "Value", l * WINS_PER_LEVEL, "Label", "Level " + l));
                // a gold medal for each win, silver for a draw, bronze for a loss (last first)
                String[] medal = {"", "Gold medal: win a challenge", "Silver medal: draw a challenge", "Bronze medal: lose a challenge"};
                for (int r = 3; r >= 1; r--) medals.append(item("UserId", a.count(r == 1 ? 1 : r == 2 ? 3 : 2, false),
                        "Secret", medal[r], "Token", r == 1 ? 1 : 0));
                return mbiz("1", "", "", "<Item><CurrentLevel>" + level(a) + "</CurrentLevel><Wins>" + a.count(1, false)
                        + "</Wins><Levels>" + levels + "</Levels><Medals>" + medals + "</Medals></Item>");
            }
            case "challenge":
                return challenge(a, p);
            case "userChallenge":
                return randomChallenge(a, p);
            case "friendV2":
                return friend(a, f, p.get("action"));
            case "friendRecommend":
            case "inviteFbFriendLeo":
            case "searchPlayer": {
                Set<Account> people = new LinkedHashSet<>();
                String q = p.getOrDefault("query", "").toLowerCase();
                if (!endpoint.equals("searchPlayer")) {
                    people.addAll(a.contacts);
                    for (Account fr : a.friends) people.addAll(fr.friends);
                } else {
                    for (Account r : s.accounts) {
                        if (!q.isEmpty() && (r.nickname.toLowerCase().contains(q) || r.email.equalsIgnoreCase(q))) people.add(r);
                    }
                }
                StringBuilder items = new StringBuilder();
                for (Account r : people) {
                    if (r != a && !a.friends.contains(r)) items.append(person(a, r));
                }
                return mbiz("1", "", "", items);
            }
            case "getMyFriendsV2": {
                StringBuilder items = new StringBuilder();
                for (Account fr : a.friends) items.append(opponent(a, fr));
                return mbiz("1", "", "", items);
            }
            case "getUserInfo": {
                StringBuilder items = new StringBuilder();
                for (String[] fb : s.snsFriends.getOrDefault(a.no + ":2", new ArrayList<>())) {
                    Account known = s.find("2", fb[0]);
                    items.append(item("UserId", known == null ? "" : known.id(), "Name", fb[1], "Nickname", fb[1],
                            "MemberStatus", known == null ? "0" : "1", "FacebookId", fb[0], "FacebookName", fb[1],
                            "FacebookPhotoUrl", ""));
                }
                return mbiz("1", "", "", items);
            }
            case "friendsFriendList":
                return friendDetail(a, f);
            case "syncFriendsLeo": {
                StringBuilder items = new StringBuilder();
                for (String email : p.getOrDefault("contacts", "").split("[,;^\\s]+")) {
                    Account c = s.byEmail(email);
                    if (c != null && c != a) {
                        a.contacts.add(c);
                        items.append(item("Email", c.email, "UserId", c.id()));
                    }
                }
                return mbiz("1", "", "", items);
            }
            case "getAppNoti":
                return notifications(a, Math.max(1, parse(p.get("page"))));
            case "setAppNoti": {
                int no = parse(p.get("notifyid"));
                for (Notice n : s.notices) {
                    if (n.isFor(a) && ("all".equals(p.get("action")) || n.no == no)) n.deleted.add(a);
                }
                return mbiz("1", "", "", "");
            }
            case "getAdsXML": {
                s.log.add("getAdsXML " + a.no);
                StringBuilder items = new StringBuilder();
                for (Game g : offers(a)) items.append(item("AdsNo", g.no, "PackageName", g.pkg));
                return mbiz("1", "", "", items);
            }
            case "requestReward": {
                String[] r = s.rewards.get(parse(p.get("adsno")));
                String phone = p.getOrDefault("phoneno", "");
                if (r == null) return mbiz("-2", "This reward is not available.", "", "");
                if (r[2].equals("1") && !phone.matches("\\+?[0-9]{6,15}")) return mbiz("-2", "Please enter a valid phone number.", "", "");
                if (a.points < parse(r[1])) return mbiz("-2", "You need " + r[1] + " pocket money for this reward.", "", "");
                a.points -= parse(r[1]);
                s.log.add("requestReward " + a.no + " " + r[0] + " " + phone);
                return mbiz("1", "", "", item("AdsNo", p.get("adsno"), "Point", a.points));
            }
            case "setAdsComplete": {
                Game g = null;
                for (Game o : offers(a)) {
                    if (String.valueOf(o.no).equals(p.get("adsno"))) g = o;
                }
                if (g == null) return mbiz("-2", "This offer is not available.", "", "");
                a.invited.add("ads:" + g.no);
                a.points += AD_POINTS;
                Notice n = s.notice("pmoney", a, null);
                n.fields.put("PMONEY", String.valueOf(AD_POINTS));
                n.fields.put("TITLE", g.name);
                return mbiz("1", "", "", item("AdsNo", g.no, "Remain", offers(a).size(), "Point", a.points));
            }
            default:
                return mbiz("-2", "Unknown request " + endpoint, "", "");
        }
    }

    /** signup.php (guest, e-mail), conAccount.php (e-mail login), connectAccount.php (social login). */
    private static String account(Map<String, String> p, Account current) {
        String type = p.getOrDefault("type", "guest"), email = p.getOrDefault("email", "");
        Account a;
        boolean signup = false;
        if (type.equals("guest")) {
            a = s.find("0", p.getOrDefault("deviceid", ""));
            if (a == null) {
                a = s.create("0", p.getOrDefault("deviceid", ""));
                a.nickname = "Guest" + a.no;
            }
        } else if (type.equals("login")) {
            a = s.find("1", email);
            // a refused login is "-1", whose message the login screen shows
            if (a == null) return mbiz("-1", "This e-mail is not registered.", "", "");
            if (!a.password.equals(p.get("password"))) return mbiz("-1", "The password is wrong.", "", "");
        } else if (type.equals("email")) {
            if (s.find("1", email) != null) return mbiz("-2", "This e-mail is already registered.", "", "");
            a = current != null && current.type.equals("0") ? current : s.create("1", email);
            a.type = "1";
            a.uniqueId = a.email = email;
            a.password = p.getOrDefault("password", "");
        } else {
            String snsType = type.equals("facebook") ? "2" : type.equals("googleplus") ? "4" : "tw";
            a = s.find(snsType, p.getOrDefault("snsid", ""));
            // "SIGNUP": the social account is new here (the app then syncs its friends)
            if (signup = a == null) {
                a = current != null && current.type.equals("0") ? current : s.create(snsType, p.get("snsid"));
                a.type = snsType;
                a.uniqueId = p.getOrDefault("snsid", "");
                if (!email.isEmpty()) a.email = email;
            }
        }
        if (!p.getOrDefault("nickname", "").isEmpty() && !type.equals("login")) a.nickname = p.get("nickname");
        if (!p.getOrDefault("gender", "").isEmpty()) a.gender = p.get("gender");
        if (!p.getOrDefault("birthday", "").isEmpty()) a.birthday = p.get("birthday");
        if (p.containsKey("appid")) a.apps.add(p.get("appid"));
        String loginType = a.type.equals("tw") ? "3" : a.type;
        return mbiz("1", signup ? "SIGNUP" : "", "", item("UserId", a.no, "Password", a.key, "Email", a.email, "UserName", a.nickname,
                "NickName", a.nickname, "LoginType", loginType));
    }

    private static String gameInfo(String appId, Account a) {
        Game g = s.games.get(appId);
        if (g == null) return mbiz("-2", "This app is not registered.", "", "");
        if (a != null) a.apps.add(appId);
        Notice e = s.event(a);
        StringBuilder it = new StringBuilder("<Item>");
        it.append(tags("Code", s.miniGames.isEmpty() ? "0" : "1", "Type", "1", "Weight", e == null ? "0" : "1",
                "EventStatus", e == null ? "0" : "1", "EventEnabled", e == null ? "0" : "1"));
        if (e != null) {
            Map<String, String> f = e.fields;
            it.append("<Details>").append(tags("Description", f.get("eventpopup"), "EventType", "2", "ImageUrl",
                    f.get("eventthumbnail"), "Url", f.get("eventurl"))).append("</Details>");
            it.append("<AdverGame>").append(tags("AdName", f.get("eventtitle"), "AdType", "1", "AdUrl", f.get("eventurl"),
                    "AdImage", f.get("eventthumbnail"), "Nickname", f.get("eventtitle"), "EventContent", f.get("eventpopup"),
                    "EventUrl", f.get("eventurl"), "Prizes", f.get("eventurldesc"))).append("</AdverGame>");
            it.append("<EventInfo>").append(tags("ActionEnabled", "0", "ActionType", "0", "EventType", "2",
                    "TouchDisabled", "0")).append("</EventInfo>");
        }
        return mbiz("1", "", "", it.append("</Item>"));
    }

    private static String dashboard(Account a) {
        Notice e = s.event(a);
        List<Account> rows = board(a, true);
        int rank = rows.indexOf(a) + 1;
        StringBuilder medals = new StringBuilder();
        for (int r : new int[]{1, 3, 2}) medals.append(item("UserId", a.count(r, false)));
        // MyWin, MyPlayed, MyUserId and NotiCount: the tags leo's dashboard cache rewrites in place
        String me = tags("UserId", a.no, "MyUserId", a.no, "Description", a.nickname, "Status", a.nickname, "Summary", a.img,
                "StartDate", a.no, "EndDate", level(a), "Type", a.points, "MyWin", a.count(1, true),
                "MyPlayed", a.count(0, true), "RankValue", rank, "Keyword", rank, "Score", e == null ? "0" : "1",
                "Level", resetSeconds(null), "Code", resetSeconds(e), "Message", "1",
                "Rank", e == null ? "" : e.fields.get("eventtitle"), "NotiCount", unseen(a));
        return mbiz("1", "", "", "<Item>" + me + "<Friends>" + rows(a, rows) + "</Friends><Achievements>" + medals
                + "</Achievements><Leaderboard>" + tags("Title", e == null ? "" : e.fields.get("eventtitle"),
                "ResetSeconds", resetSeconds(e)) + rows(a, rows) + "</Leaderboard></Item>");
    }

    /** The player and friends (or everyone in the player's country) who play a game with the player, best first. */
    private static List<Account> board(Account a, boolean friends) {
        List<Account> rows = new ArrayList<>();
        for (Account r : s.accounts) {
            boolean in = friends ? r == a || a.friends.contains(r) : r.country.equalsIgnoreCase(a.country);
            if (in && (r == a || s.sameGame(a, r))) rows.add(r);
        }
        rows.sort((x, y) -> y.count(1, true) - x.count(1, true));
        return rows;
    }

    /** Leaderboard rows (GameItem): Name rank, Image nickname, Number wins, Description photo, Quantity id. */
    private static StringBuilder rows(Account a, List<Account> rows) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            Account r = rows.get(i);
            items.append(item("Name", i + 1, "Image", r.nickname, "Number", r.count(1, true), "Description", r.img,
                    "Quantity", r.no, "Cost", a.friends.contains(r) ? "1" : "0", "Code", i == 0 ? "1" : "0",
                    "Label", level(r)));
        }
        return items;
    }

    private static String challenge(Account a, Map<String, String> p) {
        long pa = parse(p.get("pascore")), ad = parse(p.get("adscore"));
        if ("request".equals(p.get("action"))) {
            Account opp = s.account(p.getOrDefault("opponent", ""));
            if (opp == null || opp == a) return mbiz("-2", "This player does not exist.", "", "");
            s.challenge(a, opp, pa, ad);
            return mbiz("1", "PENDING", "", "");
        }
        Compete c = s.competes.get(parse(p.get("competeno")));
        if (c == null || c.to != a || c.done) return mbiz("-2", "This challenge is no longer open.", "", "");
        return result(a, c, s.settle(c, pa, ad));
    }

    /** Plays against the oldest open random challenge of another player, or leaves one open. */
    private static String randomChallenge(Account a, Map<String, String> p) {
        long pa = parse(p.get("pascore")), ad = parse(p.get("adscore"));
        for (Compete c : s.competes.values()) {
            if (c.to == null && !c.done && c.from != a) {
                c.to = a;
                return result(a, c, s.settle(c, pa, ad));
            }
        }
        s.challenge(a, null, pa, ad);
        return mbiz("1", "PENDING", "", "");
    }

    private static String result(Account a, Compete c, int result) {
        Compete next = null;
        for (Compete o : s.competes.values()) {
            if (next == null && o.to == a && !o.done) next = o;
        }
        String msg = result == 1 ? "WIN" : result == 2 ? "LOSE" : "DRAW";
        return mbiz("1", msg, "", item("Pascore", c.toPa, "Adscore", c.toAd, "OpponentId", c.from.no,
                "OpponentName", c.from.nickname, "OpponentPaScore", c.pa, "OpponentAdScore", c.ad,
                "OpponentPhoto", c.from.img, "IsFriend", a.friends.contains(c.from) ? "1" : "0", "MessageChallenge", msg,
                "IsNextCompete", next == null ? "0" : "1", "NextCompeteNo", next == null ? "" : next.no,
                "NextUserNickName", next == null ? "" : next.from.nickname, "NextUserImg", next == null ? "" : next.from.img));
    }

    private static String friend(Account a, Account f, String action) {
        if (f == null || f == a) return mbiz("-2", "This player does not exist.", "", "");
        if ("delete".equals(action)) {
            a.friends.remove(f);
            f.friends.remove(a);
            return mbiz("1", "", "", "");
        }
        if ("accept".equals(action)) {
            if (s.relation(a, f) != 3) return mbiz("-2", "There is no such friend request.", "", "");
            s.accept(a, f);
            return mbiz("1", "You are now friends.", "", "");
        }
        if ("ignore".equals(action)) {
            Notice n = s.request(f, a);
            if (n != null) n.deleted.add(a);
            return mbiz("1", "", "", "");
        }
        if (s.relation(a, f) == 3) s.accept(a, f);
        else if (s.relation(a, f) == 0) s.notice("friend", f, a);
        return mbiz("1", "Your friend request has been sent.", "", "");
    }

    private static String friendDetail(Account a, Account f) {
        if (f == null) return mbiz("-2", "This player does not exist.", "", "");
        StringBuilder games = new StringBuilder(), mutual = new StringBuilder(), others = new StringBuilder();
        for (String app : f.apps) {
            Game g = s.games.get(app);
            if (g != null) games.append(item("Email", g.name, "Code", g.url, "Fax", g.pkg, "Phone", g.image));
        }
        for (Account ff : f.friends) {
            if (ff != a) (a.friends.contains(ff) ? mutual : others).append(person(a, ff));
        }
        StringBuilder medals = new StringBuilder();
        for (int r : new int[]{1, 3, 2}) medals.append(item("UserId", f.count(r, false)));
        int rel = s.relation(a, f);
        return mbiz("1", "", "", "<Item>" + tags("FriendId", f.no, "FriendName", f.nickname, "FriendCode", f.no,
                "Level", level(f), "PhotoUrl", f.img, "Wins", f.count(1, false), "TotalPlay", f.count(0, false),
                "PocketMoney", f.points, "IsFriend", rel == 1 ? "1" : "0", "IsPlayer", s.sameGame(a, f) ? "1" : "0")
                + "<Achievements>" + medals + "</Achievements><Games>" + games + "</Games><MutualFriends>" + mutual
                + "</MutualFriends><FriendsOfFriends>" + others + "</FriendsOfFriends></Item>");
    }

    /**
     * Keeps the player's Facebook friends that a sync sends (their ids joined with '^') beside those a test seeded,
     * each under the name Facebook gives it (here the Facebook stand-in's friend list).
     */
    private static void syncFacebookFriends(Account a, String ids) {
        List<String[]> known = s.snsFriends.computeIfAbsent(a.no + ":2", k -> new ArrayList<>());
        for (String id : ids.split("\\^")) {
            if (!id.isEmpty() && known.stream().noneMatch(fb -> fb[0].equals(id))) known.add(new String[]{id, Facebook.friendName(id)});
        }
    }

    /** Another player as a friend list row (OpponentInfo). */
    private static String opponent(Account a, Account r) {
        return item("UserId", r.no, "Nickname", r.nickname, "Name", r.nickname, "Email", r.email, "Level", level(r),
                "Rank", r.count(1, true), "PhotoUrl", r.img, "Gender", r.gender, "YearBorn", r.birthday,
                "Birthday", r.birthday, "WinCount", r.count(1, false), "PlayCount", r.count(0, false),
                "MemberStatus", "1", "FriendStatus", s.sameGame(a, r) ? "1" : "0", "ChallengeOption", r.challengeOption,
                "FriendOption", r.friendOption, "EventOption", r.eventOption, "FacebookId", r.type.equals("2") ? r.uniqueId : "",
                "Description", r.points);
    }

    /** Another player as a recommendation or a friend's friend (GameInfo). */
    private static String person(Account a, Account r) {
        // the find-friends tab asks for the player whose id is Name (FriendListView.inviteSenderName)
        return item("Id", r.no, "Type", r.no, "Code", r.nickname, "Name", r.no, "Title", r.nickname,
                "Value", r.img, "ImageUrl", r.apps.size(), "Description", level(r), "Label", s.sameGame(a, r) ? "1" : "0");
    }

    /** One page of the player's notifications, newest first (the list loads the next page as it scrolls). */
    private static String notifications(Account a, int page) {
        StringBuilder items = new StringBuilder();
        int skip = (page - 1) * PAGE;
        for (int i = s.notices.size() - 1, shown = 0; i >= 0 && shown < PAGE; i--) {
            Notice n = s.notices.get(i);
            if (!n.isFor(a) || n.type.equals("recommend") || skip-- > 0) continue;
            shown++;
            Compete c = n.compete;
            Account other = c == null ? n.from : c.from == a ? c.to : c.from;
            StringBuilder it = new StringBuilder(tags("NotifyId", n.no, "StrDate", Store.date(n.time), "RegistDate",
                    Store.date(n.time), "Newnoti", n.seen.contains(a) ? "0" : "1"));
            if (other != null) {
                it.append(tags("UserId", other.no, "UserNickname", other.nickname, "UserPhoto", other.img,
                        "OpponentId", other.no, "OpponentName", other.nickname, "OpponentPhoto", other.img));
            }
            switch (n.type) {
                case "challenge":
                case "compete": {
                    boolean mine = c.from == a;
                    long my = mine ? c.pa + c.ad : c.toPa + c.toAd, their = mine ? c.toPa + c.toAd : c.pa + c.ad;
                    it.append(tags("NotifyType", "COMPETE", "CompeteNo", c.no, "CompeteType",
                            !c.done ? "0" : my > their ? "1" : my < their ? "2" : "3",
                            "UserPaScore", mine ? c.pa : c.toPa, "UserAdScore", mine ? c.ad : c.toAd,
                            "OpponentPaScore", mine ? c.toPa : c.pa, "OpponentAdScore", mine ? c.toAd : c.ad,
                            "EarnPmoney", "0"));
                    break;
                }
                case "friend":
                case "accepted":
                case "invite":
                    it.append(tags("NotifyType", "FRIEND", "FriendType", n.type.equals("friend") ? "0" : n.type.equals("accepted") ? "1" : "2"));
                    if (n.game != null) it.append(tags("AppTitle", n.game.name, "AppUrl", n.game.url, "AppImg", n.game.image));
                    break;
                case "pmoney":
                    it.append(tags("NotifyType", "PMONEY", "PTYPE", "0", "PMONEY", n.fields.get("PMONEY"),
                            "EarnPmoney", n.fields.get("PMONEY"), "TITLE", n.fields.get("TITLE")));
                    break;
                case "notice":
                    it.append(tags("NotifyType", "NOTICE", "NOTICETILE", n.fields.get("noticetitle"), "NOTICESUBTITLE",
                            n.fields.get("noticesubtitle"), "NOTICEDETAIL", n.fields.get("noticecontent"), "EventAction", "0"));
                    break;
                default:
                    it.append(tags("NotifyType", "EVENT", "NOTICETILE", n.fields.get("eventtitle"), "NOTICESUBTITLE",
                            n.fields.get("eventpopup"), "NOTICEDETAIL", n.fields.get("eventpopup"), "EventUrl",
                            n.fields.get("eventurl"), "EventUrlDescription", n.fields.get("eventurldesc"),
                            "EVENTSTART", n.fields.get("eventstart"), "EVENTFINISH", n.fields.get("eventfinish"), "EventAction", "0"));
            }
            items.append("<Item>").append(it).append("</Item>");
            n.seen.add(a);
        }
        return mbiz("1", "", "", items);
    }

    /** Registered games the player neither plays nor was paid to install. */
    private static List<Game> offers(Account a) {
        List<Game> list = new ArrayList<>();
        for (Game g : s.games.values()) {
            if (!a.apps.contains(g.appId) && !a.invited.contains("ads:" + g.no)) list.add(g);
        }
        return list;
    }

    private static int unseen(Account a) {
        int n = 0;
        for (Notice no : s.notices) {
            if (no.isFor(a) && !no.seen.contains(a) && !no.type.equals("recommend")) n++;
        }
        return n;
    }

    /** Seconds to the event's end, or to the weekly reset when there is none. */
    private static long resetSeconds(Notice e) {
        long now = System.currentTimeMillis();
        if (e != null) return Math.max(0, (e.time + Store.WEEK - now) / 1000);
        return (Store.WEEK - now % Store.WEEK) / 1000;
    }

    private static int level(Account a) {
        return Math.min(LEVELS, a.count(1, false) / WINS_PER_LEVEL);
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.containsKey(k)) return p.get(k);
        }
        return "";
    }

    private static String mbiz(String code, String msg, String records, CharSequence items) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><MBIZ><Records><ReturnCode>" + code + "</ReturnCode><ReturnMsg>"
                + esc(msg) + "</ReturnMsg>" + records + "</Records>" + items + "</MBIZ>";
    }

    private static String item(Object... kv) {
        return "<Item>" + tags(kv) + "</Item>";
    }

    private static String tags(Object... kv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) sb.append('<').append(kv[i]).append('>').append(esc(kv[i + 1])).append("</").append(kv[i]).append('>');
        return sb.toString();
    }

    private static String esc(Object o) {
        return String.valueOf(o == null ? "" : o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
