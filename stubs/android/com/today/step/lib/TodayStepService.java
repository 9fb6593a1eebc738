/*
 * Stand-in for com.today.step.lib.TodayStepService of the TodayStepCounter library: counts the
 * steps the step-counter sensor reports after the service starts (its first reading is the base)
 * and hands the count to binders through ISportStepInterface. Without that sensor the count stays 0.
 */
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

public class TodayStepService extends Service {

    private SensorManager sensorManager;
    private float baseSteps = -1;
    private int steps;

    private final SensorEventListener stepListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The sensor reports the steps since boot; the count is what it adds after the first reading.
            if (baseSteps < 0) {
                baseSteps = event.values[0];
            }
            steps = (int) (event.values[0] - baseSteps);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return steps;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(stepListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(stepListener);
        super.onDestroy();
    }
}
