/*
 * Gives typed access to the views of the activity_settings_desktop layout: a back LinearLayout,
 * nine RelativeLayout rows, three TextViewExt texts, five AppCompatCheckBox switches and two plain
 * View previews. inflate builds the tree, and bind fills the twenty fields by id in the order the
 * constructor declares them. bind either returns a complete binding or throws a
 * NullPointerException naming the first id not found, so a caller never sees a partly filled
 * instance. The root must be a RelativeLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Binds the desktop settings screen: grid size, status bar, fullscreen, position indicator,
 * labels, contact search and the two colour rows. Every id is required.
 */
public final class SettingsDesktopBinding {
  /**
   * Read through getRoot; it is the same object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * Rows and the views inside them are bound as separate fields, each with its own id and each
   * required by bind.
   */
  @NonNull
  public final RelativeLayout columnsRow;

  @NonNull
  public final TextViewExt columnsValue;

  @NonNull
  public final RelativeLayout rowsRow;

  @NonNull
  public final TextViewExt rowsValue;

  @NonNull
  public final RelativeLayout statusBarRow;

  /**
   * Typed as AppCompatCheckBox, so the layout must declare this id as that widget or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox statusBarSwitch;

  @NonNull
  public final TextViewExt statusBarDescription;

  @NonNull
  public final RelativeLayout fullscreenRow;

  @NonNull
  public final AppCompatCheckBox fullscreenSwitch;

  @NonNull
  public final RelativeLayout positionIndicatorRow;

  @NonNull
  public final AppCompatCheckBox positionIndicatorSwitch;

  @NonNull
  public final RelativeLayout desktopLabelRow;

  @NonNull
  public final AppCompatCheckBox desktopLabelSwitch;

  @NonNull
  public final RelativeLayout searchContactsRow;

  @NonNull
  public final AppCompatCheckBox searchContactsSwitch;

  @NonNull
  public final RelativeLayout labelColorRow;

  /**
   * Declared as a plain View, so only View methods such as setBackgroundColor are available
   * without a cast, and any view type in the layout satisfies it.
   */
  @NonNull
  public final View labelColorPreview;

  @NonNull
  public final RelativeLayout backgroundColorRow;

  @NonNull
  public final View backgroundColorPreview;

