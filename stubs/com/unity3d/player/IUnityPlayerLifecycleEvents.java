// Stand-in for the Unity engine's player lifecycle callbacks (com.unity3d.player.IUnityPlayerLifecycleEvents).
package com.unity3d.player;

/** 播放器退出 / 卸载时回调宿主 Activity。 */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
