package lib.base.project.core.callback;

/**
 * Marks a screen built from the base layouts.
 */
public interface ViewCallback {
}
