package gameserver;

import com.facebook.LocalAccount;
import com.priterio.pyxis.AesCipher;
import com.priterio.pyxis.UrlEncoding;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the platform's game server (not the real service): a small HTTP server on
 * 127.0.0.1 at a free port that answers the requests of both platform versions from one
 * in-memory store: com.priterio.pyxis (form POSTs answered with JSON, PyxisApi) and
 * com.priterio.leo (ssapi requests answered with MBIZ XML, LeoApi). It also serves the photos
 * uploaded to it, and the Facebook stand-in's account's picture (a plain square) at its Graph
 * path. Tests and the README's start command call {@link #start()}, which points the platform's
 * request URLs at it (the system properties pyxis.server and leo.server) and its Facebook
 * pictures (facebook.server).
 */
public final class GameServer {
    static final Store store = new Store();
    private static HttpServer server;
    static String base;

    private GameServer() {
    }

    /** Starts the server once, points the platform at it and returns its base URL, e.g. http://127.0.0.1:40123/. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            // after a stop, back on the same port: leo reads its server's address only once
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", base == null ? 0
                    : Integer.parseInt(base.substring(base.lastIndexOf(':') + 1, base.length() - 1))), 0);
            server.createContext("/", GameServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "gameserver");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        // the settings where the platform builds its request URLs (HttpTask, PAConfig, the Facebook pictures), set on
        // each call, as another local server may have taken them since
        String origin = base.substring(0, base.length() - 1);
        System.setProperty("pyxis.server", origin);
        System.setProperty("leo.server", origin);
        System.setProperty("facebook.server", origin);
        return base;
    }

    /** Stops the server (the platform then meets a server that is down); the store stays. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Registers a game, so that getGameInfo answers for its app id; returns its number (its offer's AdsNo). */
    public static int registerGame(String appId, String packageName, String name) {
        synchronized (store) {
            Store.Game g = new Store.Game();
            g.no = store.next();
            g.appId = appId;
            g.pkg = packageName;
            g.name = name;
            g.url = "market://details?id=" + packageName;
            store.games.put(appId, g);
            return g.no;
        }
    }

    /** Takes a game off the server: getGameInfo then answers that the app is not registered. */
    public static void unregisterGame(String appId) {
        synchronized (store) {
            store.games.remove(appId);
        }
    }

    /** Offers a reward for pocket money on the rewards page (a top-up takes a phone number); returns its number. */
    public static int addReward(String name, int cost, boolean topUp) {
        synchronized (store) {
            int no = store.next();
            store.rewards.put(no, new String[]{name, String.valueOf(cost), topUp ? "1" : "0"});
            return no;
        }
    }

    /** Posts a notice to every player; returns its number. */
    public static int addNotice(String title, String subtitle, String content) {
        synchronized (store) {
            Store.Notice n = store.notice("notice", null, null);
            n.fields.put("noticetitle", title);
            n.fields.put("noticesubtitle", subtitle);
            n.fields.put("noticecontent", content);
            return n.no;
        }
    }

    /** Starts an event for every player; the latest one is the game's current event. */
    public static int addEvent(String title, String popup, String url, String urlDesc, String thumbnail) {
        synchronized (store) {
            Store.Notice n = store.notice("event", null, null);
            n.fields.put("eventtitle", title);
            n.fields.put("eventpopup", popup);
            n.fields.put("eventurl", url);
            n.fields.put("eventurldesc", urlDesc);
            n.fields.put("eventthumbnail", thumbnail);
            n.fields.put("eventstart", Store.date(n.time));
            n.fields.put("eventfinish", Store.date(n.time + Store.WEEK));
            return n.no;
        }
    }

    /** Ends every event: no player sees one any more. */
    public static void endEvents() {
        synchronized (store) {
            store.notices.removeIf(n -> n.type.equals("event"));
        }
    }

    /** Offers a mini-game before challenge scores are sent (the game's mini-game switch turns on). */
    public static void addMiniGame(String title, String url, String image) {
        synchronized (store) {
            store.miniGames.add(new String[]{title, url, image});
            for (Store.Game g : store.games.values()) g.isBmgs = "1";
        }
    }

    /** Takes the mini-games off again (the game's mini-game switch turns off). */
    public static void clearMiniGames() {
        synchronized (store) {
            store.miniGames.clear();
            for (Store.Game g : store.games.values()) g.isBmgs = "0";
        }
    }

    /** Turns the game's ad switch (iscpi) on: the platform then loads an Appnext ad before a mini-game. */
    public static void enableCpi() {
        synchronized (store) {
            for (Store.Game g : store.games.values()) g.isCpi = "1";
        }
    }

    /** A call to action (an app to install) shown with the challenges played with a mini-game. */
    public static void addCta(String title, String url, String packageName) {
        synchronized (store) {
            store.ctas.add(new String[]{String.valueOf(store.next()), title, url, packageName});
        }
    }

    /** Records a friend of a player on a social network (accounttype 2 Facebook, 3 VK, 4 Google+). */
    public static void addSnsFriend(String appUserNo, String accountType, String uniqueId, String name) {
        synchronized (store) {
            store.snsFriends.computeIfAbsent(appUserNo + ":" + accountType, k -> new ArrayList<>())
                    .add(new String[]{uniqueId, name});
        }
    }

    /** Recommends a player to challenge another one (a notification to {@code toUserNo}). */
    public static void recommend(String toUserNo, String whoUserNo) {
        synchronized (store) {
            store.notice("recommend", store.account(toUserNo), store.account(whoUserNo));
        }
    }

    /** What the server did that no answer shows (password resets, push ids, ad clicks). */
    public static List<String> log() {
        synchronized (store) {
            return new ArrayList<>(store.log);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type;
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] file = null;
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                file = part(body, ct.substring(ct.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/img/")) {
                synchronized (store) {
                    out = store.images.get(Integer.parseInt(name.replaceAll("\\D", "")));
                }
                type = out.length > 0 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
            } else if (path.equals("/" + LocalAccount.ID + "/picture")) {
                out = facebookPicture();
                type = "image/png";
            } else if (path.contains("/pyxis/") || path.contains("/pabmg/") || path.contains("/bmg/")) {
                synchronized (store) {
                    out = PyxisApi.answer(name, p, file).getBytes(StandardCharsets.UTF_8);
                }
                type = "application/json; charset=utf-8";
            } else {
                synchronized (store) {
                    out = LeoApi.answer(name, p, file).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/xml; charset=utf-8";
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The content of the first part of a multipart body. */
    private static byte[] part(byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("\r\n\r\n") + 4;
        int end = s.indexOf("\r\n--" + boundary, start);
        return s.substring(start, end < 0 ? s.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The Facebook stand-in's account's picture: a plain blue square. */
    private static byte[] facebookPicture() throws IOException {
        BufferedImage picture = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0x3b5998));
        g.fillRect(0, 0, 100, 100);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    /** Stores an uploaded image and returns the URL it is served at. */
    static String image(byte[] data) {
        store.images.add(data);
        return base + "img/" + (store.images.size() - 1) + ".png";
    }

    /** Reverses UrlEncoding.encryptAndEncode (after the form decoding), with the platform's own AesCipher and key. */
    static String decrypt(String s) {
        try {
            return AesCipher.decrypt(s, UrlEncoding.KeyProvider.getSecretKey());
        } catch (Exception e) {
            return "";
        }
    }

    static String encrypt(String s) {
        try {
            return AesCipher.encrypt(s, UrlEncoding.KeyProvider.getSecretKey());
        } catch (Exception e) {
            return "";
        }
    }
}