  /**
   * Takes arguments in the same order bind looks them up. Keeping the two orders aligned matters
   * because many parameters share a type, and swapping two arguments of the same type would still
   * compile.
   */
  private SettingsDesktopBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull RelativeLayout columnsRow, @NonNull TextViewExt columnsValue,
      @NonNull RelativeLayout rowsRow, @NonNull TextViewExt rowsValue,
      @NonNull RelativeLayout statusBarRow, @NonNull AppCompatCheckBox statusBarSwitch,
      @NonNull TextViewExt statusBarDescription, @NonNull RelativeLayout fullscreenRow,
      @NonNull AppCompatCheckBox fullscreenSwitch, @NonNull RelativeLayout positionIndicatorRow,
      @NonNull AppCompatCheckBox positionIndicatorSwitch, @NonNull RelativeLayout desktopLabelRow,
      @NonNull AppCompatCheckBox desktopLabelSwitch, @NonNull RelativeLayout searchContactsRow,
      @NonNull AppCompatCheckBox searchContactsSwitch, @NonNull RelativeLayout labelColorRow,
      @NonNull View labelColorPreview, @NonNull RelativeLayout backgroundColorRow,
      @NonNull View backgroundColorPreview) {
    this.rootView = rootView;
    this.back = back;
    this.columnsRow = columnsRow;
    this.columnsValue = columnsValue;
    this.rowsRow = rowsRow;
    this.rowsValue = rowsValue;
    this.statusBarRow = statusBarRow;
    this.statusBarSwitch = statusBarSwitch;
    this.statusBarDescription = statusBarDescription;
    this.fullscreenRow = fullscreenRow;
    this.fullscreenSwitch = fullscreenSwitch;
    this.positionIndicatorRow = positionIndicatorRow;
    this.positionIndicatorSwitch = positionIndicatorSwitch;
    this.desktopLabelRow = desktopLabelRow;
    this.desktopLabelSwitch = desktopLabelSwitch;
    this.searchContactsRow = searchContactsRow;
    this.searchContactsSwitch = searchContactsSwitch;
    this.labelColorRow = labelColorRow;
    this.labelColorPreview = labelColorPreview;
    this.backgroundColorRow = backgroundColorRow;
    this.backgroundColorPreview = backgroundColorPreview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDesktopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the layout root itself; parent, when not null, only
    // lends its layout parameters.
    View root = inflater.inflate(R.layout.activity_settings_desktop, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the return value as the new root. With attachToParent
      // true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDesktopBinding bind(@NonNull View rootView) {
    // Holds the last id tried; when a lookup finds nothing, the break leaves it pointing at that
    // id for the message below.
    int id;
    missingId: {
      // Ids are checked top to bottom and lookup stops at the first miss. If both back and
      // backgroundColorPreview were absent, the error would name only back.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.columnsRow;
      RelativeLayout columnsRow = ViewBindings.findChildViewById(rootView, id);
      if (columnsRow == null) {
        break missingId;
      }

      id = R.id.columnsValue;
      TextViewExt columnsValue = ViewBindings.findChildViewById(rootView, id);
      if (columnsValue == null) {
        break missingId;
      }

      id = R.id.rowsRow;
      RelativeLayout rowsRow = ViewBindings.findChildViewById(rootView, id);
      if (rowsRow == null) {
        break missingId;
      }

      id = R.id.rowsValue;
      TextViewExt rowsValue = ViewBindings.findChildViewById(rootView, id);
      if (rowsValue == null) {
        break missingId;
      }

      id = R.id.statusBarRow;
      RelativeLayout statusBarRow = ViewBindings.findChildViewById(rootView, id);
      if (statusBarRow == null) {
        break missingId;
      }

      // Rows and switches are separate lookups: a layout that keeps statusBarRow but drops
      // statusBarSwitch still fails, at this point, after the six earlier ids were found.
      id = R.id.statusBarSwitch;
      AppCompatCheckBox statusBarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSwitch == null) {
        break missingId;
      }

      id = R.id.statusBarDescription;
      TextViewExt statusBarDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusBarDescription == null) {
        break missingId;
      }

      id = R.id.fullscreenRow;
      RelativeLayout fullscreenRow = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenRow == null) {
        break missingId;
      }

      id = R.id.fullscreenSwitch;
      AppCompatCheckBox fullscreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSwitch == null) {
        break missingId;
      }

      id = R.id.positionIndicatorRow;
      RelativeLayout positionIndicatorRow = ViewBindings.findChildViewById(rootView, id);
      if (positionIndicatorRow == null) {
        break missingId;
      }

      id = R.id.positionIndicatorSwitch;
      AppCompatCheckBox positionIndicatorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (positionIndicatorSwitch == null) {
        break missingId;
      }

      id = R.id.desktopLabelRow;
      RelativeLayout desktopLabelRow = ViewBindings.findChildViewById(rootView, id);
      if (desktopLabelRow == null) {
        break missingId;
      }

      id = R.id.desktopLabelSwitch;
      AppCompatCheckBox desktopLabelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (desktopLabelSwitch == null) {
        break missingId;
      }

      id = R.id.searchContactsRow;
      RelativeLayout searchContactsRow = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsRow == null) {
        break missingId;
      }

      id = R.id.searchContactsSwitch;
      AppCompatCheckBox searchContactsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsSwitch == null) {
        break missingId;
      }

      id = R.id.labelColorRow;
      RelativeLayout labelColorRow = ViewBindings.findChildViewById(rootView, id);
      if (labelColorRow == null) {
        break missingId;
      }

      id = R.id.labelColorPreview;
      View labelColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (labelColorPreview == null) {
        break missingId;
      }

      id = R.id.backgroundColorRow;
      RelativeLayout backgroundColorRow = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorRow == null) {
        break missingId;
      }

      id = R.id.backgroundColorPreview;
      View backgroundColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorPreview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The RelativeLayout cast runs last, so a
      // root of another type still passes the child checks and then throws ClassCastException.
      return new SettingsDesktopBinding((RelativeLayout) rootView, back, columnsRow, columnsValue,
          rowsRow, rowsValue, statusBarRow, statusBarSwitch, statusBarDescription, fullscreenRow,
          fullscreenSwitch, positionIndicatorRow, positionIndicatorSwitch, desktopLabelRow,
          desktopLabelSwitch, searchContactsRow, searchContactsSwitch, labelColorRow,
          labelColorPreview, backgroundColorRow, backgroundColorPreview);
    }
    // getResourceName gives the full package:type/name string of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
