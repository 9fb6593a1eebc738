/*
 * Stand-in for com.today.step.lib.TodayStepManager of the TodayStepCounter library: starts the
 * step counting service.
 */
package com.today.step.lib;

import android.app.Application;
import android.content.Intent;

public class TodayStepManager {

    public static void startTodayStepService(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
