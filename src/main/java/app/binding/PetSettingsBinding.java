/*
 * Holds typed references to the views of the activity_settings_pet layout, including an AdsBanner,
 * a RecyclerView and a ProgressBar. Both inflate overloads lead to bind. bind looks up nine
 * children in a fixed order and only then builds an instance, so every public field is set on any
 * instance returned. The first child not found ends binding with a NullPointerException that names
 * its resource ID. A child of an unexpected class fails its cast instead.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class PetSettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final TextViewExt tryAgain;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextViewExt petTitle;

  @NonNull
  public final RecyclerView petList;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final TextViewExt error;

  @NonNull
  public final TextViewExt title;

  private PetSettingsBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull TextViewExt tryAgain, @NonNull LinearLayout back, @NonNull ProgressBar progress,
      @NonNull TextViewExt petTitle, @NonNull RecyclerView petList,
      @NonNull RelativeLayout actionbar, @NonNull TextViewExt error, @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.tryAgain = tryAgain;
    this.back = back;
    this.progress = progress;
    this.petTitle = petTitle;
    this.petList = petList;
    this.actionbar = actionbar;
    this.error = error;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, leaving the root detached and without layout params from a
   * parent.
   */
  @NonNull
  public static PetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_settings_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block, with id still set to the ID being
    // searched.
    missingId: {
      // The lookup order decides which ID is reported. For example, if both R.id.pb and
      // R.id.tvError are missing, the message names pb because it is searched first.
      id = R.id.adsBanner;
      AdsBanner adsBanner = (AdsBanner) ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.btTryAgain;
      TextViewExt tryAgain = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.petTvTitle;
      TextViewExt petTitle = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (petTitle == null) {
        break missingId;
      }

      id = R.id.rcPet;
      RecyclerView petList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (petList == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextViewExt error = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine children were found.
      return new PetSettingsBinding((RelativeLayout) rootView, adsBanner, tryAgain, back, progress,
          petTitle, petList, actionbar, error, title);
    }
    // getResourceName turns the stored int ID into its name for the message. This line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
