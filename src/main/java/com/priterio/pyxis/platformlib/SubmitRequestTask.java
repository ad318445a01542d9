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
    // 201 is dispatched before the request; this task does not dispatch 202 itself.
    this.platform.handler.dispatch(201, (JSONObject) null);
    
    // The argument order is positional, so inserting or removing an argument shifts every later
    // field. The userNo field is passed twice.
    PALib.sendRegisterRequest(new EmailLoginCallback(this, this.listener), this.platform.getAppInfo()
      .getUserNo(), this.platform.appKey, "", this.userNo, "1", "", "", "", "", this.name, "2", "", "", "0", this.platform
      .getAppInfo().getDeviceId(), this.platform.getAppInfo()
      .getOsVersion(), String.valueOf(this.platform.getAppInfo().getBuildNumber()), String.valueOf(this.platform.getAppInfo().getChannel()), this.platform.getAppInfo().getDeviceModel(), this.platform
      .getAppInfo().getCarrier(), String.valueOf(this.platform.getAppInfo().getScreenWidth()), String.valueOf(this.platform.getAppInfo().getScreenHeight()), this.platform
      .getAppInfo().getLanguage(), "1", this.userNo, this.platform.getLocale());
  }
}
