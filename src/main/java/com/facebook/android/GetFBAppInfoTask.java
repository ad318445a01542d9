/*
 * Parses a JSON string that describes a Facebook application into a PAFBApplicationData object,
 * then posts the given callback to PAManagerCore's main handler. run parses only while no data
 * object is set, so a second run, or an earlier setFbAppData call, skips parsing and only posts
 * the callback again.
 */
package com.facebook.android;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PAFBApplicationData;

import org.json.JSONObject;

public class GetFBAppInfoTask implements Runnable {

	// JSon结果
	String jSonData;
	// App对象
	private PAFBApplicationData	fbAppData;
	private Runnable myRunnable;

	/**
	 * 构造方法
	 */
	public GetFBAppInfoTask(String strJson , Runnable r){
		jSonData = strJson;
		myRunnable = r;
	}

	/**
	 * @return App对象
	 */
	public PAFBApplicationData getFbAppData() {
		return fbAppData;
	}

	@Override
	public void run(){

		// 仅在尚未解析时解析
		if(getFbAppData() == null){
			// The object is stored before parsing, so if a key is missing the callback sees a
			// partly filled object and later runs do not retry.
			setFbAppData(new PAFBApplicationData());
			try {
				// Json语句解析
				JSONObject jsonObject = Util.parseJson(jSonData);
				// 获取数值
				getFbAppData().setId(jsonObject.getString("id"));
				// getString throws on a missing key, so every field after the first missing one
				// stays unset.
				getFbAppData().setDesc(jsonObject.getString("description"));
				getFbAppData().setIconUrl(jsonObject.getString("icon_url"));
				getFbAppData().setLogoUrl(jsonObject.getString("logo_url"));
				getFbAppData().setUrl(jsonObject.getString("link"));
			} catch (FacebookError e) {
				e.printStackTrace();
			}catch(Exception e){
				// 无处理
			}
		}
		// 获取主控制实例并在其Handler上执行回调
		PAManagerCore.getInstance().mainHandler.post(myRunnable);
	}

	/**
	 * @param fbAppData App对象
	 */
	public void setFbAppData(PAFBApplicationData fbAppData) {
		this.fbAppData = fbAppData;
	}
}
