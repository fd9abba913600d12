/*
 * Declares an empty interface with no methods or constants.
 */
package app.http;

public interface RequestMarker {
}
