/*
 * Compact grid of up to eight app slots, item0 to item7, taken from the inflated layout. setApps
 * replaces the internal list, and refreshSlots walks it in order. Slot n gets app n, a launch
 * click and a recent-use record. Slots without an app are made INVISIBLE and lose their click and
 * long-click listeners.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;

import java.util.ArrayList;

import app.binding.WgcAppsBinding;
import app.launcher.LauncherUtils;

public class TinyAppGridView extends FrameLayout {

    /**
     * Owned list; getAppList hands out this same object, so edits made through it do not redraw
     * the grid until setApps runs.
     */
    private ArrayList<App> apps = new ArrayList<>();
    private WgcAppsBinding binding;

    public TinyAppGridView(Context context) {
        super(context);
        initView();
    }

    private void bindApp(AppItemViewTiny view, App app, int position) {
        view.setApp(app);
        // Launches first, then records the package in the database's recents with the tag "2" on
        // every tap.
        view.setOnClickListener((l) -> {
            LauncherUtils.launchAppWithView(TinyAppGridView.this.getContext(), app, view);
            Application application = Application.getInstance2();
            application.getDatabase().addRecent(app.getPackageName(), "2");
        });
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = WgcAppsBinding.inflate(layoutInflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));
    }

    private void refreshSlots() {
        App app, app1;
        // Slot n is filled only when the list holds more than n apps. Example: six apps fill item0
        // to item5 and hide item6 and item7.
        if (apps.size() > 0) {
            bindApp(binding.item0, app = apps.get(0), 0);
        } else {
            // Clearing both listeners removes handlers left from an earlier setApps call that had
            // more apps.
            binding.item0.setVisibility(View.INVISIBLE);
            binding.item0.setOnClickListener(null);
            binding.item0.setOnLongClickListener(null);
        }

        if (apps.size() > 1) {
            bindApp(binding.item1, app = apps.get(1), 1);
        } else {
            binding.item1.setVisibility(View.INVISIBLE);
            binding.item1.setOnClickListener(null);
            binding.item1.setOnLongClickListener(null);
        }

        if (apps.size() > 2) {
            bindApp(binding.item2, app = apps.get(2), 2);
        } else {
            binding.item2.setVisibility(View.INVISIBLE);
            binding.item2.setOnClickListener(null);
            binding.item2.setOnLongClickListener(null);
        }

        if (apps.size() > 3) {
            bindApp(binding.item3, app = apps.get(3), 3);
        } else {
            binding.item3.setVisibility(View.INVISIBLE);
            binding.item3.setOnClickListener(null);
            binding.item3.setOnLongClickListener(null);
        }

        // Slots 4 to 7 are nested under the fifth app's check, so with four or fewer apps the else
        // branch clears all four at once.
        if (apps.size() > 4) {
            bindApp(binding.item4, app = apps.get(4), 4);
            if (apps.size() > 5) {
                bindApp(binding.item5, app1 = apps.get(5), 5);
            } else {
                binding.item5.setVisibility(View.INVISIBLE);
                binding.item5.setOnClickListener(null);
                binding.item5.setOnLongClickListener(null);
            }

            if (apps.size() > 6) {
                bindApp(binding.item6, app1 = apps.get(6), 6);
            } else {
                binding.item6.setVisibility(View.INVISIBLE);
                binding.item6.setOnClickListener(null);
                binding.item6.setOnLongClickListener(null);
            }

            if (apps.size() > 7) {
                bindApp(binding.item7, app1 = apps.get(7), 7);
            } else {
                binding.item7.setVisibility(View.INVISIBLE);
                binding.item7.setOnClickListener(null);
                binding.item7.setOnLongClickListener(null);
            }
        } else {
            binding.item4.setVisibility(View.INVISIBLE);
            binding.item4.setOnClickListener(null);
            binding.item4.setOnLongClickListener(null);
            binding.item5.setVisibility(View.INVISIBLE);
            binding.item5.setOnClickListener(null);
            binding.item5.setOnLongClickListener(null);
            binding.item6.setVisibility(View.INVISIBLE);
            binding.item6.setOnClickListener(null);
            binding.item6.setOnLongClickListener(null);
            binding.item7.setVisibility(View.INVISIBLE);
            binding.item7.setOnClickListener(null);
            binding.item7.setOnLongClickListener(null);
        }
    }

    public ArrayList<App> getAppList() {
        return apps;
    }

    public void setApps(ArrayList<App> apps) {
        // Cleared before copying: the argument must be non-null, and passing the list from
        // getAppList empties it first, so every slot ends up hidden.
        this.apps.clear();
        this.apps.addAll(apps);
        refreshSlots();
    }
}
