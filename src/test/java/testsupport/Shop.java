package testsupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.PrefsHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** Rule of the forum and market tests: the server stand-in with user 1 signed in, and view look-ups. */
public class Shop extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() {
        server = ApiServer.start();
        String token = server.store.newToken(server.store.users.get("1"));
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("id", "1").put("token", token);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public List<ApiServer.Request> calls(String act) {
        List<ApiServer.Request> out = new ArrayList<>();
        for (ApiServer.Request r : server.requests.toArray(new ApiServer.Request[0])) if (r.act.equals(act)) out.add(r);
        return out;
    }

    /** Waits for the n-th call (from 1) of this act. */
    public ApiServer.Request call(String act, int n) {
        Wait.until(() -> calls(act).size() >= n);
        return calls(act).get(n - 1);
    }

    /** The row at position of the list (laid out), or its view with this id (0: the row). */
    public static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** The first view under root showing this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
