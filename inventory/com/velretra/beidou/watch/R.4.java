package com.velretra.beidou.watch;

public final class R {

    public static final class string {

      public static int watch_skin_download_rank=2132021137;
      public static int watch_skin_downloaded=2132021138;
      public static int watch_skin_downloading_deny_tips=2132021139;
      public static int watch_skin_erase_title=2132021142;
      public static int watch_skin_erase_tips_1=2132021140;
      public static int watch_skin_erase_tips_2=2132021141;
      public static int watch_skin_market=2132021143;
      public static int watch_skin_naming=2132021144;
      public static int watch_skin_not_support_watch_model=2132021145;
      public static int watch_skin_not_support_watch_version=2132021146;
      public static int watch_skin_publish_recently=2132021147;
      public static int watch_skin_write_exception=2132021148;
      public static int watch_system_force_update_tips=2132021149;
      public static int watch_system_is_latest=2132021150;
      public static int watch_system_new_version=2132021151;
      public static int watch_system_updating_deny_tips=2132021152;
      public static int watch_system_updating_tips=2132021153;
      public static int watch_system_upgrade=2132021154;
      public static int watch_system_upgrade_list=2132021155;
      public static int watch_system_version=2132021156;
      public static int water_weight=2132021159;
      public static int water_reminder=2132021157;
      public static int water_tips=2132021158;
      public static int wear_time=2132021160;
      public static int wear_watch_get_data=2132021161;
      public static int weather=2132021162;
      public static int weather_no_city_tip=2132021163;
      public static int weather_setting=2132021164;
      public static int weather_update_tme=2132021165;
      public static int wechat=2132021166;
      public static int wechat_circle_friends=2132021167;
      public static int wechat_friends=2132021168;
      public static int wechat_sport=2132021170;
      public static int wechat_qrcode_request_failed=2132021169;
      public static int wed=2132021171;
      public static int wednesday=2132021172;
      public static int weight_no_value_tip=2132021175;
      public static int weight_record=2132021176;
      public static int what_is_energy_cost=2132021177;
      public static int what_is_heart_rate=2132021178;
      public static int wheel_diameter=2132021179;
      public static int wifi=2132021180;
      public static int wifi_tip1=2132021181;
      public static int wifi_tip2=2132021182;
      public static int wifi_tip3=2132021183;
      public static int wifi_upgrade_tip=2132021184;
      public static int wind_scale_unit=2132021185;
      public static int workout=2132021186;
      public static int world_clock=2132021187;
      public static int write_error=2132021188;
      public static int write_failure=2132021189;
      public static int wrong_items_tip=2132021190;
      public static int yes=2132021249;

      private string() {
      }
    }

    public static final class style {

      public static int ActivityDialog=2132082688;
      public static int AnimationActivity=2132082702;
      public static int Base_Theme_BeiDouWatch=2132082795;
      public static int BottomMenuAnimation=2132083001;
      public static int BottomMenuDialog=2132083002;
      public static int GuideDialog=2132083024;
      public static int skinPageTab=2132084087;
      public static int ModifyUserNameEditText=2132083051;
      public static int SkinEraseRadioStyle=2132083186;
      public static int TextAppearance_App_DailySport_Tab=2132083194;
      public static int Theme_BeiDouAppTheme=2132083389;
      public static int Theme_BeiDouAppTheme_FullScreen=2132083390;
      public static int Theme_BeiDouWatch=2132083391;
      public static int Theme_BeiDouWatch_AppBarOverlay=2132083392;
      public static int Theme_BeiDouWatch_NoActionBar=2132083393;
      public static int Theme_BeiDouWatch_PopupOverlay=2132083394;
      public static int Theme_FloatingTheme=2132083401;
      public static int UpdateDialog=2132083603;
      public static int checkBox=2132084067;
      public static int login_agreement=2132084070;


      private style() {
      }
    }

    public static final class styleable {

