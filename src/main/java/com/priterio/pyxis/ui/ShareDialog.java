/*
 * Shows a row of share options in a popup anchored to a view, with an arrow pointing at the
 * anchor. Callers add ShareOption entries with addItem, optionally set click and dismiss
 * listeners, then call showAtAnchor. That method measures the content, places the popup above or
 * below the anchor, limits the scroll area to the available room and picks an animation.
 * ShareItemClickListener sets itemClicked before dismissing, and onDismiss reads it to decide
 * whether the dismiss callback runs.
 */
package com.priterio.pyxis.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priterio.pyxis.ui.authenticate.MainMenuFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BasePopupWindow implements PopupWindow.OnDismissListener {

 /**
  * Modes for applyAnimationStyle. The constructor selects ANIM_AUTO, which chooses left, center or
  * right growth from where the anchor sits.
  */
 private static final int ANIM_GROW_FROM_LEFT = 1;
 private static final int ANIM_GROW_FROM_RIGHT = 2;
 private static final int ANIM_GROW_FROM_CENTER = 3;
 private static final int ANIM_REFLECT = 4;
 private static final int ANIM_AUTO = 5;

 private View rootView;
 private ImageView arrowUp;
 private ImageView arrowDown;
 private LayoutInflater inflater;
 private ViewGroup tracksLayout;
 private ScrollView scrollView;
 /**
  * Options in insertion order. The position passed to each click listener indexes this list
  * through getItem.
  */
 private List<ShareOption> items = new ArrayList<ShareOption>();
 /**
  * Lets onDismiss tell an item click from any other dismissal; cleared on every showAtAnchor.
  */
 boolean itemClicked;
 private DismissCallback dismissCallback;
 private View tempView;

 /**
  * Zero until the first showAtAnchor measures the root. After that, the first measured width is
  * reused even if more items are added.
  */
 private int popupWidth = 0;
 private int animationMode;
 private int itemCount;
 /**
  * Next insertion index in tracksLayout, counting separators as well as items.
  */
 private int childIndex;

 OnOptionSelectedListener itemClickListener;

 /**
  * The layout is inflated here, so every view field is set before addItem or showAtAnchor runs.
  */
 public ShareDialog(Context context) {
  super(context);

  inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  inflateContent(R.layout.pa_popup_share);
  animationMode = ANIM_AUTO;
  itemCount = 0;
 }

 /**
  * Shows the requested arrow and hides the other. Its left margin centers it on requestedX, using
  * the up arrow's width for both arrows: requestedX 350 with a 40 px arrow gives margin 330.
  */
 private void setArrowPosition(int whichArrow, int requestedX) {
  View arrow = whichArrow == R.id.arrow_up ? arrowUp : arrowDown;
  View hideArrow = whichArrow == R.id.arrow_up ? arrowDown : arrowUp;

  final int arrowWidth = arrowUp.getMeasuredWidth();

  arrow.setVisibility(View.VISIBLE);

  ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();

  param.leftMargin = requestedX - arrowWidth / 2;

  hideArrow.setVisibility(View.INVISIBLE);
 }

 /**
  * onTop selects the pop-up animation family, otherwise pop-down. In ANIM_AUTO the screen is split
  * into quarters. With width 1080 and a 40 px arrow, requestedX 200 gives 180 (at most 270, left),
  * 300 gives 280 (center), and 900 gives 880 (810 or more, right).
  */
 private void applyAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
  int arrowPos = requestedX - arrowUp.getMeasuredWidth() / 2;

  switch (animationMode) {
  case ANIM_GROW_FROM_LEFT:
   popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
   break;
  case ANIM_GROW_FROM_RIGHT:
   popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
   break;
  case ANIM_GROW_FROM_CENTER:
   popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
   break;
  case ANIM_REFLECT:
   popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
   break;
  case ANIM_AUTO:
   if (arrowPos <= screenWidth / 4) {
    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
   } else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
   } else {
    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
   }
   break;
  }
 }

 public ShareOption getItem(int index) {
  return items.get(index);
 }

 /**
  * When vertical is true, the anchor is located in window coordinates and the popup always goes
  * above it. Otherwise screen coordinates are used, and the popup goes above only when there is
  * more room above than below.
  */
 public void showAtAnchor(View anchor, int language, boolean vertical) {

  if (MainMenuFragment.dimLayout != null) {
   try {
    MainMenuFragment.dimLayout.setVisibility(View.VISIBLE);
    MainMenuFragment.dimLayout.bringToFront();
   } catch (Exception e) {
   }
  }

  // language 0 removes tempView from the layout; any other value hides it but keeps its space.
  if (language == 0) {
   tempView.setVisibility(View.GONE);
  } else {
   tempView.setVisibility(View.INVISIBLE);
  }

  // Applies the base window settings and clears any item click left over from an earlier showing.
  this.show();
  itemClicked = false;

  Rect anchorRect;
  final int location[] = {0, 0,};

  if (vertical) {
   anchor.getLocationInWindow(location);
  } else {
   anchor.getLocationOnScreen(location);
  }

  anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
  rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  final int rootHeight = rootView.getMeasuredHeight();
  if (popupWidth == 0) {
   popupWidth = rootView.getMeasuredWidth();
  }

  final int screenWidth = windowManager.getDefaultDisplay().getWidth();
  final int screenHeight = windowManager.getDefaultDisplay().getHeight();

  int xPos, yPos, arrowPos;

  // With a 1080 px screen and popupWidth 400, an anchor at left 900 and width 100 overflows (1300
  // > 1080). So xPos = 900 - 300 = 600, never below 0, and arrowPos = 950 - 600 = 350. Otherwise
  // the popup is centered on an anchor wider than itself, or aligned to its left edge.
  if (anchorRect.left + popupWidth > screenWidth) {
   xPos = anchorRect.left - (popupWidth - anchor.getWidth());
   if (xPos < 0) xPos = 0;
   arrowPos = anchorRect.centerX() - xPos;
  } else {
   if (anchor.getWidth() > popupWidth) {
    xPos = anchorRect.centerX() - (popupWidth / 2);
   } else {
    xPos = anchorRect.left;
   }
   arrowPos = anchorRect.centerX() - xPos;
  }

  // spaceDown holds the room above the anchor and spaceUp the room below it. An anchor from 1500
  // to 1600 on a 1920 px screen gives 1500 and 320, so the popup goes on top.
  final int spaceDown = anchorRect.top;
  final int spaceUp = screenHeight - anchorRect.bottom;
  final boolean onTop = vertical ? true : (spaceDown > spaceUp) ? true : false;

  if (onTop) {
   // Content taller than the room above shrinks the scroll view to that room minus the anchor
   // height, and the window is placed at y 15. Otherwise it sits right above the anchor, for
   // example 1500 - 600 = 900.
   if (rootHeight > spaceDown) {
    ViewGroup.LayoutParams l = scrollView.getLayoutParams();
    l.height = spaceDown - anchor.getHeight();
    yPos = 15;
   } else {
    yPos = anchorRect.top - rootHeight;
   }
  } else {
   // Below the anchor, the window starts at its bottom edge, and the scroll view is capped at the
   // room below when the content would not fit.
   yPos = anchorRect.bottom;
   if (rootHeight > spaceUp) {
    ViewGroup.LayoutParams l = scrollView.getLayoutParams();
    l.height = spaceUp;
   }
  }

  // A popup on top uses the down arrow. The animation choice receives the anchor's absolute
  // center, not the relative arrowPos.
  setArrowPosition(onTop ? R.id.arrow_down : R.id.arrow_up, arrowPos);
  applyAnimationStyle(screenWidth, anchorRect.centerX(), onTop);

  popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
 }

 public void setItemClickListener(OnOptionSelectedListener c) {
  itemClickListener = c;
 }

 /**
  * Registers this object as the window's dismiss listener, so onDismiss runs only once this has
  * been called.
  */
 public void setDismissCallback(DismissCallback d) {
  this.setOnDismissListener(this);
  dismissCallback = d;
 }

 /**
  * Each row hides its icon or title view when that value is null, and a separator precedes every
  * item but the first. Item one goes at index 0; item two puts its separator at 1 and itself at 2;
  * item three uses 3 and 4.
  */
 public void addItem(ShareOption action) {
  items.add(action);

  String title = action.getTitle();
  Drawable icon = action.getIcon();

  View container = inflater.inflate(R.layout.pa_popup_share_item, null);

  ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
  TextView text = (TextView) container.findViewById(R.id.tv_title);

  if (icon != null) {
   img.setImageDrawable(icon);
  } else {
   img.setVisibility(View.GONE);
  }

  if (title != null) {
   text.setText(title);
  } else {
   text.setVisibility(View.GONE);
  }

  // itemCount counts options only, so pos matches the option's index in items.
  final int pos = itemCount;
  final int actionId = action.getId();

  container.setOnClickListener(new ShareItemClickListener(this, pos, actionId));

  container.setFocusable(true);
  container.setClickable(true);
  if (itemCount != 0) {
   View vSeparator = inflater.inflate(R.layout.pa_popup_share_vertical_separator, null);
   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
   vSeparator.setLayoutParams(params);

   tracksLayout.addView(vSeparator, childIndex);
   childIndex++;
  }

  tracksLayout.addView(container, childIndex);

  itemCount++;
  childIndex++;
 }

 /**
  * Replaces the content view and every view field. The items list, itemCount and childIndex are
  * not reset.
  */
 public void inflateContent(int id) {
  rootView = (ViewGroup) inflater.inflate(id, null);
  tempView = rootView.findViewById(R.id.temp_view);
  tracksLayout = (ViewGroup) rootView.findViewById(R.id.tracks);

  arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
  arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);

  scrollView = (ScrollView) rootView.findViewById(R.id.scroller);

  rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

  setContentView(rootView);
 }

 /**
  * The dismiss callback runs only when no item was clicked; the dim overlay is hidden either way.
  */
 @Override
 public void onDismiss() {
  if (!itemClicked) {
   if (dismissCallback != null) {
    dismissCallback.onDismissed();
   }
  }

  if (MainMenuFragment.dimLayout != null) {
   try {
    MainMenuFragment.dimLayout.setVisibility(View.GONE);
   } catch (Exception e) {
   }
  }

 }

 public interface DismissCallback {
  public void onDismissed();
 }

 /**
  * Receives the option's list position and its id on each item click.
  */
 public interface OnOptionSelectedListener {
  public void onOptionSelected(ShareDialog source, int pos, int actionId);
 }
}
