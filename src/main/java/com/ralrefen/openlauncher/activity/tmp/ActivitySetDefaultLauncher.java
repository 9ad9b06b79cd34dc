/*
 * Runs with no layout: it checks the default launcher status, may ask for the default launcher,
 * and then closes itself.
 */
package com.ralrefen.openlauncher.activity.tmp;

import android.app.Activity;
import android.os.Bundle;

import app.launcher.LauncherHelper;

public class ActivitySetDefaultLauncher extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherHelper.checkDefaultLauncher(this, new LauncherHelper.LauncherCallback() {
            @Override
            public void onResult(int result) {
                // Result 1 requests with true, result 2 requests with false, and any other result
                // makes no request; finish runs in every case.
                if (result == 1) {
                    LauncherHelper.requestDefaultLauncher(ActivitySetDefaultLauncher.this, true);
                } else if (result == 2){
                    LauncherHelper.requestDefaultLauncher(ActivitySetDefaultLauncher.this, false);
                }

                finish();
            }
        });
    }
}
