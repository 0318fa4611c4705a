package xt.com.tongyong.id6895;

public final class R {
    public static final class anim {
        public static final int alpha = 0x7f040000;
        public static final int in_from_bottom = 0x7f040001;
        public static final int in_from_left = 0x7f040002;
        public static final int in_from_right = 0x7f040003;
        public static final int out_from_top = 0x7f040004;
        public static final int out_to_left = 0x7f040005;
        public static final int out_to_right = 0x7f040006;
    }
    public static final class array {
        public static final int usercenter_item_name = 0x7f060000;
    }
    public static final class attr {
        /**  自定义圆点半径
         */
        public static final int dot_radius = 0x7f010013;
        /**  自定义选中点颜色
         */
        public static final int dot_selected_color = 0x7f010016;
        /**  自定义圆点间距
         */
        public static final int dot_span = 0x7f010014;
        /**  自定义未选中点颜色
         */
        public static final int dot_unselected_color = 0x7f010015;
        /**  文本显示的字体集合，例如monospace、serif或sans。
         */
        public static final int fontFamily = 0x7f01000e;
        /**  自定义展开更多的圆点颜色
         */
        public static final int more_action_dot_color = 0x7f010019;
        /**  自定义展开更多圆点半径
         */
        public static final int more_action_dot_radius = 0x7f010017;
        /**  自定义展开更多圆点间距
         */
        public static final int more_action_dot_span = 0x7f010018;
        /**  包含的内容
         */
        public static final int ptr_content = 0x7f010022;
        /**  自动关闭的延迟时间
         */
        public static final int ptr_duration_to_close = 0x7f010025;
        /**  头部消失的延迟时间
         */
        public static final int ptr_duration_to_close_header = 0x7f010026;
        /**  头部
         */
        public static final int ptr_header = 0x7f010021;
        public static final int ptr_keep_header_when_refresh = 0x7f010028;
        public static final int ptr_pull_to_fresh = 0x7f010027;
        /**  头部高度和刷新的比例
         */
        public static final int ptr_ratio_of_header_height_to_refresh = 0x7f010024;
        /**  阻尼，下拉的感觉
         */
        public static final int ptr_resistance = 0x7f010023;
        /**  自定义旋转图像动画时间
         */
        public static final int ptr_rotate_ani_time = 0x7f010029;
        /**  内容布局容器
         */
        public static final int scrollheaderframe_conent_container = 0x7f01001b;
        /**  页脚
         */
        public static final int scrollheaderframe_footer = 0x7f01001c;
        /**  整个自定义ScrollerHeaderLayout的禁用属性
         */
        public static final int scrollheaderframe_disable = 0x7f01001d;
        /**  头部
         */
        public static final int scrollheaderframe_header = 0x7f01001a;
        public static final int slider_banner_indicator = 0x7f01001e;
        public static final int slider_banner_pager = 0x7f01001f;
        /**  轮播的时间间隔
         */
        public static final int slider_banner_time_interval = 0x7f010020;
        public static final int switchMinWidth = 0x7f010007;
        /**   返回switch拇指周围额外的填充
         */
        public static final int switchPadding = 0x7f010008;
        public static final int switchStyle = 0x7f010000;
        public static final int switchTextAppearance = 0x7f010006;
        /**   返回用于决定是不是按钮导航中的文本要全部为大写的格式。
         */
        public static final int textAllCaps = 0x7f010012;
        /**  外观的样式资源文件。
         */
        public static final int textAppearance = 0x7f010009;
        public static final int textColor = 0x7f01000a;
        public static final int textColorHighlight = 0x7f01000f;
        public static final int textColorHint = 0x7f010010;
        public static final int textColorLink = 0x7f010011;
        public static final int textOff = 0x7f010004;
        public static final int textOn = 0x7f010003;
        public static final int textSize = 0x7f01000b;
        public static final int textStyle = 0x7f01000c;
        public static final int thumb = 0x7f010001;
        public static final int thumbTextPadding = 0x7f010005;
        public static final int track = 0x7f010002;
        /**  文本的字体
         */
        public static final int typeface = 0x7f01000d;
    }
    public static final class color {
        public static final int backColor = 0x7f070003;
        public static final int black = 0x7f070004;
        public static final int bmenu_textcolor = 0x7f070007;
        public static final int cube_mints_333333 = 0x7f070017;
        public static final int cube_mints_4d90fe = 0x7f07001f;
        public static final int cube_mints_666666 = 0x7f070018;
        public static final int cube_mints_999999 = 0x7f070019;
        public static final int cube_mints_app_base_background = 0x7f07001c;
        public static final int cube_mints_base_font_color = 0x7f07001d;
        public static final int cube_mints_black = 0x7f07001b;
        public static final int cube_mints_f1f1f1 = 0x7f07001a;
        public static final int cube_mints_main_color = 0x7f07001e;
        public static final int cube_mints_white = 0x7f070016;
        public static final int dark_blue = 0x7f07000d;
        public static final int gray = 0x7f070005;
        public static final int gray_bg = 0x7f070011;
        public static final int gray_white = 0x7f070015;
        public static final int grey21 = 0x7f07000b;
        public static final int lanse = 0x7f070010;
        public static final int light_gray = 0x7f070013;
        public static final int light_gray_bg = 0x7f070014;
        public static final int light_red = 0x7f070006;
        public static final int lightgray = 0x7f070009;
        public static final int loading_bg = 0x7f070012;
        public static final int red = 0x7f07000a;
        public static final int rubai = 0x7f07000c;
        public static final int temp = 0x7f070008;
        public static final int transparent = 0x7f070002;
        public static final int white = 0x7f070000;
        public static final int white_menu = 0x7f070001;
        public static final int xiangyase = 0x7f07000f;
        public static final int yellowing = 0x7f07000e;
    }
    public static final class dimen {
        public static final int about_appname_size = 0x7f090006;
        public static final int about_appname_textsize = 0x7f090004;
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
        public static final int menu_right_listview = 0x7f090007;
        public static final int nav_listview_item_text = 0x7f090005;
        public static final int setup_list_padding = 0x7f090008;
        public static final int shadow_width = 0x7f090003;
        public static final int slidingmenu_offset = 0x7f090002;
    }
    public static final class drawable {
        public static final int bg_dialog = 0x7f020000;
        public static final int bg_listview_menu_fragment = 0x7f020001;
        public static final int bg_loading = 0x7f020002;
        public static final int bg_loading1 = 0x7f020003;
        public static final int bg_menu_fragment = 0x7f020004;
        public static final int bg_menu_fragment_press = 0x7f020005;
        public static final int bg_window = 0x7f020006;
        public static final int bmenu_bg = 0x7f020007;
        public static final int btn_back_nor = 0x7f020008;
        public static final int btn_back_press = 0x7f020009;
        public static final int btn_dialog_nor = 0x7f02000a;
        public static final int btn_dialog_press = 0x7f02000b;
        public static final int btn_login_normal = 0x7f02000c;
        public static final int btn_login_press = 0x7f02000d;
        public static final int btn_nav_login_nor = 0x7f02000e;
        public static final int btn_nav_login_press = 0x7f02000f;
        public static final int btn_set_normal = 0x7f020010;
        public static final int btn_set_press = 0x7f020011;
        public static final int button_login_logout_selector = 0x7f020012;
        public static final int button_nav_login_selector = 0x7f020013;
        public static final int button_selector_app = 0x7f020014;
        public static final int button_selector_back = 0x7f020015;
        public static final int button_selector_dialog = 0x7f020016;
        public static final int button_selector_more = 0x7f020017;
        public static final int button_selector_register = 0x7f020018;
        public static final int button_selector_setup = 0x7f020019;
        public static final int button_selector_title_bg = 0x7f02001a;
        public static final int divider_line_listview = 0x7f02001b;
        public static final int ic_launcher = 0x7f02001c;
        public static final int icon = 0x7f02001d;
        public static final int icon_about = 0x7f02001e;
        public static final int icon_clear_cache = 0x7f02001f;
        public static final int icon_favorate = 0x7f020020;
        public static final int icon_favorate_null = 0x7f020021;
        public static final int icon_left_menu_nor = 0x7f020022;
        public static final int icon_left_menu_press = 0x7f020023;
        public static final int icon_menu_fragment_right_arrow = 0x7f020024;
        public static final int icon_message_prompt = 0x7f020025;
        public static final int icon_myaddress = 0x7f020026;
        public static final int icon_myfavorite = 0x7f020027;
        public static final int icon_myorder = 0x7f020028;
        public static final int icon_myshopcart = 0x7f020029;
        public static final int icon_net_not_connect = 0x7f02002a;
        public static final int icon_no_picture = 0x7f02002b;
        public static final int icon_push_message_history = 0x7f02002c;
        public static final int icon_push_message_warn = 0x7f02002d;
        public static final int icon_pushmessage_null = 0x7f02002e;
        public static final int icon_right_arrow = 0x7f02002f;
        public static final int icon_shopcart_null = 0x7f020030;
        public static final int icon_user_nor = 0x7f020031;
        public static final int icon_user_press = 0x7f020032;
        public static final int icon_user_right_menu = 0x7f020033;
        public static final int item_favorite_selector = 0x7f020034;
        public static final int list_divider = 0x7f020035;
        public static final int list_divider_menu_fragment = 0x7f020036;
        public static final int set_list_above_background = 0x7f020037;
        public static final int set_list_above_nor = 0x7f020038;
        public static final int set_list_above_press = 0x7f020039;
        public static final int set_list_alone_background = 0x7f02003a;
        public static final int set_list_alone_nor = 0x7f02003b;
        public static final int set_list_alone_press = 0x7f02003c;
        public static final int set_list_below_background = 0x7f02003d;
        public static final int set_list_below_nor = 0x7f02003e;
        public static final int set_list_below_press = 0x7f02003f;
        public static final int shadow = 0x7f020040;
        public static final int switch_bg_focused_holo_dark = 0x7f020041;
        public static final int switch_bg_focused_holo_light = 0x7f020042;
        public static final int switch_bg_holo_dark = 0x7f020043;
        public static final int switch_bg_holo_light = 0x7f020044;
        public static final int switch_inner_holo_dark = 0x7f020045;
        public static final int switch_inner_holo_light = 0x7f020046;
        public static final int switch_thumb_activated_holo_dark = 0x7f020047;
        public static final int switch_thumb_activated_holo_light = 0x7f020048;
        public static final int switch_thumb_disabled_holo_dark = 0x7f020049;
        public static final int switch_thumb_disabled_holo_light = 0x7f02004a;
        public static final int switch_thumb_holo_dark = 0x7f02004b;
        public static final int switch_thumb_holo_light = 0x7f02004c;
        public static final int switch_thumb_pressed_holo_dark = 0x7f02004d;
        public static final int switch_thumb_pressed_holo_light = 0x7f02004e;
        public static final int switch_track_holo_dark = 0x7f02004f;
        public static final int switch_track_holo_light = 0x7f020050;
        public static final int textfield_search_selected_holo_dark = 0x7f020051;
        public static final int top_bg = 0x7f020052;
        public static final int top_bg2 = 0x7f020053;
        public static final int top_bg_press = 0x7f020054;
        public static final int welcome = 0x7f020055;
        public static final int xlistview_arrow = 0x7f020056;
    }
    public static final class id {
        public static final int ListView_leftMenu = 0x7f0b003e;
        public static final int ListView_rightMenu = 0x7f0b0046;
        public static final int SwipeRefreshLayout = 0x7f0b0013;
        public static final int WebViewProgress = 0x7f0b0012;
        public static final int appname = 0x7f0b005b;
        public static final int btnRegister = 0x7f0b001c;
        public static final int btn_leftmenu_setup = 0x7f0b003c;
        public static final int btn_login = 0x7f0b000d;
        public static final int btn_login_register = 0x7f0b0043;
        public static final int btn_logout = 0x7f0b0044;
        public static final int cache_size = 0x7f0b002a;
        public static final int clearCache = 0x7f0b0029;
        public static final int container = 0x7f0b000e;
        public static final int content_frame = 0x7f0b004d;
        public static final int current_ver = 0x7f0b0003;
        public static final int divider_line = 0x7f0b0045;
        public static final int divider_line0 = 0x7f0b0040;
        public static final int edit_psw = 0x7f0b000c;
        public static final int edit_userName = 0x7f0b000a;
        public static final int favImage = 0x7f0b0034;
        public static final int favTime = 0x7f0b0035;
        public static final int favTitle = 0x7f0b0036;
        public static final int fav_list = 0x7f0b0011;
        public static final int grid_item = 0x7f0b0039;
        public static final int icon = 0x7f0b002d;
        public static final int icon1 = 0x7f0b0028;
        public static final int icon_message_prompt = 0x7f0b0053;
        public static final int icon_user = 0x7f0b0041;
        public static final int item_listview_leftmenu = 0x7f0b0031;
        public static final int item_nav_text = 0x7f0b0032;
        public static final int item_right_list_text = 0x7f0b0033;
        public static final int iv_loading = 0x7f0b0023;
        public static final int layoutAbout = 0x7f0b0027;
        public static final int layoutMessageHistory = 0x7f0b0030;
        public static final int layoutMyFavorite = 0x7f0b002b;
        public static final int layoutNewMessage = 0x7f0b002c;
        public static final int layout_about_v = 0x7f0b001a;
        public static final int layout_app = 0x7f0b003d;
        public static final int layout_bottom_menubar = 0x7f0b0025;
        public static final int layout_clear_cache = 0x7f0b0019;
        public static final int layout_login = 0x7f0b0008;
        public static final int layout_message = 0x7f0b0017;
        public static final int layout_myfavorite = 0x7f0b0018;
        public static final int layout_noFavorateInfo = 0x7f0b000f;
        public static final int layout_noPushInfo = 0x7f0b0015;
        public static final int mPullRefreshView = 0x7f0b0047;
        public static final int mScrollview = 0x7f0b0048;
        public static final int mTextView = 0x7f0b0049;
        public static final int menuBtn = 0x7f0b001b;
        public static final int menu_frame = 0x7f0b005e;
        public static final int menu_left_frame = 0x7f0b004f;
        public static final int menu_right_frame = 0x7f0b0050;
        public static final int messagebox_cancel = 0x7f0b0056;
        public static final int messagebox_content = 0x7f0b0052;
        public static final int messagebox_message = 0x7f0b0054;
        public static final int messagebox_ok = 0x7f0b0055;
        public static final int messagebox_title = 0x7f0b0051;
        public static final int moreBtn = 0x7f0b001d;
        public static final int mshopCart_ListView = 0x7f0b004a;
        public static final int notification_icon = 0x7f0b005a;
        public static final int notification_time = 0x7f0b005c;
        public static final int notification_title = 0x7f0b005d;
        public static final int pMessTime = 0x7f0b0037;
        public static final int pMessTitle = 0x7f0b0038;
        public static final int pMess_list = 0x7f0b0016;
        public static final int ptr_classic_header_rotate_view = 0x7f0b0021;
        public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0b0020;
        public static final int ptr_classic_header_rotate_view_header_text = 0x7f0b001e;
        public static final int ptr_classic_header_rotate_view_header_title = 0x7f0b001f;
        public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0b0022;
        public static final int pull_refresh = 0x7f0b004e;
        public static final int right_icon = 0x7f0b0004;
        public static final int share = 0x7f0b0005;
        public static final int shareAppIcon = 0x7f0b003a;
        public static final int shareAppName = 0x7f0b003b;
        public static final int share_gridview = 0x7f0b0026;
        public static final int showLogo = 0x7f0b0000;
        public static final int switch_a = 0x7f0b002f;
        public static final int text = 0x7f0b0006;
        public static final int textAppName = 0x7f0b0001;
        public static final int textUserName = 0x7f0b0042;
        public static final int text_content = 0x7f0b0007;
        public static final int text_usercenter = 0x7f0b003f;
        public static final int textmessage = 0x7f0b002e;
        public static final int textpsw = 0x7f0b000b;
        public static final int textusername = 0x7f0b0009;
        public static final int toast_content = 0x7f0b0058;
        public static final int toast_message = 0x7f0b0059;
        public static final int toast_title = 0x7f0b0057;
        public static final int tv_msg = 0x7f0b0024;
        public static final int txt_neterr = 0x7f0b004c;
        public static final int update = 0x7f0b0002;
        public static final int view_load_fail = 0x7f0b004b;
        public static final int warn_null_text = 0x7f0b0010;
        public static final int webView = 0x7f0b0014;
        public static final int xlistview_footer_content = 0x7f0b005f;
        public static final int xlistview_footer_hint_textview = 0x7f0b0060;
        public static final int xlistview_footer_progressbar = 0x7f0b0061;
        public static final int xlistview_header_arrow = 0x7f0b0066;
        public static final int xlistview_header_content = 0x7f0b0062;
        public static final int xlistview_header_hint_textview = 0x7f0b0064;
        public static final int xlistview_header_progressbar = 0x7f0b0067;
        public static final int xlistview_header_text = 0x7f0b0063;
        public static final int xlistview_header_time = 0x7f0b0065;
    }
    public static final class layout {
        public static final int activity_about = 0x7f030000;
        public static final int activity_login_register = 0x7f030001;
        public static final int activity_main = 0x7f030002;
        public static final int activity_myfavoritelist = 0x7f030003;
        public static final int activity_push_detail = 0x7f030004;
        public static final int activity_pushmessage = 0x7f030005;
        public static final int activity_setting = 0x7f030006;
        public static final int btn_leftmenu_layout = 0x7f030007;
        public static final int btn_register_layout = 0x7f030008;
        public static final int btn_usercenter_layout = 0x7f030009;
        /**  下拉布局
         */
        public static final int cube_ptr_classic_default_header = 0x7f03000a;
        public static final int dialog_progress = 0x7f03000b;
        public static final int dialog_share = 0x7f03000c;
        public static final int fragment_main = 0x7f03000d;
        public static final int include_about = 0x7f03000e;
        public static final int include_clear_cache = 0x7f03000f;
        public static final int include_myfavorite = 0x7f030010;
        public static final int include_new_message = 0x7f030011;
        public static final int item_listview_leftmenu = 0x7f030012;
        public static final int item_listview_rightmenu = 0x7f030013;
        public static final int item_myfavorite = 0x7f030014;
        public static final int item_pushmessage = 0x7f030015;
        public static final int item_share_gridview = 0x7f030016;
        public static final int layout_leftmenu = 0x7f030017;
        public static final int layout_rightmenu = 0x7f030018;
        public static final int layout_shopcart = 0x7f030019;
        public static final int load_failed_layout = 0x7f03001a;
        public static final int main = 0x7f03001b;
        public static final int mainfragment_web = 0x7f03001c;
        public static final int menu_left_fragment = 0x7f03001d;
        public static final int menu_right_fragment = 0x7f03001e;
        public static final int messagebox = 0x7f03001f;
        public static final int mytoast = 0x7f030020;
        public static final int notification_custom_builder = 0x7f030021;
        public static final int pull_to_refresh_view = 0x7f030022;
        public static final int sliding_menu_content = 0x7f030023;
        public static final int sliding_menu_menu = 0x7f030024;
        public static final int start_activity = 0x7f030025;
        public static final int web = 0x7f030026;
        public static final int xlistview_footer = 0x7f030027;
        public static final int xlistview_header = 0x7f030028;
    }
    public static final class string {
        public static final int Alert = 0x7f08000f;
        public static final int action_settings = 0x7f08000b;
        public static final int app_name = 0x7f080009;
        public static final int app_update_warn = 0x7f08003a;
        public static final int builder_update_warn = 0x7f080039;
        public static final int cache_clear_fail = 0x7f080035;
        public static final int cache_clear_success = 0x7f080034;
        public static final int cancel = 0x7f08000e;
        public static final int confirm = 0x7f08000d;
        public static final int cube_ptr_hours_ago = 0x7f080008;
        public static final int cube_ptr_last_update = 0x7f080005;
        public static final int cube_ptr_minutes_ago = 0x7f080007;
        public static final int cube_ptr_pull_down = 0x7f080000;
        public static final int cube_ptr_pull_down_to_refresh = 0x7f080001;
        public static final int cube_ptr_refresh_complete = 0x7f080004;
        public static final int cube_ptr_refreshing = 0x7f080003;
        public static final int cube_ptr_release_to_refresh = 0x7f080002;
        public static final int cube_ptr_seconds_ago = 0x7f080006;
        public static final int developer_info_content = 0x7f080027;
        public static final int developer_info_title = 0x7f080026;
        public static final int dialog_cancel = 0x7f080038;
        public static final int dialog_confirm = 0x7f080037;
        public static final int dialog_confirm_alone = 0x7f080036;
        public static final int error_name = 0x7f08002a;
        public static final int error_name_expr = 0x7f08002d;
        public static final int error_name_length1 = 0x7f08002b;
        public static final int error_name_length2 = 0x7f08002c;
        public static final int error_pwd = 0x7f08002e;
        public static final int error_pwd_length1 = 0x7f08002f;
        public static final int error_pwd_length2 = 0x7f080030;
        public static final int hello_world = 0x7f08000a;
        public static final int login = 0x7f08001b;
        public static final int login_psw = 0x7f08001a;
        public static final int login_username = 0x7f080019;
        public static final int logout_warn = 0x7f080010;
        public static final int net_not_connect_refresh = 0x7f08003b;
        public static final int net_not_connect_warn = 0x7f08003c;
        public static final int no_favorate_info = 0x7f08001c;
        public static final int no_push_info = 0x7f08001d;
        public static final int notification = 0x7f08000c;
        public static final int operate = 0x7f080033;
        public static final int request_data_login_fail = 0x7f080032;
        public static final int request_data_login_success = 0x7f080031;
        public static final int rightMenu_addressManage = 0x7f080013;
        public static final int rightMenu_login_register = 0x7f080016;
        public static final int rightMenu_logout = 0x7f080017;
        public static final int rightMenu_myOrder = 0x7f080012;
        public static final int rightMenu_register = 0x7f080018;
        public static final int rightMenu_shoppingCart = 0x7f080014;
        public static final int rightMenu_userName = 0x7f080011;
        public static final int set_myFavourate = 0x7f080015;
        public static final int share_us = 0x7f080025;
        public static final int shopcart_null_text = 0x7f080029;
        public static final int textOff = 0x7f08003e;
        public static final int textOn = 0x7f08003d;
        public static final int title_loading = 0x7f08003f;
        public static final int update_version = 0x7f080024;
        public static final int user_no_login = 0x7f080028;
        public static final int xlistview_footer_hint_normal = 0x7f080022;
        public static final int xlistview_footer_hint_ready = 0x7f080023;
        public static final int xlistview_header_hint_loading = 0x7f080020;
        public static final int xlistview_header_hint_normal = 0x7f08001e;
        public static final int xlistview_header_hint_ready = 0x7f08001f;
        public static final int xlistview_header_last_time = 0x7f080021;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0004;
        public static final int AppTheme = 0x7f0a0005;
        public static final int AppTheme_Dialog = 0x7f0a0006;
        public static final int AppTheme_Dialog_NoTitleBar = 0x7f0a0007;
        public static final int AppThemeDark = 0x7f0a0014;
        public static final int AppThemeLight = 0x7f0a0015;
        public static final int Dialog = 0x7f0a0013;
        public static final int TextAppearance = 0x7f0a0003;
        public static final int Theme_activity = 0x7f0a000a;
        public static final int Theme_splash = 0x7f0a0001;
        public static final int Widget = 0x7f0a0008;
        public static final int login_register_text_style = 0x7f0a0010;
        public static final int mCustomWindowTitleBackground = 0x7f0a0009;
        public static final int main_menu_animstyle = 0x7f0a000d;
        public static final int rightmenu_menu_text_style = 0x7f0a000e;
        public static final int rightmenu_btn_text_style = 0x7f0a000f;
        public static final int push_favorate_text = 0x7f0a0011;
        public static final int set_text_style = 0x7f0a0012;
        public static final int switch_dark = 0x7f0a0000;
        public static final int switch_light = 0x7f0a0002;
        public static final int share_gridview = 0x7f0a000b;
        public static final int transparentFrameWindowStyle = 0x7f0a000c;
    }
    public static final class styleable {
        public static final int[] DotView = { 
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
        };
        public static final int DotView_dot_radius = 0;
        public static final int DotView_dot_span = 1;
        public static final int DotView_dot_unselected_color = 2;
        public static final int DotView_dot_selected_color = 3;
        public static final int[] MoreActionView = { 
            0x7f010017, 0x7f010018, 0x7f010019
        };
        /**   展开更多按钮的点半径  */
        public static final int MoreActionView_more_action_dot_radius = 0;
        public static final int MoreActionView_more_action_dot_span = 1;
        public static final int MoreActionView_more_action_dot_color = 2;
        public static final int[] PtrClassicHeader = { 
            0x7f010029
        };
        /**   旋转图像动画时间  */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrFrameLayout = { 
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028
        };
        /**
           首部
         */
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        /**
           阻尼，下拉的感觉
         */
        public static final int PtrFrameLayout_ptr_resistance = 2;
        /**
          头部高度和刷新比例阀
         */
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        /**
           自动关闭的延迟时间
         */
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        /**
        延迟时间到标题消失
         */
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        public static final int[] ScrollHeaderFrame = { 
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
        };
        public static final int ScrollHeaderFrame_scrollheaderframe_header = 0;
        public static final int ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
        public static final int ScrollHeaderFrame_scrollheaderframe_footer = 2;
        public static final int ScrollHeaderFrame_scrollheaderframe_disable = 3;
        /**   自定义显示图片的轮播控件    */
        public static final int[] SliderBanner = { 
            0x7f01001e, 0x7f01001f, 0x7f010020
        };
        public static final int SliderBanner_slider_banner_indicator = 0;
        public static final int SliderBanner_slider_banner_pager = 1;
        /**   轮播动画的时间间隔  */
        public static final int SliderBanner_slider_banner_time_interval = 2;
        public static final int[] Switch = { 
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        /**   返回开关的拇指可画  */
        public static final int Switch_thumb = 0;
        /**   返回switch轨道  */
        public static final int Switch_track = 1;
        public static final int Switch_textOff = 3;
        public static final int Switch_textOn = 2;
        public static final int Switch_switchTextAppearance = 5;
        /**   返回switch thumb和文本的角落之间的分隔  */
        public static final int Switch_thumbTextPadding = 4;
        public static final int Switch_switchMinWidth = 6;
        /**   返回switch拇指周围额外的填充   */
        public static final int Switch_switchPadding = 7;
        /**  切换基本属性
         */
        public static final int[] TextAppearanceSwitch = { 
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012
        };
        /**   返回视图显示所使用的颜色。
         */
        public static final int TextAppearanceSwitch_textColor = 0;
        /**   返回视图显示所使用的文字的大小
         */
        public static final int TextAppearanceSwitch_textSize = 1;
        /**   返回typeface（sans，serif，monospace）以及style（bold，italic，bolditalic）属性的常数。
         */
        public static final int TextAppearanceSwitch_textStyle = 2;
        /**   返回文本的字体
         */
        public static final int TextAppearanceSwitch_typeface = 3;
        /**   返回文本显示类型的。
         */
        public static final int TextAppearanceSwitch_fontFamily = 4;
        /**   返回当前（高亮）文本的颜色。
         */
        public static final int TextAppearanceSwitch_textColorHighlight = 5;
        /**   返回当前（提示）文本的颜色。
         */
        public static final int TextAppearanceSwitch_textColorHint = 6;
        /**   返回当前（链接）文本的颜色。
         */
        public static final int TextAppearanceSwitch_textColorLink = 7;

        public static final int TextAppearanceSwitch_textAllCaps = 8;
    }
    public static final class xml {
        public static final int update = 0x7f050000;
    }
}
