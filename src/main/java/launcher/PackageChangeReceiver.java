/*
 * Reacts to package broadcasts whose data URI names the package. On an add, the app list is
 * reloaded; once loading completes, a newly installed app is added to the App Library and passed
 * to the optimizing card. On a full removal, the package's desktop and dock items are deleted from
 * storage first. Then, after the reload, the app is removed from the open Home's desktop, dock,
 * slide menu widgets and App Library. UI work runs only while Home.instance is set.
 */
package launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.ItemRepository;

/**
 * Follows installs and removals: the app list is reloaded, a new app is shown in the App Library
 * and announced by the optimizing card; a removed app leaves the desktop, the dock, the slide
 * menu and the App Library.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        // For a data URI such as "package:com.example.app" this yields "com.example.app".
        String packageName = intent.getData().getSchemeSpecificPart();
        // An update of an installed app arrives with EXTRA_REPLACING set; it still reloads the
        // list but skips the add to the UI.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        AppRepository repository = AppRepository.getInstance(context);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            repository.loadApps(() -> {
                App app = repository.findApp(packageName);
                Home home = Home.instance;
                // The app must be found in the reloaded list and Home must be live; otherwise
                // nothing is added.
                if (app == null || home == null || replacing) {
                    return;
                }
                home.binding.appLibrary.addApp(app);
                home.binding.homeOptimizing.setAppAdded(app);
            });
        } else if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction())) {
            // Stored items are deleted before the reload, without waiting for it.
            ItemRepository.getInstance().deleteItemsByPackage(packageName, DefaultAppResolver.ItemLocation.Desktop);
            ItemRepository.getInstance().deleteItemsByPackage(packageName, DefaultAppResolver.ItemLocation.Dock);
            repository.loadApps(() -> {
                Home home = Home.instance;
                if (home == null) {
                    return;
                }
                home.binding.desktop.removeItemUninstall(packageName);
                home.binding.dockNew.removeItemByPackage(packageName);
                // The slide menu child may be null, so widget cleanup runs only when one exists.
                if (home.binding.slideMenu.getSmChild() != null) {
                    home.binding.slideMenu.getSmChild().removeUninstalledWidgets(packageName);
                }
                home.binding.appLibrary.removeApp(packageName);
            });
        }
    }
}
