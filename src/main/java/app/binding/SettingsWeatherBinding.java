/*
 * Binds the activity_settings_weather layout to typed fields: a back LinearLayout, two
 * RelativeLayout rows and a TextViewExt value for each. Callers get an instance through inflate,
 * or wrap an existing tree with bind, which looks up the five ids in order. On success every field
 * is non-null. Otherwise bind throws a NullPointerException naming the first id not found and
 * builds nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Binds the weather settings screen: refresh delay and temperature unit rows. Every id is required.
 */
public final class SettingsWeatherBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout delayLayout;

  @NonNull
  public final TextViewExt delayValue;

  @NonNull
  public final RelativeLayout unitsLayout;

  @NonNull
  public final TextViewExt unitsValue;

  /**
   * Parameter order matches the lookup order in bind. delayLayout and unitsLayout share a type, as
   * do delayValue and unitsValue, so swapping them would still compile.
   */
  private SettingsWeatherBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull RelativeLayout delayLayout, @NonNull TextViewExt delayValue,
      @NonNull RelativeLayout unitsLayout, @NonNull TextViewExt unitsValue) {
    this.rootView = rootView;
    this.back = back;
    this.delayLayout = delayLayout;
    this.delayValue = delayValue;
    this.unitsLayout = unitsLayout;
    this.unitsValue = unitsValue;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_weather, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; passing true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWeatherBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the message after the block names the view that ended it.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delayLayout;
      RelativeLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.delayValue;
      TextViewExt delayValue = ViewBindings.findChildViewById(rootView, id);
      if (delayValue == null) {
        break missingId;
      }

      id = R.id.unitsLayout;
      RelativeLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      id = R.id.unitsValue;
      TextViewExt unitsValue = ViewBindings.findChildViewById(rootView, id);
      if (unitsValue == null) {
        break missingId;
      }

      return new SettingsWeatherBinding((RelativeLayout) rootView, back, delayLayout, delayValue,
          unitsLayout, unitsValue);
    }
    // Example: a layout without unitsValue passes the first four lookups and breaks at the fifth,
    // and this reports the full resource name of unitsValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
