/*
 * resume saves the name that the next pause logs, so the calls must pair in that order; a pause
 * before any resume logs null as the name.
 */
package lib.base.project.core.util.page;

import android.app.Activity;

import app.util.Logger;

/**
 * Logs which page of an activity is shown, from resume to pause.
 */
public class PageHelper {
    private final Activity activity;
    private String pageName;

    public PageHelper(Activity activity) {
        this.activity = activity;
    }

    public void resume(String pageName) {
        this.pageName = pageName;
        Logger.log("page", activity.getClass().getSimpleName() + " shows " + pageName);
    }

    public void pause() {
        Logger.log("page", activity.getClass().getSimpleName() + " hides " + pageName);
    }
}
