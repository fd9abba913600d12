package com.example.ksbk.corn;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.example.ksbk.mybaseproject.UI.TextViewLay;
import com.gz.gartarex.corn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import skin.support.SkinCompatManager;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {
    /** The smallest screen on the skinned base. */
    public static class Screen extends BaseModelActivity<Object> {
    }

    private void assertColours(Screen screen, TextViewLay lay, int statusBar, int background) {
        assertEquals(screen.getColor(statusBar), screen.getWindow().getStatusBarColor());
        assertEquals(screen.getColor(background), ((ColorDrawable) lay.getBackground()).getColor());
    }

    @Test
    public void nightSkinAndBackRecolourStatusBarAndSkinnableViews() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        TextViewLay lay = new TextViewLay(screen, Ui.attrs(android.R.attr.background, "@color/white"));
        screen.setContentView(lay);
        assertColours(screen, lay, R.color.colorPrimaryDark, R.color.white);
        SkinCompatManager.getInstance().loadSkin("night.skin", null);
        assertColours(screen, lay, R.color.colorPrimaryDark_night, R.color.white_night);
        SkinCompatManager.getInstance().restoreDefaultTheme();
        assertColours(screen, lay, R.color.colorPrimaryDark, R.color.white);
    }
}
