/*
 * Rewrites cached JSON list documents after the app changes data locally. Both public methods open
 * the "PyxisCache" backend, read the resource stored under "Data" followed by a numeric type,
 * parse it, edit it and put the whole serialized object back under the same key. filterCachedLists
 * picks one edit by type and action code; incrementGameWins looks for one opponent in up to three
 * cached lists. Both are static synchronized, so two calls through this class do not interleave
 * their read-modify-write cycles.
 */
package com.priterio.pyxis.do_;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CacheUpdater {

    //---------------------------------------------------------------------------------------------
    // DELETE FROM JSON
    //---------------------------------------------------------------------------------------------
    private static String readStream(InputStream is) {
        // Reads the whole stream as text, appending a newline after each line. On a read error the
        // text read so far is returned; the reader is closed in every case, which also closes the
        // caller's stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Most branches drop array elements whose listed fields all equal the matching values ignoring
     * case; others mark one element or set top-level fields. matchValueList is read at the same
     * index as matchFiledList, so it must be at least as long. The document is written back
     * whenever it parses, even when type or action matches no branch; an exception inside the edit
     * skips the write and leaves the cache unchanged.
     */
    public synchronized static void filterCachedLists(Context context, int type, int action, ArrayList<String> matchFiledList, ArrayList<String> matchValueList) {

        final String CACHE_NAME = "PyxisCache";

        if (context == null) {
            return;
        }

        // For type 109 the key is Data109; the same key is used for the write-back.
        String listkey = "Data" + type;
        String mString = null;

        // initialize runs before getInstance on every call, with the given context.
        CacheManager.initialize(context);
        CacheBackend backend = CacheManager.getInstance().open(CACHE_NAME);

        // A null resource means nothing is cached for this type, and the method ends without
        // writing.
        CacheResource cacheResource = backend.open(listkey);

        if (cacheResource != null) {

            try {
                // readStream closes the opened stream.
                mString = readStream(cacheResource.openStream());
            } catch (IOException e) {
                // A missing file arrives here as FileNotFoundException, leaving mString null so
                // nothing is written.
                e.printStackTrace();
            }

            JsonObject mobj = null;
            if (mString != null) {
                mobj = ResponseParser.parseJsonObject(mString);
            }
            if (mobj != null) {
                try {
                    // Casts to JsonArray or JsonObject throw ClassCastException when the cached
                    // shape differs; the outer catch then skips the write.
                    switch (type) {

                        case 109:

                            switch (action) {
                                case 1:
                                    if (mobj.has("request")) {

                                        // The array is taken out and a filtered copy is added back
                                        // under the same name, so the name moves to the end of the
                                        // serialized object.
                                        JsonArray jsonArray = (JsonArray) mobj.remove("request");
                                        if (jsonArray != null) {
                                            JsonArray newArray = new JsonArray();

                                            for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                JsonObject jsonObj = (JsonObject) jsonArray.get(i);

                                                boolean mIsRemoveObjIndex = true;
                                                for (int k = 0; k < matchFiledList.size(); ++k) {
                                                    // The &= does not short-circuit: every listed field
                                                    // is read, so an element lacking one throws
                                                    // NullPointerException and the whole update is
                                                    // dropped. Example with fields [id, type] and values
                                                    // [7, a]: {id:"7", type:"A"} is dropped, {id:"7",
                                                    // type:"b"} is kept. With an empty field list the
                                                    // flag stays true and every element is dropped.
                                                    mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));

                                                }
                                                if (!mIsRemoveObjIndex) {
                                                    newArray.add(jsonObj);
                                                }
                                            }

                                            // If every element matched, an empty array is still
                                            // added back.
                                            mobj.add("request", newArray);
                                        }
                                    }
                                    break;

                            }

                            break;
                        case 105:
                        case 106:
                            switch (action) {
                                case 2:
                                    if (mobj.has("friend_list")) {
                                        // The array is edited in place here, so nothing is removed
                                        // or re-added.
                                        JsonArray jsonArray = (JsonArray) mobj.get("friend_list");
                                        if (jsonArray != null) {
                                            boolean isInvite = false;
                                            // The outer loop stops once an element is marked, so
                                            // at most one element is changed.
                                            for (int i = 0, len = jsonArray.size(); i < len && !isInvite; i++) {
                                                JsonObject jsonObj = (JsonObject) jsonArray.get(i);
                                                // mark the first entry that matches any of the given fields
                                                for (int k = 0; k < matchFiledList.size(); ++k) {
                                                    // Comparison here is case-sensitive, unlike the
                                                    // removal branches; the null check lets elements
                                                    // lacking a field be passed over without throwing.
                                                    if (jsonObj.getAsJsonPrimitive(matchFiledList.get(k)) != null && jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equals(matchValueList.get(k))) {
                                                        isInvite = true;
                                                        // Any existing isrequest value, numeric or string,
                                                        // is replaced by the string "1".
                                                        jsonObj.remove("isrequest");
                                                        jsonObj.addProperty("isrequest", "1");
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    break;
                            }
                            break;

                        case 107:
                            switch (action) {
                                case 3:
                                    for (int k = 0; k < matchFiledList.size(); ++k) {
                                        // addProperty replaces a member of the same name, so each
                                        // pair overwrites a top-level field or adds a new one.
                                        mobj.addProperty(matchFiledList.get(k), matchValueList.get(k));
                                    }
                                    break;
                            }
                            break;

                        case 104:
                            switch (action) {

                                case 1:
                                    if (mobj.has("friend_list")) {

                                        // Same all-fields, case-insensitive filter as type 109,
                                        // applied to friend_list.
                                        JsonArray jsonArray = (JsonArray) mobj.remove("friend_list");
                                        if (jsonArray != null) {
                                            JsonArray newArray = new JsonArray();

                                            for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                JsonObject jsonObj = (JsonObject) jsonArray.get(i);

                                                boolean mIsRemoveObjIndex = true;
                                                for (int k = 0; k < matchFiledList.size(); ++k) {
                                                    mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));

                                                }
                                                if (!mIsRemoveObjIndex) {
                                                    newArray.add(jsonObj);
                                                }
                                            }

                                            mobj.add("friend_list", newArray);
                                        }
                                    }
                                    break;
                            }

                            break;


                        case 108:

                            switch (action) {
                                case 1:
                                    if (mobj.has("friend")) {

                                        JsonArray jsonArray = (JsonArray) mobj.remove("friend");
                                        if (jsonArray != null) {
                                            JsonArray newArray = new JsonArray();

                                            for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                JsonObject jsonObj = (JsonObject) jsonArray.get(i);

                                                boolean mIsRemoveObjIndex = true;
                                                for (int k = 0; k < matchFiledList.size(); ++k) {
                                                    mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));

                                                }
                                                if (!mIsRemoveObjIndex) {
                                                    newArray.add(jsonObj);
                                                }
                                            }

                                            mobj.add("friend", newArray);
                                        }
                                    }
                                    break;
                                case 4:
                                    if (mobj.has("friend")) {
                                        // Same single-mark search as types 105 and 106, but on the
                                        // friend array, setting isplay to "2".
                                        JsonArray jsonArray = (JsonArray) mobj.get("friend");
                                        if (jsonArray != null) {
                                            boolean isInvite = false;
                                            for (int i = 0, len = jsonArray.size(); i < len && !isInvite; i++) {
                                                JsonObject jsonObj = (JsonObject) jsonArray.get(i);
                                                // mark the first entry that matches any of the given fields
                                                for (int k = 0; k < matchFiledList.size(); ++k) {
                                                    if (jsonObj.getAsJsonPrimitive(matchFiledList.get(k)) != null && jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equals(matchValueList.get(k))) {
                                                        isInvite = true;
                                                        jsonObj.remove("isplay");
                                                        jsonObj.addProperty("isplay", "2");
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                            break;
                        case 112:

                            switch (action) {
                                case 1: // 이용자 목록 추천친구
                                    if (mobj.has("recommend_list")) {

                                        JsonObject jobjRz = null;
                                        // recommend_list must be a JSON object; its friends array
                                        // is replaced within that nested object, which is the same
                                        // instance held by mobj, so the change is written back
                                        // with it.
                                        jobjRz = (JsonObject) mobj.get("recommend_list");

                                        if (jobjRz.has("friends")) {

                                            JsonArray jsonArray = (JsonArray) jobjRz.remove("friends");
                                            if (jsonArray != null) {
                                                JsonArray newArray = new JsonArray();

                                                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                    JsonObject jsonObj = (JsonObject) jsonArray.get(i);

                                                    boolean mIsRemoveObjIndex = true;
                                                    for (int k = 0; k < matchFiledList.size(); ++k) {
                                                        mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));
                                                    }
                                                    if (!mIsRemoveObjIndex) {
                                                        newArray.add(jsonObj);
                                                    }
                                                }

                                                jobjRz.add("friends", newArray);
                                            }
                                        }
                                    }
                                    break;
                            }
                            break;
                        case 101:

                            switch (action) {
                                case 1: // 친구신청 , 초대 목록
                                    if (mobj.has("invite_list")) {

                                        JsonObject jobjIZ = null;
                                        // The three blocks below run in turn with the same fields
                                        // and values, each on its own nested object; a missing
                                        // section does not stop the others, but an exception in
                                        // any of them drops all three edits.
                                        jobjIZ = (JsonObject) mobj.get("invite_list");

                                        if (jobjIZ.has("invitelist")) {

                                            JsonArray jsonArray = (JsonArray) jobjIZ.remove("invitelist");
                                            if (jsonArray != null) {
                                                JsonArray newArray = new JsonArray();

                                                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                    JsonObject jsonObj = (JsonObject) jsonArray.get(i);

                                                    boolean mIsRemoveObjIndex = true;
                                                    for (int k = 0; k < matchFiledList.size(); ++k) {
                                                        mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));
                                                    }
                                                    if (!mIsRemoveObjIndex) {
                                                        newArray.add(jsonObj);
                                                    }
                                                }

                                                jobjIZ.add("invitelist", newArray);
                                            }
                                        }
                                    }

                                    if (mobj.has("compete_list")) {

                                        JsonObject jobjCZ = null;
                                        jobjCZ = (JsonObject) mobj.get("compete_list");

                                        if (jobjCZ.has("competelist")) {

                                            JsonArray jsonArray = (JsonArray) jobjCZ.remove("competelist");
                                            if (jsonArray != null) {
                                                JsonArray newArray = new JsonArray();

                                                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                    JsonObject jsonObj = (JsonObject) jsonArray.get(i);

                                                    boolean mIsRemoveObjIndex = true;
                                                    for (int k = 0; k < matchFiledList.size(); ++k) {
                                                        mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));
                                                    }
                                                    if (!mIsRemoveObjIndex) {
                                                        newArray.add(jsonObj);
                                                    }
                                                }

                                                jobjCZ.add("competelist", newArray);


                                            }
                                        }
                                    }


                                    if (mobj.has("recommend_list")) {

                                        JsonObject jobjRz = null;
                                        jobjRz = (JsonObject) mobj.get("recommend_list");


                                        if (jobjRz.has("recommendlist")) {
                                            JsonArray jsonArray = (JsonArray) jobjRz.remove("recommendlist");
                                            if (jsonArray != null) {
                                                JsonArray newArray = new JsonArray();

                                                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                    JsonObject jsonObj = (JsonObject) jsonArray.get(i);

                                                    boolean mIsRemoveObjIndex = true;
                                                    for (int k = 0; k < matchFiledList.size(); ++k) {
                                                        mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));
                                                    }
                                                    if (!mIsRemoveObjIndex) {
                                                        newArray.add(jsonObj);
                                                    }
                                                }

                                                jobjRz.add("recommendlist", newArray);


                                            }
                                        }

                                    }

                                    break;
                            }
                            break;
                        case 110:
                            switch (action) {
                                case 1:
                                    if (mobj.has("notice_list")) {
                                        // Same filter as the other removal branches, applied to
                                        // notice_list.
                                        JsonArray jsonArray = (JsonArray) mobj.remove("notice_list");
                                        JsonArray newArray = new JsonArray();
                                        if (jsonArray != null) {

                                            for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                                JsonObject jsonObj = (JsonObject) jsonArray.get(i);
                                                boolean mIsRemoveObjIndex = true;
                                                for (int k = 0; k < matchFiledList.size(); ++k) {
                                                    mIsRemoveObjIndex &= jsonObj.getAsJsonPrimitive(matchFiledList.get(k)).getAsString().equalsIgnoreCase(matchValueList.get(k));
                                                }
                                                if (!mIsRemoveObjIndex) {
                                                    newArray.add(jsonObj);
                                                }
                                            }

                                            mobj.add("notice_list", newArray);
                                        }

                                    }
                                    break;
                            }
                            break;
                    }
                    try {
                        // The whole object is serialized and replaces the cached content for this
                        // key.
                        backend.put(listkey, StreamWriters.of(mobj.toString()));
                    } catch (IOException e) {
                        // IOException from put is only logged; other failures reach the outer
                        // catch.
                        Logger.logInfo("UpdateCache:IOException:" + e);
                    }
                } catch (Exception e) {
                    // Because the put sits inside this try, a shape or missing-field failure in
                    // any branch leaves the stored document as it was.
                    Logger.logException("UpdateCache:Exception:", e);
                }
            }
        }
    }

    /**
     * Adds one to gamewin on the first friend_list element whose opponent id equals
     * opponentuserno, in the cached lists for types 106, 105 and 104, or only 106 when friendsOnly
     * is set. Each type is read, edited and written on its own; a failure on one moves to the next
     * without undoing earlier writes.
     */
    public static synchronized void incrementGameWins(Context context, String opponentuserno, boolean friendsOnly) {
        // An empty opponent id returns early, which also keeps it from matching the empty string
        // used below for elements with no id.
        if (context == null || TextUtils.isEmpty(opponentuserno)) {
            return;
        }
        String listkey = null;
        String mString = null;

        CacheManager.initialize(context);
        CacheBackend backend = CacheManager.getInstance().open("PyxisCache");

        int[] keys = {106, 105, 104};
        for (int type : keys)
        {
            if (friendsOnly && 106 != type) {
                continue;
            }
            listkey = "Data" + type;
            CacheResource cacheResource = backend.open(listkey);
            if (cacheResource != null) {
                try {
                    mString = readStream(cacheResource.openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                    // Resetting here keeps text read for an earlier type from being parsed again
                    // for this one.
                    mString = null;
                }
                JsonObject mobj = null;
                if (mString != null) {
                    mobj = ResponseParser.parseJsonObject(mString);
                }
                if (mobj != null) {
                    try {
                        boolean isModified = false;
                        if (mobj.has("friend_list")) {
                            JsonArray jsonArray = (JsonArray) mobj.get("friend_list");
                            if (jsonArray != null) {
                                boolean isInvite = false;
                                for (int i = 0, len = jsonArray.size(); i < len; i++) {
                                    JsonObject jsonObj = (JsonObject) jsonArray.get(i);
                                    String opponentappuserno = "";
                                    // The id comes from opponentappuserno when present, otherwise
                                    // from appuserno, otherwise the empty string.
                                    if (jsonObj.getAsJsonPrimitive("opponentappuserno") == null) {
                                        if (jsonObj.getAsJsonPrimitive("appuserno") == null) {
                                            opponentappuserno = "";
                                        } else {
                                            opponentappuserno = jsonObj.getAsJsonPrimitive("appuserno").getAsString();
                                        }
                                    } else if (jsonObj.getAsJsonPrimitive("opponentappuserno") == null) {
                                        opponentappuserno = "";
                                    } else {
                                        opponentappuserno = jsonObj.getAsJsonPrimitive("opponentappuserno").getAsString();
                                    }

                                    if (null != opponentappuserno && opponentappuserno.equals(opponentuserno)) {
                                        isInvite = true;
                                        // getAsLong also parses numeric strings, so "gamewin":"4"
                                        // becomes "5", stored back as a string. An element without
                                        // gamewin throws, and the catch below skips this type
                                        // without writing.
                                        long value = jsonObj.get("gamewin").getAsLong() + 1;
                                        jsonObj.remove("gamewin");
                                        jsonObj.addProperty("gamewin", String.valueOf(value));
                                        // Only the first matching element is updated.
                                        break;
                                    }
                                }
                                isModified = isInvite;
                            }
                        }

                        // A list is written back only when an element was updated, so unchanged
                        // lists cause no write.
                        if (isModified) {
                            backend.put(listkey, StreamWriters.of(mobj.toString()));
                        }
                    } catch (Exception e) {
                        // Moves on to the next type; writes already made for earlier types stay.
                        continue;
                    }
                }
            }
        }
    }
}
