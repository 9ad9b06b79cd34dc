/*
 * Binds one activity_settings_wallpaper_item entry: a LinearLayout root holding a RecyclerView and
 * two TextViewExt texts. Only the parent-taking inflate exists. It hands the inflated root to
 * bind, which checks rcViewChild, tvName and tvSeeAll in that order and throws for the first one
 * absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WallpaperItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested RecyclerView bound without an adapter or layout manager. Whoever uses this binding
   * must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rcViewChild;

  @NonNull
  public final TextViewExt tvName;

  @NonNull
  public final TextViewExt tvSeeAll;

  private WallpaperItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcViewChild,
      @NonNull TextViewExt tvName, @NonNull TextViewExt tvSeeAll) {
    this.rootView = rootView;
    this.rcViewChild = rcViewChild;
    this.tvName = tvName;
    this.tvSeeAll = tvSeeAll;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_wallpaper_item, parent, false);
    // With attachToParent false, the root is returned detached but still sized from the parent's
    // layout params, and the caller decides where to add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rcViewChild;
      RecyclerView rcViewChild = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcViewChild == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewExt tvName = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextViewExt tvSeeAll = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // The LinearLayout cast applies to rootView itself. A root of another type makes bind throw
      // ClassCastException, whereas missing children produce the NullPointerException below.
      return new WallpaperItemBinding((LinearLayout) rootView, rcViewChild, tvName, tvSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