      public static int[] HalfRoundProgressBar= {
        2130969293, 2130969294, 2130969295, 2130969296   };
      public static int HalfRoundProgressBar_half_round_icon_src=0;
      public static int HalfRoundProgressBar_half_round_icon_width=1;
      public static int HalfRoundProgressBar_half_round_radius=2;
      public static int HalfRoundProgressBar_half_round_start_angle=3;

      public static int[] ColumnarProgressBar= {
        2130968947, 2130968948, 2130968949, 2130968950, 2130968951   };
      public static int ColumnarProgressBar_columnar_level_text=0;
      public static int ColumnarProgressBar_columnar_level_text_color=1;
      public static int ColumnarProgressBar_columnar_level_text_size=2;
      public static int ColumnarProgressBar_columnar_text_margin_top=3;
      public static int ColumnarProgressBar_columnar_view_type=4;

      public static int[] ThreeQuartersRoundProgressBar= {
        2130970429, 2130970430   };
      public static int ThreeQuartersRoundProgressBar_three_quarters_radius=0;
      public static int ThreeQuartersRoundProgressBar_three_quarters_start_angle=1;

      public static int[] HeartRateProgressBarWidthNumber= {
        2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 
        2130969309, 2130969310, 2130969311   };
      public static int HeartRateProgressBarWidthNumber_heart_radius=0;
      public static int HeartRateProgressBarWidthNumber_heart_rate_bottom_text=1;
      public static int HeartRateProgressBarWidthNumber_heart_rate_bottom_text_color=2;
      public static int HeartRateProgressBarWidthNumber_heart_rate_bottom_text_size=3;
      public static int HeartRateProgressBarWidthNumber_heart_rate_image_src=4;
      public static int HeartRateProgressBarWidthNumber_heart_rate_progress_dot_color=5;
      public static int HeartRateProgressBarWidthNumber_heart_rate_text_margin_top=6;
      public static int HeartRateProgressBarWidthNumber_heart_rate_text_unit_color=7;
      public static int HeartRateProgressBarWidthNumber_heart_rate_text_unit_size=8;
      public static int HeartRateProgressBarWidthNumber_heart_text_typeface=9;

      public static int[] EcgLineView= {
        2130969093, 2130969094   };
      public static int EcgLineView_ecgLineColor=0;
      public static int EcgLineView_ecgLineWidth=1;

      public static int[] SemicircleMultistageProgressBar= {
        2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182, 2130970183, 
        2130970184   };
      public static int SemicircleMultistageProgressBar_semicircle_column_count=0;
      public static int SemicircleMultistageProgressBar_semicircle_multistage_level_text=1;
      public static int SemicircleMultistageProgressBar_semicircle_multistage_level_text_color=2;
      public static int SemicircleMultistageProgressBar_semicircle_multistage_level_text_size=3;
      public static int SemicircleMultistageProgressBar_semicircle_multistage_radius=4;
      public static int SemicircleMultistageProgressBar_semicircle_multistage_text_margin_top=5;
      public static int SemicircleMultistageProgressBar_semicircle_multistage_text_typeface=6;
      public static int SemicircleMultistageProgressBar_semicircle_multistage_view_type=7;

      public static int[] PressProgressBarWidthNumber= {
        2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 
        2130970072, 2130970073, 2130970074, 2130970546   };
      public static int PressProgressBarWidthNumber_press_image_src=0;
      public static int PressProgressBarWidthNumber_press_level_text=1;
      public static int PressProgressBarWidthNumber_press_level_text_color=2;
      public static int PressProgressBarWidthNumber_press_level_text_size=3;
      public static int PressProgressBarWidthNumber_press_progress_dot_color=4;
      public static int PressProgressBarWidthNumber_press_radius=5;
      public static int PressProgressBarWidthNumber_press_text_margin_top=6;
      public static int PressProgressBarWidthNumber_press_text_typeface=7;
      public static int PressProgressBarWidthNumber_press_text_unit_color=8;
      public static int PressProgressBarWidthNumber_press_text_unit_size=9;
      public static int PressProgressBarWidthNumber_view_type=10;

