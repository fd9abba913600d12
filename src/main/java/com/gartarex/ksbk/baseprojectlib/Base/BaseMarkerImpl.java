package com.gartarex.ksbk.baseprojectlib.Base;

/**
 * Empty implementation of BaseMarker; BaseActivity's constructor creates one and discards it.
 */
public class BaseMarkerImpl implements BaseMarker {
}
