/*
 * Handles a broadcast that stops the running timer through AlarmScheduler and then posts a
 * "cancle" EventMessage on the default EventBus for subscribers.
 */
package com.lorlarix.appcon.clock.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import model.EventMessage;

import core.AlarmScheduler;

public class HideTimerReceivers extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.stopTimer(context);
        EventBus.getDefault().post(new EventMessage("cancle"));
    }
}
