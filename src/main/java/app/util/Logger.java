/*
 * Sends every log call to android.util.Log, under the fixed tag "corn" unless a tag is passed, and
 * every toast call to show(Context, String). Most methods are aliases: log(Throwable),
 * error(Throwable), logError and logException all reach Log.e with an empty message, and debug,
 * print and logDebug reach Log.d. show(Context, int) resolves the string resource first and then
 * delegates. formatJson feeds logJson and also stands alone for any caller that wants indented
 * text.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log output and toasts for the whole app. A toast with no context goes to the top activity, and
 * is only logged when there is none; a toast asked for off the main thread is shown on it.
 */
public class Logger {
    private static final String TAG = "corn";

    public static void log(String tag, String msg) {
        // String.valueOf logs a null msg as the text "null" instead of handing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(Throwable e) {
        error(e);
    }

    public static void error(Throwable e) {
        error("", e);
    }

    /**
     * msg may be empty; Log.e puts the stack trace of e after it.
     */
    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logError(Throwable e) {
        error(e);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void logJson(String json) {
        log(formatJson(json));
    }

    /**
     * Indented JSON text, or the text itself when it is no JSON object or array.
     */
    public static String formatJson(String json) {
        try {
            String text = json.trim();
            // A leading '[' picks JSONArray and anything else is tried as an object; toString(2)
            // indents by two spaces, so {"a":1} becomes three lines.
            return text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2);
        } catch (JSONException | NullPointerException e) {
            return json;
        }
    }

    public static void show(Context context, final String msg) {
        // target is final so the Runnable posted below can capture it.
        final Context target = context != null ? context : ActivityStack.getInstance().getTopActivity();
        if (target == null) {
            log(msg);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(target, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Toasts are made on the main thread, also when a worker thread reports.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(target, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(Context context, int resId) {
        // The top activity stands in here too, because the resource must be resolved before
        // delegating; with neither context, nothing is shown or logged.
        if (context == null) {
            context = ActivityStack.getInstance().getTopActivity();
        }
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void toast(Context context, String msg) {
        show(context, msg);
    }
}
