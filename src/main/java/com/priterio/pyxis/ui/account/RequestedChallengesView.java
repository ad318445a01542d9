/*
 * Lists requested challenges parsed from a JSON notice list and reveals them one page at a time.
 * bindNotices rebuilds the full list and the count label, then updatePage copies a growing prefix
 * into pageNotices for the adapter. The up button lowers pageIndex, and reloadPage repeats the
 * same slicing. The view stays hidden until a non-empty list arrives.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.adapter.RequestedChallengeAdapter;
import com.priterio.pyxis.ui.model.ProductDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【輪スはｔだチァれんｇ】のListを表示する。
 * 
 */
public class RequestedChallengesView extends LinearLayout implements View.OnClickListener {
	/** Notices **/
	private ArrayList<ProductDetails> notices = null;
	/**
	 * Prefix of notices handed to the adapter whenever the list runs past the current page end.
	 */
	private ArrayList<ProductDetails> pageNotices = null;
	private RequestedChallengeAdapter adapter = null;
	/** Layout参照 **/
	private TextView countText;
	private View pullDownButton;
	private View pullUpButton;
	private ListView listView;

	/**
	 * -1 means nothing has been bound yet; the first non-empty bind raises it to 0.
	 */
	int	pageIndex = -1;
	/**
	 * Each page after the first adds this many entries to the two shown on page 0.
	 */
	private static final int LEVEL_BANNER_COUNT = 5;
	
	/**
	 * Constructs a new instanse of this class.
	 * 
	 * @param context the context
	 */
	public RequestedChallengesView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view = inflater.inflate(R.layout.pa_home_requested_challenges, this, true);
		setVisibility(View.GONE);

		countText = (TextView) view.findViewById(R.id.pa_dashboard_requested_challenge_count);
		
