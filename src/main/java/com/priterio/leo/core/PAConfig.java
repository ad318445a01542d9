/*
 * Loads deployment settings from res/raw/paconfig.dat inside the app's own package file and writes
 * them into static fields shared by the whole app. The constructor reads URLREWARD, DEBUG,
 * SSL_KEYTORE and PA_URL in that order, each in its own try so one failure does not stop the rest.
 * A missing or blank key leaves the built-in value, and nothing changes until a PAConfig is
 * constructed.
 */
package com.priterio.leo.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class PAConfig {

	public static boolean debugEnabled = false;
	
	public static boolean secureLinkEnabled = true;
	
	// The server; -Dleo.server=http://127.0.0.1:PORT points it at this machine.
	public static String paBaseUrl = System.getProperty("leo.server", "http://api.example") + "/padb111/";
	/**
	 * Captures paBaseUrl at class load, so the three reward URLs below keep this value even after
	 * PA_URL replaces paBaseUrl.
	 */
	private static final String defaultBaseUrl = paBaseUrl;
	
	public static String setAdsCompleteUrl = defaultBaseUrl + "ssapi/setAdsComplete.php";
	
	public static String requestRewardUrl = defaultBaseUrl + "ssapi/requestReward.php";
	
	public static String adsXmlUrl = defaultBaseUrl + "ssapi/getAdsXML.php";
	
	/**
	 * Rows of key and value parsed from the file; null until the first load, and rows for lines
	 * without a colon stay null in both slots.
	 */
	private static String[][] configEntries = null;
	
	public PAConfig(Context ctx) {
		
		try
		{	
			Logger.print("Jordan - PADConfig - TESL-LINK - URL_REQUEST_REWARD=" + PAConfig.requestRewardUrl);
			
			loadConfigFile(ctx);
			
			// The value is joined without a separator, so a base ending in /p/ gives
			// .../p/ssapi/requestReward.php for requestRewardUrl.
			String urlReward = getConfigValue(ctx, "URLREWARD");
			if (urlReward != null && urlReward.trim().length() > 0)
			{
				PAConfig.setAdsCompleteUrl = urlReward + "ssapi/setAdsComplete.php";
				PAConfig.requestRewardUrl = urlReward + "ssapi/requestReward.php";
				PAConfig.adsXmlUrl = urlReward + "ssapi/getAdsXML.php";
				Logger.print("Jordan - PADConfig - LIVE-LINK - URL_REQUEST_REWARD=" + PAConfig.requestRewardUrl);
			}
		}
		catch (Exception ex)
		{
			
		}
		
		try
		{
			String debugVal = getConfigValue(ctx, "DEBUG");
			// Only the text true, in any letter case, turns debugging on; any other or missing
			// value leaves debugEnabled as it was.
			if (debugVal != null && debugVal.trim().length() > 0 && debugVal.equalsIgnoreCase("true"))
			{
				PAConfig.debugEnabled = true;
			}
		}
		catch (Exception ex)
		{
			PAConfig.debugEnabled = false;
		}
		
		try
		{
			String sslEnabled = getConfigValue(ctx, "SSL_KEYTORE");
			if (sslEnabled != null && sslEnabled.trim().length() > 0 && sslEnabled.equalsIgnoreCase("true"))
			{
				PocketArenaApi.customSslEnabled = true;
			}
		}
		catch (Exception ex)
		{
		}
		
		try
		{	
			Logger.print("Jordan - PADConfig - LINK -1- PA_URL=" + PAConfig.paBaseUrl);
			
			loadConfigFile(ctx);
			
			String paUrl = getConfigValue(ctx, "PA_URL");
			if (paUrl != null && paUrl.trim().length() > 0)
			{
				// Only paBaseUrl changes here; ServerUrls sees it only if that interface is first
				// used after this line, and the reward URLs above keep their values.
				PAConfig.paBaseUrl = paUrl;
				Logger.print("Jordan - PADConfig - LINK -2- PA_URL=" + PAConfig.paBaseUrl);
			}
		}
		catch (Exception ex)
		{
			
		}
	}
	
	/**
	 * Opens the app's package file as a jar and copies the whole entry into memory, so the
	 * returned stream stays readable after the jar is closed in finally. Any failure, such as a
	 * missing entry, is rethrown as a plain Exception with a fixed message.
	 */
	private InputStream openJarEntry(Context context, String path) throws Exception {
	    try {
	      JarFile file = new JarFile(context.getPackageCodePath());
	      try {
	        JarEntry entry = file.getJarEntry(path);
	        InputStream instream = file.getInputStream(entry);
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        byte[] buf = new byte[4096];
	        int n;
	        while ((n = instream.read(buf)) != -1) out.write(buf, 0, n);
	        instream.close();
	        return new ByteArrayInputStream(out.toByteArray());
	      } finally {
	        file.close();
	      }
	    } catch (Exception ex) {
	      throw new Exception("File Not Found");
	    }
	}
	
	private String getConfigValue(Context ctx, String key){
		try {
			// If the file cannot be read, configEntries stays null and the loop throws; the catch
			// turns that into a null result, so a missing file yields null for every key.
			if (configEntries==null) loadConfigFile(ctx);
			
			for (int i=0;i<configEntries.length;i++) {
				// Rows from lines without a colon hold a null key, which equals never matches; the
				// first row with the key wins.
				if (key.equals(configEntries[i][0])) {
					return configEntries[i][1];
				}
			}
			
		} catch (Exception e) {}
		return null;
	}
	
	// reads "key:value" lines from the bundled config file
    private void loadConfigFile(Context context) {
        try { 	

	        BufferedReader br = new BufferedReader(new InputStreamReader(openJarEntry(context, "res/raw/paconfig.dat")));
	        
	        StringBuilder builder = new StringBuilder();
	        String line;
	        try {
				while ((line = br.readLine()) != null) {
				   builder.append(line + "\n");
				}
				br.close();
	        } catch (Exception ex) {
				
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (Exception exx) {}
				}
			}
	        
	        configEntries = new String[builder.toString().split("\n").length][2];
	        
	        String[] arrData = builder.toString().split("\n");
	        for (int i=0;i<configEntries.length;i++) {
	        	String entryLine = arrData[i].trim();
	        	// Splits at the first colon, so "PA_URL:a:b" gives key PA_URL and value "a:b"; a
	        	// line with no colon is skipped.
	        	int sep = entryLine.indexOf(":");
	        	if (sep < 0) continue;
	        	configEntries[i][0] = entryLine.substring(0,sep).trim();
	        	configEntries[i][1] = entryLine.substring(sep+1).trim();
	        }
        } catch (Exception e) {
        	System.out.println("Jordan - loadPAConfig - error loading config file: " + e);
        }
    }
	
}
