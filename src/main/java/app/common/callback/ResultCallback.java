/*
 * Reports success or failure with an untyped result the receiver must cast.
 */
package app.common.callback;

public interface ResultCallback {
	void onResult(boolean success, Object resultPojo);
}
