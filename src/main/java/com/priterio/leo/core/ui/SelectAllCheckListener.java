/*
 * Applies the select-all checkbox state to every contact's flag and redraws the list, but only
 * when contactsLoaded is set, which SelectionTouchListener does on a touch.
 */
package com.priterio.leo.core.ui;

import android.widget.CompoundButton;

import com.priterio.leo.core.data.AppSettings;

class SelectAllCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final InviteContactListView owner;

    SelectAllCheckListener(InviteContactListView paeninvitefriendcontactlistview)
    {
        owner = paeninvitefriendcontactlistview;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(owner.contactsLoaded)
        {
            for(int i = 0; i < owner.contactListView.getCount(); i++)
                ((AppSettings)owner.contactListView.getItemAtPosition(i)).setFlag(Boolean.valueOf(flag));

            owner.contactAdapter.notifyDataSetChanged();
        }
        // Reset after each change, so a later programmatic setChecked, such as the one from
        // ContactItemClickListener, does not rewrite every item.
        owner.contactsLoaded = false;
    }
}
