/*
 * Inflates or wraps the item_widget_choose_default layout and exposes its five required child
 * views as public final fields, with the LinearLayout root kept private behind getRoot. inflate
 * builds the view tree and hands it to bind. bind looks each child up by id and calls the private
 * constructor only after all five are found, so a returned instance never holds a null view. A
 * child absent from the tree makes bind throw a NullPointerException that names its id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

public final class ChooseDefaultWidgetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewExt clockIcon;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final LinearLayout clockLayout;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final LinearLayout weatherLayout;

  private ChooseDefaultWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewExt clockIcon, @NonNull LinearLayout batteryLayout,
      @NonNull LinearLayout clockLayout, @NonNull LinearLayout photoLayout,
      @NonNull LinearLayout weatherLayout) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.batteryLayout = batteryLayout;
    this.clockLayout = clockLayout;
    this.photoLayout = photoLayout;
    this.weatherLayout = weatherLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so it returns the new layout root rather than the
   * parent, and bind receives the right view; parent still lends its layout params when non-null.
   * When attachToParent is true the root is added here afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ChooseDefaultWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_choose_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDefaultWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of id name, and id is set before each one, so a break
    // leaves id on the first missing view in that order; if llClock and llPhoto are both absent,
    // the message names llClock.
    missingId: {
      id = R.id.ivClock;
      ImageViewExt clockIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.llBattery;
      LinearLayout batteryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.llClock;
      LinearLayout clockLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clockLayout == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout photoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.llWeather;
      LinearLayout weatherLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException, and
      // it does so only after all five children were found.
      return new ChooseDefaultWidgetBinding((LinearLayout) rootView, clockIcon, batteryLayout,
          clockLayout, photoLayout, weatherLayout);
    }
    // getResourceName turns the int id into its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
