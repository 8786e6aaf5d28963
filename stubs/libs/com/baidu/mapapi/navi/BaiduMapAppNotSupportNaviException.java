/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException), not
 * served by any registry (host-like service). Thrown when no Baidu Map app can navigate.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
