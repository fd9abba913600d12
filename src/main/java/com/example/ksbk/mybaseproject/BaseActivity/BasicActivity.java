/*
 * Extends ToolbarActivity with two things the template's screens share: permission results are
 * passed on to the PermissionRequester singleton after the platform callback, and createModel
 * builds a signed-in request through the network RequestBuilder with this activity as context.
 */
package com.example.ksbk.mybaseproject.BaseActivity;

import android.support.annotation.NonNull;

import com.example.ksbk.mybaseproject.permission.PermissionRequester;
import com.gartarex.ksbk.baseprojectlib.Base.ToolbarActivity;

/**
 * Base of the template's screens: a toolbar screen that hands permission results to
 * PermissionRequester.
 */
public class BasicActivity extends ToolbarActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permissions and their results go on; the request code is not passed.
        PermissionRequester.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * A request of the signed-in user (user_id and token), with the loading prompt if asked.
     */
    protected app.http.RequestBuilder createModel(String act, boolean loadingPrompt) {
        // The full names keep the two RequestBuilder classes apart: the returned app.http one and
        // the network one that builds it.
        return com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest(act, this, loadingPrompt);
    }
}
