/*
 * Opens the lock-screen wallpaper picker when the panel's long press fires. It vibrates and binds
 * the photo and layout buttons to their settings screens. It reloads the wallpaper pages and
 * selects the active wallpaper. Then it fades the picker in over the shrinking content.
 * TutorialAnimListener takes over when the fade ends.
 */
package app.controlcenter;

import android.content.Intent;
import android.view.View;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.SettingsLSLayout;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaper;

class LongClickRunnable implements Runnable {
   final NotificationPanel panel;

   LongClickRunnable(NotificationPanel panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      // Does nothing while the picker is already visible, so a second long press does not rebuild
      // it.
      if (this.panel.binding.rlCustom.getVisibility() != View.VISIBLE) {
         Logger.logInfo("runnableLongClick --------");

         try {
            DimensionUtils.vibrate(this.panel.getContext(), 48);
            // The photo button opens the wallpaper settings and then closes the bottom bar, picker
            // and panel through hideBottomBar(true).
            this.panel.binding.ivCustomPhoto.setOnClickListener(v -> {
               Intent intent = new Intent(this.panel.getContext(), SettingsWallpaper.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.panel.getContext().startActivity(intent);
               this.panel.hideBottomBar(true);
            });
            // The layout button opens the lock-screen layout settings with style 0. The
            // resolveActivity check skips the launch when no activity matches. The panel still
            // closes either way.
            this.panel.binding.tvCustom.setOnClickListener(v -> {
               Intent intentx = new Intent(this.panel.getContext(), SettingsLSLayout.class);
               intentx.putExtra("style", 0);
               intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               if (intentx.resolveActivity(this.panel.getContext().getPackageManager()) != null) {
                  this.panel.getContext().startActivity(intentx);
               }

               this.panel.hideBottomBar(true);
            });
            // Wallpapers are reloaded on each opening and the adapter is set again, so the pager
            // shows the database's current list.
            this.panel.wallpaperAdapter.loadWallpapers();
            this.panel.wallpaperAdapter.notifyDataSetChanged();
            this.panel.binding.vpCustom.setAdapter(this.panel.wallpaperAdapter);
            // The starting page is the position of the active wallpaper in the freshly loaded
            // list.
            this.panel.binding.vpCustom.setCurrentItem(this.panel.wallpaperAdapter.getWallpapers().indexOf(Application.getInstance2().getDatabase().getActiveWallpaper()));
            // The picker is made visible at zero alpha so it can be laid out before it fades in.
            this.panel.binding.rlCustom.setAlpha(0.0F);
            this.panel.binding.rlCustom.setVisibility(View.VISIBLE);
            this.panel.binding.pagerIndicator.setViewPager(this.panel.binding.vpCustom);
            // After the pager's next layout pass, the content shrinks to 60% and fades out while
            // the picker fades to full opacity.
            this.panel.binding.vpCustom.post(() -> {
               this.panel.binding.rlContent.animate().scaleX(0.6F).scaleY(0.6F).alpha(0.0F).setListener(null).start();
               this.panel.binding.rlCustom.animate().alpha(1.0F).setListener(new TutorialAnimListener(this)).start();
            });
         } catch (Exception e) {
            // Any failure while building the picker is logged. The panel stays as it was, apart
            // from changes already made.
            Logger.logError("runnableLongClick", e);
         }

      }
   }
}
