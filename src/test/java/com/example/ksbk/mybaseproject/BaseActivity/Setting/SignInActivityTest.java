/*
 * Tests SignInActivity against user 1's sign-in history. The loaded sign list holds earlier days
 * but not today. Submitting signs today, shows the head hint and disables the button. A second
 * screen opened afterwards already sees today signed and gets a refusal toast.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.Util.DateUtil;
import com.gz.gartarex.corn.R;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Rule
    public final Server server = new Server("1");

    /**
     * Builds the date that many days before now as yyyy-MM-dd, the form the sign list holds;
     * Calendar months count from 0, hence the +1.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return DateUtil.formatDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), "yyyy-MM-dd");
    }

    @Test
    public void signedDaysAreMarkedAndTodayIsSignedOnce() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // signIn is only set once the history has arrived, so the reads wait for it.
        Wait.until(() -> screen.signIn != null);
        assertTrue(screen.signIn.getSignList().contains(daysAgo(1)));
        assertTrue(screen.signIn.getSignList().contains(daysAgo(5)));
        assertFalse(screen.signIn.getSignList().contains(daysAgo(0)));

        screen.findViewById(R.id.submit).performClick();
        Wait.until(() -> !screen.submit.isEnabled());
        assertEquals(View.VISIBLE, screen.headHint.getVisibility());
        // The hint shows the success text after the first sign-in of the day.
        assertEquals("签到成功，已连续签到", ((TextView) screen.findViewById(R.id.head_hint)).getText().toString());
        assertTrue(screen.signIn.getSignList().contains(daysAgo(0)));

        // A fresh activity loads the history again, so today's entry comes from the stored data,
        // not from the first screen's state.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Wait.until(() -> again.signIn != null);
        assertTrue(again.signIn.getSignList().contains(daysAgo(0)));
        again.findViewById(R.id.submit).performClick();
        Wait.until(() -> !again.submit.isEnabled());
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    }
}
