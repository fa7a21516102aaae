// Stand-in for the Pangle/CSJ ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): a loaded splash ad that the app only keeps.
package com.bytedance.sdk.openadsdk;

/** 开屏广告。 */
public class CSJSplashAd {
}
