/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocation), not served by any registry
 * (host-like service). A fix as LocationClient delivers it.
 */
package com.baidu.location;

public class BDLocation {

    /** Kinds of fix; LocationClient gives every fix it has the network kind. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final Address address;

    BDLocation(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return TypeNetWorkLocation;
    }

    /** Never null; its fields are null when the address is unknown or was not requested. */
    public Address getAddress() {
        return address;
    }
}
