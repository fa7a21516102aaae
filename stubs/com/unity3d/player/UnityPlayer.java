// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer): a plain FrameLayout, no engine behind it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Unity 播放器视图：记录生命周期状态和发往游戏的消息。 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Messages sent to the game, each {gameObject, method, arg}, oldest first. */
    public static final List<String[]> sentMessages = new ArrayList<>();

    public final IUnityPlayerLifecycleEvents lifecycleEvents;
    public boolean paused;
    public boolean destroyed;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        this.lifecycleEvents = lifecycleEvents;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Only records and logs the message here, whereas Unity's player delivers it to the named
     * method on the game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        sentMessages.add(new String[]{gameObject, method, arg});
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }

    public boolean injectEvent(InputEvent event) {
        return !destroyed;
    }

    /**
     * Empty here, whereas Unity's player passes this to the engine.
     */
    public void configurationChanged(Configuration config) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void lowMemory() {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        if (lifecycleEvents != null) {
            lifecycleEvents.onUnityPlayerQuitted();
        }
    }
}
