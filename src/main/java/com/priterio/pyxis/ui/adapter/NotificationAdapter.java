/*
 * Renders a mixed list of AppSettings items into one shared row layout and handles the buttons
 * inside those rows. getView maps each item's runtime class to a type from 1 to 5, shows the
 * event-or-notice section for types 1 and 2 or the invite-or-result section for types 3 to 5, and
 * fills that section from the item's getters. Rows can expand into a result panel or an invite
 * panel, switched by small listener objects created on each bind. Delete, challenge-again and
 * install buttons reach onClick with the row position in their tag, and a delete goes through a
 * confirm dialog whose NoticeActionDialogListener reads the item back with getItemAt.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.info.AppSettings;
import com.priterio.pyxis.platformlib.info.Credentials;
import com.priterio.pyxis.platformlib.info.ContactInfo;
import com.priterio.pyxis.platformlib.info.ExtendedProfile;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.PaymentInfo;
import com.priterio.pyxis.platformlib.info.ProfileInfo;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, so one adapter instance serves every delete,
 * challenge-again and install button, and onClick tells them apart by view id.
 */
public class NotificationAdapter extends PagedListAdapter<AppSettings> implements View.OnClickListener {
    /**
     * Holds every view of the row layout; all sections exist in every row, and getView hides the
     * ones a given type does not use.
     */
    private static class NotificationViewHolder {
        View eventOrNotice;
        ImageView eventOrNoticeNewIcon;
        TextView eventOrNoticeContent;
        TextView eventOrNoticeTime;

        View divider;

        View inviteOrResult;
        ImageView inviteOrResultNewIcon;
        ImageView inviteOrResultIcon;
        TextView inviteOrResultTitle;
        TextView inviteOrResultDesc;
        TextView inviteOrResultTime;
        View deleteButton;

        View resultExpand;
        ImageView resultWinIcon;
        ImageView resultPhoto;
        TextView resultName;
        TextView resultGameScore;
        TextView resultMiniScore;
        ImageView resultBmgIcon;
        ImageView resultOppoWinIcon;
        ImageView resultOppoPhoto;
        TextView resultOppoName;
        TextView resultOppoGameScore;
        TextView resultOppoMiniScore;
        View challengeAgainButton;
        ImageView actionIcon;
        TextView actionText;
        View shrinkButton;

        View inviteExpand;
        ImageView inviteExpandPhoto;
        TextView inviteText;
        View inviteShrinkButton;
        View installButton;
        TextView installText;
    }

    private int selectedPosition2 = -1;
    View pendingView = null;

    public NotificationAdapter(Context context, int layoutResourceId, ArrayList<AppSettings> listItems) {
        super(context, layoutResourceId, listItems);
    }

    /**
     * Builds the share dialog for a won result. The shown totals are sums of two score fields,
     * e.g. district "120" and address "30" give "150". A non-numeric field throws
     * NumberFormatException here, unlike getView, which catches it for both pairs.
     */
    private void showResultDialog(View view, AppSettings item) {
        String opponentNickname = ((ExtendedProfile) item).getBirthday();
        String timeStr = ((ExtendedProfile) item).getDeviceToken();
        int myScore = Integer.parseInt(((ExtendedProfile) item).getDistrict());
        int opponentScore = Integer.parseInt(((ExtendedProfile) item).getAddress());
        // The first total is district plus address and the second is website plus bio, each passed
        // as a decimal string.
        DialogUtils.showShareDialog(view, false, opponentNickname, timeStr, String.valueOf(myScore+opponentScore),
                String.valueOf(Integer.parseInt(((ExtendedProfile) item).getWebsite())
                        + Integer.parseInt(((ExtendedProfile) item).getBio())));
    }

    /**
     * Returns null instead of throwing when the visible list is null or the position is at or past
     * its end, so callers such as NoticeActionDialogListener can test the result with instanceof.
     */
    public AppSettings getItemAt(int position) {
        if (visibleItems != null) {
            if (position < visibleItems.size()) {
                return visibleItems.get(position);
            }
        }
        return null;
    }

