package com.dorvazo.ads;

public final class DrawableIds {

    public static final int s1 = 2131165798;
    public static final int s2 = 2131165809;
    public static final int s3 = 2131165818;
    public static final int s4 = 2131165819;
    public static final int s5 = 2131165820;
    public static final int s6 = 2131165821;
    public static final int s7 = 2131165822;
    public static final int s8 = 2131165823;
    public static final int s9 = 2131165824;
    public static final int s10 = 2131165799;
    public static final int s11 = 2131165800;
    public static final int s12 = 2131165801;
    public static final int s13 = 2131165802;
    public static final int s14 = 2131165803;
    public static final int s15 = 2131165804;
    public static final int s16 = 2131165805;
    public static final int s17 = 2131165806;
    public static final int s18 = 2131165807;
    public static final int s19 = 2131165808;
    public static final int s20 = 2131165810;
    public static final int s21 = 2131165811;
    public static final int s22 = 2131165812;
    public static final int s23 = 2131165813;
    public static final int s24 = 2131165814;
    public static final int s25 = 2131165815;
    public static final int s26 = 2131165816;
    public static final int s27 = 2131165817;

    public static final int yw_game_float_menu_bg = 2131165983;

    public static final int ic_nearme_gamecenter = 2131165556;

    public static final int privacyicon = 2131165796;
    public static final int email_icon = 2131165539;
    public static final int qq_icon = 2131165797;

    public static final int settings = 2131165825;
    public static final int ic_white_back = 2131165559;
    public static final int icon_recommend = 2131165560;
    public static final int back_icon = 2131165519;

    public static final int dialog_privacy_bg = 2131165538;
    public static final int yw_game_menu_black_bg = 2131165984;
    public static final int shape_loading_dialog = 2131165828;
    public static final int btn_normal = 2131165526;

    public static final int switch_thumb_on = 2131165831;
    public static final int switch_thumb_off = 2131165830;
    public static final int switch_thumb = 2131165829;
    public static final int switch_track_on = 2131165834;
    public static final int switch_track_off = 2131165833;
    public static final int switch_track = 2131165832;

    public static final int notification_action_background = 2131165770;
    public static final int notification_bg = 2131165771;
    public static final int notification_bg_low = 2131165772;
    public static final int notification_bg_low_normal = 2131165773;
    public static final int notification_bg_low_pressed = 2131165774;
    public static final int notification_bg_normal = 2131165775;
    public static final int notification_bg_normal_pressed = 2131165776;
    public static final int notification_icon_background = 2131165777;
    public static final int notification_template_icon_bg = 2131165778;
    public static final int notification_template_icon_low_bg = 2131165779;
    public static final int notification_tile_bg = 2131165780;
    public static final int notify_panel_notification_icon_bg = 2131165781;
}
