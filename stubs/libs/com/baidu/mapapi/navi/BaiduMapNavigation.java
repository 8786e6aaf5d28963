/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.navi.BaiduMapNavigation), not served by any
 * registry (host-like service). Hands the route to the installed Baidu Map app through its public
 * "baidumap://map/direction" URI.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static void openBaiduMapNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        Uri uri = new Uri.Builder()
                .scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", point(para.startName, para.startPoint))
                .appendQueryParameter("destination", point(para.endName, para.endPoint))
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(BAIDU_MAP_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String point(String name, LatLng latLng) {
        String location = "latlng:" + latLng.latitude + "," + latLng.longitude;
        return name == null ? location : "name:" + name + "|" + location;
    }
}
