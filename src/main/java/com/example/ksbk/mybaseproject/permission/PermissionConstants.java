/*
 * Groups of permissions requested together; activePermissions is a mutable static that refers to
 * the storage array itself unless reassigned.
 */
package com.example.ksbk.mybaseproject.permission;

import android.Manifest;

public class PermissionConstants {

    public static final String[] storagePermissions  = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static String[] activePermissions = storagePermissions;

}
