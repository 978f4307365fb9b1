package com.bm.live2.res_def;

public final class R {

    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int baseball_loading_bg_90 = 2131230865;
        public static final int basketball_loading_bg_45 = 2131230866;
        public static final int basketball_loading_bg_90 = 2131230867;
        public static final int bg_material_detail_annlysis = 2131230872;
        public static final int dianjing_loading_bg_90 = 2131230955;
        public static final int football_loading_bg_45 = 2131231076;
        public static final int football_loading_bg_90 = 2131231077;
        public static final int ic_living_water_mark = 2131231909;
        public static final int ic_living_water_mark_match = 2131231910;
        public static final int icon_default_hor = 2131231928;
        public static final int icon_default_hor_dark = 2131231929;
        public static final int icon_default_info_ball = 2131231930;
        public static final int icon_default_info_ball_dark = 2131231931;
        public static final int icon_default_placeholder = 2131231932;
        public static final int icon_default_placeholder_dark = 2131231933;
        public static final int img_banner = 2131231939;
        public static final int img_cast_screen_help = 2131231940;
        public static final int img_logo = 2131231941;
        public static final int launch_1 = 2131232028;
        public static final int launch_2 = 2131232029;
        public static final int launch_bg = 2131232030;
        public static final int tennisball_loading_bg_90 = 2131233368;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int banner_bg = 2131689492;
        public static final int ic_launcher_5 = 2131689582;
        public static final int liebiao_bg = 2131689613;
        public static final int video_bg = 2131689678;
    }

    public static final class string {
        private string() {}

        public static final int app_name_dev = 2131886164;
        public static final int app_name_pre = 2131886165;
        public static final int app_name_str = 2131886166;
        public static final int app_name_test = 2131886167;
    }
}
