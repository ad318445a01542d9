/*
 * Sends three form posts: one records a clicked app, and the two CTA calls share the same
 * five-field body and differ only in endpoint and handler label. Each static method first asks
 * ResponseParser.ensureNetwork and returns at once if it says no. It then wraps the caller's
 * callback in a ResponseHandler, builds a key=value& body with each value URL-encoded, logs it and
 * hands it to a new HttpTask. Nothing is kept between calls, so the methods can be called in any
 * order, and results reach the caller only through the callback.
 */
package com.priterio.pyxis.manager;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseHandler;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.UrlEncoding;
import com.priterio.pyxis.http.HttpTask;

public class CpiCtaManager {
    
    
    /**
     * With appuserno 42, packagename a and appid 9, and values that encode to themselves, the body
     * is "appuserno=42&packagename=a&appid=9&", including the trailing '&'.
     */
    public static void setClickedCpi(ResultCallback callback, String appusernoStr, String packageNameStr, String appid) {
        if(!ResponseParser.ensureNetwork(callback))
            return;
        
        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForCPI:setClickedCPI");
        StringBuffer sb = new StringBuffer();
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("packagename").append("=").append(UrlEncoding.urlEncode(packageNameStr)).append("&");
        sb.append("appid").append("=").append(UrlEncoding.urlEncode(appid)).append("&");
        
        Logger.logInfo("ManagerForCPI:setClickedCPI:url:https://api.example/pyxis/ssapi/setAppNext.php?" + sb);
        new HttpTask(responseHandler).postData("https://api.example/pyxis/ssapi/setAppNext.php", sb.toString());
    }
    
    
    /**
     * Keep this field order in step with submitCtaCallback, which posts the identical body to
     * another endpoint; ctaidStr is sent under the key ctano.
     */
    public static void checkCta(ResultCallback callback, String ctaidStr, String countryStr, String appcodeStr,
                                String appusernoStr, String appgroupnoStr) {
        if(!ResponseParser.ensureNetwork(callback))
            return;
        
        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForCTA:checkCta");
        StringBuffer sb = new StringBuffer();
        sb.append("ctano").append("=").append(UrlEncoding.urlEncode(ctaidStr)).append("&");
        // Country is upper-cased with the default locale before encoding, so "kr" is sent as "KR".
        // A null countryStr throws NullPointerException here, after the network check but before
        // any request is made.
        sb.append("country").append("=").append(UrlEncoding.urlEncode(countryStr.toUpperCase())).append("&");
        sb.append("appcode").append("=").append(UrlEncoding.urlEncode(appcodeStr)).append("&");
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("appgroupno").append("=").append(UrlEncoding.urlEncode(appgroupnoStr)).append("&");
        
        Logger.logInfo("ManagerForCTA:checkCta:url:http://portal.example/bmg/ctaCheck.php?" + sb);
        new HttpTask(responseHandler).postData("http://portal.example/bmg/ctaCheck.php", sb.toString());
    }
    
    
    public static void submitCtaCallback(ResultCallback callback, String ctaidStr, String countryStr, String appcodeStr,
                                         String appusernoStr, String appgroupnoStr) {
        if(!ResponseParser.ensureNetwork(callback))
            return;
        
        ResponseHandler responseHandler = new ResponseHandler(callback, "ManagerForCTA:submitCtaCallback");
        StringBuffer sb = new StringBuffer();
        sb.append("ctano").append("=").append(UrlEncoding.urlEncode(ctaidStr)).append("&");
        sb.append("country").append("=").append(UrlEncoding.urlEncode(countryStr.toUpperCase())).append("&");
        sb.append("appcode").append("=").append(UrlEncoding.urlEncode(appcodeStr)).append("&");
        sb.append("appuserno").append("=").append(UrlEncoding.urlEncode(appusernoStr)).append("&");
        sb.append("appgroupno").append("=").append(UrlEncoding.urlEncode(appgroupnoStr)).append("&");
        
        Logger.logInfo("ManagerForCTA:submitCtaCallback:url:http://portal.example/bmg/ctaCallback.php?" + sb);
        new HttpTask(responseHandler).postData("http://portal.example/bmg/ctaCallback.php", sb.toString());
    }
}
