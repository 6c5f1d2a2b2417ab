/*
 * Contract for a view group whose dynamic focus can be toggled and which gathers its own focusable
 * views.
 */
package com.velretra.base.view.focus;

import android.view.View;

import java.util.ArrayList;

public interface IDynamicFocusViewGroup {

  /**
   * @param open true,默认开启 doc focus
   */
  void openFocusDynamic(boolean open);

  boolean dispatchAddFocusables(ArrayList<View> views, int direction, int focusableMode);
}
