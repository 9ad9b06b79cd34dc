/*
 * Holds typed references to the views of the activity_settings_al layout for the screen that uses
 * them. inflate creates the tree from that layout and hands the root to bind. bind resolves seven
 * children by id, one after another, and stops at the first one that is absent. A holder is built
 * only when every view is present, so its public fields never need null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

public final class SettingsAlBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextViewExt message;

  /**
   * Found under the tvSave id. It is typed as the project's TextViewExt, so the view declared with
   * that id must be of that class or a subclass.
   */
  @NonNull
  public final TextViewExt saveButton;

  private SettingsAlBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull LinearLayout back, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout actionBar, @NonNull RelativeLayout content,
      @NonNull TextViewExt message, @NonNull TextViewExt saveButton) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.back = back;
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
    this.content = content;
    this.message = message;
    this.saveButton = saveButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAlBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root's layout attributes are not turned into
    // container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to size the root's LayoutParams. attachToRoot
    // stays false so that attaching happens once, through addView, and only when asked.
    View root = inflater.inflate(R.layout.activity_settings_al, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks here to the throw. Two missing views
    // are therefore reported one at a time, on successive runs.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = (AdsBanner) ViewFinder.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout back = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionBar = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout content = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt message = (TextViewExt) ViewFinder.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextViewExt saveButton = (TextViewExt) ViewFinder.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new SettingsAlBinding((RelativeLayout) rootView, adsBanner, back, recyclerView,
          actionBar, content, message, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved id name appended, for example "Missing
    // required view with ID: " followed by the package:id/entry text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
