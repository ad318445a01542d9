/*
 * Caches the dashboard XML per key in a disk-backed CacheStore and turns it into UserProfileData.
 * init must run first, because it obtains the "HttpData" store; until then cache is null, and load
 * with useCache true or updateCached would throw NullPointerException at synchronized (cache).
 * load serves a cached copy younger than five minutes and otherwise fetches from PocketArenaApi,
 * storing the raw XML before parsing it. updateCached edits game counters or the notification
 * count inside the cached XML with DOM and writes the result back, which restarts the expiry
 * clock. The clear-style methods all empty the whole store.
 */
package com.priterio.leo.core.cache;

import android.content.Context;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.UserProfileData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class XmlResponseCache {
    /**
     * Derived in init from the heap limit and passed to createCache.
     */
    private int maxSize = 0;
    /**
     * Null until init runs. The same instance is also the monitor around getResource and put
     * calls.
     */
    private CacheStore cache = null;

    /**
     * Read InputStream to String
     *
     * @param inputStream
     * @return returns value in the String
     */
    private String readStream(InputStream inputStream) {
        // Reads line by line and appends "\n" after each line, so line endings become "\n" and a
        // nonempty result always ends with one. On a read error it returns the lines read so far.
        // Closing the reader also closes the given stream.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder stringBuilder = new StringBuilder();

        String line = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }

    private UserProfileData fetchDefault(String key, boolean useCache) {
        // Always goes to the network, using the current account's user and session ids from
        // PAManagerCore.
        String strXml = PocketArenaApi.getDashBoard(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getSessionId());
        try {
            // The raw response is stored before parsing, so a response that fails to parse is
            // still cached. A write failure is printed and parsing goes on.
            if (useCache) {
                synchronized (cache) {
                    cache.put(key, ContentWriters.forString(strXml));
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        UserProfileData userProfileData = null;

        // Parse errors are printed and leave the result null.
        try {
            userProfileData = PocketArenaApi.parseDashBoardXml(strXml);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userProfileData;
    }


    public UserProfileData load(String key, boolean useCache) {
        UserProfileData userProfileData = null;
        String strXml = null;
        CacheFile file = null;
        long now = 0L;

        // Three paths lead to fetchDefault: caching disabled, a miss, or an expired hit. Only a
        // fresh hit is read from disk.
        if (useCache) {
            synchronized (cache) {
                file = cache.getResource(key);
            }
            if (file != null) {
                now = System.currentTimeMillis();
                // File.lastModified returns 0 when the time is unavailable, and the lastModified >
                // 0 check means such an entry never expires. Example: written at T and read at T +
                // 300001 ms, so T + 300000 < now and the entry is expired.
                long lastModified = file.getFile().lastModified();
                // cached responses expire after five minutes
                boolean expired = (lastModified > 0L) && (lastModified + 5 * 60 * 1000L < now);
                if (expired) {
                    // The stale entry is removed before refetching, and fetchDefault then stores a
                    // new copy under the same key.
                    cache.remove(key);
                    return fetchDefault(key, useCache);
                }
                try {
                    // If reading fails, strXml stays null and is still passed to the parser.
                    strXml = readStream(file.openStream());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                try {
                    userProfileData = PocketArenaApi.parseDashBoardXml(strXml);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return fetchDefault(key, useCache);
            }
        } else {
            return fetchDefault(key, useCache);
        }
        return userProfileData;
    }

    /**
     * Parses the XML into a DOM, edits it by type and serializes it back. Types 1 and 3 run the
     * same steps, type 2 sets only MyPlayed, and type 4 sets only NotiCount. Any other type
     * returns the document reserialized without edits.
     */
    public String updateXml(String strOldXml, String win, String played, String noti, int type) throws IOException, ParserConfigurationException,
            TransformerException, SAXException {

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        Document doc = dBuilder.parse(new InputSource(new StringReader(strOldXml)));

        switch (type) {
            case 1:
            {
                // item(0) is null when the tag is absent, so a missing counter is skipped rather
                // than added.
                Node txtPlayed = doc.getElementsByTagName("MyPlayed").item(0);
                if (txtPlayed != null) {
                    txtPlayed.setTextContent(played);
                }

                Node txtWin = doc.getElementsByTagName("MyWin").item(0);
                if (txtWin != null) {
                    txtWin.setTextContent(win);
                }

                // me stays null when MyUserId is absent. equalsIgnoreCase(null) is false, so no
                // UserInfo matches and the fallback below fires.
                String me = null;
                Node txtMe = doc.getElementsByTagName("MyUserId").item(0);
                if (txtMe != null) {
                    me = txtMe.getTextContent();
                }

                //Get User List
                boolean boolUserId = false;
                // Looks for a UserInfo whose direct UserId child matches me, ignoring case, and
                // sets its first Victories descendant to win. Every matching UserInfo is updated,
                // not just the first.
                NodeList users = doc.getElementsByTagName("UserInfo");
                for (int i = 0; i < users.getLength(); i++) {
                    NodeList user = users.item(i).getChildNodes();
                    for (int j = 0; j < user.getLength(); j++) {
                        if (user.item(j).getNodeName().equalsIgnoreCase("UserId") &&
                                user.item(j).getTextContent().equalsIgnoreCase(me)) {
                            boolUserId = true;
                            Element rootElement = (Element) users.item(i);
                            NodeList victories = rootElement.getElementsByTagName("Victories");
                            Element line = (Element) victories.item(0);
                            line.setTextContent(win);
                        }
                    }
                }
                // With no matching user, the edit is abandoned and a fresh dashboard from the
                // server is returned in place of the edited XML. updateCached then stores that
                // fresh copy.
                if (!boolUserId) {
                    return PocketArenaApi.getDashBoard(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getSessionId());
                }
            }
            break;
            case 2:
            {
                Node txtPlayed = doc.getElementsByTagName("MyPlayed").item(0);
                if (txtPlayed != null) {
                    txtPlayed.setTextContent(played);
                }
            }
            break;
            case 3:
            {
                Node txtPlayed = doc.getElementsByTagName("MyPlayed").item(0);
                if (txtPlayed != null) {
                    txtPlayed.setTextContent(played);
                }

                Node txtWin = doc.getElementsByTagName("MyWin").item(0);
                if (txtWin != null) {
                    txtWin.setTextContent(win);
                }

                String me = null;
                Node txtMe = doc.getElementsByTagName("MyUserId").item(0);
                if (txtMe != null) {
                    me = txtMe.getTextContent();
                }

                //Get User List
                boolean boolUserId = false;
                NodeList users = doc.getElementsByTagName("UserInfo");
                for (int i = 0; i < users.getLength(); i++) {
                    NodeList user = users.item(i).getChildNodes();
                    for (int j = 0; j < user.getLength(); j++) {
                        if (user.item(j).getNodeName().equalsIgnoreCase("UserId") &&
                                user.item(j).getTextContent().equalsIgnoreCase(me)) {
                            boolUserId = true;
                            Element rootElement = (Element) users.item(i);
                            NodeList victories = rootElement.getElementsByTagName("Victories");
                            Element line = (Element) victories.item(0);
                            line.setTextContent(win);
                        }
                    }
                }
                if (!boolUserId) {
                    return PocketArenaApi.getDashBoard(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getSessionId());
                }
            }
            break;
            case 4:
            {
                // Type 4 touches only NotiCount and leaves MyPlayed, MyWin and Victories as they
                // are.
                Node txtPlayed = doc.getElementsByTagName("NotiCount").item(0);
                if (txtPlayed != null) {
                    txtPlayed.setTextContent(noti);
                }
            }
            break;
        }
        DOMSource domSource = new DOMSource(doc);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        // A default Transformer copies the DOM tree as it is into the StringWriter.
        Transformer transformer = tf.newTransformer();
        transformer.transform(domSource, result);
        return writer.toString();
    }


    public void clear() {
        // The null check makes clear do nothing when it runs before init.
        if (cache != null)
            cache.clear();
    }

    public void clearAll() {
        // Delegates to clear, which empties the whole store rather than one key.
        clear();
    }

    public void clearCache() {
        clear();
    }

    public void reset() {
        clear();
    }

    /** After the session is refreshed the cached dashboard is stale. */
    public void refresh() {
        clear();
    }

    public UserProfileData get(String key, boolean useCache) {
        return load(key, useCache);
    }

    public void put(String key, String win, String played, String noti, int type) {
        // Only edits an existing entry through updateCached and never creates one.
        updateCached(key, win, played, noti, type);
    }

    public void init(Context context) {
        // maxMemory / 8 / 1024, truncated by the int cast. With a 64 MiB heap, 67108864 / 8 / 1024
        // = 8192.
        maxSize = (int) (Runtime.getRuntime().maxMemory() / 8L / 1024L);
        CacheManager.init(context);
        // The store is created only when the name is absent, so later init calls reuse the
        // existing "HttpData" store with its original limit.
        if (!CacheManager.getInstance().hasCache("HttpData")) {
            CacheManager.getInstance().createCache("HttpData", maxSize);
        }
        cache = CacheManager.getInstance().getCache("HttpData");
    }

    /**
     * update win & played cache
     *
     * @param key
     */
    public void updateCached(String key, String win, String played, String noti, int type) {
        CacheFile file = null;
        String strXml = null;
        String newXml = null;
        synchronized (cache) {
            file = cache.getResource(key);
        }
        // On a miss nothing happens: there is no fetch and no new entry.
        if (file != null) {
            try {
                strXml = readStream(file.openStream());
                // updateXml may return freshly fetched XML instead of the edited copy. Either way
                // it replaces the entry, and the rewrite gives the file a new modification time,
                // so the five-minute expiry in load starts over.
                newXml = updateXml(strXml, win, played, noti, type);
                synchronized (cache) {
                    cache.put(key, ContentWriters.forString(newXml));
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }
    }

}