    public void refresh() {
        // Passes allItems back through setItems, the same path that installs a new list.
        setItems(allItems);
    }

    @Override
    public Object getItem(int position) {
        // Routed through getItemAt so that a position past the end yields null rather than an
        // exception.
        return getItemAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder holder;
        AppSettings message = getItemAt(position);
        // Zero stays for a null item or for an item of none of the listed classes; then none of
        // the section branches below runs, and a recycled row keeps whatever it showed last. The
        // first matching check wins, so a ProfileInfo, for example, becomes type 3.
        int messageType = 0;
        if (message instanceof Credentials) {
            messageType = 1;
        } else if (message instanceof ContactInfo) {
            messageType = 2;
        } else if (message instanceof ProfileInfo) {
            messageType = 3;
        } else if (message instanceof ExtendedProfile) {
            messageType = 4;
        } else if (message instanceof PaymentInfo) {
            messageType = 5;
        } 
        // The full holder is built once per inflated row and kept in its tag, and later binds
        // reuse it without any findViewById calls.
        if (convertView == null) {
            holder = new NotificationViewHolder();

            // Rows always come from pa_notification_row, whatever layout id was given to the
            // constructor.
            LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService("layout_inflater"));
            convertView = inflater.inflate(R.layout.pa_notification_row, null);

            holder.eventOrNotice = convertView.findViewById(R.id.pa_notification_row_event_or_notice);
            holder.eventOrNoticeNewIcon = (ImageView) convertView.findViewById(R.id.pa_notification_row_event_or_notice_img_new);
            holder.eventOrNoticeContent = (TextView) convertView.findViewById(R.id.pa_notification_row_event_or_notice_txt_content);
            holder.eventOrNoticeTime = (TextView) convertView.findViewById(R.id.pa_notification_row_event_or_notice_txt_time);

            holder.divider = convertView.findViewById(R.id.pa_notification_row_divider);

            holder.inviteOrResult = convertView.findViewById(R.id.pa_notification_row_invite_or_result);
            holder.inviteOrResultNewIcon = (ImageView) convertView.findViewById(R.id.pa_notification_row_invite_or_result_img_new);
            holder.inviteOrResultIcon = (ImageView) convertView.findViewById(R.id.pa_notification_row_invite_or_result_img_icon);
            holder.inviteOrResultTitle = (TextView)convertView.findViewById(R.id.pa_notification_row_invite_or_result_txt_title);
            holder.inviteOrResultDesc = (TextView)convertView.findViewById(R.id.pa_notification_row_invite_or_result_txt_des);
            holder.inviteOrResultTime = (TextView)convertView.findViewById(R.id.pa_notification_row_invite_or_result_txt_time);
            holder.deleteButton = convertView.findViewById(R.id.pa_notification_row_invite_or_result_btn_delete);

            holder.resultExpand = convertView.findViewById(R.id.pa_notification_row_result_expand);
            holder.resultWinIcon = (ImageView) convertView.findViewById(R.id.pa_notification_row_result_expand_img_win);
            holder.resultPhoto = (ImageView) convertView.findViewById(R.id.pa_notification_row_result_expand_img_photo);
            holder.resultName = (TextView) convertView.findViewById(R.id.pa_notification_row_result_expand_txt_name);
            holder.resultGameScore = (TextView) convertView.findViewById(R.id.pa_notification_row_result_expand_txt_game_score);
            holder.resultMiniScore = (TextView) convertView.findViewById(R.id.pa_notification_row_result_expand_txt_mini_score);
            holder.resultOppoWinIcon = (ImageView) convertView.findViewById(R.id.pa_notification_row_result_expand_img_oppo_win);
            holder.resultOppoPhoto = (ImageView) convertView.findViewById(R.id.pa_notification_row_result_expand_img_oppo_photo);
            holder.resultOppoName = (TextView) convertView.findViewById(R.id.pa_notification_row_result_expand_txt_oppo_name);
            holder.resultOppoGameScore = (TextView) convertView.findViewById(R.id.pa_notification_row_result_expand_txt_oppo_game_score);
            holder.resultOppoMiniScore = (TextView) convertView.findViewById(R.id.pa_notification_row_result_expand_txt_oppo_mini_score);
            holder.challengeAgainButton = convertView.findViewById(R.id.pa_notification_row_result_expand_btn_challenge_again);
            holder.actionIcon= (ImageView) convertView.findViewById(R.id.pa_notification_row_result_expand_img_action);
            holder.actionText = (TextView) convertView.findViewById(R.id.pa_notification_row_result_expand_txt_action);
            holder.shrinkButton = convertView.findViewById(R.id.pa_notification_row_result_expand_btn_shrink);
            holder.resultBmgIcon = (ImageView) convertView.findViewById(R.id.pa_notification_row_result_expand_img_bmg);

            holder.inviteExpand = convertView.findViewById(R.id.pa_notification_row_invite_expand);
            holder.inviteExpandPhoto = (ImageView) convertView.findViewById(R.id.pa_notification_row_invite_expand_img_photo);
            holder.inviteText = (TextView) convertView.findViewById(R.id.pa_notification_row_text_invite);
            holder.inviteShrinkButton = convertView.findViewById(R.id.pa_notification_row_invite_expand_btn_shrink);
            holder.installButton = convertView.findViewById(R.id.pa_notification_row_result_expand_btn_install);
            holder.installText = (TextView) convertView.findViewById(R.id.btn_install_text);

            convertView.setTag(holder);
        } else {
            holder = (NotificationViewHolder) convertView.getTag();
        }
        // The first row has no divider above it and every other row shows one; both states are set
        // because a recycled view keeps its previous setting.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Types 1 and 2 share the event-or-notice section and set all four section visibilities,
        // so a row recycled from an invite or result never shows its old panels.
        if (messageType == 1) {
            holder.eventOrNotice.setVisibility(View.VISIBLE);

            holder.inviteOrResult.setVisibility(View.GONE);
            holder.resultExpand.setVisibility(View.GONE);
            holder.inviteExpand.setVisibility(View.GONE);

            // Event rows take their content from getUserToken and their time from getDeviceToken;
            // notice rows below use getPhone and getDeviceToken.
            Credentials event = (Credentials) message;
            holder.eventOrNoticeContent.setText(event.getUserToken());
            holder.eventOrNoticeTime.setText(event.getDeviceToken());
            if (event.getPushCount().equalsIgnoreCase("1")) {
                holder.eventOrNoticeNewIcon.setImageResource(R.drawable.notice_icon_event);
                holder.eventOrNoticeNewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.eventOrNoticeNewIcon.setImageResource(R.drawable.notice_icon_event);
                holder.eventOrNoticeNewIcon.setVisibility(View.VISIBLE);
            }
        } else if (messageType == 2) {
            holder.eventOrNotice.setVisibility(View.VISIBLE);

            holder.inviteOrResult.setVisibility(View.GONE);
            holder.resultExpand.setVisibility(View.GONE);
            holder.inviteExpand.setVisibility(View.GONE);

            ContactInfo notice = (ContactInfo) message;
            holder.eventOrNoticeContent.setText(notice.getPhone());
            holder.eventOrNoticeTime.setText(notice.getDeviceToken());
            if (notice.getPushCount().equalsIgnoreCase("1")) {
                holder.eventOrNoticeNewIcon.setImageResource(R.drawable.notice_icon_notice);
                holder.eventOrNoticeNewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.eventOrNoticeNewIcon.setImageResource(R.drawable.notice_icon_notice);
                holder.eventOrNoticeNewIcon.setVisibility(View.VISIBLE);
            }
        } else if (messageType == 3) {
            // In invite rows the delete and install buttons get this adapter as listener and the
            // row position as tag, which onClick reads back.
            holder.inviteOrResult.setVisibility(View.VISIBLE);
            holder.eventOrNotice.setVisibility(View.GONE);

            holder.resultExpand.setVisibility(View.GONE);
            holder.inviteExpand.setVisibility(View.GONE);
            holder.inviteOrResultIcon.setImageResource(R.drawable.notice_icon_invite);
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.deleteButton.setOnClickListener(this);

            ProfileInfo notice = (ProfileInfo) message;
            // The title and description put the item's account type and nickname into string
            // resources as format arguments.
            holder.inviteOrResultTitle.setText(getContext().getString(R.string.pa_text_invite_you_to, notice.getAccountType()));
            holder.inviteOrResultTime.setText(notice.getDeviceToken());
            holder.inviteOrResultDesc.setText(getContext().getString(R.string.pa_text_from_who, notice.getNickname()));
            // The new icon shows only when pushCount equals "1", ignoring case; any other value
            // hides it, which also clears the state left by a recycled row.
            if (notice.getPushCount().equalsIgnoreCase("1")) {
                holder.inviteOrResultNewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.inviteOrResultNewIcon.setVisibility(View.GONE);
            }
            holder.inviteText.setText(getContext().getString(R.string.pa_text_who_invite_you_to, notice.getNickname(), notice.getAccountType()));
            ImageLoader.getInstance().displayImage(notice.getAvatarUrl(), holder.inviteExpandPhoto);
            // Set on every bind because the recommendation branch writes a different label into
            // the same installText view, and a recycled row would otherwise keep it.
            holder.installText.setText(getContext().getString(R.string.pa_text_install_game));
            
            holder.installButton.setTag(Integer.valueOf(position));
            holder.installButton.setOnClickListener(this);
            
            // A fresh listener pair is built on each bind and replaces the pair from the row's
            // previous use; the header's PostClickListener posts a ToggleSelectedViewRunnable for
            // inviteExpand, and the shrink button gets its own listener on the same panel.
            final View selectionView = holder.inviteExpand;
            selectionView.setClickable(true);
            holder.inviteOrResult.setOnClickListener(new PostClickListener(this, selectionView));
            holder.inviteShrinkButton.setOnClickListener(new ClickPostListener(this, selectionView));
        } else if (messageType == 4) {
            holder.inviteOrResult.setVisibility(View.VISIBLE);
            holder.eventOrNotice.setVisibility(View.GONE);

            holder.resultExpand.setVisibility(View.GONE);
            holder.inviteExpand.setVisibility(View.GONE);

            // Result rows wire delete and challenge-again to onClick, which reads the row position
            // back from these tags.
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.deleteButton.setOnClickListener(this);
            holder.challengeAgainButton.setTag(Integer.valueOf(position));
            holder.challengeAgainButton.setOnClickListener(this);
            
            final View selectionView = holder.resultExpand;
            selectionView.setClickable(true);
            // Here the header's listener is bound to resultExpand rather than inviteExpand,
            // through ToggleViewClickListener, while the shrink button uses PostClickListener2.
            holder.inviteOrResult.setOnClickListener(new ToggleViewClickListener(this, selectionView));
            
            holder.shrinkButton.setOnClickListener(new PostClickListener2(this, selectionView));

            Spanned title = null;
            ExtendedProfile notice = (ExtendedProfile) message;
            // lastName is parsed as an outcome code: 1, 2 and 3 select the beat, beaten-by and
            // draw texts and icons. A non-numeric value throws NumberFormatException here, since
            // this parse is not caught. Any other number leaves title null, so the title text is
            // cleared while the icon and win markers keep their previous state.
            int result = Integer.parseInt(notice.getLastName());
            String resultStr = "";

            if (result == 1) {
                title = Html.fromHtml(getContext().getString(R.string.pa_text_you_beat_who, notice.getBirthday()));
                holder.inviteOrResultIcon.setImageResource(R.drawable.notice_icon_win);
                // On a win only the player's win marker shows and the action becomes share; on a
                // loss only the opponent's marker shows, and on a draw neither does.
                holder.resultWinIcon.setVisibility(View.VISIBLE);
                holder.resultOppoWinIcon.setVisibility(View.GONE);
                holder.actionIcon.setImageResource(R.drawable.bt_icon_share);
                holder.actionText.setText(getContext().getString(R.string.pa_text_share));
            } else if (result == 2) {
                title = Html.fromHtml(getContext().getString(R.string.pa_text_you_beat_by_who, notice.getBirthday()));
                holder.inviteOrResultIcon.setImageResource(R.drawable.notice_icon_lose);
                holder.resultWinIcon.setVisibility(View.GONE);
                holder.resultOppoWinIcon.setVisibility(View.VISIBLE);
                holder.actionIcon.setImageResource(R.drawable.bt_icon_challenge);
                holder.actionText.setText(getContext().getString(R.string.pa_text_btn_challenge_again));
            } else if (result == 3) {
                holder.inviteOrResultIcon.setImageResource(R.drawable.notice_icon_draw);
                title = Html.fromHtml(getContext().getString(R.string.pa_text_you_draw_who, notice.getBirthday()));
                holder.resultWinIcon.setVisibility(View.GONE);
                holder.resultOppoWinIcon.setVisibility(View.GONE);
                holder.actionIcon.setImageResource(R.drawable.bt_icon_challenge);
                holder.actionText.setText(getContext().getString(R.string.pa_text_btn_challenge_again));
            }
            holder.inviteOrResultTitle.setText(title);
            
            // A parse failure leaves resultStr empty, so the description and game score show blank
            // instead of the row failing; for example, district "7" and address "5" give "12".
            try {
                int myScore = Integer.parseInt(notice.getDistrict());
                int opponentScore = Integer.parseInt(notice.getAddress());
                
                resultStr = String.valueOf(myScore+opponentScore);
            } catch (NumberFormatException e) {
            }
            
            holder.inviteOrResultDesc.setText(getContext().getString(R.string.pa_text_you_vs, resultStr, notice.getBirthday()));
            holder.inviteOrResultTime.setText(notice.getDeviceToken());
            // The player's side always shows the current UserAccount image and the "me" label; the
            // opponent's photo URL comes from getGender and the name from getBirthday.
            ImageLoader.getInstance().displayImage(UserAccount.getInstance().getImageUrl(), holder.resultPhoto);
            holder.resultName.setText(getContext().getString(R.string.pa_text_me));
            holder.resultGameScore.setText(resultStr);
            // The mini score shows address as stored, while the game score above is district plus
            // address.
            holder.resultMiniScore.setText(notice.getAddress());
            ImageLoader.getInstance().displayImage(notice.getGender(), holder.resultOppoPhoto);
            holder.resultOppoName.setText(notice.getBirthday());
            // Like the player's total, the opponent total shows blank when website or bio is not
            // numeric.
            String oppoResultStr = "";
            try {
                oppoResultStr = String.valueOf(Integer.parseInt(notice.getWebsite())+Integer.parseInt(notice.getBio()));
            } catch (NumberFormatException e) {
            }
            holder.resultOppoGameScore.setText(oppoResultStr);
            // The opponent mini score is bio as stored, the same field that was added into the
            // opponent total above.
            holder.resultOppoMiniScore.setText(notice.getBio());
            // Same rule as for invites: the new icon shows only for a pushCount of "1".
            if (notice.getPushCount().equalsIgnoreCase("1")) {
                holder.inviteOrResultNewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.inviteOrResultNewIcon.setVisibility(View.GONE);
            }
            
            // mini scores are shown only when the flag is set and is not "0"
            if (TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) == false) {
                if (TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) == false && 
                    GameInfo.getInstance().getSecretKey().equalsIgnoreCase("0")) {
                    holder.resultMiniScore.setVisibility(View.GONE);
                    holder.resultOppoMiniScore.setVisibility(View.GONE);
                    holder.resultBmgIcon.setVisibility(View.GONE);
                } else {
                    holder.resultMiniScore.setVisibility(View.VISIBLE);
                    holder.resultOppoMiniScore.setVisibility(View.VISIBLE);
                    holder.resultBmgIcon.setVisibility(View.VISIBLE);
                }
            } else {
                holder.resultMiniScore.setVisibility(View.GONE);
                holder.resultOppoMiniScore.setVisibility(View.GONE);
                holder.resultBmgIcon.setVisibility(View.GONE);
            }
        } else if (messageType == 5) {
            // Recommendation rows reuse the invite layout; the install button is relabelled with
            // the challenge text, and onClick tells this case apart by the PaymentInfo class.
            holder.inviteOrResult.setVisibility(View.VISIBLE);
            holder.eventOrNotice.setVisibility(View.GONE);

            holder.resultExpand.setVisibility(View.GONE);
            holder.inviteExpand.setVisibility(View.GONE);
            holder.inviteOrResultIcon.setImageResource(R.drawable.notice_icon_challenge);
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.deleteButton.setOnClickListener(this);

            holder.installText.setText(R.string.pa_text_challenge);
            PaymentInfo notice = (PaymentInfo) message;
            holder.inviteOrResultTitle.setText(R.string.pa_text_challenge_recommendation);
            holder.inviteOrResultTime.setText(notice.getDeviceToken());
            holder.inviteOrResultDesc.setText(getContext().getString(R.string.pa_text_complete_with, notice.getProductId()));
            // For this type the new icon is hidden whatever pushCount holds, and the panel photo
            // below is loaded from getPrice.
            holder.inviteOrResultNewIcon.setVisibility(View.GONE);
            holder.inviteText.setText(getContext().getString(R.string.pa_text_ask_complete_with, notice.getProductId()));
            ImageLoader.getInstance().displayImage(notice.getPrice(), holder.inviteExpandPhoto);
            
            holder.installButton.setTag(Integer.valueOf(position));
            holder.installButton.setOnClickListener(this);
            
            final View selectionView = holder.inviteExpand;
            selectionView.setClickable(true);
            // As with invites, the header and shrink button get fresh listeners bound to
            // inviteExpand, here ClickPostListener2 and HideViewClickListener.
            holder.inviteOrResult.setOnClickListener(new ClickPostListener2(this, selectionView));
            holder.inviteShrinkButton.setOnClickListener(new HideViewClickListener(this, selectionView));
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Every button routed here was given an Integer position tag in getView before this
        // adapter was set as its listener.
        int position = ((Integer) v.getTag()).intValue();
        
        if (v.getId() == R.id.pa_notification_row_invite_or_result_btn_delete) {
            // Deletion only asks for confirmation here; the NoticeActionDialogListener for the yes
            // button keeps the position and does the work, and null is passed for the no button.
            DialogUtils.showTwoButtonDialog(
                    getContext(),
                    getContext().getString(R.string.pa_title_confirm),
                    getContext().getString(R.string.pa_msg_confirmdeletenotify),
                    getContext().getString(R.string.pa_text_yes),
                    getContext().getString(R.string.pa_text_no),
                    new NoticeActionDialogListener(this, position),
                    null);
        } else if (v.getId() == R.id.pa_notification_row_result_expand_btn_challenge_again) {
            AppSettings item = getItemAt(position);
            // Outcome codes 2 and 3 send code 801 with the item's city, code 1 opens the share
            // dialog through showResultDialog, and any other number does nothing.
            int result = Integer.parseInt(((ExtendedProfile) item).getLastName());
            
            if (result == 2 || result == 3) {
                ArrayList<String> params = new ArrayList<String>();
                params.add(((ExtendedProfile) item).getCity());
                UIController.getInstance().onStringList(801, params);
            } else if (result == 1) {
                showResultDialog(v, item);
            }
        } else if (v.getId() == R.id.pa_notification_row_result_expand_btn_install) {
            AppSettings item = getItemAt(position);
            
            // A PaymentInfo sends two messages in this order: 601 with the order id, then 801 with
            // the receipt. Any other item is treated as a ProfileInfo, and its locale string is
            // opened as a URI with ACTION_VIEW.
            if (item instanceof PaymentInfo) {
                ArrayList<String> params = new ArrayList<String>();
                params.add(((PaymentInfo) item).getOrderId());
                UIController.getInstance().onStringList(601, params);
                
                ArrayList<String> response = new ArrayList<String>();
                response.add(((PaymentInfo) item).getReceipt());
                UIController.getInstance().onStringList(801, response);
                
            } else {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW, 
                        Uri.parse(((ProfileInfo)item).getLocale()));
                getContext().startActivity(intent);
            }
        }
    }
}
