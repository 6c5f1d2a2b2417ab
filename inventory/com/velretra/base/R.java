package com.velretra.base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int autoHide = 2130968654;
        public static int focusable = 2130969210;
        public static int gap = 2130969228;
        public static int indicatorColor = 2130969356;
        public static int isshowdayview = 2130969373;
        public static int showFocusAnimation = 2130970203;
        public static int videoNameColor = 2130970541;
        public static int videoNameSize = 2130970542;
        public static int videoPosterHeight = 2130970543;
        public static int videoPosterWidth = 2130970544;

        private attr() {
        }
    }

    public static final class color {
        public static int app_light_green = 2131099686;
        public static int app_light_red = 2131099699;
        public static int dialog_button_text_color = 2131099916;
        public static int item_background = 2131099930;
        public static int line_color = 2131099991;
        public static int picker_divider_color = 2131101149;
        public static int picker_title_bkg_color = 2131101150;
        public static int secondary_text_color = 2131101209;
        public static int stats_bar_color = 2131101220;
        public static int tab_text_color = 2131101227;
        public static int text_color = 2131101229;
        public static int text_color_50 = 2131101234;
        public static int text_color_70 = 2131101236;
        public static int tip_text_color = 2131101237;
        public static int top_bar_color = 2131101240;
        public static int white = 2131101273;
        public static int white_30 = 2131101275;
        public static int white_90 = 2131101277;
        public static int window_background = 2131101278;

        private color() {
        }
    }

    public static final class drawable {
        public static int button_background_default = 2131231963;
        public static int button_background_focus = 2131231964;
        public static int button_background_normal = 2131231965;
        public static int card_corner_radius_13_bg = 2131231977;
        public static int card_corner_solid_dark = 2131231978;
        public static int card_corner_solid_dark_1 = 2131231979;
        public static int card_corner_solid_dark_radius_10 = 2131231980;
        public static int card_line_dark_bg = 2131231981;
        public static int header_button_bg = 2131232019;
        public static int ic_back_new = 2131232041;
        public static int ic_rectangle_left = 2131232204;
        public static int ic_rectangle_right = 2131232205;
        public static int loading = 2131232506;
        public static int player_controller_bottom_panel_bg = 2131234816;
        public static int player_controller_top_panel_bg = 2131234817;
        public static int player_ic_fastorward = 2131234818;
        public static int player_ic_pause = 2131234819;
        public static int player_ic_rewind = 2131234820;
        public static int player_seek_thumb = 2131234821;
        public static int player_seekbar_bg = 2131234822;
        public static int tab_bg_focus = 2131234958;
        public static int tab_bg_selector = 2131234959;
        public static int top_bar_bg = 2131234966;
        public static int video_border_default = 2131234994;
        public static int video_border_selector = 2131234995;
        public static int video_poster_default = 2131234996;
        public static int week_month_tab_indicator = 2131235051;

        private drawable() {
        }
    }

    public static final class id {
        public static int backView = 2131427549;
        public static int bottomPanel = 2131428812;
        public static int btn_dialogLeft = 2131428886;
        public static int btn_dialogRight = 2131428887;
        public static int dateTextView = 2131429542;
        public static int dialogButton = 2131429615;
        public static int dialogButtonLeft = 2131429616;
        public static int dialogButtonRight = 2131429617;
        public static int dialogEdit = 2131429618;
        public static int dialogEdit1 = 2131429619;
        public static int dialogEdit2 = 2131429620;
        public static int dialogMessage = 2131429621;
        public static int dialogTip = 2131429622;
        public static int dialogTitle = 2131429623;
        public static int episode = 2131429738;
        public static int episode_group_name = 2131429739;
        public static int episode_name = 2131429740;
        public static int episodesGroup = 2131429741;
        public static int episodesList = 2131429742;
        public static int episodesTitle = 2131429743;
        public static int header = 2131429976;
        public static int iv_dialogIcon = 2131430309;
        public static int leftButton = 2131430617;
        public static int leftTime = 2131430620;
        public static int loadingImage = 2131430898;
        public static int loadingMessage = 2131430899;
        public static int loadingText = 2131430900;
        public static int playIndicator = 2131431713;
        public static int recycler_contacts = 2131431837;
        public static int rightButton = 2131431897;
        public static int rightButtonBackground = 2131431898;
        public static int rightTime = 2131431901;
        public static int seekBar = 2131432124;
        public static int tabLayout = 2131432429;
        public static int time = 2131432533;
        public static int tips = 2131432548;
        public static int titleView = 2131432563;
        public static int topPanel = 2131432599;
        public static int tv_dialogMessage = 2131433044;
        public static int tv_dialogTitle = 2131433045;
        public static int videoTitle = 2131434029;
        public static int video_border = 2131434032;
        public static int video_name = 2131434038;
        public static int video_poster = 2131434040;
        public static int viewPager = 2131434059;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_code_base = 2131624213;
        public static int dialog_confirm_base = 2131624214;
        public static int dialog_edit_base = 2131624216;
        public static int dialog_loading_base = 2131624221;
        public static int dialog_note_base = 2131624224;
        public static int fragment_episodes1 = 2131624250;
        public static int view_episodes = 2131625119;
        public static int view_episodes2 = 2131625120;
        public static int view_episodes_group = 2131625121;
        public static int view_episodes_item = 2131625122;
        public static int view_episodes_item2_1 = 2131625123;
        public static int view_episodes_item2_2 = 2131625124;
        public static int view_loading = 2131625132;
        public static int view_page_header = 2131625145;
        public static int view_player_controller = 2131625146;
        public static int view_videoview = 2131625169;
        public static int view_week_month = 2131625173;
        public static int view_week_month_viewpager = 2131625174;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_sn_tip = 2131820633;

        private mipmap() {
        }
    }

    public static final class string {
        public static int alert_dialog_cancle = 2132017270;
        public static int alert_dialog_confirm = 2132017271;
        public static int alert_dialog_title = 2132017272;
        public static int day = 2132017784;
        public static int go_to_settings = 2132018049;
        public static int loading_tips = 2132018261;
        public static int month = 2132018463;
        public static int picker_title_birthday = 2132019927;
        public static int picker_title_date_selection = 2132019928;
        public static int training_nonsupport_tip = 2132020896;
        public static int week = 2132021173;
        public static int week_month_view_month_format = 2132021174;

        private string() {
        }
    }

    public static final class style {
        public static int EditText = 2132083017;
        public static int TextAppearance_App_Button = 2132083193;
        public static int ViewWeekMonthTab = 2132083604;
        public static int base_Theme_Dialog = 2132084065;
        public static int base_Theme_Dialog_white = 2132084066;

        private style() {
        }
    }

    public static final class styleable {
        public static int Base_EpisodesView2_autoHide = 0;
        public static int Base_VideoView_focusable = 0;
        public static int[] Base_EpisodesView2 = new int[]{2130968654};
        public static int Base_VideoView_gap = 1;
        public static int Base_VideoView_showFocusAnimation = 2;
        public static int Base_VideoView_videoNameColor = 3;
        public static int Base_VideoView_videoNameSize = 4;
        public static int Base_VideoView_videoPosterHeight = 5;
        public static int Base_VideoView_videoPosterWidth = 6;
        public static int[] Base_VideoView = new int[]{2130969210, 2130969228, 2130970203, 2130970541, 2130970542, 2130970543, 2130970544};
        public static int Base_WeekMonthView_indicatorColor = 0;
        public static int Base_WeekMonthView_isshowdayview = 1;
        public static int[] Base_WeekMonthView = new int[]{2130969356, 2130969373};

        private styleable() {
        }
    }
}