      public static int[] SegmentedProgressBar= {
        2130970165      };
      public static int SegmentedProgressBar_segment_progress_height=0;

      public static int[] RoundProgressBarWidthNumber= {
        2130970050, 2130970051, 2130970081, 2130970083, 2130970084, 2130970086, 2130970088, 
        2130970089, 2130970099   };
      public static int RoundProgressBarWidthNumber_point_color=0;
      public static int RoundProgressBarWidthNumber_point_width=1;
      public static int RoundProgressBarWidthNumber_progress_start_angle=2;
      public static int RoundProgressBarWidthNumber_progress_text_gravity=3;
      public static int RoundProgressBarWidthNumber_progress_text_margin_top=4;
      public static int RoundProgressBarWidthNumber_progress_text_typeface=5;
      public static int RoundProgressBarWidthNumber_progress_text_unit_color=6;
      public static int RoundProgressBarWidthNumber_progress_text_unit_size=7;
      public static int RoundProgressBarWidthNumber_radius=8;

      public static int[] RouteView= {
        2130968623, 2130969112, 2130969113, 2130969495, 2130969498, 2130970305, 
        2130970306   };
      public static int RouteView_alarmDrawable=0;
      public static int RouteView_endPointColor=1;
      public static int RouteView_endPointDrawable=2;
      public static int RouteView_lineColor=3;
      public static int RouteView_lineWidth=4;
      public static int RouteView_startPointColor=5;
      public static int RouteView_startPointDrawable=6;

      public static int[] SmartImageView= {
        2130970110, 2130970126   };
      public static int SmartImageView_render_mode=0;
      public static int SmartImageView_round_raduis=1;

      public static int[] HorizontalProgressBarWithNumber= {
        2130970079, 2130970080, 2130970082, 2130970085, 2130970087, 2130970090, 2130970091, 
        2130970092, 2130970093   };
      public static int HorizontalProgressBarWithNumber_progress_reached_bar_height=0;
      public static int HorizontalProgressBarWithNumber_progress_reached_color=1;
      public static int HorizontalProgressBarWithNumber_progress_text_color=2;
      public static int HorizontalProgressBarWithNumber_progress_text_size=3;
      public static int HorizontalProgressBarWithNumber_progress_text_unit=4;
      public static int HorizontalProgressBarWithNumber_progress_text_visibility=5;
      public static int HorizontalProgressBarWithNumber_progress_text_xoffset=6;
      public static int HorizontalProgressBarWithNumber_progress_unreached_bar_height=7;
      public static int HorizontalProgressBarWithNumber_progress_unreached_color=8;

      public static int[] LineMultistageProgressBar= {
        2130968944, 2130968945, 2130968946, 2130969060, 2130969499, 2130969500, 2130969501   };
      public static int LineMultistageProgressBar_column_count=0;
      public static int LineMultistageProgressBar_column_height=1;
      public static int LineMultistageProgressBar_column_width=2;
      public static int LineMultistageProgressBar_divider_width=3;
      public static int LineMultistageProgressBar_line_multistage_reached_color=4;
      public static int LineMultistageProgressBar_line_multistage_unreached_color=5;
      public static int LineMultistageProgressBar_line_multistage_view_type=6;

      public static int[] AppCommonBarChartStyle= {
        2130968662, 2130968663, 2130968714, 2130968715, 2130969150, 2130969151, 2130969152, 
        2130969153   };
      public static int AppCommonBarChartStyle_axis_y_maximum=0;
      public static int AppCommonBarChartStyle_axis_y_minimum=1;
      public static int AppCommonBarChartStyle_bar_chart_color_end=2;
      public static int AppCommonBarChartStyle_bar_chart_color_start=3;
      public static int AppCommonBarChartStyle_extra_offsets_bottom=4;
      public static int AppCommonBarChartStyle_extra_offsets_left=5;
      public static int AppCommonBarChartStyle_extra_offsets_right=6;
      public static int AppCommonBarChartStyle_extra_offsets_top=7;

