package com.priterio.pyxis.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The friends tab and the player profile dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest extends ServerScreenTest {

    @Test
    public void myFriendsAreListedOnTheFriendsTab() throws Exception {
        String me = signUp("Mia"), ann = signUp("Ann");
        befriend(me, ann);
        PAMainActivity activity = open(me, 100);

        click(activity.findViewById(R.id.pa_main_menu_btn_friend));
        TextView count = (TextView) activity.findViewById(R.id.frgm_friend_txt_my_friends);
        await(() -> count != null && count.getText().toString().equals("1"));
        ListView list = (ListView) activity.findViewById(R.id.frgm_friend_grv_my_friends);
        await(() -> rowOf(list, "Ann") != null);
        assertNotNull(rowOf(list, "Ann"));
    }
}
