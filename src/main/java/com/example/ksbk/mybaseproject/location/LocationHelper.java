package com.example.ksbk.mybaseproject.location;

import android.app.Activity;

import com.baidu.location.b_2;
import com.baidu.location.e_2;
import com.baidu.location.g_2;
import com.example.ksbk.mybaseproject.permission.PermissionCallback;
import com.example.ksbk.mybaseproject.permission.PermissionConstants;
import com.example.ksbk.mybaseproject.permission.PermissionRequester;

public class LocationHelper {
    public e_2 locationClient=null;//定位Client
    Activity activity;

    public LocationHelper(Activity activity) {
        // The client gets the application context. The activity is kept only for the permission
        // request.
        locationClient = new e_2(activity.getApplicationContext());
        this.activity = activity;
        configureClient();
    }

    private void configureClient() {
        //初始化定位参数
        g_2 option = new g_2();
        option.a(g_2.b_2.Hight_Accuracy);//定位模式：高精度
        option.a("WGS84");//返回经纬度的坐标类型
        // 1000 ms means one location request per second.
        option.a(1000);//发起定位请求的间隔，单位ms
        //其余的定位选项开关
        option.d(true);
        option.h(true);
        option.g(true);
        option.e(true);
        option.f(true);
        option.c(false);
        option.a(false);
        option.b(false);
        // The options are applied once, at construction.
        locationClient.a(option);    //设置定位参数
    }

    /**
     * 关闭定位
     */
    public void stop(){
        locationClient.c();
    }

    /**
     * 申请定位权限，授权后注册监听并开始定位
     * @param listener 定位结果的监听
     */
    public void startLocation(b_2 listener) {
        // On denial nothing is registered or started, and the caller is not told.
        PermissionRequester.getInstance(  ).requestPermissions(activity, PermissionConstants.locationPermissions, new PermissionCallback() {
            @Override
            public void onPermissionDenied(String type) {
            }

            @Override
            public void onAllGranted() {
                // The listener is registered only after every location permission is granted, and
                // the client starts right after.
                locationClient.a(listener);
                locationClient.b();
            }
        });
    }
}
