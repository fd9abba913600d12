package app.common.callback;

/**
 * Marks a screen that follows skin changes. It has no members.
 */
public interface SkinChangeCallback {
}
