/*
 * Outcome of one permission check; NOT_FOUND marks a name missing from Manifest.permission.
 */
package com.example.ksbk.mybaseproject.permission;

enum PermissionState {
    GRANTED,
    DENIED,
    NOT_FOUND
}
