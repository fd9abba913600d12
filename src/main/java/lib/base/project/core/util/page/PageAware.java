/*
 * Implementers return the name under which their screen is logged.
 */
package lib.base.project.core.util.page;

/**
 * A screen that reports its page name while it is shown.
 */
public interface PageAware {
    String pageName();
}
