/*
 * Reads identity, carrier, display, locale, version and network details from Android system
 * services and Build constants, with one getter per value. collectDeviceInfo packs a fixed subset
 * into a GameInfoData by reusing that type's generic fields; SubmitRequestTask sends it to
 * checkAuthNumber in that form. Several getters only call another getter. Getters that catch
 * exceptions return an empty string or zero instead of throwing.
 */
package com.priterio.leo.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.priterio.leo.core.data.GameInfoData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoCollector {
    private Context context;
    private TelephonyManager telephonyManager;
    private int retryCount = 10;

    public final String infoKey = "DEVICE_INFO";

    public DeviceInfoCollector(Context context) {
        this.context = context;
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(context.TELEPHONY_SERVICE);
    }

    /**
     * Takes the first three digits of the SIM operator code, so "12345" gives 123. A null or empty
     * operator gives 0.
     */
    public int getMcc() {
        String networkOperator = telephonyManager.getSimOperator();
        if (networkOperator != null && !networkOperator.equals("")) {
            return Integer.parseInt(networkOperator.substring(0, 3));
        } else {
            return 0;
        }
    }

    /**
     * Everything after the third digit is parsed, so "12345" gives 45. Leading zeros are lost:
     * "12305" gives 5.
     */
    public int getMnc() {
        String networkOperator = telephonyManager.getSimOperator();
        if (networkOperator != null && !networkOperator.equals("")) {
            return Integer.parseInt(networkOperator.substring(3));
        } else {
            return 0;
        }
    }

    public int getScreenHeight() {
        // Pixel size of the default display as the WindowManager reports it, so height and width
        // swap when the orientation changes.
        int height = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        return height;
    }

    public int getScreenWidth() {
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        return width;
    }

    public String getAndroidVersion() {
        String version = android.os.Build.VERSION.RELEASE;
        return version;
    }

    public String getDeviceId() {
        return telephonyManager.getDeviceId();
    }

    public String getManufacturer() {
        String manufacturer = android.os.Build.MANUFACTURER;
        return manufacturer;
    }

    public String getModel() {
        // Spaces become underscores, so "Model X 2" is returned as "Model_X_2".
        String model = android.os.Build.MODEL.replace(" ","_");
        return model;
    }

    /**
     * Values go into fields by position, not by meaning. Name holds the device id, icon the
     * manufacturer, label the model, score the MCC, state the MNC as text, url the OS release,
     * count the screen height and position the width.
     */
    public GameInfoData collectDeviceInfo() {

        GameInfoData data = new GameInfoData();

        data.setName(getDeviceId());
        data.setIcon(getManufacturer());
        data.setLabel(getModel());
        data.setScore(getMcc());
        data.setState(String.valueOf(getMnc()));
        data.setUrl(getAndroidVersion());
        data.setCount(getScreenHeight());
        data.setPosition(getScreenWidth());

        String countryCodeValue = telephonyManager.getNetworkCountryIso();

        // Falls back to the default locale's country when the network reports none, the same rule
        // getCountry uses.
        if (countryCodeValue == null || countryCodeValue.equals("")){
            countryCodeValue = Locale.getDefault().getCountry();
        }

        // Pairs the default language with that country. Locale uppercases the country, so "en"
        // with "us" gives "en_US" from toString.
        Locale locale = new Locale(Locale.getDefault().getLanguage(), countryCodeValue);
        String language = locale.toString();

        // Summary keeps the raw country value, note the combined locale string, and extra the
        // Wi-Fi MAC address.
        data.setSummary(countryCodeValue);
        data.setNote(language);
        data.setExtra(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());

        return data;
    }


    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getCountry() {
        String country = telephonyManager.getNetworkCountryIso();
        // An empty or null network country falls back to the default locale's country.
        return country == null || country.equals("") ? Locale.getDefault().getCountry() : country;
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getCarrier() {
        return telephonyManager.getNetworkOperatorName();
    }

    public String getSimSerial() {
        // If the platform refuses access with a SecurityException, for example because a
        // phone-state permission is missing, the result is an empty string.
        try {
            return telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getOsVersion() {
        return getAndroidVersion();
    }

    public int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public int getApiLevel() {
        return getSdkVersion();
    }

    public int getAndroidApiLevel() {
        return getSdkVersion();
    }

    public String getAppVersion() {
        try {
            // Any failure, such as the package lookup throwing, gives an empty name; the version
            // code getter below gives 0 instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public int getAppVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getVersionCode() {
        return getAppVersionCode();
    }

    /** "wifi", "mobile" or "" when offline. */
    public String getConnectionType() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Any active network whose type is not TYPE_WIFI counts as "mobile", including types such
        // as ethernet.
        return info == null ? "" : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public String getNetworkType() {
        return getConnectionType();
    }

    public String getIpAddress() {
        try {
            // Walks every interface and its addresses in enumeration order and returns the first
            // non-loopback IPv4 address as dotted text, skipping IPv6. No match, or any exception
            // (a null interface list included), gives an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress address : Collections.list(ni.getInetAddresses()))
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
        } catch (Exception e) {
        }
        return "";
    }
}
