package com.priterio.pyxis.ui.challenge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.priterio.pyxis.platformlib.VkAuthDialog;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.ui.PAMainActivity;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.ServerScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The home tab's share button: its popup posts to Facebook, Google+ and VK through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest extends ServerScreenTest {

    /** Opens the share popup and picks the option with the label; the post is confirmed with a message. */
    private void share(String option, Step outside) throws Exception {
        click(activity().findViewById(R.id.btn_share));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View item = find(popup, option);
        while (item != null && !item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        outside.run();
        String shared = activity().getString(R.string.pa_msg_share_success);
        await(() -> dialog() != null && dialog().isShowing() && shows(dialog().getWindow().getDecorView(), shared));
        click(dialog().findViewById(R.id.button_left));
    }

    interface Step {
        void run() throws Exception;
    }

    @Test
    public void theSharePopupPostsToFacebookGooglePlusAndVk() throws Exception {
        PAMainActivity activity = open(signUp("Mia"), 100);
        await(() -> GameInfo.getInstance().getStoreName().equals("Roll NY"));
        // a Facebook account is offered Facebook as well
        UserAccount.getInstance().setAccountType("2");

        share(activity.getString(R.string.pa_text_share_to_fb), () -> { });
        share(activity.getString(R.string.pa_text_share_to_gg), () -> {
            ShadowActivity platform = shadowOf(activity);
            ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
            await(() -> started[0] != null || (started[0] = platform.getNextStartedActivityForResult()) != null);
            platform.receiveResult(started[0].intent, Activity.RESULT_OK, new Intent());
        });
        share(activity.getString(R.string.pa_text_share_to_vk), () -> {
            // the VK sign-in page redirects with the account's token (unless VK is signed in already)
            if (showing(VkAuthDialog.class) != null) {
                WebView page = first(showing(VkAuthDialog.class).getWindow().getDecorView(), WebView.class);
                shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
            }
        });
    }

    @Test
    public void withNoNetworkToShareToTheButtonSaysSo() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.applicationInfo.metaData.putBoolean("com.priterio.pyxis.option.EnableGooglePlus", false);
        info.applicationInfo.metaData.putBoolean("com.priterio.pyxis.option.EnableVK", false);
        PAMainActivity activity = open(signUp("Mia"), 100);

        click(activity.findViewById(R.id.btn_share));
        assertTrue(shows(dialog().getWindow().getDecorView(), activity.getString(R.string.pa_msg_no_share_option)));
    }
}
