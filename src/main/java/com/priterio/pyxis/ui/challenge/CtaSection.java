/*
 * Builds a panel showing a title and banner taken from the JSON profile stored under
 * "selected_bmg", above a list of call-to-action rows parsed from the "ctadata" array.
 * openPendingCta acts only when pendingPosition holds a row index. It reports that row's CTA
 * number, remembers any package name in the "package_check_pref" preferences, opens the row's URL
 * and resets the position. Later, refreshInstallStatus looks for the saved package among installed
 * applications. When it finds it, it reports the saved CTA number once and clears both saved
 * values.
 */
package com.priterio.pyxis.ui.challenge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.TypefaceTextView;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.adapter.ActionListAdapter;
import com.priterio.pyxis.ui.model.PaymentInfo;
import com.priterio.pyxis.ui.model.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CtaSection extends LinearLayout {
	private TypefaceTextView titleText;
	private ImageView bannerImage;
	private ListView ctaList;

	private ActionListAdapter adapter;
	/**
	 * -1 means no row is pending; openPendingCta does nothing until this holds a list index, and
	 * sets it back to -1 afterwards.
	 */
	int pendingPosition = -1;

	/**
	 * The same list is handed to the adapter. Each PaymentInfo carries CTA fields through its
	 * setters as named, for example the CTA number via setCardNumber, the URL via setExpiry and
	 * the package name via setCvv.
	 */
	ArrayList<PaymentInfo> ctaItems;

	public CtaSection(Context context, JSONObject data) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the layout is added as this LinearLayout's child and inflate
		// returns this view, so the lookups below search this section.
		View panel = mInflater.inflate(R.layout.pa_cta_section, this, true);

		titleText = (TypefaceTextView) panel.findViewById(R.id.pa_dialog_challenge_result_with_cta_txt_bmg_title);
		bannerImage = (ImageView) panel.findViewById(R.id.pa_dialog_challenge_result_with_cta_img_bmg_banner);

		ctaList = (ListView) panel.findViewById(R.id.pa_cta_list);
		ctaList.setFooterDividersEnabled(false);
		ctaList.setOnItemClickListener(new ListItemSelectListener(this));

		// Must run after the lookups above, since it writes into titleText, bannerImage and
		// ctaList.
		bindCtaData(data);
	}

	private void reportCta(String ctaNo) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(ctaNo);
		// The CTA number goes out as a one-element list under code 2.
		UIController.getInstance().onStringList(2, list);
	}
	
	private void savePackageCheck(String packageName, String _ctaNumber){
		Context context = getContext().getApplicationContext() ;
		SharedPreferences prefs = context.getSharedPreferences("package_check_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit(); 
		editor.putString("package_name", packageName);
		editor.putString("cta_number", _ctaNumber);
		// Only one package/CTA pair is kept, so each call overwrites the last;
		// savePackageCheck("", "") is also how a detected install clears the record.
		editor.commit();
	}
	
	/**
	 * Shows the stored title and banner and fills the CTA list
	 * 
	 * @param data
	 *            JSON holding the "ctadata" array
	 */
	private void bindCtaData(JSONObject data) {
		Gson gson = new Gson();
		// The stored profile's subtitle becomes the title and its price field is used as the
		// banner URL.
		UserProfile profile = gson.fromJson(PreferenceStore.getStringOrNull("selected_bmg"), UserProfile.class);
		String title = TextUtils.isEmpty(profile.getSubtitle()) ? "" : profile.getSubtitle();
		titleText.setText(title);

		String bannerUrl = profile.getPrice();
		// The banner loads only when the value contains "http" anywhere, so a value starting with
		// "https" passes, while "banner.png" or an empty value hides the image view instead.
		if (!TextUtils.isEmpty(bannerUrl) && bannerUrl.indexOf("http") >= 0) {
			ImageLoader.getInstance().displayImage(bannerUrl, bannerImage);
		}
		else {
			bannerImage.setVisibility(View.GONE);
		}
		
		ctaItems = new ArrayList<PaymentInfo>();
		// A JSON failure stops parsing at that row but keeps the rows already added, and the
		// adapter is still set below, so a bad array yields a partial or empty list.
		try {
			if(data.has("ctadata")){
				JSONArray ctaArry = data.getJSONArray("ctadata");
				

				for (int i = 0; i < ctaArry.length(); i++) {
					JSONObject item = ctaArry.getJSONObject(i);
					
					PaymentInfo cta = new PaymentInfo();
					
					// optString returns an empty string for a missing key, so absent fields are
					// stored as empty text rather than null.
					cta.setCardNumber(item.optString("ctano"));
					cta.setCardHolder(item.optString("ctatitle"));
					cta.setExpiry(item.optString("ctaurl"));
					cta.setCvv(item.optString("packagename"));
					cta.setBillingName(item.optString("ctaimage"));
					cta.setBillingAddress(item.optString("ctaappid"));
					cta.setBillingCity(item.optString("ctacomment"));
					cta.setBillingZip(item.optString("ctagubun"));
					ctaItems.add(cta);
				}
				
			}
			
		} catch (Exception ex) {
			
		}
		adapter = new ActionListAdapter(getContext(), R.layout.pa_cta_row, ctaItems);

		ctaList.setAdapter(adapter);
	}
	



	final void openPendingCta() {
		if (pendingPosition > -1) {
			try {
				// Reporting and saving have their own try, so a failure there still lets the URL
				// open below.
				String ctaNo = adapter.getItem(pendingPosition).getCardNumber();
				reportCta(ctaNo);
				
				String packageName = adapter.getItem(pendingPosition).getCvv() ;
				// Rows without a package name skip the install check, which leaves any earlier
				// saved pair in place.
				if(packageName!=null && packageName.trim().length() > 0){
					savePackageCheck(packageName,ctaNo);
				}
				
			}
			catch (Exception ex) {

			}
			try{
			String url = adapter.getItem(pendingPosition).getExpiry();

			// A failure here, such as no activity able to view the URL, is caught, and the pending
			// position is still cleared.
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}catch(Exception ex){
				
			}
			// Cleared in every case, so a repeated call does not reopen the same row.
			pendingPosition = -1;
		}
	}
	
	private void reportInstall(String ctaNum){
		ArrayList<String> list = new ArrayList<String>();
		list.add(ctaNum);
		UIController.getInstance().onStringList(3, list);
	}
	
	/**
	 * Check if CTA Application installed 
	 */
	private void checkInstalledCta(){
		// Both values read as an empty string when never saved or after a match cleared them,
		// which ends the check here.
		String packageName = getSavedPackageName() ;
		String ctaNumber = getSavedCtaNumber();
		if(packageName.equals("") || ctaNumber.equals("")){
			return ;
		}
		checkPackageInstalled(packageName);
	}
	
	private void checkPackageInstalled(String packageName){
		PackageManager pm = getContext().getPackageManager() ;
		List<ApplicationInfo> packages =
	    pm.getInstalledApplications(PackageManager.GET_META_DATA);

	   
	    // Compares every installed application's package name for an exact match.
	    for (ApplicationInfo packageInfo : packages) {
	    	// Reports once when a refresh finds the package, then clears the saved package.
	    	if(packageName.equals(packageInfo.packageName)){
	    		reportInstall(getSavedCtaNumber());
	    		savePackageCheck("", "");
	    	}
	    }
	}

	
	private String getSavedPackageName(){
		Context context = getContext().getApplicationContext() ;
		SharedPreferences prefs = context.getSharedPreferences("package_check_pref", Context.MODE_PRIVATE);
		return prefs.getString("package_name", "") ;
	}
	
	private String getSavedCtaNumber(){
		Context context = getContext().getApplicationContext() ;
		SharedPreferences prefs = context.getSharedPreferences("package_check_pref", Context.MODE_PRIVATE);
		return prefs.getString("cta_number", "") ;
	}
	
	/**
	 * Calling this again after a match does nothing, because the match cleared the saved pair.
	 */
	public void refreshInstallStatus(){
		checkInstalledCta();
	}

	
	
}
