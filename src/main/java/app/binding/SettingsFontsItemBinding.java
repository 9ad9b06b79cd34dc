/*
 * Wraps one row of the font settings list: inflate builds the row and may attach it, and bind
 * looks up five child ids in order, keeps them in final fields and throws naming the first id it
 * cannot find. The root RelativeLayout is cast only when all lookups have succeeded, and getRoot
 * hands it back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

public final class SettingsFontsItemBinding {
    /**
     * Set from the view given to bind, cast to RelativeLayout at construction.
     */
    private final RelativeLayout rootView;
    public final ImageViewExt ivCheck;
    public final ImageViewExt ivFavorite;
    public final RelativeLayout rlAll;
    public final TextView tvDemo;
    public final TextView tvTitle;

    private SettingsFontsItemBinding(RelativeLayout rootView, ImageViewExt ivCheck, ImageViewExt ivFavorite, RelativeLayout rlAll, TextView tvDemo, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivFavorite = ivFavorite;
        this.rlAll = rlAll;
        this.tvDemo = tvDemo;
        this.tvTitle = tvTitle;
    }

    /**
     * There is no overload without a parent here, so callers always pass one; it may be null only
     * when attachToParent is false, since addView is called on it otherwise.
     */
    public static SettingsFontsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.activity_settings_fonts_item, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * The root is not cast until every id is found, so a wrong root type surfaces as
     * ClassCastException only after the five lookups succeed.
     */
    public static SettingsFontsItemBinding bind(View view) {
        int missingId;
        ImageViewExt ivCheck = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivCheck);
        if (ivCheck == null) {
            missingId = R.id.ivCheck;
        } else {
            ImageViewExt ivFavorite = (ImageViewExt) ViewFinder.findChildViewById(view, R.id.ivFavorite);
            if (ivFavorite == null) {
                missingId = R.id.ivFavorite;
            } else {
                RelativeLayout rlAll = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlAll);
                if (rlAll == null) {
                    missingId = R.id.rlAll;
                } else {
                    // Both texts are cast to plain TextView rather than TextViewExt, so any
                    // TextView subclass under these ids is accepted.
                    TextView tvDemo = (TextView) ViewFinder.findChildViewById(view, R.id.tvDemo);
                    if (tvDemo == null) {
                        missingId = R.id.tvDemo;
                    } else {
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tvTitle);
                        if (tvTitle != null) {
                            // All five ids were found; the root is cast here and stored for
                            // getRoot.
                            return new SettingsFontsItemBinding((RelativeLayout) view, ivCheck, ivFavorite, rlAll, tvDemo, tvTitle);
                        }
                        missingId = R.id.tvTitle;
                    }
                }
            }
        }
        // Names only the first missing id; with ivCheck present and ivFavorite absent, the message
        // names ivFavorite and rlAll, tvDemo and tvTitle are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
