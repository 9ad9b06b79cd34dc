/*
 * Lists the alarm sounds a picker can offer, as title and URI pairs. The bundled "rada" resource
 * always comes first under the title "Default", followed by every alarm-type ringtone the
 * RingtoneManager cursor returns. Any exception while querying is swallowed, so the result holds
 * at least the default entry. The cursor is closed in the finally block whether the loop ends
 * normally or throws.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;

import java.util.ArrayList;
import java.util.List;

import model.SoundItem;

/**
 * The sounds an alarm can use: the bundled "rada" first, then the device's alarm ringtones.
 */
public abstract class SoundLibrary {

    public static List<SoundItem> getSounds(Context context) {
        List<SoundItem> sounds = new ArrayList<>();
        sounds.add(new SoundItem("Default", "android.resource://" + context.getPackageName() + "/raw/rada"));
        Cursor cursor = null;
        try {
            RingtoneManager manager = new RingtoneManager(context);
            manager.setType(RingtoneManager.TYPE_ALARM);
            cursor = manager.getCursor();
            while (cursor != null && cursor.moveToNext()) {
                // The ringtone URI is looked up by the cursor's current position, so it must be
                // read inside the loop, before moveToNext advances it.
                sounds.add(new SoundItem(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX),
                        manager.getRingtoneUri(cursor.getPosition()).toString()));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sounds;
    }
}
