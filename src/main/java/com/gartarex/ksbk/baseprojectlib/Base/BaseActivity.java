/*
 * Common activity base. Each instance records itself in the ActivityStack from onCreate until
 * onDestroy. Activities that implement PageAware also get a PageHelper, whose pause and resume
 * follow the activity's own lifecycle using the page name.
 */
package com.gartarex.ksbk.baseprojectlib.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.util.ActivityStack;
import lib.base.project.core.util.page.PageAware;
import lib.base.project.core.util.page.PageHelper;

public class BaseActivity extends AppCompatActivity {
    protected Context context;
    /**
     * Non-null only for PageAware subclasses, which are the only ones whose lifecycle methods use
     * it.
     */
    PageHelper pageHelper;

    public BaseActivity() {
        new BaseMarkerImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with remove in onDestroy, so the stack holds only activities that are created and
        // not yet destroyed.
        ActivityStack.getInstance().push(this);
        if (this instanceof PageAware) {
            pageHelper = new PageHelper(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this instanceof PageAware) {
            pageHelper.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this instanceof PageAware) {
            pageHelper.resume(((PageAware) this).pageName());
        }
    }
}
