package testsupport;

import app.util.ActivityStack;
import app.util.LoadingDialog;
import app.util.PrefsHelper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Stack;

/**
 * Clears the app's process-wide singletons, which the test process keeps from one test to the next while each test
 * gets a new application: the prefs helper, the loading dialog and the activity stack of an earlier test's screens, and
 * the click debounce
 * that a test ending right after a click leaves shut.
 */
public final class Fresh {
    private Fresh() {
    }

    public static void app() {
        set(PrefsHelper.class, "instance", null);
        set(LoadingDialog.class, "dialog", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(ActivityStack.class, "activities", new Stack<>());
    }

    public static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
