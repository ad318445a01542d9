/*
 * ArrayAdapter over AddressInfo rows, each showing a name from getStreet, an image loaded from
 * getSuburb, and an action button. The button's image and its click behavior both depend on
 * getPostcode. For "1", onClick takes the text after "id=" in getState as a package name. It then
 * sends data to UIController when the package is this app's own, launches the package when it is
 * installed, or asks to open getState through GoToMarketListener when it is not. For any other
 * value, getState is opened directly as an ACTION_VIEW URI.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.challenge.PlayerProfileDialog;
import com.priterio.pyxis.ui.model.AddressInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * El Adaptador para mostrar la lista de juegos jugados por un jugador
 * 
 */
public class GamesPlayedAdapter extends ArrayAdapter<AddressInfo> implements
		OnClickListener {

	private class GamesPlayedHolder {
		TextView name;
		ImageView image;
		ImageButton action;
	}

	public GamesPlayedAdapter(Context context, int resource,
			List<AddressInfo> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		GamesPlayedHolder viewHolder = null;
		if (rowView == null) {
			viewHolder = new GamesPlayedHolder();
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(
					R.layout.pa_fr_player_profile_games_played_row, null);
			viewHolder.name = (TextView) rowView
					.findViewById(R.id.pa_player_profile_playedgame_txt_gamename);
			viewHolder.image = (ImageView) rowView
					.findViewById(R.id.pa_player_profile_playedgame_imv);
			viewHolder.action = (ImageButton) rowView
					.findViewById(R.id.pa_player_profile_playedgame_imv_action);
			// The adapter is registered only when a row is first inflated, and recycled rows keep
			// that listener.
			viewHolder.action.setOnClickListener(this);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (GamesPlayedHolder) rowView.getTag();
		}
		// recycled rows must point at the item they currently show
		viewHolder.action.setTag(Integer.valueOf(position));
		// getItem reads from the list passed to super, so the position must lie within it.
		AddressInfo item = getItem(position);
		viewHolder.name.setText(item.getStreet());
		ImageLoader.getInstance().displayImage(item.getSuburb(), viewHolder.image);
		// The same getPostcode test drives onClick, so the button image shows which branch a click
		// will take.
		if (item.getPostcode().equalsIgnoreCase("1")) {
			viewHolder.action.setImageResource(R.drawable.common_bt_challenges);
		} else {
			viewHolder.action.setImageResource(R.drawable.myprofile_icon_download);
		}
		return rowView;
	}

	@Override
	public void onClick(View v) {
		int pos = ((Integer) v.getTag()).intValue();
		AddressInfo item = getItem(pos);
		if (item.getPostcode().equalsIgnoreCase("1")) {
			Intent intent = null;
			String packageName = null;
			String data = item.getState();
			// Example: for getState "x?id=abc", index is 2 and packageName becomes "abc". A string
			// that lacks "id=", or begins with it at index 0, fails index > 0, so the click does
			// nothing.
			int index = data.indexOf("id=");
			if (index > 0) {
				packageName = data.substring(index + 3);
				boolean exists = false;
				// Every installed application is scanned until one has the same package name.
				List<ApplicationInfo> apps = getContext().getPackageManager().getInstalledApplications(
						PackageManager.GET_META_DATA);
				for (ApplicationInfo app : apps) {
					if (packageName.equals(app.packageName)) {
						exists = true;
						break;
					}
				}
				if (exists) {
					// When the target is this app itself, lastAppUserNo is sent to UIController
					// under 801 in place of a launch.
					if (getContext().getPackageName().equals(packageName)) {
						ArrayList<String> list = new ArrayList<String>();
						list.add(PlayerProfileDialog.lastAppUserNo);
						UIController.getInstance().onStringList(801, list);
					} else {
						// getLaunchIntentForPackage can return null for an installed package with
						// no launcher entry, so the activity is only started when an intent is found.
						intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
						if (intent != null) {
							getContext().startActivity(intent);
						}
					}
				} else {
					DialogUtils.showTwoButtonDialog(
							getContext(),
							getContext().getString(R.string.pa_title_confirm),
							getContext().getString(R.string.pa_msg_confirmgotomarket),
							getContext().getString(R.string.pa_text_yes),
							getContext().getString(R.string.pa_text_no),
							new GoToMarketListener(this, item), null);
				}
			}
		} else {
			// Any getPostcode other than "1" opens the whole getState string as a URI.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(item.getState()));
			getContext().startActivity(intent);
		}

	}
}
