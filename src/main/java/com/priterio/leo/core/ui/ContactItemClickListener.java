/*
 * Toggles the selection flag of a tapped contact row, mirrors it on the row's checkbox, then
 * recomputes the select-all checkbox, which ends up checked only when every item's flag is set.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.priterio.leo.R;
import com.priterio.leo.core.data.AppSettings;

class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final InviteContactListView owner;

    ContactItemClickListener(InviteContactListView paeninvitefriendcontactlistview)
    {
        owner = paeninvitefriendcontactlistview;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        boolean flag = ((AppSettings)owner.contactListView.getItemAtPosition(i)).getFlag();
        ((AppSettings)owner.contactListView.getItemAtPosition(i)).setFlag(Boolean.valueOf(!flag));
        ((CheckBox)view.findViewById(R.id.pa_friendcontact_chk_select)).setChecked(!flag);
        // Clearing contactsLoaded before touching selectAllCheckBox stops SelectAllCheckListener
        // from pushing the new select-all state back onto every item.
        owner.contactsLoaded = false;
        // Stops at the first unset flag: with three items where the second is off, the box is
        // unchecked after two reads. An empty list leaves it checked.
        for(int j = 0; j < owner.contactListView.getCount(); j++)
            if(!((AppSettings)owner.contactListView.getItemAtPosition(j)).getFlag())
            {
                owner.selectAllCheckBox.setChecked(false);
                return;
            }

        owner.selectAllCheckBox.setChecked(true);
    }
}
