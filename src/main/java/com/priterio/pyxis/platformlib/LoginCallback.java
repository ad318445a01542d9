/*
 * Turns a social login result into a platform sign-in. Flag 2 dispatches the result as 102. Any
 * other flag with a non-null result calls signWithSns with the result's id, access token, name,
 * gender, birthday, photo and email, and the fixed values shown. A null result on a non-2 flag
 * does nothing.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class LoginCallback implements ResultCallback
{
  final PlatformContext platform;
  
  LoginCallback(PlatformContext platform)
  {
    this.platform = platform;
  }
  
  @Override
  public void onResult(int flag, JSONObject result)
  {
    if (flag == 2) {
      this.platform.handler.dispatch(102, result);
    } else if (result != null) {
      this.platform.signWithSns(null, result.optString("id"), "2", result
        .optString("accesstoken"), "", result
        .optString("name"), result
        .optString("gender"), result
        .optString("birthday"), result
        .optString("photo"), result
        .optString("email"));
    }
  }
}
