// Stand-in for the Baidu location SDK's LocationClient (not the real SDK). There is no device
// location: start() reports the fix in LocationClient.location, which a test sets (or a run, through
// the system property "stub.location" = "latitude,longitude,city,district"), to the registered
// listeners on the main thread, and reports nothing while it is null.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The fix start() reports; null: none. */
    public static BDLocation location = fromProperty(System.getProperty("stub.location"));

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Posts a single report of the fix read at this call, whatever the option's scan span, while
     * the real client locates the device; a stop before the post runs drops the report.
     */
    public void start() {
        started = true;
        final BDLocation fix = location;
        if (fix == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation fromProperty(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 4);
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        fix.setCity(parts.length > 2 ? parts[2] : "");
        fix.setDistrict(parts.length > 3 ? parts[3] : "");
        return fix;
    }
}
