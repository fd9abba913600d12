/*
 * Resets the static state that outlives one test's application, so that the next test starts as if
 * the process were new. app() sets private static fields back through reflection, empties the
 * cached read articles only when the cache database already exists, and restores the default skin
 * and title colour. It must run before the test builds anything that reads these statics. The
 * Server rule calls it in before().
 */
package testsupport;

import app.common.CryptoConfig;
import app.util.ActivityStack;
import app.util.LoadingDialog;
import app.util.PrefsHelper;

import butterknife.internal.DebouncingOnClickListener;

import com.example.ksbk.mybaseproject.Util.AddressPicker;
import com.example.ksbk.mybaseproject.repository.AreaDatabase;
import com.example.ksbk.mybaseproject.repository.CacheDb;

import java.lang.reflect.Field;
import java.util.Stack;

import skin.support.SkinCompatManager;

/**
 * Clears what the test process keeps from one test to the next while each test gets a new application: singletons
 * holding an earlier test's context (prefs helper, loading dialog, area database and picker), the activity stack of its
 * screens, the click debounce that a test ending right after a click leaves shut, the articles marked read in the
 * cache database, and the skin with the title colour it sets.
 */
public final class Fresh {
    private Fresh() {
    }

    public static void app() {
        set(PrefsHelper.class, "instance", null);
        set(LoadingDialog.class, "dialog", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(ActivityStack.class, "activities", new Stack<>());
        set(AddressPicker.class, "instance", null);
        set(AreaDatabase.class, "instance", null);
        // peekInstance is asked first, so the reset never creates a database that no test opened.
        if (CacheDb.peekInstance() != null) CacheDb.peekInstance().getSession().getArticleBeanDao().deleteAll();
        SkinCompatManager.getInstance().restoreDefaultTheme();
        CryptoConfig.titleColor = -1;
    }

    /**
     * getDeclaredField finds only fields declared on that class itself. The field must be static,
     * since the target object is null, and it must not be final, because Field.set refuses static
     * final fields even after setAccessible.
     */
    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once, instead of leaving stale state
            // behind.
            throw new AssertionError(e);
        }
    }
}
