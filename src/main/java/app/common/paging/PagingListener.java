/*
 * Receives PagedList requests for the first or next page and each loaded batch.
 */
package app.common.paging;

import java.util.List;

public interface PagingListener<T> {
	void onRefresh();

	void onLoadMore();
	
	void onDataUpdated(List<T> oldItems, List<T> newItems);
}
