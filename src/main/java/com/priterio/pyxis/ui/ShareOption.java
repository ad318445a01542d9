/*
 * Holds one share entry: an id (default -1), a title and an icon. ShareDialog hides the matching
 * view when the title or icon is null. isSelected decides whether a click keeps the popup open.
 */
package com.priterio.pyxis.ui;

import android.graphics.drawable.Drawable;

public class ShareOption {
 private String title;
 private Drawable icon;
 private int id = -1;
 private boolean selected;

 public ShareOption() {
  this(-1, null, null);
 }

 public ShareOption(int id, String title, Drawable icon) {
  this.title = title;
  this.icon = icon;
  this.id = id;
 }

 public String getTitle() {
  return title;
 }

 public Drawable getIcon() {
  return icon;
 }

 public int getId() {
  return id;
 }

 public boolean isSelected() {
  return selected;
 }

}
