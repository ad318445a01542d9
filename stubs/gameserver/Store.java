package gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in game server (not the real service): the in-memory data that both protocol versions
 * (PyxisApi, LeoApi) read and write. Callers hold the store's lock.
 */
final class Store {
    static final long WEEK = 7L * 24 * 3600 * 1000;

    /** One player; userno and appuserno are the same number. */
    static final class Account {
        int no;
        String type = "1", uniqueId = "", email = "", password = "", nickname = "", gender = "0", birthday = "";
        String img = "", country = "", locale = "", tnc = "0", autoSync = "0", syncDate = "", key = "";
        /** leo's settings: friend requests, challenges and events, "1" on and "0" off. */
        String friendOption = "1", challengeOption = "1", eventOption = "1";
        int points;
        final Set<String> apps = new LinkedHashSet<>();
        final Set<Account> friends = new LinkedHashSet<>(), contacts = new LinkedHashSet<>();
        final Set<String> invited = new HashSet<>();
        /** Each play: {time, result 1 win / 2 lose / 3 draw, score}. */
        final List<long[]> plays = new ArrayList<>();

        String id() {
            return String.valueOf(no);
        }

        int count(int result, boolean week) {
            int n = 0;
            for (long[] p : plays) {
                if ((result == 0 || p[1] == result) && (!week || p[0] > System.currentTimeMillis() - WEEK)) n++;
            }
            return n;
        }

        long topScore() {
            long top = 0;
            for (long[] p : plays) top = Math.max(top, p[2]);
            return top;
        }

        String lastPlay() {
            return plays.isEmpty() ? "" : date(plays.get(plays.size() - 1)[0]);
        }
    }

    /** A notification: to one player, or to everyone when {@code to} is null. */
    static final class Notice {
        int no;
        String type;
        Account to, from;
        Compete compete;
        Game game;
        final Map<String, String> fields = new LinkedHashMap<>();
        final long time = System.currentTimeMillis();
        final Set<Account> seen = new HashSet<>(), deleted = new HashSet<>(), popped = new HashSet<>();

        boolean isFor(Account a) {
            return (to == null || to == a) && !deleted.contains(a);
        }
    }

    /** A challenge: {@code from} played first, {@code to} answers it. */
    static final class Compete {
        int no;
        Account from, to;
        long pa, ad, toPa, toAd;
        long[] play;
        boolean done;
    }

    static final class Game {
        int no;
        String appId, pkg, name, url = "", image = "", isBmgs = "0", isCpi = "0";
    }

    final List<Account> accounts = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Integer, Compete> competes = new LinkedHashMap<>();
    final Map<String, Game> games = new LinkedHashMap<>();
    final List<byte[]> images = new ArrayList<>();
    /** Mini-games offered before a challenge score is sent: {title, url, image}. */
    final List<String[]> miniGames = new ArrayList<>();
    /** Rewards bought with pocket money, number to {name, cost, "1" when a top-up}. */
    final Map<Integer, String[]> rewards = new LinkedHashMap<>();
    /** Calls to action shown with a challenge played with a mini-game: {ctano, title, url, package}. */
    final List<String[]> ctas = new ArrayList<>();
    /** A player's friends on a social network, "appuserno:accounttype" to {uniqueid, name}. */
    final Map<String, List<String[]>> snsFriends = new LinkedHashMap<>();
    /** Requests no answer can show: password resets, push ids, clicks. */
    final List<String> log = new ArrayList<>();
    private int counter = 100;

    int next() {
        return ++counter;
    }

    /** A number sent as text; 0 when there is none. */
    static int parse(String n) {
        try {
            return Integer.parseInt(n.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * A player by number, plain or encrypted (the form the platform keeps it in on a device); an encrypted one
     * sent unencoded in a form has its '+' turned into spaces.
     */
    Account account(String no) {
        String plain = GameServer.decrypt(no.replace(' ', '+'));
        for (Account a : accounts) {
            if (a.id().equals(no) || a.id().equals(plain)) return a;
        }
        return null;
    }

    Account find(String type, String uniqueId) {
        for (Account a : accounts) {
            if (a.type.equals(type) && a.uniqueId.equalsIgnoreCase(uniqueId)) return a;
        }
        return null;
    }

    Account byEmail(String email) {
        for (Account a : accounts) {
            if (email.length() > 0 && a.email.equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    Account create(String type, String uniqueId) {
        Account a = new Account();
        a.no = next();
        a.type = type;
        a.uniqueId = uniqueId;
        a.key = Integer.toHexString(a.no * 7919 + (int) (System.nanoTime() & 0xffff));
        accounts.add(a);
        return a;
    }

    Notice notice(String type, Account to, Account from) {
        Notice n = new Notice();
        n.no = next();
        n.type = type;
        n.to = to;
        n.from = from;
        notices.add(n);
        return n;
    }

    Notice notice(int no) {
        for (Notice n : notices) {
            if (n.no == no) return n;
        }
        return null;
    }

    List<Notice> notices(Account a, String type) {
        List<Notice> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.type.equals(type) && n.isFor(a)) list.add(n);
        }
        return list;
    }

    /** The player's current event (the latest), or null. */
    Notice event(Account a) {
        List<Notice> events = notices(a, "event");
        return events.isEmpty() ? null : events.get(0);
    }

    /** The open friend request from one player to another, or null. */
    Notice request(Account from, Account to) {
        for (Notice n : notices(to, "friend")) {
            if (n.from == from) return n;
        }
        return null;
    }

    /** 0 none, 1 friends, 2 a's request is pending, 3 b asked a. */
    int relation(Account a, Account b) {
        if (a.friends.contains(b)) return 1;
        if (request(a, b) != null) return 2;
        return request(b, a) != null ? 3 : 0;
    }

    /** Accepts b's request to a (b is told), or makes them friends. */
    void accept(Account a, Account b) {
        befriend(a, b);
        notice("accepted", b, a);
    }

    void befriend(Account a, Account b) {
        a.friends.add(b);
        b.friends.add(a);
        for (Notice n : notices) {
            if (n.type.equals("friend") && (n.from == a && n.to == b || n.from == b && n.to == a)) n.deleted.add(n.to);
        }
    }

    boolean sameGame(Account a, Account b) {
        for (String app : a.apps) {
            if (b.apps.contains(app)) return true;
        }
        return false;
    }

    Game game(Account a) {
        String last = null;
        for (String app : a.apps) last = app;
        return last == null ? null : games.get(last);
    }

    Compete challenge(Account from, Account to, long pa, long ad) {
        Compete c = new Compete();
        c.no = next();
        c.from = from;
        c.to = to;
        c.pa = pa;
        c.ad = ad;
        competes.put(c.no, c);
        c.play = new long[]{System.currentTimeMillis(), 0, pa + ad};
        from.plays.add(c.play);
        if (to != null) notice("challenge", to, from).compete = c;
        return c;
    }

    /** Settles a challenge with the answer's scores; returns the result for {@code to}. */
    int settle(Compete c, long pa, long ad) {
        c.toPa = pa;
        c.toAd = ad;
        c.done = true;
        long mine = pa + ad, theirs = c.pa + c.ad;
        int result = mine > theirs ? 1 : mine < theirs ? 2 : 3;
        long now = System.currentTimeMillis();
        c.to.plays.add(new long[]{now, result, mine});
        c.play[1] = result == 3 ? 3 : 3 - result;
        for (Notice n : notices) {
            if (n.compete == c && n.type.equals("challenge")) n.deleted.add(c.to);
        }
        notice("compete", c.from, c.to).compete = c;
        return result;
    }
}
