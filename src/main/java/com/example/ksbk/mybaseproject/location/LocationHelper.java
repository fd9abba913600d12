/*
 * Wraps a Baidu location client for one activity. The constructor creates the client on the
 * application context and applies fixed options; startLocation asks for the location permissions
 * and registers the caller's listener and starts updates only after all of them are granted; stop
 * halts the client. If a permission is denied nothing starts, so the listener never receives
 * results.
 */
package com.example.ksbk.mybaseproject.location;

import android.app.Activity;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.ksbk.mybaseproject.permission.PermissionCallback;
import com.example.ksbk.mybaseproject.permission.PermissionConstants;
import com.example.ksbk.mybaseproject.permission.PermissionRequester;

public class LocationHelper {
    public LocationClient locationClient=null;//定位Client
    Activity activity;

    public LocationHelper(Activity activity) {
        // The client gets the application context, so it is not tied to the activity's lifetime;
        // the activity itself is kept only for the permission request.
        locationClient = new LocationClient(activity.getApplicationContext());
        this.activity = activity;
        configureClient();
    }

    private void configureClient() {
        //初始化定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式：高精度
        option.setCoorType("WGS84");//返回经纬度的坐标类型
        // A positive span makes the client repeat its requests, here once every 1000 ms, until
        // stop is called.
        option.setScanSpan(1000);//发起定位请求的间隔，单位ms
        //其余的定位选项开关
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);    //设置定位参数
    }

    /**
     * 关闭定位
     */
    public void stop(){
        locationClient.stop();
    }

    /**
     * 申请定位权限，授权后注册监听并开始定位
     * @param listener 定位结果的监听
     */
    public void startLocation(BDLocationListener listener) {
        PermissionRequester.getInstance(  ).requestPermissions(activity, PermissionConstants.locationPermissions, new PermissionCallback() {
            @Override
            public void onPermissionDenied(String type) {
            }

            @Override
            public void onAllGranted() {
                locationClient.registerLocationListener(listener);
                locationClient.start();
            }
        });
    }
}
