/*
 * Holds the views of the activity_settings_useful_tools layout: two LinearLayouts, a
 * RelativeLayout, a ScrollView and a TextViewExt, plus the root. inflate builds the tree from the
 * layout and routes the root through bind. bind looks up the five ids in order and throws
 * NullPointerException naming the first missing one, so a constructed binding has all five
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsUsefulToolsBinding {
    /**
     * Unlike the child fields, the root is not exposed as a field; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final LinearLayout llBack;

    public final LinearLayout llMoreToolsItem;

    public final RelativeLayout rlActionbar;

    public final ScrollView svContent;

    public final TextViewExt tvTitle;

    private SettingsUsefulToolsBinding(RelativeLayout rootView,
            LinearLayout llBack, LinearLayout llMoreToolsItem,
            RelativeLayout rlActionbar, ScrollView svContent,
            TextViewExt tvTitle) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.llMoreToolsItem = llMoreToolsItem;
        this.rlActionbar = rlActionbar;
        this.svContent = svContent;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root with no parent, the same as calling the three-argument form
     * with null and false.
     */
    public static SettingsUsefulToolsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsUsefulToolsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters at this point, because attachToRoot is
        // false; the root becomes its child only through addView.
        View root = inflater.inflate(R.layout.activity_settings_useful_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsUsefulToolsBinding bind(View rootView) {
        // Looks up every child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.llMoreToolsItem;
            LinearLayout llMoreToolsItem = ViewBindings.findChildViewById(rootView, id);
            if (llMoreToolsItem == null) {
                break missingId;
            }

            id = R.id.rlActionbar;
            RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
            if (rlActionbar == null) {
                break missingId;
            }

            id = R.id.svContent;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All lookups have passed; the root is cast to RelativeLayout only now, so a different
            // root type fails here with ClassCastException.
            return new SettingsUsefulToolsBinding((RelativeLayout) rootView, llBack, llMoreToolsItem,
                    rlActionbar, svContent, tvTitle);
        }
        // If llBack and llMoreToolsItem are found but rlActionbar is missing, id holds
        // R.id.rlActionbar and the exception names it; svContent and tvTitle are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
