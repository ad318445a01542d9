package com.priterio.pyxis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;
import com.priterio.pyxis.ui.authenticate.ContentFragment;
import com.priterio.pyxis.ui.authenticate.DetailFragment;
import com.priterio.pyxis.ui.authenticate.FooterFragment;
import com.priterio.pyxis.ui.authenticate.MainFragment;
import com.priterio.pyxis.ui.authenticate.MainMenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * PAMainActivity started the way the game opens the platform: from its activity, for a result,
 * with request code 100 (the platform button) or 101 with the ChallengeFromGamemenu extra.
 */
@RunWith(RobolectricTestRunner.class)
public class PAMainActivityStartTest {

    private ActivityController<PAMainActivity> screen;

    /** The game, with userNo stored as the signed-in e-mail account ("" for none), opens the platform. */
    private PAMainActivity start(int requestCode, String userNo) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        StorageUtil.initStorage(game);
        StorageUtil.setUserNo(userNo);
        UserAccount.getInstance().setAccountType(userNo.isEmpty() ? "" : "1");
        Intent intent = new Intent(game, PAMainActivity.class);
        if (requestCode == 101) {
            intent.putExtra("ChallengeFromGamemenu", true);
        }
        game.startActivityForResult(intent, requestCode);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        screen = Robolectric.buildActivity(PAMainActivity.class, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Each test is a new start of the program: a platform an earlier test class left open goes. */
    @Before
    public void aNewProcess() {
        if (UIController.isInitialized()) {
            UIController.release();
        }
    }

    @After
    public void tearDown() {
        PAMainActivity.instance.finalized(true);
        screen.pause().stop().destroy();
    }

    @Test
    public void withNobodySignedInTheSignInScreenShows() {
        PAMainActivity activity = start(101, "");

        assertSame(AuthenticateFragment.getInstance(), UIController.currentFragment);
        assertNotNull(activity.findViewById(R.id.authenticate_lout_holder));
        // the SNS view first, with its account buttons
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cpn_signinsns_btn_fb).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cpn_signinsns_btn_telegram).getVisibility());
        // its buttons lead to the e-mail sign-in, the sign-up and the Telegram views
        activity.findViewById(R.id.cpn_signinsns_btn_signin).performClick();
        assertNotNull(activity.findViewById(R.id.cpn_signin_edt_email));
        activity.onBackPressed();
        activity.findViewById(R.id.cpn_signinsns_btn_signup).performClick();
        assertNotNull(activity.findViewById(R.id.frgm_signup_edt_username));
        activity.onBackPressed();
        activity.findViewById(R.id.cpn_signinsns_btn_telegram).performClick();
        assertNotNull(activity.findViewById(R.id.spinnerCountry));
    }

    @Test
    public void aHostWithoutMetaDataStartsWithTheDefaultOptions() {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).applicationInfo.metaData = null;
        PAMainActivity activity = start(101, "");

        assertSame(AuthenticateFragment.getInstance(), UIController.currentFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cpn_signinsns_btn_telegram).getVisibility());
    }

    @Test
    public void forASignedInAccountTheMainMenuShows() {
        PAMainActivity activity = start(100, "U1");

        assertNotNull(MainMenuFragment.getInstance().getView());
        // the home tab opens first, in the menu's holder; each tab puts its screen there
        ViewGroup holder = (ViewGroup) activity.findViewById(R.id.main_lout_holder);
        assertSame(DetailFragment.getInstance().getView(), holder.getChildAt(0));
        Object[][] tabs = {{R.id.pa_main_menu_btn_notice, ContentFragment.getInstance()},
                {R.id.pa_main_menu_btn_friend, MainFragment.getInstance()},
                {R.id.pa_main_menu_btn_setting, FooterFragment.getInstance()},
                {R.id.pa_main_menu_btn_home, DetailFragment.getInstance()}};
        for (Object[] tab : tabs) {
            activity.findViewById((Integer) tab[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(((Fragment) tab[1]).getView(), holder.getChildAt(0));
        }
    }
}