		pullDownButton = view.findViewById(R.id.pa_dashboard_requested_challenge_pull_down_button);
		pullDownButton.setOnClickListener(new RetryClickListener(this));
		pullUpButton = view.findViewById(R.id.pa_dashboard_requested_challenge_pull_down_button_up);
		// This view's onClick handles only the up button.
		pullUpButton.setOnClickListener(this);
		
		
		listView = (ListView) view.findViewById(R.id.pa_dashboard_requested_challenge_list);
		notices = new ArrayList<ProductDetails>();
		// The adapter starts with this empty list; later binds reach it only through setItems.
		adapter = new RequestedChallengeAdapter(context, R.layout.pa_home_requested_challenge_row, notices);
		listView.setAdapter(adapter);
	}
	
	final void updatePage() {
		int min = 0;
		
		// Page end: page 0 ends at 2, page 1 at 7, page 2 at 12.
		int max = pageIndex*LEVEL_BANNER_COUNT + 2; //5枚情報を表す
		
		// Slicing runs only when entries remain past the page end, which also keeps notices.get(j)
		// below in range.
		if (notices.size() > max) {
			pullDownButton.setVisibility(View.VISIBLE);

			if (pageNotices == null) {
				pageNotices = new ArrayList<ProductDetails>();
			}
			
			if (pageIndex == 0) pageNotices.clear();

			
			if (pageIndex == 0) {
				pullUpButton.setVisibility(View.GONE);
			}
			else {
				pullUpButton.setVisibility(View.VISIBLE);
				pullUpButton.setOnClickListener(this);
			}
			
			// Page start is the previous page's end, for example 2 for page 1 and 7 for page 2.
			if (pageIndex != 0)
				min = (pageIndex-1)*LEVEL_BANNER_COUNT + 2;

			// Remove entries from the page start onward, keeping the first one
			for (int k=pageNotices.size()-1; k>=min; k--) {
				if (k != 0)
					pageNotices.remove(k);
            }

			
			// Example: with 10 notices on page 1, min is 2 and max is 7, so entries 2 to 6 follow
			// the first two, giving seven rows.
			for (int j=min; j<max; j++) {
				pageNotices.add(notices.get(j));
			}
			
			adapter.setItems(pageNotices);
		}
		else {
			// When the list fits within the page end, for example two or fewer entries on page 0,
			// the whole list is shown.
			adapter.setItems(notices);
			pullDownButton.setVisibility(View.GONE);
			
			if (pageIndex == 0) {
				pullUpButton.setVisibility(View.GONE);
			}
			else {
				pullUpButton.setVisibility(View.VISIBLE);
				pullUpButton.setOnClickListener(this);
			}
		}
	}
	
	/**
	 * Repeats updatePage's slicing after the up button lowers pageIndex. Going from page 2 to page
	 * 1 removes indices 11 down to 2, then re-adds entries 2 to 6.
	 */
	private void reloadPage() {
		Logger.logInfo("jordan see 11111111111111111111111");
		int min = 0;
		int max = pageIndex*LEVEL_BANNER_COUNT + 2; //5枚情報を表す
		
		if (notices.size() > max) {
			pullDownButton.setVisibility(View.VISIBLE);

			if (pageNotices == null) {
				pageNotices = new ArrayList<ProductDetails>();
			}
			
			if (pageIndex == 0) pageNotices.clear();

			
			if (pageIndex == 0) {
				pullUpButton.setVisibility(View.GONE);
			}
			else {
				pullUpButton.setVisibility(View.VISIBLE);
				pullUpButton.setOnClickListener(this);
			}
			
			if (pageIndex != 0)
				min = (pageIndex-1)*LEVEL_BANNER_COUNT + 2;

			// Remove entries from the page start onward, keeping the first one
			for (int k=pageNotices.size()-1; k>=min; k--) {
				if (k != 0)
					pageNotices.remove(k);
            }

			
			for (int j=min; j<max; j++) {
				pageNotices.add(notices.get(j));
			}
			
			adapter.setItems(pageNotices);
		}
		else {
			adapter.setItems(notices);
			pullDownButton.setVisibility(View.GONE);
			
			if (pageIndex == 0) {
				pullUpButton.setVisibility(View.GONE);
			}
			else {
				pullUpButton.setVisibility(View.VISIBLE);
				pullUpButton.setOnClickListener(this);
			}
		}
	}
	
	/**
	 * 最新の【輪スはｔだチァれんｇ】ののバインディングを行う。
	 * 
	 * @param data 表示させるの中軽の情報全て格納しているJoson
	 */
	public void bindNotices(JSONObject data) {
		// Clear the count
		countText.setText("0");
		
		// Without a notice_list key, only the count is reset; the list and visibility stay as they
		// were.
		if (data.has("notice_list")) {
			try {
				JSONArray array = data.getJSONArray("notice_list");
				
				if (array != null) {
					notices = new ArrayList<ProductDetails>();
					int count = array.length();
					for (int i=0; i<count; i++) {
						JSONObject result = array.getJSONObject(i);

						ProductDetails product = new ProductDetails();
						// Fields are copied with optString, so missing keys do not throw; each
						// JSON key maps to one ProductDetails setter.
						product.setProductId(result.optString("noticetype"));
						
						product.setProductName(result.optString("noticeno"));

						product.setProductSku(result.optString("competeno"));

						product.setProductPrice(result.optString("opponentappuserno"));

						product.setProductDescription(result.optString("usernick"));
						product.setProductImage(result.optString("userimg"));
						product.setProductBrand(result.optString("registdate"));
						//新くと否かの区別表示
						product.setProductCategory(result.optString("newnoti"));
						
						// ischallengeしたかしないかのため
						product.setProductStock(result.optString("ischallenge"));

						notices.add(product);
					}
					
					// The count is set only after every row is parsed, so a JSONException
					// mid-array leaves it at 0 while notices keeps the rows read so far.
					countText.setText(String.valueOf(notices.size()));

					if (notices.size() > 0) {
						setVisibility(View.VISIBLE);
						pullDownButton.setVisibility(View.VISIBLE);
	
						// The first data starts at page 0; a later rebind keeps the current page.
						if (pageIndex == -1)
							pageIndex = 0;
						pageNotices = new ArrayList<ProductDetails>();
						// On a rebind at page n, the prefix up to that page's start is copied
						// first, so updatePage appends only the current page; page 1 copies the
						// first 2 entries, or fewer for a shorter list.
						if (pageIndex > 0)
							pageNotices.addAll(notices.subList(0, Math.min(notices.size(), (pageIndex-1)*LEVEL_BANNER_COUNT + 2)));
						updatePage();
					}
					else {
						// An empty list hides the whole view, and the count stays at 0.
						setVisibility(View.GONE);
					}
				}
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.pa_dashboard_requested_challenge_pull_down_button_up) {
			// The up button is visible only when pageIndex is above 0, so this decrement normally
			// stops at page 0.
			pageIndex--;
			reloadPage();
		}
	}
}
