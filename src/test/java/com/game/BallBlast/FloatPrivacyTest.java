/*
 * Drives the floating privacy entry from start to end under Robolectric. Accepting the start
 * screen's agreement dialog starts the game activity. Its floating logo opens a menu, the menu's
 * item opens the privacy dialog, and the menu folds away after some main-looper time with no
 * touch. A second test checks that a logo config without a menu item is rejected when it is
 * constructed.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.mi.StartActivity;
import com.dorvazo.ads.FloatLogoManager;
import com.dorvazo.ads.ViewIds;
import com.game.privacy.PrivacyManager;
import com.game.privacy.ScreenUtils;
import com.yw.game.floatmenu.FloatMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The floating privacy entry on the game screen: logo, menu, dialog, collapse. */
@RunWith(RobolectricTestRunner.class)
public class FloatPrivacyTest {

    /**
     * Builds one touch event at view point (1, 1), stamped with the current uptime, and dispatches
     * it straight to the view, so the test can send DOWN and UP as separate calls.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void logoOpensMenuItemOpensDialogAndMenuCollapses() {
        // setup runs create, start and resume, which shows the agreement dialog that the next line
        // reads back as the latest dialog.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(ViewIds.btn_enter).performClick();
        // Robolectric only records the activity that the enter click starts, so its intent is
        // taken from the shadow and the game activity is built from it by hand.
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        Robolectric.buildActivity(GameActivity.class, next).setup();

        FloatLogoManager logo = PrivacyManager.getInstance().floatLogo;
        assertTrue(logo.logoView.isAttachedToWindow());
        // The down and up pair is taken as a tap, and the menu must then be shown.
        touch(logo.logoView, MotionEvent.ACTION_DOWN);
        touch(logo.logoView, MotionEvent.ACTION_UP);
        assertTrue(logo.menuShown);

        // The menu is found in the panel for the side the logo is docked on: with dockSide 0 it is
        // the left panel's second child, otherwise it is the right panel's first child.
        android.widget.LinearLayout panel = logo.dockSide == 0 ? logo.leftPanel : logo.rightPanel;
        FloatMenuView menu = (FloatMenuView) panel.getChildAt(logo.dockSide == 0 ? 1 : 0);
        touch(menu, MotionEvent.ACTION_UP);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, privacy);
        assertTrue(privacy.isShowing());
        android.view.ViewGroup scroll = privacy.findViewById(ViewIds.dialogScrollView);
        ((android.widget.TextView) scroll.getChildAt(0)).setText(new String(new char[300]).replace("\0", "policy\n"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the text scrolls in half the screen", scroll.getHeight() <= ScreenUtils.getScreenHeight(privacy.getContext()) / 2);

        // Four seconds of idle main-looper time let the menu collapse on its own, so menuShown
        // turns false without any touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(logo.menuShown);
    }

    @Test(expected = IllegalArgumentException.class)
    public void configWithoutMenuItemIsRefused() {
        FloatLogoManager.FloatLogoConfig config = new FloatLogoManager.FloatLogoConfig();
        // The activity is only built, not set up, so none of its lifecycle runs; it serves only as
        // the config's context.
        config.context = Robolectric.buildActivity(GameActivity.class).get();
        config.logo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The config has a context and a logo but no menu item, so this constructor call is
        // expected to throw IllegalArgumentException.
        new FloatLogoManager(config);
    }
}
