package com.dorvazo.ads;

/**
 * 样式资源 ID。
 */
public final class StyleIds {

    public static final int PrivacyThemeDialog = 2131755008;
}
