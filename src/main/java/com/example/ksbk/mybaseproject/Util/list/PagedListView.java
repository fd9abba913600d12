package com.example.ksbk.mybaseproject.Util.list;

import com.gartarex.ksbk.baseprojectlib.LoadManager.PageLoader;

/**
 * A paged list shown in a view (LoadMoreAdapter).
 */
public interface PagedListView extends PageLoader {
}
