package com.dorvazo.ads;

/**
 * 视图 ID。
 */
public final class ViewIds {

    public static final int action_container = 2131230774;
    public static final int action_divider = 2131230776;
    public static final int action_image = 2131230777;
    public static final int action_text = 2131230783;
    public static final int actions = 2131230784;
    public static final int add_content = 2131230787;
    public static final int async = 2131231451;
    public static final int bgLayout = 2131231457;
    public static final int blocking = 2131231458;
    public static final int bottom = 2131231461;
    public static final int btn_back = 2131231463;
    public static final int btn_enter = 2131231467;
    public static final int btn_exit = 2131231468;
    public static final int btn_submit = 2131231472;
    public static final int chronometer = 2131231484;

    public static final int end = 2131231511;
    public static final int dialogScrollView = 2131231499;

    public static final int forever = 2131231541;

    public static final int icon = 2131231549;
    public static final int icon_group = 2131231550;

    public static final int info = 2131231555;
    public static final int italic = 2131231558;

    public static final int layout_privacy_title = 2131231572;
    public static final int layout_recommend_title = 2131231573;
    public static final int layout_terms_title = 2131231574;
    public static final int layout_to_do = 2131231575;
    public static final int left = 2131231576;

    public static final int line = 2131231577;
    public static final int line1 = 2131231578;
    public static final int line3 = 2131231579;

    public static final int loading_dialog = 2131231588;

    public static final int none = 2131231880;
    public static final int normal = 2131231881;

    public static final int notification_background = 2131231882;
    public static final int notification_main_column_container = 2131231884;
    public static final int right = 2131231919;
    public static final int right_side = 2131231921;
    public static final int start = 2131231963;

    public static final int s_v = 2131231928;

    public static final int tag_transition_group = 2131231977;

    public static final int text = 2131231982;
    public static final int text2 = 2131231983;
    public static final int text_privacy_title = 2131231986;
    public static final int time = 2131231987;
    public static final int title = 2131231989;
    public static final int top = 2131231993;
    public static final int tv_QQ_tips = 2131232010;
    public static final int tv_bottom_tips = 2131232016;
    public static final int tv_bottom_tips2 = 2131232017;
    public static final int tv_note = 2131232023;

    public static final int tv_privacy_tips = 2131232027;
    public static final int tv_privacy_tips_text = 2131232028;
    public static final int tv_tips = 2131232030;
    public static final int tv_tips_title = 2131232031;

    public static final int web_view = 2131232048;
    public static final int web_view_container = 2131232049;

    public static final int notification_main_column = 2131231883;

    public static final int right_icon = 2131231920;

}
