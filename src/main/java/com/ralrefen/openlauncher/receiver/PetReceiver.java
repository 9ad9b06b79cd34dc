/*
 * Forwards each non-null broadcast to HomeCommands.handlePetBroadcast, but only while
 * Home.instance is set; otherwise the broadcast is dropped. getInstance lazily creates one shared
 * receiver.
 */
package com.ralrefen.openlauncher.receiver;

import app.home.HomeCommands;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrefen.openlauncher.activity.Home;

public class PetReceiver extends BroadcastReceiver {

  private static PetReceiver instance;

  public static PetReceiver getInstance() {

    if (instance == null) {
      instance = new PetReceiver();
    }
    return instance;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    if (intent != null && Home.instance != null) {

      HomeCommands.handlePetBroadcast();
    }
  }
}
