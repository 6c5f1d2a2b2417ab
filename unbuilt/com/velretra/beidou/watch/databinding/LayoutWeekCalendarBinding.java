/*
 * Binds the layout_week_calendar layout into a caller-supplied container rather than creating a
 * standalone item. inflate adds the layout's views to the parent and then binds the parent itself,
 * so getRoot returns that parent. bind finds the content frame, the line, the week pager and the
 * week bar among the parent's views, in that order. It builds the binding only when all four
 * exist.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.calendar.BeiDouWeekBar;
import com.velretra.beidou.watch.widgets.calendar.BeiDouWeekViewPager;

public final class LayoutWeekCalendarBinding implements ViewBinding {
  /**
   * This is typed as View because it holds whatever container was passed in, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final View line;

  @NonNull
  public final BeiDouWeekViewPager vpWeek;

  @NonNull
  public final BeiDouWeekBar weekBar;

  private LayoutWeekCalendarBinding(@NonNull View rootView, @NonNull FrameLayout frameContent,
      @NonNull View line, @NonNull BeiDouWeekViewPager vpWeek, @NonNull BeiDouWeekBar weekBar) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.line = line;
    this.vpWeek = vpWeek;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, because the layout's views always go into an existing parent.
   */
  @NonNull
  public static LayoutWeekCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check makes a null parent fail here
    // with the message parent, before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null. bind then works on
    // parent, since the returned view is not kept.
    inflater.inflate(R.layout.layout_week_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWeekCalendarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // bind can also be called on any container that already holds these views, such as one the
    // layout was inflated into earlier.
    missingId: {
      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vp_week;
      BeiDouWeekViewPager vpWeek = ViewBindings.findChildViewById(rootView, id);
      if (vpWeek == null) {
        break missingId;
      }

      // weekBar is looked up last, so it is reported only when the frame, line and pager were all
      // found.
      id = R.id.weekBar;
      BeiDouWeekBar weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      // No cast is needed here, because the root is kept as a plain View.
      return new LayoutWeekCalendarBinding(rootView, frameContent, line, vpWeek, weekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
