/*
 * Turns JSON strings into typed objects and lists through the shared Gson instance, using
 * ParameterizedListType to give Gson the list element type at run time. Two methods read a named
 * array field and an optional last_number paging marker from a JSON object, then push the parsed
 * page into a list view or a page loader. They replace the data when the requested number equals
 * the target's first number and append it otherwise. Parse errors from org.json are logged rather
 * than thrown.
 */
package com.example.ksbk.mybaseproject.network;

import app.util.Logger;

import com.example.ksbk.mybaseproject.Util.GsonUtils;
import com.example.ksbk.mybaseproject.Util.list.PagedListView;
import com.gartarex.ksbk.baseprojectlib.LoadManager.PageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Builds an ArrayList<T> type from the class at run time, because a generic List<T> loses T
     * after erasure; Gson exceptions on malformed input reach the caller.
     */
    public static <T> List<T> parseList(String json, Class<T> tClass) {
        Type type = new ParameterizedListType(tClass);
        return GsonUtils.getGson().fromJson(json, type);
    }

    public static <T> List<T> parseListField(String json, String name, Class<T> tClass) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String listJson = jsonObject.optString(name);
            // optString returns an empty string for a missing field, so a missing field becomes a
            // JSONException and takes the same logged path as bad JSON, ending in an empty list.
            if (listJson.isEmpty()) {
                throw new JSONException("no value");
            }
            Type listType = new ParameterizedListType(tClass);
            return GsonUtils.getGson().fromJson(listJson, listType);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    public static <T> void loadPagedList(PagedListView listView, String json, String name, int requestedNumber, Class<T> tClass) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing field defaults to an empty array, so Gson yields an empty list instead of
            // failing.
            String listJson = jsonObject.optString(name, "[]");

            // A negative last_number, which is -1 when absent, marks the final page, and
            // setNoMoreData is called after the data is passed on; for example, a second-page
            // response without last_number appends its items and then stops paging.
            int lastNumber = jsonObject.optInt("last_number", -1);
            Type listType = new ParameterizedListType(tClass);
            List<T> list = GsonUtils.getGson().fromJson(listJson, listType);

            // Requesting the first number means a fresh load or refresh, so existing data is
            // replaced rather than appended.
            if (requestedNumber == listView.getFirstNumber()) {
                listView.replaceData(lastNumber, list);
            } else {
                listView.addData(lastNumber, list);
            }
            if (lastNumber < 0) {
                listView.setNoMoreData();
            }

        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Same flow as loadPagedList, aimed at a PageLoader instead of a list view.
     */
    public static <T> void loadIntoLoader(PageLoader loader, String json, String name, int requestedNumber, Class<T> tClass) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String listJson = jsonObject.optString(name, "[]");

            int lastNumber = jsonObject.optInt("last_number", -1);
            Type listType = new ParameterizedListType(tClass);
            List<T> list = GsonUtils.getGson().fromJson(listJson, listType);

            if (requestedNumber == loader.getFirstNumber()) {
                loader.replaceData(lastNumber, list);
            } else {
                loader.addData(lastNumber, list);
            }
            if (lastNumber < 0) {
                loader.setNoMoreData();
            }

        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    public static <T> T parseObject(String json, Class<T> tClass) {
        return GsonUtils.getGson().fromJson(json, tClass);
    }
}
