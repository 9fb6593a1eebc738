/*
 * Stand-in for com.today.step.lib.ISportStepInterface of the TodayStepCounter library (an AIDL
 * interface there). The service runs in the app's process, so Stub is a plain Binder that
 * asInterface hands back as it is; nothing is marshalled.
 */
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISportStepInterface {

    int getCurrentTimeSportStep() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {

        public static ISportStepInterface asInterface(IBinder binder) {
            return binder instanceof ISportStepInterface ? (ISportStepInterface) binder : null;
        }
    }
}
