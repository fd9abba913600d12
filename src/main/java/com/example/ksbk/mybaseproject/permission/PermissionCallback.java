/*
 * Receives per-permission outcomes for one permission request and turns them into callbacks posted
 * on the main looper. onAllGranted fires once every pending permission resolves as granted, and
 * onPermissionDenied fires for a denial. addPendingPermissions must run before results arrive so
 * the pending set knows what to wait for. Each dispatch returns true when this callback is
 * finished and the requester can drop it.
 */
package com.example.ksbk.mybaseproject.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.util.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCallback {
    private static final String logTag = "d";

    /**
     * Permissions still awaiting a result; every dispatched result removes its name, whatever the
     * state.
     */
    private final Set<String> pendingPermissions = new HashSet<>(1);

    private Looper looper;

    public PermissionCallback() {
        looper = Looper.getMainLooper();
    }

    protected final synchronized void addPendingPermissions(String[] permissions) {
        Collections.addAll(pendingPermissions, permissions);
    }

 
    //onPermissionResult->dispatchResult->onAllGranted
    protected final synchronized boolean onPermissionResult(String name, int permissionResult) {
        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            return dispatchResult(name, PermissionState.GRANTED);
        }
        return dispatchResult(name, PermissionState.DENIED);
    }

    /**
     * For example, with pending {A, B}, a GRANTED A leaves {B} and returns false, and a GRANTED B
     * empties the set, posts onAllGranted and returns true. A DENIED result posts
     * onPermissionDenied at once and returns true, even while other names are still pending.
     */
    protected final synchronized boolean dispatchResult(final String permission, PermissionState state) {
        pendingPermissions.remove(permission);
        Logger.logDebug("onResult:"+permission+"   "+state);
        final boolean callback;
        if (state == PermissionState.GRANTED) {
            if (pendingPermissions.isEmpty()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onAllGranted();
                    }
                });
                callback = true;
            } else {
                callback = false;
            }
        } else if (state == PermissionState.DENIED) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    onPermissionDenied(permission);
                }
            });
            callback = true;
        } else if (state == PermissionState.NOT_FOUND) {
            // An unknown permission counts as granted when onPermissionNotFound returns true and
            // as denied otherwise.
            if (onPermissionNotFound(permission)) {
                if (pendingPermissions.isEmpty()) {
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            onAllGranted();
                        }
                    });
                    callback = true;
                } else {
                    callback = false;
                }
            } else {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onPermissionDenied(permission);
                    }
                });
                callback = true;
            }
        } else {
            callback = false;
        }
        return callback;
    }

    /**
     * The default treats unknown permissions as granted; override it and return false to treat
     * them as denied.
     */
    public synchronized boolean onPermissionNotFound(String permission) {
        Log.d(logTag, "Permission not found: " + permission);
        return true;
    }

    public abstract void onPermissionDenied(String permission);

    public abstract void onAllGranted();

}