      public static int[] LineProgressBar= {
        2130969502   };
      public static int LineProgressBar_line_view_type=0;

      public static int[] WeekCalendarView= {
        2130968796, 2130968798, 2130968799, 2130968800, 2130969001, 2130969002, 2130969003, 2130969004, 
        2130969025, 2130969364, 2130969523, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 
        2130969602, 2130969603, 2130969604, 2130969605, 2130969612, 2130969614, 2130969617, 2130969952, 
        2130969953, 2130969954, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970167,
        2130970172, 2130970173, 2130970174, 2130970555, 2130970556, 2130970557, 2130970558, 2130970559, 
        2130970561, 2130970562, 2130970563, 2130970564, 2130970565, 2130970587   };
      public static int WeekCalendarView_calendar_height=0;
      public static int WeekCalendarView_calendar_padding=1;
      public static int WeekCalendarView_calendar_padding_left=2;
      public static int WeekCalendarView_calendar_padding_right=3;
      public static int WeekCalendarView_current_day_lunar_text_color=4;
      public static int WeekCalendarView_current_day_text_color=5;
      public static int WeekCalendarView_current_month_lunar_text_color=6;
      public static int WeekCalendarView_current_month_text_color=7;
      public static int WeekCalendarView_day_text_size=8;
      public static int WeekCalendarView_inner_day_text_color=9;
      public static int WeekCalendarView_lunar_text_size=10;
      public static int WeekCalendarView_max_multi_select_size=11;
      public static int WeekCalendarView_max_select_range=12;
      public static int WeekCalendarView_max_year=13;
      public static int WeekCalendarView_max_year_day=14;
      public static int WeekCalendarView_max_year_month=15;
      public static int WeekCalendarView_min_select_range=16;
      public static int WeekCalendarView_min_year=17;
      public static int WeekCalendarView_min_year_day=18;
      public static int WeekCalendarView_min_year_month=19;
      public static int WeekCalendarView_month_view=20;
      public static int WeekCalendarView_month_view_auto_select_day_=21;
      public static int WeekCalendarView_month_view_show_mode_=22;
      public static int WeekCalendarView_other_month_lunar_text_color=23;
      public static int WeekCalendarView_other_month_text_color=24;
      public static int WeekCalendarView_outter_day_text_color=25;
      public static int WeekCalendarView_scheme_lunar_text_color=26;
      public static int WeekCalendarView_scheme_month_text_color=27;
      public static int WeekCalendarView_scheme_text=28;
      public static int WeekCalendarView_scheme_text_color=29;
      public static int WeekCalendarView_scheme_theme_color=30;
      public static int WeekCalendarView_select_mode_=31;
      public static int WeekCalendarView_selected_lunar_text_color=32;
      public static int WeekCalendarView_selected_text_color=33;
      public static int WeekCalendarView_selected_theme_color=34;
      public static int WeekCalendarView_week_background=35;
      public static int WeekCalendarView_week_bar_height=36;
      public static int WeekCalendarView_week_bar_view=37;
      public static int WeekCalendarView_week_line_background=38;
      public static int WeekCalendarView_week_line_margin=39;
      public static int WeekCalendarView_week_start_with_=40;
      public static int WeekCalendarView_week_text_color=41;
      public static int WeekCalendarView_week_text_size=42;
      public static int WeekCalendarView_week_view=43;
      public static int WeekCalendarView_week_view_scrollable=44;
      public static int WeekCalendarView_year_view=45;

      private styleable() {
      }
    }

    public static final class xml {

      public static int network_security_config=2132279297;
      public static int provider_paths=2132279299;


      private xml() {
      }
    }

}
