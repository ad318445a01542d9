/*
 * Wraps an Android PopupWindow with a touch interceptor installed at construction. Subclasses
 * supply a content view with setContentView, then call show(), which applies a background,
 * wrap-content sizing and touch and focus flags; positioning and display are left to the subclass.
 * dismiss() also hides the dim overlay held by MainMenuFragment.
 */
package com.priterio.pyxis.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.priterio.pyxis.ui.authenticate.MainMenuFragment;

/**
 * A class that can be used to display a dismiss-able popup window. The content of the popup window can be specified by calling {@link #setContentView(View)}
 */

public class BasePopupWindow {

 protected View contentView;
 protected PopupWindow popupWindow;
 protected WindowManager windowManager;

 protected Context context;

 protected Drawable background = null;

 public BasePopupWindow(Context context) {
  this.context = context;

  popupWindow = new PopupWindow(context);
  popupWindow.setTouchInterceptor(new TouchDismissListener(this));

  windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
 }

 public void setContentView(View root) {
  contentView = root;
  popupWindow.setContentView(contentView);
 }

 public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
  popupWindow.setOnDismissListener(listener);
 }

 protected void show() {
  if (contentView == null) {
   throw new IllegalStateException("setContentView was not called with a view to display.");
  }

  onBeforeShow();

  // An empty BitmapDrawable is used when no background was set, because PopupWindow needs a
  // background drawable for outside touches to close it.
  if (background == null) {
   popupWindow.setBackgroundDrawable(new BitmapDrawable());
  } else {
   popupWindow.setBackgroundDrawable(background);
  }

  popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
  popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
  popupWindow.setTouchable(true);
  popupWindow.setFocusable(true);
  popupWindow.setOutsideTouchable(true);

  popupWindow.setContentView(contentView);
 }

 protected void onBeforeShow() {}

 public void dismiss() {
  popupWindow.dismiss();
  // The overlay is checked for null, and any exception thrown while hiding it is ignored so
  // dismissal still completes.
  if(MainMenuFragment.dimLayout!=null) {
   try {
    MainMenuFragment.dimLayout.setVisibility(View.GONE);
   }catch (Exception e){}
  }


 }

 /**
  * Empty hook. ShareDialog overrides it and registers itself as the window's dismiss listener.
  */
 protected void onDismiss() {}
}
