/*
 * Collects device, SIM, display and network facts from Android system services for a given
 * Context. The TelephonyManager is fetched once in the constructor and reused, while the window
 * and Wi-Fi services are looked up again on every call.
 */
package com.priterio.pyxis.platformlib;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo
{
  public final String tag;
  private int defaultValue;
  private Context context;
  private TelephonyManager telephonyManager;

  public DeviceInfo(Context appContext)
  {
    this.tag = "DEVICE_INFO";
    this.defaultValue = 10;
    this.context = appContext;
    this.telephonyManager = ((TelephonyManager)this.context.getSystemService("phone"));
  }

  /**
   * Falls back to the Settings.Secure android_id when the telephony device id is null.
   */
  public String getDeviceId()
  {
    String deviceId;
    if (this.telephonyManager.getDeviceId() != null)
      deviceId = this.telephonyManager.getDeviceId();
    else
      deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
    return deviceId;
  }

  /**
   * The first three digits of the SIM operator string are the country code, so an operator of
   * 12345 gives 123; a null or empty operator gives 0.
   */
  public int getMobileCountryCode()
  {
    String simOperator = this.telephonyManager.getSimOperator();
    int code;
    if ((simOperator == null) || (simOperator.equals("")))
      code = 0;
    else
      code = Integer.parseInt(simOperator.substring(0, 3));
    return code;
  }

  /**
   * Everything after the first three digits is the network code, so an operator of 12345 gives 45;
   * a null or empty operator gives 0.
   */
  public int getMobileNetworkCode()
  {
    String simOperator = this.telephonyManager.getSimOperator();
    int code;
    if ((simOperator == null) || (simOperator.equals("")))
      code = 0;
    else
      code = Integer.parseInt(simOperator.substring(3));
    return code;
  }

  public String getOsVersion()
  {
    return Build.VERSION.RELEASE;
  }

  public String getManufacturer()
  {
    return Build.MANUFACTURER;
  }

  public String getModel()
  {
    // Spaces in the model name become underscores, so "A B" becomes "A_B".
    return Build.MODEL.replace(" ", "_");
  }

  public int getScreenWidth()
  {
    return ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getWidth();
  }

  public int getScreenHeight()
  {
    return ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getHeight();
  }

  public String getCountryCode()
  {
    // Uses the network country ISO and falls back to the default Locale's country when that value
    // is null or empty.
    String countryIso = this.telephonyManager.getNetworkCountryIso();
    if ((countryIso == null) || (countryIso.equals("")))
      countryIso = Locale.getDefault().getCountry();
    return countryIso;
  }

  public String getMacAddress2()
  {
    return ((WifiManager)this.context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
  }
}
