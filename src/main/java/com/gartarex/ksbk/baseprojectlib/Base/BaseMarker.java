package com.gartarex.ksbk.baseprojectlib.Base;

/**
 * Empty marker interface that declares no methods; BaseMarkerImpl implements it.
 */
public interface BaseMarker {
}
