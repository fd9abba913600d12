/*
 * Keeps a process-wide stack of AppCompatActivity instances, with the last one pushed as the top.
 * The stack is static, so the getInstance singleton only gives access to it. push and remove
 * update it, getTopActivity reads it, and finishTop finishes activities and drops them from the
 * top down.
 */
package app.util;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;

    private static Stack<AppCompatActivity> activities = new Stack<AppCompatActivity>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public AppCompatActivity getTopActivity() {
        // Returns null rather than throwing when the stack is empty.
        return activities.empty() ? null : activities.lastElement();
    }

    public void finishTop(int count) {
        // Stops early when the stack empties, so a count above the size finishes all of them; zero
        // or a negative count does nothing.
        for (int i = 0; i < count; i++) {
            if (activities.empty()) {
                break;
            }
            Activity activity = getTopActivity();
            activity.finish();
            // Stack.remove drops the first equal element counted from the bottom, so an activity
            // pushed twice loses its lower entry first.
            activities.remove(activity);
        }
    }

    public void push(AppCompatActivity activity) {
        activities.add(activity);
    }

    public void remove(AppCompatActivity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }
}
