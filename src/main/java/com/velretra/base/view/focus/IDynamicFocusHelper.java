/*
 * Contract for a helper that handles a view's dynamic focus: clearing and requesting focus,
 * tracking child focus, and collecting focusable views for a given direction and focusable mode.
 */
package com.velretra.base.view.focus;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public interface IDynamicFocusHelper {

  /**
   * @return 自己是否是 dynamic focus resource
   */
  boolean hasDynamicFocusView();

  void clearFocus();

  void requestChildFocus(View child, View focused);

  boolean requestFocus(int direction, Rect previouslyFocusedRect);

  boolean dispatchAddFocusables(ArrayList<View> views, int direction, int focusableMode);

  void clearChildFocus();

  boolean addFocusables(ArrayList<View> views, int direction, int focusableMode);
}
