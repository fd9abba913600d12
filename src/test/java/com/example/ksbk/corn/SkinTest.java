/*
 * Checks two behaviours of the skinned base screens: a tab activity keeps its pages and selected
 * tab when recreated, and a switch to the night skin and back recolours both the status bar and a
 * skinnable view. Screen, Page and Tabs are minimal subclasses that give the bases just enough to
 * run. Tabs supplies two empty pages through setupFragments, and Screen adds nothing. Each test
 * builds its own activity. The only state shared between tests is the skin manager singleton,
 * which the skin test returns to the default theme before it ends.
 */
package com.example.ksbk.corn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import skin.support.SkinCompatManager;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    /** The smallest screen on the skinned base. */
    public static class Screen extends BaseModelActivity<Object> {
    }

    /** A page that is an empty view. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }
    }

    /** The skinned tab base with two pages. */
    public static class Tabs extends BaseSkinFragmentActivity {
        @Override
        protected void setupFragments(List<Fragment> fragments) {
            // Two pages are used so that, after recreation, one must be hidden and the other
            // shown, and which one is visible can be checked.
            fragments.add(new Page());
            fragments.add(new Page());
        }
    }

    @Test
    public void recreatedTabsGetBackTheirPagesAndTheOneShown() {
        ActivityController<Tabs> controller = Robolectric.buildActivity(Tabs.class).setup();
        // Tab 1 is picked before recreation so the restored position cannot pass by accident if
        // recreation simply started over at tab 0.
        controller.get().selectTab(1);
        Ui.idle();
        controller.recreate();   // e.g. a rotation
        Tabs again = controller.get();
        assertEquals(2, again.tabLayout.getTabCount());
        assertEquals(1, again.tabLayout.getSelectedTabPosition());
        // If the base added new pages on top of the ones the fragment manager restores, the
        // manager would hold four fragments and this equality would fail.
        assertEquals(again.getSupportFragmentManager().getFragments(), again.fragments);
        assertTrue(again.fragments.get(0).isHidden() && !again.fragments.get(1).isHidden());
        // Switching back after recreation checks that tab changes still drive the hidden state of
        // the restored pages.
        again.selectTab(0);
        Ui.idle();
        assertTrue(!again.fragments.get(0).isHidden() && again.fragments.get(1).isHidden());
    }

    /**
     * Both expectations are resolved through the resources at call time, so they follow the
     * current skin; the cast requires the view's background to be a plain ColorDrawable.
     */
    private void assertColours(Screen screen, TextViewLay lay, int statusBar, int background) {
        assertEquals(screen.getColor(statusBar), screen.getWindow().getStatusBarColor());
        assertEquals(screen.getColor(background), ((ColorDrawable) lay.getBackground()).getColor());
    }

    @Test
    public void nightSkinAndBackRecolourStatusBarAndSkinnableViews() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The background is given as an attribute naming a colour resource, and that resource is
        // what the skin swap later recolours.
        TextViewLay lay = new TextViewLay(screen, Ui.attrs(android.R.attr.background, "@color/white"));
        screen.setContentView(lay);
        assertColours(screen, lay, R.color.colorPrimaryDark, R.color.white);
        // With the night skin loaded, both the status bar and the view must show the _night
        // variants of their colours.
        SkinCompatManager.getInstance().loadSkin("night.skin", null);
        assertColours(screen, lay, R.color.colorPrimaryDark_night, R.color.white_night);
        // Restoring the default theme must bring back the first colours, and it leaves the
        // singleton manager in its default state for other tests.
        SkinCompatManager.getInstance().restoreDefaultTheme();
        assertColours(screen, lay, R.color.colorPrimaryDark, R.color.white);
    }
}
