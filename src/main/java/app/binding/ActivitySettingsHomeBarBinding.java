/*
 * A view binding for the home bar settings screen. inflate loads the layout and hands its root to
 * bind. bind looks up every required view by id in a fixed order and returns a binding with typed
 * references. If any view is missing, it throws with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Binds the home bar settings screen: enable, vibrate, shadow, the three styles and the shown
 * time label. The show-time row itself (activity_settings_home_bar_show) is looked up by id.
 */
public final class ActivitySettingsHomeBarBinding {
  /**
   * It must be a RelativeLayout, because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final AppCompatCheckBox enableSwitch;

  @NonNull
  public final RelativeLayout vibrateRow;

  @NonNull
  public final AppCompatCheckBox vibrateSwitch;

  @NonNull
  public final RelativeLayout shadowRow;

  @NonNull
  public final AppCompatCheckBox shadowSwitch;

  @NonNull
  public final TextViewExt showTimeText;

  @NonNull
  public final RelativeLayout style0Row;

  @NonNull
  public final RadioButton style0Radio;

  @NonNull
  public final RelativeLayout style1Row;

  @NonNull
  public final RadioButton style1Radio;

  @NonNull
  public final RelativeLayout style2Row;

  @NonNull
  public final RadioButton style2Radio;

  /**
   * Private, so every instance comes from bind, with all fields checked as non-null.
   */
  private ActivitySettingsHomeBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull AppCompatCheckBox enableSwitch,
      @NonNull RelativeLayout vibrateRow, @NonNull AppCompatCheckBox vibrateSwitch,
      @NonNull RelativeLayout shadowRow, @NonNull AppCompatCheckBox shadowSwitch,
      @NonNull TextViewExt showTimeText, @NonNull RelativeLayout style0Row,
      @NonNull RadioButton style0Radio, @NonNull RelativeLayout style1Row,
      @NonNull RadioButton style1Radio, @NonNull RelativeLayout style2Row,
      @NonNull RadioButton style2Radio) {
    this.rootView = rootView;
    this.back = back;
    this.enableSwitch = enableSwitch;
    this.vibrateRow = vibrateRow;
    this.vibrateSwitch = vibrateSwitch;
    this.shadowRow = shadowRow;
    this.shadowSwitch = shadowSwitch;
    this.showTimeText = showTimeText;
    this.style0Row = style0Row;
    this.style0Radio = style0Radio;
    this.style1Row = style1Row;
    this.style1Radio = style1Radio;
    this.style2Row = style2Row;
    this.style2Radio = style2Radio;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHomeBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards. The parent's layout
    // params are still applied, and the binding is built from the root either way.
    View root = inflater.inflate(R.layout.activity_settings_home_bar, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHomeBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // A labeled block: each missing view breaks out to the throw below.
    missingId: {
      id = R.id.back;
      // Searches the descendants of rootView. A view of another type under this id would fail the
      // cast with a ClassCastException.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      AppCompatCheckBox enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.vibrateRow;
      RelativeLayout vibrateRow = ViewBindings.findChildViewById(rootView, id);
      if (vibrateRow == null) {
        break missingId;
      }

      id = R.id.vibrateSwitch;
      AppCompatCheckBox vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.shadowRow;
      RelativeLayout shadowRow = ViewBindings.findChildViewById(rootView, id);
      if (shadowRow == null) {
        break missingId;
      }

      id = R.id.shadowSwitch;
      AppCompatCheckBox shadowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shadowSwitch == null) {
        break missingId;
      }

      id = R.id.showTimeText;
      TextViewExt showTimeText = ViewBindings.findChildViewById(rootView, id);
      if (showTimeText == null) {
        break missingId;
      }

      id = R.id.style0Row;
      RelativeLayout style0Row = ViewBindings.findChildViewById(rootView, id);
      if (style0Row == null) {
        break missingId;
      }

      id = R.id.style0Radio;
      RadioButton style0Radio = ViewBindings.findChildViewById(rootView, id);
      if (style0Radio == null) {
        break missingId;
      }

      id = R.id.style1Row;
      RelativeLayout style1Row = ViewBindings.findChildViewById(rootView, id);
      if (style1Row == null) {
        break missingId;
      }

      id = R.id.style1Radio;
      RadioButton style1Radio = ViewBindings.findChildViewById(rootView, id);
      if (style1Radio == null) {
        break missingId;
      }

      id = R.id.style2Row;
      RelativeLayout style2Row = ViewBindings.findChildViewById(rootView, id);
      if (style2Row == null) {
        break missingId;
      }

      id = R.id.style2Radio;
      RadioButton style2Radio = ViewBindings.findChildViewById(rootView, id);
      if (style2Radio == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found.
      return new ActivitySettingsHomeBarBinding((RelativeLayout) rootView, back, enableSwitch,
          vibrateRow, vibrateSwitch, shadowRow, shadowSwitch, showTimeText, style0Row, style0Radio,
          style1Row, style1Radio, style2Row, style2Radio);
    }
    // getResourceName gives the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
