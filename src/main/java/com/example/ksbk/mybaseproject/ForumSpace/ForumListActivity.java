/*
 * Hosts a forum list fragment and chooses its arguments from the launch extras. start packs a
 * thumb string and an isUser flag into the intent. On first creation onCreate builds the fragment
 * from them; on recreation it finds the fragment the system restored instead.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.gz.gartarex.corn.R;

public class ForumListActivity extends BasicActivity {
    ForumListFragment listFragment;

    /**
     * Both values go into intent extras that onCreate reads back on first creation.
     */
    public static void start(Context context, String thumb, boolean isUser) {

        Intent intent = new Intent(context, ForumListActivity.class);
        intent.putExtra("thumb", thumb);
        intent.putExtra("isUser", isUser);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_list);

        setToolbarTitleRes(R.string.zone_title, true);
        if (savedInstanceState != null) {   // the list fragment is restored with the activity
            listFragment = (ForumListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        String thumb = getIntent().getStringExtra("thumb");
        // A missing isUser extra defaults to false.
        boolean isUser = getIntent().getBooleanExtra("isUser", false);

        // With isUser true, thumb becomes the second argument and the first is an empty string.
        // Otherwise thumb is the first argument and the second is null.
        listFragment =
                isUser ?
                        ForumListFragment.newInstance("", thumb) :
                        ForumListFragment.newInstance(thumb, null);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, listFragment);
        transaction.commit();
    }
}
