// Stand-in for the Pangle/CSJ ad SDK's dislike menu (com.bytedance.sdk.openadsdk.TTAdDislike): only its callback type.
package com.bytedance.sdk.openadsdk;

/** 不喜欢菜单。 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
