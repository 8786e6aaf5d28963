/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), not served by any
 * registry (host-like service: the real SDK locates through Baidu's servers and native code).
 * The position is a setting of the running process, not a value in code: the system properties
 * "baidu.location.latitude" and "baidu.location.longitude" (decimal degrees in the coordinate
 * system the caller asked for) and optionally "baidu.location.district". After start() the
 * registered listeners get a fix on the main thread, then again every scan span while started;
 * while the properties are missing or not numbers they get null (no fix).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY_LATITUDE = "baidu.location.latitude";
    public static final String PROPERTY_LONGITUDE = "baidu.location.longitude";
    public static final String PROPERTY_DISTRICT = "baidu.location.district";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mDeliver);
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mDeliver);
    }

    private BDLocation readLocation() {
        try {
            String latitude = System.getProperty(PROPERTY_LATITUDE);
            String longitude = System.getProperty(PROPERTY_LONGITUDE);
            if (latitude == null || longitude == null) {
                return null;
            }
            String district = mOption.isNeedAddress ? System.getProperty(PROPERTY_DISTRICT) : null;
            return new BDLocation(Double.parseDouble(latitude.trim()),
                    Double.parseDouble(longitude.trim()), new Address(district));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
