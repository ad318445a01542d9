/*
 * Main-thread step that applies a fetched notification page. With return code "1" and items, they
 * are appended as groups and listState advances; an empty page sets fetched. A failure code or a
 * null result shows the exception text in the footer. The loading flag and the result are cleared
 * in every case, and the footer view is removed once fetched is true.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.data.PANotifyItemData;

class LoadPageUiTask implements Runnable {
	final LoadPageTask owner;
	
	LoadPageUiTask(LoadPageTask parent){
		owner = parent;
	}

	@Override
	public void run() {
		if (owner.owner.notifyResult != null){
			if (owner.owner.notifyResult.responseData.getReturnCode().equalsIgnoreCase("1")){
				// Example: with listState 0, LoadPageTask requested page 1. If five items arrive
				// they are appended and listState becomes 1, so the next request asks for page 2.
				if (owner.owner.notifyResult.items.size() > 0){
					for (PANotifyItemData item : owner.owner.notifyResult.items){
						owner.owner.adapter.addGroup(item);
					}
					owner.owner.adapter.notifyDataSetChanged();
					
					//load success and append adapter
					owner.owner.listState += 1;
					//clear the fetched items
					owner.owner.notifyResult.items.clear();
				}
				else {
					//no more items
					owner.owner.fetched = true;
				}
				owner.owner.footerText.setText(owner.owner.activity.getString(R.string.pa_text_leaderboard_loadmore));
			}
			else{
				//request failed, show exception text in footer
				owner.owner.footerText.setText(owner.owner.activity.getString(R.string.pa_text_notify_exception));
			}
		}
		else{
			//no result, show exception text in footer
			owner.owner.footerText.setText(owner.owner.activity.getString(R.string.pa_text_notify_exception));
		}

		// Clearing this flag is what allows NotifyScrollListener to start another page load.
		owner.owner.backgroundLoading = false;
		owner.owner.notifyResult = null;
		if (owner.owner.fetched){
			owner.owner.expandableList.removeFooterView(owner.owner.footerView);
		}
	}
}
