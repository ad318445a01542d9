/*
 * Parses XML replies in one forward pass with an XmlPullParser, using flags that record whether
 * MBIZ, Records and Item start tags have been seen. parseReturnResponse copies status and item
 * fields into a single PADRewardXmlResData. parseAdPackageResponse collects LoginInfo entries into
 * an ArrayHolder, one per AdsNo and PackageName pair. Neither method throws: each returns whatever
 * was filled in before an exception, so malformed or null input gives a partly or wholly empty
 * result.
 */
package com.priterio.leo.core;

import com.priterio.leo.core.data.ArrayHolder;
import com.priterio.leo.core.data.LoginInfo;
import com.priterio.leo.core.data.PADRewardXmlResData;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlResponseParser {
    public XmlResponseParser() {
    }

    public static PADRewardXmlResData parseReturnResponse(String data) {
        PADRewardXmlResData responseData = new PADRewardXmlResData();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader (data));
            int eventType = xpp.getEventType();
            // Each flag is set by its element's start tag and is never cleared by the end tag, so
            // once seen it stays true for the rest of the document.
            boolean mbiz = false;
            boolean records = false;
            boolean item = false;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xpp.getName();
                        if(nodeName.equals("MBIZ")) {
                            mbiz = true;
                        }
                        if(nodeName.equals("Records")) {
                            records = true;
                        }
                        if(nodeName.equals("Item")) {
                            item = true;
                        }
                        // Status fields are read only after both MBIZ and Records have started, so
                        // a ReturnCode that appears before any Records tag is skipped.
                        if(mbiz && records) {
                            if (nodeName.equals("ReturnCode")) {
                                // nextText returns the element's text and leaves the parser on its
                                // end tag, so the next() at the bottom of the loop resumes after
                                // this element.
                                String val = xpp.nextText();
                                responseData.setReturnCode(val);
                                Logger.info("TEST", "ReturnCode: " + val);
                            }
                            if(nodeName.equals("ReturnMsg")) {
                                String val = xpp.nextText();
                                responseData.setReturnMsg(val);
                                Logger.info("TEST", "ReturnMsg: " + val);
                            }
                        }
                        // Item fields need MBIZ and Item. With several Item blocks, each later
                        // value overwrites the earlier one, so the last AdsNo, Remain and Point
                        // win.
                        if(mbiz && item) {
                            if(nodeName.equals("AdsNo")) {
                                String val = xpp.nextText();
                                responseData.setAdsNo(val);
                                Logger.info("TEST", "AdsNo: " + val);
                            }
                            if(nodeName.equals("Remain")) {
                                String val = xpp.nextText();
                                responseData.setRemain(val);
                                Logger.info("TEST", "Remain: " + val);
                            }
                            if(nodeName.equals("Point")) {
                                String val = xpp.nextText();
                                responseData.setPoint(val);
                                Logger.info("TEST", "Point: " + val);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
            return responseData;
        } catch(Exception ex) {
            ex.printStackTrace();
            return responseData;
        }
    }

    public static ArrayHolder parseAdPackageResponse(String data) {
        ArrayHolder holder = new ArrayHolder();

        // A starting entry exists before any item so that status fields have somewhere to go.
        LoginInfo info = new LoginInfo();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader (data));
            int eventType = xpp.getEventType();
            boolean mbiz = false;
            boolean records = false;
            boolean item = false;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xpp.getName();
                        if(nodeName.equals("MBIZ")) {
                            mbiz = true;
                        }
                        if(nodeName.equals("Records")) {
                            records = true;
                        }
                        if(nodeName.equals("Item")) {
                            item = true;
                        }
                        if(mbiz && records) {
                            if (nodeName.equals("ReturnCode")) {
                                String val = xpp.nextText();
                                // The code is stored as the current entry's username and the
                                // message as its password. Because each AdsNo replaces the entry,
                                // these values are dropped when they arrive before the first
                                // AdsNo.
                                info.setUsername(val);
                                Logger.info("TEST", "ReturnCode: " + val);
                            }
                            if(nodeName.equals("ReturnMsg")) {
                                String val = xpp.nextText();
                                info.setPassword(val);
                                Logger.info("TEST", "ReturnMsg: " + val);
                            }
                        }
                        if(mbiz && item) {
                            if(nodeName.equals("AdsNo")) {
                                // Each AdsNo starts a new entry, with the ad number in its email
                                // field.
                                info = new LoginInfo();
                                String val = xpp.nextText();
                                info.setEmail(val);
                                Logger.info("TEST", "AdsNo: " + val);
                            }
                            if(nodeName.equals("PackageName")) {
                                String val = xpp.nextText();
                                // The package goes into the phone field, the entry is appended,
                                // and item is cleared, so the next pair waits for a new Item start
                                // tag. For example, two Item blocks that each hold AdsNo then
                                // PackageName give two entries. A PackageName with no AdsNo before
                                // it in its Item rewrites the previous entry and appends that same
                                // object again.
                                info.setPhone(val);
                                Logger.info("TEST", "PackageName: " + val);

                                holder.items.add(info);
                                item = false;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
            return holder;
        } catch(Exception ex) {
            // Unlike parseReturnResponse, the exception is not printed here; entries added before
            // the failure are still returned.
            return holder;
        }
    }
}
