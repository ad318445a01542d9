/*
 * Static UI helpers: pixel conversion, bitmap scaling and PNG saving to StorageUtil.cacheDir, a
 * shared loading dialog, several message dialogs, a share popup and simple input validators. Each
 * message dialog builder inflates pa_dialog_sign_out, fills the title and message, sets up its
 * buttons and attaches click listeners that hold the dialog. Before showing, each builder disables
 * AppLifecycle and attaches a dismiss listener. If the dialog cannot be shown, AppLifecycle is
 * enabled again at once. The dialog is shown only when PAMainActivity.instance is set.
 * sharedDialog carries the loading dialog from showLoadingDialog to dismissDialog.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.ui.challenge.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class DialogUtils {

    /**
     * The last loading dialog made by showLoadingDialog. dismissDialog closes it but leaves the
     * reference in place, and showLoadingDialog replaces it once it is no longer showing.
     */
    public static LoadingDialog sharedDialog = null;

    public static float dpToPx(float dp, Context context) {
        // densityDpi over the 160 dpi baseline gives the scale; at 480 dpi, 16 dp becomes 3.0 * 16
        // = 48 px. The result is not rounded.
        return (context.getResources().getDisplayMetrics().densityDpi / 160f) * dp;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Width and height are scaled on their own, so the aspect ratio is not kept: a 200x100
        // bitmap asked for 50x50 gets factors 0.25 and 0.5. The true flag turns on filtering while
        // scaling.
        matrix.postScale((float) wantedWidth / width, (float) wantedHeight / height);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Saves the given Bitmap object as a PNG image named after fileName and returns its absolute path.
     * <p/>
     * If failed, it will return an empty string.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String fileName) {
        File file = new File(StorageUtil.cacheDir, fileName + ".png");

        String path = "";

        OutputStream stream = null;

        try {
            // The old file is deleted and a new one created, so a file of the same name is
            // replaced. Both results are ignored. An IOException from createNewFile, such as when
            // the cache directory does not exist, leaves the empty path.
            file.delete();
            file.createNewFile();

            stream = new FileOutputStream(file);
            // The path is set only after compress succeeds, so a failure or an IOException leaves
            // the empty string.
            if (bitmap.compress(CompressFormat.PNG, 100 /* no effect for PNG */, stream)) {
                path = file.getAbsolutePath().toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    // A failure to close is swallowed; if compress had succeeded, the path is
                    // still returned.
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return path;
    }

    public static void dismissDialog() {
        try {
            // Only dismisses; sharedDialog keeps pointing at the closed dialog, which
            // showLoadingDialog later sees as not showing and replaces.
            if (sharedDialog != null) sharedDialog.dismiss();
        } catch (Exception ex) {
            // Silently handle all the exceptions
        }
    }

    public static void showLoadingDialog(Context context) {
        try {
            // A dialog that is still showing is reused, so repeated calls do not stack loading
            // dialogs. A null or hidden one is replaced by a new one from the given context.
            if (sharedDialog == null) {
                sharedDialog = LoadingDialog.showLoading(context, "", "", true, true, null);
            } else {
                if (!sharedDialog.isShowing()) {
                    sharedDialog = LoadingDialog.showLoading(context, "", "", true, true, null);
                }
            }
        } catch (Exception ex) {
            // Silently handle all the exceptions
        }
    }

    public static void showAlertDialog(Context context, String title, String message) {
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(new HubResumeDismissListener());
        // requestWindowFeature has to run before setContentView, as Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // All five message builders share this layout with a title, a message and three buttons.
        // The one-button builders hide the middle and right ones.
        dialog.setContentView(R.layout.pa_dialog_sign_out);

        TextView dlgTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        TextView dlgMessage = (TextView) dialog.findViewById(R.id.dlg_message);

        Button btnLeft = (Button) dialog.findViewById(R.id.button_left);
        View btnMiddle = dialog.findViewById(R.id.button_middle);
        Button btnRight = (Button) dialog.findViewById(R.id.button_right);

        // Selection is what lets the marquee run on a single-line TextView, so a long title
        // scrolls instead of wrapping.
        dlgTitle.setSelected(true);
        dlgTitle.setEllipsize(TruncateAt.MARQUEE);
        dlgTitle.setSingleLine(true);
        dlgTitle.setText(title);
        // The message is parsed as HTML, so tags in it are rendered rather than shown as text.
        dlgMessage.setText(Html.fromHtml(message));

        btnLeft.setText(R.string.pa_text_ok);
        btnLeft.setOnClickListener(new DialogCancelListener2(dialog));

        btnMiddle.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        try {
            // AppLifecycle is disabled before show and turned back on in the dismiss listener,
            // when show throws, or when there is no main activity.
            AppLifecycle.setEnabled(false);
            // With no main activity the dialog is never shown, so AppLifecycle is turned back on
            // at once since no dismiss follows.
            if (PAMainActivity.instance != null) {
                dialog.show();
            } else {
                AppLifecycle.setEnabled(true);
            }
        } catch (Exception ex) {
            AppLifecycle.setEnabled(true);
        }
    }

    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener confirmListener) {
        Dialog dialog = new Dialog(context);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new ResumeOnDismissListener());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pa_dialog_sign_out);
        // confirmListener reaches this dialog only through the cancel listener; the OK button gets
        // a listener that holds just the dialog.
        dialog.setOnCancelListener(new DialogCancelListener(confirmListener, dialog));

        TextView dlgTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        TextView dlgMessage = (TextView) dialog.findViewById(R.id.dlg_message);

        Button btnLeft = (Button) dialog.findViewById(R.id.button_left);
        View btnMiddle = dialog.findViewById(R.id.button_middle);
        Button btnRight = (Button) dialog.findViewById(R.id.button_right);

        dlgTitle.setText(title);
        // Plain text here, unlike the HTML used by showAlertDialog and showNoticeDialog.
        dlgMessage.setText(message);

        btnLeft.setText(R.string.pa_text_ok);
        btnLeft.setOnClickListener(new DialogCancelClickListener(dialog));
        btnMiddle.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        try {
            AppLifecycle.setEnabled(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            } else {
                AppLifecycle.setEnabled(true);
            }
        } catch (Exception ex) {
            AppLifecycle.setEnabled(true);
        }
    }

    /**
     * The left button, labelled okLabel, goes through CancelClickListener, which passes
     * BUTTON_NEGATIVE to confirmListener and then cancels; the right button goes to
     * cancelListener. button_middle is never looked up, so it keeps the visibility the layout
     * gives it.
     */
    public static void showTwoButtonDialog(Context context, String title, String message, String okLabel, String cancelLabel,
                                           DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        Dialog dialog = new Dialog(context);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // DialogDismissListener turns AppLifecycle back on when this dialog closes.
        dialog.setOnDismissListener(new DialogDismissListener());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pa_dialog_sign_out);

        TextView dlgTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        TextView dlgMessage = (TextView) dialog.findViewById(R.id.dlg_message);

        Button btnLeft = (Button) dialog.findViewById(R.id.button_left);
        Button btnRight = (Button) dialog.findViewById(R.id.button_right);

        dlgTitle.setText(title);
        dlgMessage.setText(message);

        btnLeft.setText(okLabel);
        btnLeft.setOnClickListener(new CancelClickListener(confirmListener, dialog));
        btnRight.setText(cancelLabel);
        btnRight.setOnClickListener(new DialogButtonListener(cancelListener, dialog));

        try {
            // Same lifecycle handling as showAlertDialog: off before show, and back on at once if
            // show throws or there is no main activity.
            AppLifecycle.setEnabled(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            } else {
                AppLifecycle.setEnabled(true);
            }
        } catch (Exception ex) {
            AppLifecycle.setEnabled(true);
        }
    }

    public static void showShareDialog(View v, boolean showbg, String title, String description, String url, String imgurl) {
        // v supplies both the context and the anchor the popup is shown at.
        Context context = v.getContext();

        // Without any share option only a notice is shown
        if (!UIController.getInstance().shouldShowSetup()) {
            showAlertDialog(context, context.getString(R.string.pa_title_notice), context.getString(R.string.pa_msg_no_share_option));
            return;
        }

        ShareDialog dialog = new ShareDialog(context);

        // Each option is added only when its name check passes, and option 1 also needs
        // PlatformContext.isLoginType2(). These checks are separate from shouldShowSetup above, so
        // the popup holds whichever options pass.
        if ((!UIController.getInstance().isFirstNameEmpty()) && (PlatformContext.isLoginType2())) {
            // Facebook option
            ShareOption fbOption = new ShareOption(1, context.getString(R.string.pa_text_share_to_fb),
                    context.getResources().getDrawable(R.drawable.find_friends_icon_facebook));

            dialog.addItem(fbOption);
        }

        if ((!UIController.getInstance().isSecondNameEmpty())) {
            // Google Plus option
            ShareOption gpOption = new ShareOption(2, context.getString(R.string.pa_text_share_to_gg),
                    context.getResources().getDrawable(R.drawable.find_friends_icon_google));

            dialog.addItem(gpOption);
        }

        if ((!UIController.getInstance().isThirdNameEmpty())) {
            // VK option
            ShareOption vkOption = new ShareOption(3, context.getString(R.string.pa_text_share_to_vk),
                    context.getResources().getDrawable(R.drawable.find_friends_icon_vk));

            dialog.addItem(vkOption);
        }

        // The title, description and URLs are held by the item click handler rather than by the
        // dialog.
        dialog.setItemClickListener(new ShareContentHandler(title, description, url, imgurl));

        dialog.setDismissCallback(new PopupDismissCallback());
        dialog.showAtAnchor(v, 0, showbg);
    }

    public static void bindHintBehavior(EditText et) {
        // The hint is read before either listener is attached, and it is handed to
        // HintFocusListener.
        final CharSequence hint = et.getHint();

        et.addTextChangedListener(new HintTextWatcher(et));

        et.setOnFocusChangeListener(new HintFocusListener(et, hint));
    }

    /**
     * A null email throws; only leading and trailing space is ignored, and one or more dot-led
     * domain parts are needed after the "@".
     */
    public static boolean isValidEmail(String email) {
        email = email.trim();

        if (email.length() > 0) {
            Pattern pattern = Pattern.compile("^([_.+0-9a-zA-Z-]+)@([0-9a-zA-Z_-]+)(\\.[0-9a-zA-Z_-]+)+$");
            email = email.replaceAll("^\\s+|\\s+$", "");
            // Trimming above has already removed outer space, so these lines only shrink inner
            // runs of spaces to one, which the pattern still rejects.
            email = email.replaceAll("\\s{2,}", " ");

            return pattern.matcher(email).matches();
        } else {
            return false;
        }
    }

    /**
     * Shows a single-button notice with an HTML message.
     */
    public static void showNoticeDialog(Context context, String title, String message) {
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(new DismissResumeListener());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.pa_dialog_sign_out);

        TextView dlgTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        TextView dlgMessage = (TextView) dialog.findViewById(R.id.dlg_message);

        Button btnLeft = (Button) dialog.findViewById(R.id.button_left);
        View btnMiddle = dialog.findViewById(R.id.button_middle);
        Button btnRight = (Button) dialog.findViewById(R.id.button_right);

        dlgTitle.setSelected(true);
        dlgTitle.setEllipsize(TruncateAt.MARQUEE);
        dlgTitle.setSingleLine(true);
        dlgTitle.setText(title);
        dlgMessage.setText(Html.fromHtml(message));

        btnLeft.setText(R.string.pa_text_ok);
        btnLeft.setOnClickListener(new DialogCancelAndNotifyListener(dialog));

        btnMiddle.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        try {
            AppLifecycle.setEnabled(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            } else {
                AppLifecycle.setEnabled(true);
            }
        } catch (Exception ex) {
            AppLifecycle.setEnabled(true);
        }
    }

    /**
     * Shows a two-button dialog that cannot be cancelled.
     *
     * @param context               Data context
     * @param title                 String title of the dialog
     * @param message               String message to be displayed in the dialog body
     * @param okLabel               String label text for the left button
     * @param cancelLabel           String label text for the right button
     * @param confirmListener       Listener for the left button
     * @param cancelListener        Listener for the right button
     */
    public static void showPersistentDialog(Context context, String title, String message, String okLabel, String cancelLabel,
                                            DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and touches outside do not close this dialog.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new GameDismissListener());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pa_dialog_sign_out);

        TextView dlgTitle = (TextView) dialog.findViewById(R.id.dlg_title);
        TextView dlgMessage = (TextView) dialog.findViewById(R.id.dlg_message);

        Button btnLeft = (Button) dialog.findViewById(R.id.button_left);
        Button btnRight = (Button) dialog.findViewById(R.id.button_right);

        dlgTitle.setText(title);
        dlgMessage.setText(message);

        btnLeft.setText(okLabel);
        btnLeft.setOnClickListener(new DialogNegativeClickListener(confirmListener, dialog));
        btnRight.setText(cancelLabel);
        btnRight.setOnClickListener(new DialogDismissButtonListener(cancelListener, dialog));

        try {
            AppLifecycle.setEnabled(false);
            if (PAMainActivity.instance != null) {
                dialog.show();
            } else {
                AppLifecycle.setEnabled(true);
            }
        } catch (Exception ex) {
            AppLifecycle.setEnabled(true);
        }
    }

    public static boolean isValidUserId(String userid) {
        userid = userid.trim();

        if (userid.length() > 0) {
            // Takes 4 to 20 ASCII letters or digits: "abc" is too short, "abc123" passes and
            // "ab_cd" fails on the underscore. A null id throws at trim.
            final String regex = "^[a-zA-Z0-9]{4,20}$";
            Pattern pattern = Pattern.compile(regex);

            userid = userid.replaceAll("^\\s+|\\s+$", "");
            userid = userid.replaceAll("\\s{2,}", " ");

            return pattern.matcher(userid).matches();
        } else {
            return false;
        }
    }

    public static boolean isValidNickname(String nickName) {
        nickName = nickName.trim();

        if (nickName.length() > 0) {
            nickName = nickName.replaceAll("^\\s+|\\s+$", "");
            nickName = nickName.replaceAll("\\s{2,}", " ");

            // Any characters are accepted; only the length after trimming and collapsing, 2 to 30
            // chars, is checked. "a   b" becomes "a b", length 3, and passes; "x" fails.
            if ((nickName.length() > 1) && (nickName.length() < 31)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
