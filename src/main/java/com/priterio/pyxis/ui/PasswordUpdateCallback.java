/*
 * Handles the password update result. Code 1 shows a notice whose OK button runs
 * PasswordOkListener. Any other code passes the JSON, which may be null, to the owner's onJson
 * with request code 102.
 */
package com.priterio.pyxis.ui;

import org.json.JSONObject;

import com.priterio.pyxis.ResultCallback;

class PasswordUpdateCallback implements ResultCallback {
  PasswordUpdateCallback(UIController owner) {
   this.owner=owner;
  }

  @Override
  public void onResult(int code, JSONObject json) {
   if(code==1) {
    DialogUtils.showConfirmDialog(PAMainActivity.instance,PAMainActivity.instance.getString(R.string.pa_title_notice),PAMainActivity.instance.getString(R.string.pa_text_password_updated),new PasswordOkListener(this));
   } else {
    owner.onJson(102,json);
   }
  }
  final UIController owner;
 }
