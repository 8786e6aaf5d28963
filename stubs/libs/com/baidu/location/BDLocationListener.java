/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener), not served by any
 * registry (host-like service).
 */
package com.baidu.location;

public interface BDLocationListener {

    /** Called on the main thread; location is null when no fix is available. */
    void onReceiveLocation(BDLocation location);
}
