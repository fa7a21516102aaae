package com.android.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dorvazo.ads.ViewIds;
import com.game.BallBlast.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android does: GameApp, the launcher's privacy screen, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void agreeingToPrivacyOpensTheGame() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(ViewIds.btn_enter).performClick();

        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        assertNotNull(game.getWindow().getDecorView());
    }
}
