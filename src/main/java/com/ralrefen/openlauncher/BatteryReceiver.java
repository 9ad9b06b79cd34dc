/*
 * Forwards ACTION_BATTERY_CHANGED broadcasts from the receiver registered in
 * Application.loadConfig to Application.onBatteryChanged on a TaskRunner task, ignoring null
 * intents and any other action.
 */
package com.ralrefen.openlauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.TaskRunner;

class BatteryReceiver extends BroadcastReceiver {
    final Application application;

    BatteryReceiver(Application application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) return;
        if(intent.getAction() == null) return;

        TaskRunner.run(() -> {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                application.onBatteryChanged(intent);
            }
        });
    }
}
