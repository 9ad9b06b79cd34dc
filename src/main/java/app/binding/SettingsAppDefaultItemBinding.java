/*
 * Binds the activity_settings_app_default_item layout and gives callers direct fields for its
 * image view, plain View and two text views. inflate creates the root without letting the inflater
 * attach it, adds it to the parent only when asked, and passes it to bind. bind resolves the four
 * children in order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsAppDefaultItemBinding {
  private final RelativeLayout rootView;

  public final ImageViewExt ivArrow;

  public final View line0;

  public final TextViewExt tvApp;

  public final TextViewExt tvName;

  private SettingsAppDefaultItemBinding(RelativeLayout rootView,
      ImageViewExt ivArrow, View line0, TextViewExt tvApp,
      TextViewExt tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.line0 = line0;
    this.tvApp = tvApp;
    this.tvName = tvName;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SettingsAppDefaultItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the inflated root is what bind receives. A
    // null parent combined with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.activity_settings_app_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsAppDefaultItemBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Lookups run ivArrow, line0, tvApp, then tvName. If both tvApp and tvName were missing, only
    // tvApp would be reported.
    missingId: {
      id = R.id.ivArrow;
      ImageViewExt ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.tvApp;
      TextViewExt tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewExt tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the root must be a RelativeLayout, or
      // the cast throws.
      return new SettingsAppDefaultItemBinding((RelativeLayout) rootView, ivArrow, line0, tvApp,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
