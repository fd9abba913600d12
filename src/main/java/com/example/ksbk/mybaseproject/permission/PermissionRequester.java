/*
 * Coordinates runtime permission requests across the app through one shared instance. A request
 * registers its callback weakly, reports unknown and already granted permissions at once, and asks
 * the platform only for denied ones not already in flight. Below Android M every state is reported
 * from a direct check with no dialog. The activity must forward its permission results to
 * onRequestPermissionsResult, which feeds them to registered callbacks and clears the in-flight
 * set.
 */
package com.example.ksbk.mybaseproject.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionRequester {
    private static final String logTag = "c";

    /**
     * Permissions handed to the platform and not yet answered, shared by all callers so the same
     * permission is not sent in two overlapping requests.
     */
    private final Set<String> pendingPermissions = new HashSet<>(1);
    /**
     * Names of every constant in Manifest.permission, read by reflection once at construction; any
     * name outside this set is reported as NOT_FOUND.
     */
    private final Set<String> knownPermissions = new HashSet<>(1);
    /**
     * Held weakly so a callback owned by a finished screen can be collected; cleared references
     * are dropped during removal or result delivery.
     */
    private final List<WeakReference<PermissionCallback>> callbacks = new ArrayList<>(1);

    private static PermissionRequester instance;

    private PermissionRequester() {
        loadKnownPermissions();
    }

    public static PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }


    private synchronized void removeCallback(PermissionCallback callback) {
        for (Iterator<WeakReference<PermissionCallback>> iterator = callbacks
                .iterator(); iterator.hasNext();) {
            WeakReference<PermissionCallback> listener = iterator.next();
            // Also prunes references whose callback has already been collected.
            if (listener.get() == callback || listener.get() == null) {
                iterator.remove();
            }
        }
    }

    private synchronized void addCallback(String[] permissions, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.addPendingPermissions(permissions);
        callbacks.add(new WeakReference<>(callback));
    }

    private synchronized void loadKnownPermissions() {
        for (Field field : Manifest.permission.class.getFields()) {
            String name;
            try {
                // The fields are static, so the object passed to get is ignored.
                name = (String) field.get("");
            } catch (IllegalAccessException | IllegalArgumentException e) {
                name = null;
                Log.e(logTag, "Could not access field", e);
            }
            knownPermissions.add(name);
        }
    }

    /**
     * Used below Android M, where no dialog is shown, so each permission is dispatched directly as
     * NOT_FOUND, DENIED or GRANTED.
     */
    private void notifyPermissionStates(Activity activity, String[] permissions,
                                        PermissionCallback callback) {
        for (String permission : permissions) {
            if (callback != null) {
                PermissionState state;
                if (!knownPermissions.contains(permission)) {
                    state = PermissionState.NOT_FOUND;
                } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    state = PermissionState.DENIED;
                } else {
                    state = PermissionState.GRANTED;
                }
                callback.dispatchResult(permission, state);
            }
        }
    }

    /**
     * Reports unknown and already granted permissions to the callback and returns
     * the denied ones that are not already being requested.
     */
    private List<String> collectRequestable(Activity activity, String[] permissions,
                                            PermissionCallback callback) {
        List<String> requestable = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            PermissionState state;
            if (!knownPermissions.contains(permission)) {
                if (callback == null) {
                    continue;
                }
                state = PermissionState.NOT_FOUND;
            } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Denied permissions already in flight are left out of the new platform request.
                if (!pendingPermissions.contains(permission)) {
                    requestable.add(permission);
                }
                continue;
            } else {
                if (callback == null) {
                    continue;
                }
                state = PermissionState.GRANTED;
            }
            callback.dispatchResult(permission, state);
        }
        return requestable;
    }

    public synchronized void requestPermissions(Activity activity, String[] permissions,
                                                PermissionCallback callback) {
        if (activity == null)
            return;

        addCallback(permissions, callback);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyPermissionStates(activity, permissions, callback);
        } else {
            List<String> requestable = collectRequestable(activity, permissions, callback);
            // When nothing needs asking, every state was dispatched in the loop above, so the
            // callback is unregistered at once.
            if (requestable.isEmpty()) {
                removeCallback(callback);
            } else {
                String[] request = requestable.toArray(new String[requestable.size()]);
                pendingPermissions.addAll(requestable);
                // onRequestPermissionsResult below takes no request code, so results are matched
                // to callbacks by permission name only.
                ActivityCompat.requestPermissions(activity, request, 1);
            }
        }
    }

    /**
     * Only the first min(permissions.length, results.length) pairs are used. Each live callback
     * consumes results in order until one finishes it, and then it is removed; for example, a
     * callback pending {A, B} gets A granted (false) and then B granted (true) and is dropped. A
     * callback still unfinished stays registered. When at least one result is present, collected
     * callbacks are removed without being called.
     */
    public synchronized void onRequestPermissionsResult(String[] permissions, int[] results) {
        int length = permissions.length;
        if (results.length < length) {
            length = results.length;
        }
        for (Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator(); iterator.hasNext();) {
            PermissionCallback callback = iterator.next().get();
            int i = 0;
            for (; i < length; i++) {
                if (callback == null || callback.onPermissionResult(permissions[i], results[i])) {
                    iterator.remove();
                    break;
                }
            }
        }
        for (int i = 0; i < length; i++) {
            pendingPermissions.remove(permissions[i]);
        }
    }
}
