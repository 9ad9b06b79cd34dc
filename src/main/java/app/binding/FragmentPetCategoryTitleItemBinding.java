/*
 * The fragment_pet_category_title_item layout is a single TextViewExt, so the binding's root and
 * its text field are that same view. inflate passes the root to bind, which only checks for null
 * and casts, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class FragmentPetCategoryTitleItemBinding {
  @NonNull
  private final TextViewExt rootView;

  @NonNull
  public final TextViewExt text;

  private FragmentPetCategoryTitleItemBinding(@NonNull TextViewExt rootView,
      @NonNull TextViewExt text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public TextViewExt getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetCategoryTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_category_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetCategoryTitleItemBinding bind(@NonNull View rootView) {
    // No child lookup runs here that could catch a bad root, so a null root is rejected explicitly
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is any other view type. Once it
    // passes, text and getRoot() refer to the same object.
    TextViewExt textView = (TextViewExt) rootView;

    return new FragmentPetCategoryTitleItemBinding((TextViewExt) rootView, textView);
  }
}
