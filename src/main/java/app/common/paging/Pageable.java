/*
 * Declares no methods; PagedList implements it.
 */
package app.common.paging;

public interface Pageable<T> {
}
