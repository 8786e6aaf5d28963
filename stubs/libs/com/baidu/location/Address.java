/*
 * Stand-in for the Baidu location SDK (com.baidu.location.Address), not served by any registry
 * (host-like service). Only the field the app reads.
 */
package com.baidu.location;

public class Address {

    /** District of the fix, null when unknown or not requested. */
    public final String district;

    Address(String district) {
        this.district = district;
    }
}
