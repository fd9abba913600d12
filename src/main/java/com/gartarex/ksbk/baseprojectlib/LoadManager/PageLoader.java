/*
 * replaceData takes the page answering a refresh and addData each later page, both with the
 * returned cursor; setNoMoreData stops paging.
 */
package com.gartarex.ksbk.baseprojectlib.LoadManager;

import java.util.List;

/**
 * A list that is loaded page by page with a cursor: a refresh sends getFirstNumber(), the server
 * answers the next cursor with each page, and a cursor below 0 means there is no more.
 */
public interface PageLoader {
    int getFirstNumber();

    void replaceData(int lastNumber, List list);

    void addData(int lastNumber, List list);

    void setNoMoreData();
}
