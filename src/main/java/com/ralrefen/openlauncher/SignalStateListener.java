/*
 * Phone-state listener that Application.registerPhoneListener attaches for call state and signal
 * strength. Call state drives the shared incomingCall flag: ringing or off-hook removes the
 * overlay lock screen, and returning to idle after such a call adds it back when enabled. Signal
 * changes store a level from 0 to 4 in Application.signalLevel on a named TaskRunner task and
 * refresh the status bar and overlay views. A second task passes a TelephonyManager for the second
 * SIM slot to the control center when more than one subscription is active.
 */
package com.ralrefen.openlauncher;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.OverlayService;

import app.launcher.LauncherPrefs;

class SignalStateListener extends PhoneStateListener {
    final Application application;

    SignalStateListener(Application application) {
        this.application = application;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        Logger.debug("onCallStateChanged ------ " + state + "   " + phoneNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Only a call that set incomingCall brings the lock screen back; the flag is
                // cleared in every idle case.
                if (application.incomingCall) {
                    if (LauncherPrefs.getInstance().isLockScreenEnabled()) {
                        if (OverlayService.overlayService != null) {
                            OverlayService.overlayService.addLockScreen();
                        }
                    }
                }
                application.incomingCall = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // The flag is set only when a lock screen exists to remove; otherwise it keeps its
                // previous value.
                if (OverlayService.overlayService != null) {
                    if (OverlayService.overlayService.lockScreen != null) {
                        application.incomingCall = true;
                        OverlayService.overlayService.removeLS();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (OverlayService.overlayService != null) {
                    if (OverlayService.overlayService.lockScreen != null) {
                        application.incomingCall = true;
                        OverlayService.overlayService.removeLS();
                    }
                }
                break;
            default:
                break;
        }
        super.onCallStateChanged(state, phoneNumber);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        TaskRunner.runNamed("onSignalStrengthsChanged", () -> {
            try {
                try {
                    // getLevel gives 0 to 4. If it throws, the previous signalLevel stays, and the
                    // fallback below still runs when that value is 0.
                    application.signalLevel = signalStrength.getLevel();
                } catch (Exception ignored) {
                }
                // fall back to the GSM signal strength when no level is reported
                if (application.signalLevel == 0) {
                    // getGsmSignalStrength is on the 0 to 31 scale, with 99 for unknown. Values 4
                    // to 10 map to 1, 11 to 17 to 2, 18 to 24 to 3 and 25 to 31 to 4, while 0 to
                    // 3, 99 and anything else give 0. Example: 15 gives 2.
                    int dbm = signalStrength.getGsmSignalStrength();
                    if (dbm >= 4 && dbm <= 31) {
                        if (dbm <= 10) {
                            application.signalLevel = 1;
                        } else if (dbm <= 17) {
                            application.signalLevel = 2;
                        } else if (dbm <= 24) {
                            application.signalLevel = 3;
                        } else {
                            application.signalLevel = 4;
                        }
                    } else if (dbm == 99) {
                        application.signalLevel = 0;
                    } else {
                        application.signalLevel = 0;
                    }
                }

                // Each view is refreshed only if it exists; an exception is logged and ends the
                // remaining refreshes.
                if (Home.instance != null && Home.instance.binding != null) {
                    Home.instance.binding.statusBar.updateSignal();
                }
                if (OverlayService.overlayService != null && OverlayService.overlayService.lockScreen != null) {
                    OverlayService.overlayService.lockScreen.updateSignal();
                }
                if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.updateSimInfo();
                }
                if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null) {
                    OverlayService.overlayService.notificationCenter.updateSignalIcon();
                }
            } catch (Exception e) {
                Logger.logException("onSignalStrengthsChanged", e);
            }
        });

        TaskRunner.run(() -> {
            try {
                SubscriptionManager mSubscriptionManager = (SubscriptionManager) application.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                // Needs more than one active subscription; slot index 1 is the second SIM. A null
                // list, an empty slot or a missing permission throws and is ignored, leaving the
                // control center unchanged.
                if (mSubscriptionManager.getActiveSubscriptionInfoList().size() > 1) {
                    SubscriptionInfo subscriptionInfo = mSubscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
                    int subId = subscriptionInfo.getSubscriptionId();

                    TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                    // The control center receives a manager scoped to that one subscription.
                    telephonyManager = telephonyManager.createForSubscriptionId(subId);

                    if (OverlayService.overlayService != null) {
                        if (OverlayService.overlayService.controlCenter != null) {
                            OverlayService.overlayService.controlCenter.updateSim(telephonyManager);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        });
    }
}
