/*
 * Checks the jobs GameActivity does for the game under Robolectric. Before each test the launcher
 * flow runs: StartActivity is set up, its agreement's enter button is clicked, and the started
 * intent is used to set up GameActivity. The tests then check the application and current activity
 * the game sees, that the Unity player follows the activity's lifecycle, and that a failed reward
 * video sends one message. They also check that an interstitial without a slot adds no view, that
 * stopped music stays stopped over pause and resume, and that quitting finishes the activity.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.mi.StartActivity;
import com.dorvazo.ads.ViewIds;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The game screen's jobs, from the launcher through GameApp, StartActivity and GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Built anew in startFromLauncher before every test, so each test starts from a resumed game
     * activity.
     */
    private ActivityController<GameActivity> game;

    @Before
    public void startFromLauncher() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_enter).performClick();
        // Robolectric does not start the next activity by itself, so the intent from the enter
        // click is launched by hand.
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        game = Robolectric.buildActivity(GameActivity.class, next).setup();
    }

    @Test
    public void agreementRunsTheGameStartAndOpensThePlayer() {
        // Helper.app holding the running application shows that the application's start-up reached
        // Helper before the game screen.
        assertSame(RuntimeEnvironment.getApplication(), Helper.app);
        UnityPlayer player = game.get().mUnityPlayer;
        // The player must name this game activity as its current one and already be attached to a
        // window after setup.
        assertSame(game.get(), UnityPlayer.currentActivity);
        assertTrue(player.isAttachedToWindow());
    }

    @Test
    public void playerFollowsPauseResumeAndDestroy() {
        game.pause();
        assertTrue(game.get().mUnityPlayer.paused);
        game.resume();
        assertFalse(game.get().mUnityPlayer.paused);
        // Destroy is reached only after pause and stop, the order Android's lifecycle requires,
        // and the player's destroyed flag must then be set.
        game.pause().stop().destroy();
        assertTrue(game.get().mUnityPlayer.destroyed);
    }

    @Test
    public void failedRewardVideoReachesTheGame() throws InterruptedException {
        Helper.setADCallback(true);
        // Messages left from earlier work are cleared, so the count below covers only this ad.
        UnityPlayer.sentMessages.clear();
        game.get().ShowRewardAd();
        // The failure comes back later, so this polls for up to about 5 seconds (250 rounds of 20
        // ms), running the main looper each round so posted callbacks reach the game, and it stops
        // at the first message.
        for (int i = 0; i < 250 && UnityPlayer.sentMessages.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Helper.adResult);
        // The failed ad must send exactly one message to the game.
        assertEquals(1, UnityPlayer.sentMessages.size());
    }

    @Test
    public void interstitialWithoutConfiguredSlotShowsNothing() {
        // The decor view's child count is compared before and after ten seconds of main-looper
        // time, which shows that no view was added and the activity was not finished.
        ViewGroup decor = (ViewGroup) game.get().getWindow().getDecorView();
        int views = decor.getChildCount();
        game.get().showInterstitial();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(views, decor.getChildCount());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void stoppedMusicStaysStoppedOnResumeAndPlaysAgain() {
        // Every source reports a 1000 ms duration with no preparation delay, and calls made in a
        // wrong player state are emulated like a device player instead of throwing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        BackgroundMusic music = BackgroundMusic.getInstance(game.get());
        // An image asset serves as the source, because the provider above answers for any source,
        // so the file's content does not matter here.
        music.playBackgroundMusic("images/android-logo-mask.png", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.stopBackgroundMusic();
        // The pause and resume must not restart music that was stopped by hand, and playing again
        // afterwards must still work.
        game.pause().resume();
        assertFalse(music.isBackgroundMusicPlaying());
        music.playBackgroundMusic("images/android-logo-mask.png", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.end();
    }

    @Test
    public void quittingFinishesTheGame() {
        // No looper idling comes before the check, so AD_QuitGame must mark the activity as
        // finishing at once.
        game.get().AD_QuitGame();
        assertTrue(game.get().isFinishing());
    }
}
