/*
 * Inflates or wraps the select_icon_activity layout and exposes its eight required children as
 * final fields. These are two images, a RecyclerView, two RelativeLayouts for the action bar and
 * the file chooser row, and three text views. The inflate overloads build the view tree and
 * delegate to bind, which resolves each ID in turn and either returns a holder with every field
 * set or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SelectIconActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from ivBack, an ImageViewExt, not a LinearLayout like the back fields in other layouts
   * here.
   */
  @NonNull
  public final ImageViewExt back;

  /**
   * Bound from ivDefault; defaultText below comes from tvDefault, so the two fields share the
   * Default stem but one is an image and the other a text.
   */
  @NonNull
  public final ImageViewExt defaultIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Bound from rlChoseFile, and chooseFile from tvChoseFile; the field names spell choose where
   * the IDs use Chose, so search by the ID spelling when editing the layout.
   */
  @NonNull
  public final RelativeLayout chooseFileLayout;

  @NonNull
  public final TextViewExt available;

  @NonNull
  public final TextViewExt chooseFile;

  @NonNull
  public final TextViewExt defaultText;

  private SelectIconActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt back,
      @NonNull ImageViewExt defaultIcon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout actionBar, @NonNull RelativeLayout chooseFileLayout,
      @NonNull TextViewExt available, @NonNull TextViewExt chooseFile,
      @NonNull TextViewExt defaultText) {
    this.rootView = rootView;
    this.back = back;
    this.defaultIcon = defaultIcon;
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
    this.chooseFileLayout = chooseFileLayout;
    this.available = available;
    this.chooseFile = chooseFile;
    this.defaultText = defaultText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectIconActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectIconActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the layout root for bind; a non-null parent only shapes its layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.select_icon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectIconActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id set to the ID just tried and jumps to the throw; with rcView
    // and tvDefault both absent, the message names rcView, since it is checked earlier.
    missingId: {
      id = R.id.ivBack;
      ImageViewExt back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageViewExt defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.rlChoseFile;
      RelativeLayout chooseFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileLayout == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextViewExt available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.tvChoseFile;
      TextViewExt chooseFile = ViewBindings.findChildViewById(rootView, id);
      if (chooseFile == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextViewExt defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      // Constructor parameters follow the lookup order, so adding a view means inserting its
      // lookup, field, parameter and argument in matching positions.
      return new SelectIconActivityBinding((RelativeLayout) rootView, back, defaultIcon,
          recyclerView, actionBar, chooseFileLayout, available, chooseFile, defaultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
