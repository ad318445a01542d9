/*
 * Handles a click on an InviteAdapter row. It reads the row index from the clicked view's tag,
 * sends the item's tag or label together with that index to UIController, and picks the message
 * code from the owner's selectedPosition3.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.BaseRecord;
import com.priterio.pyxis.ui.model.NamedRecord;
import com.priterio.pyxis.ui.model.TaggedRecord;

import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {
	
	final InviteAdapter owner;
	
	ItemClickListener(InviteAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		// The view's tag must hold an Integer row index; a missing tag fails on unboxing.
		int index = (Integer) view.getTag();
		BaseRecord item = owner.getItemAt(index); 
		String value;
		// Any item that is not a TaggedRecord is cast to NamedRecord.
		if (item instanceof TaggedRecord) {
			value = ((TaggedRecord) item).getTag();
		}
		else {
			value = ((NamedRecord) item).getLabel();
		}
		ArrayList<String> messageList = new ArrayList<String>();
		messageList.add(value);
		messageList.add(String.valueOf(index));
		// A value of 2 sends 313, 3 sends 314, 4 sends 315 and 5 sends 319; any other value, such
		// as 0 or 1, falls through to 316.
		if (owner.selectedPosition3 == 2) {
			UIController.getInstance().onStringList(313, messageList);
		}
		else if (owner.selectedPosition3 == 3) {
			UIController.getInstance().onStringList(314, messageList);
		}
		else if (owner.selectedPosition3 == 4) {
			UIController.getInstance().onStringList(315, messageList);	
		}
		else if (owner.selectedPosition3 == 5) {
			UIController.getInstance().onStringList(319, messageList);	
		}
		else {
			UIController.getInstance().onStringList(316, messageList);		
		}		
	}
	
}
