/*
 * Runnable that dispatches message 201 and then sends a signup through PALib.sendSignupRequest,
 * whose reply goes to an EmailLoginCallback. It sends the device id, app id, user number and name,
 * fixed flag strings, OS and hardware details from the platform's device info, and the language.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class SubmitRequestTask implements Runnable
{
  final PlatformContext platform;
  private final String userNo;
  private final String name;
  private final Task listener;
  
  SubmitRequestTask(PlatformContext platform, String userNo, String name, Task listener)
  {
    this.platform = platform;this.userNo = userNo;this.name = name;this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    // Arguments are positional: the user number goes fourth and again second to last, so inserting
    // or moving one shifts every later field. Numeric device values are turned into text with
    // String.valueOf, e.g. a screen width of 1080 is sent as "1080".
    PALib.sendSignupRequest(new EmailLoginCallback(this, this.listener), this.platform.getDeviceInfo()
      .getDeviceId(), this.platform.appId, "", this.userNo, "1", "", "", "", "", this.name, "2", "", "", "0", this.platform
      .getDeviceInfo().getOsVersion(), this.platform.getDeviceInfo()
      .getMacAddress2(), String.valueOf(this.platform.getDeviceInfo().getMobileCountryCode()), String.valueOf(this.platform.getDeviceInfo().getMobileNetworkCode()), this.platform.getDeviceInfo().getManufacturer(), this.platform
      .getDeviceInfo().getModel(), String.valueOf(this.platform.getDeviceInfo().getScreenWidth()), String.valueOf(this.platform.getDeviceInfo().getScreenHeight()), this.platform
      .getDeviceInfo().getCountryCode(), "1", this.userNo, this.platform.getLanguage());
  }
}
