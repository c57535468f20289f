package com.dalrolio.quefly.animalnations;

public final class R {

    public static final class integer {
        public static final int checkUpdateTimeUI = 0x7f090004;

        public static final int frame_time = 0x7f090001;

        public static final int frame_time_sprite = 0x7f090002;

        public static final int log_level = 0x7f090008;

        public static final int lt_top_rt_rop_sprite_tile_col_size = 0x7f090010;

        public static final int lt_top_rt_rop_sprite_tile_row_size = 0x7f090011;

        public static final int map_background_image = 0x7f09000b;

        public static final int max_frd_per_screen_in_frdlist_scene = 0x7f09000a;

        public static final int need_server_version = 0x7f090000;

        public static final int notification_interval = 0x7f090009;

        public static final int num_frd_in_frdmap_per_page = 0x7f090006;

        public static final int sand_table_border_padding_tile_size_bottom = 0x7f09000e;

        public static final int sand_table_border_padding_tile_size_left = 0x7f09000f;

        public static final int sand_table_border_padding_tile_size_right = 0x7f09000d;

        public static final int sand_table_border_padding_tile_size_top = 0x7f09000c;

        public static final int sand_table_opened_rop_col_size = 0x7f090014;

        public static final int sand_table_opened_rop_row_size = 0x7f090015;

        public static final int sand_table_rop_sprite_tile_col_size = 0x7f090012;

        public static final int sand_table_rop_sprite_tile_row_size = 0x7f090013;

        public static final int tick_period_time = 0x7f090005;

        public static final int tip_msg_time = 0x7f090007;

        public static final int ui_dismiss_timeout = 0x7f090003;
    }

    public static final class layout {
        public static final int camera_state_share_to_sns_dialog = 0x7f030000;

        public static final int common_dialog_widget = 0x7f030001;

        public static final int common_dialog_widget_1title = 0x7f030002;

        public static final int common_dialog_widget_2title = 0x7f030003;

        public static final int common_dialog_widget_activity_tip = 0x7f030004;

        public static final int common_dialog_widget_cancel_ok = 0x7f030005;

        public static final int common_dialog_widget_comment_score = 0x7f030006;

        public static final int common_dialog_widget_level_up = 0x7f030007;

        public static final int common_dialog_widget_shop_tip = 0x7f030008;

        public static final int common_dialog_widget_task = 0x7f030009;

        public static final int common_dialog_widget_virus_popularize = 0x7f03000a;

        public static final int common_hurry_btn = 0x7f03000b;

        public static final int frdhome_scene = 0x7f03000c;

        public static final int frdlist_scene = 0x7f03000d;

        public static final int frdlist_scene_page = 0x7f03000e;

        public static final int frdlist_scene_pageitem_frd_town = 0x7f03000f;

        public static final int get_more_magicbeans_widget = 0x7f030010;

        public static final int homescene = 0x7f030011;
        public static final int homescene_sysstate = 0x7f03001c;
        public static final int homescene_bbstate = 0x7f030012;
        public static final int homescene_bmstate = 0x7f030014;
        public static final int homescene_pstate = 0x7f030019;
        public static final int homescene_camera_state = 0x7f030015;
        public static final int homescene_shop = 0x7f03001a;
        public static final int homescene_shop_tabshop = 0x7f03001b;
        public static final int homescene_bbstate_buildingbar = 0x7f030013;
        public static final int homescene_itembag = 0x7f030017;
        public static final int homescene_itembag_tab_itembag = 0x7f030018;
        public static final int homescene_givejob_state = 0x7f030016;

        public static final int item_add_worker_view = 0x7f03001d;

        public static final int item_boothhouse_hasworker_view = 0x7f03001e;

        public static final int item_boothhouse_pstate = 0x7f03001f;

        public static final int item_cooperate_machining = 0x7f030020;

        public static final int item_house_givejobstate_select_job_widget = 0x7f030021;

        public static final int item_house_hurrybuild_common_dialog = 0x7f030022;

        public static final int item_house_noworker_desc_view = 0x7f030023;

        public static final int item_house_vacancy_job_desc_view = 0x7f030024;

        public static final int item_machininghouse_hasworker_view = 0x7f030025;

        public static final int item_machininghouse_pstate = 0x7f030026;

        public static final int item_markethouse_iteminfos_view = 0x7f030027;

        public static final int item_markethouse_pstate = 0x7f030028;

        public static final int item_materialhouse_hasworker_view = 0x7f030029;

        public static final int item_materialhouse_pstate = 0x7f03002a;

        public static final int item_shophouse_iteminfos_main_view = 0x7f03002b;

        public static final int item_shophouse_iteminfos_unvisable_view = 0x7f03002c;

        public static final int item_shophouse_iteminfos_visable_view = 0x7f03002d;

        public static final int item_shophouse_pstate = 0x7f03002e;

        public static final int item_smallhouse_pstate = 0x7f03002f;

        public static final int item_storagehouse_iteminfos_view = 0x7f030030;

        public static final int item_storagehouse_pstate = 0x7f030031;

        public static final int item_worker_view = 0x7f030032;

        public static final int item_worker_view_noarrow = 0x7f030033;

        public static final int loadingscene = 0x7f030034;

        public static final int logoscene = 0x7f030035;

        public static final int market_item_view_conditions_not_met_toast = 0x7f030036;
        public static final int nd3_account_bind = 0x7f030037;
        public static final int nd3_account_bind_bind = 0x7f030038;
        public static final int nd3_account_bind_register = 0x7f030039;
        public static final int nd3_account_email_item = 0x7f03003a;
        public static final int nd3_account_login = 0x7f03003b;
        public static final int nd3_account_login_item = 0x7f03003c;
        public static final int nd3_account_login_land = 0x7f03003d;
        public static final int nd3_account_login_other_item = 0x7f03003e;
        public static final int nd3_account_login_portrait = 0x7f03003f;
        public static final int nd3_account_oauth_bind = 0x7f030040;
        public static final int nd3_account_other_login = 0x7f030041;
        public static final int nd3_account_register = 0x7f030042;
        public static final int nd3_account_register_agreement = 0x7f030043;
        public static final int nd3_account_register_phone = 0x7f030044;
        public static final int nd3_account_register_quick = 0x7f030045;
        public static final int nd3_account_secret_find = 0x7f030046;
        public static final int nd3_account_secret_set = 0x7f030047;
        public static final int nd3_account_sina = 0x7f030048;
        public static final int nd3_achieve_detail = 0x7f030049;
        public static final int nd3_activity_action_template = 0x7f03004a;
        public static final int nd3_activity_content_reg_template_1 = 0x7f03004b;
        public static final int nd3_activity_content_reg_template_2 = 0x7f03004c;
        public static final int nd3_activity_content_reg_template_2_ext = 0x7f03004d;
        public static final int nd3_activity_content_reg_template_3 = 0x7f03004e;
        public static final int nd3_activity_content_reg_template_4 = 0x7f03004f;
        public static final int nd3_activity_detail = 0x7f030050;
        public static final int nd3_activity_detail_plus_image = 0x7f030051;
        public static final int nd3_activity_detail_plus_list = 0x7f030052;
        public static final int nd3_activity_detail_plus_list_ext = 0x7f030053;
        public static final int nd3_activity_head_reg = 0x7f030054;
        public static final int nd3_activity_no_action_template = 0x7f030055;
        public static final int nd3_app_feedback = 0x7f030056;
        public static final int nd3_app_item = 0x7f030057;
        public static final int nd3_app_property = 0x7f030058;
        public static final int nd3_banner_layout = 0x7f030059;
        public static final int nd3_blank_listview = 0x7f03005a;
        public static final int nd3_bottom_bar = 0x7f03005b;
        public static final int nd3_category_item = 0x7f03005c;
        public static final int nd3_category_plus_image_item = 0x7f03005d;
        public static final int nd3_control_center = 0x7f03005e;
        public static final int nd3_dispatch_search_friend = 0x7f03005f;
        public static final int nd3_empty_listview = 0x7f030060;
        public static final int nd3_frame = 0x7f030061;
        public static final int nd3_friend_home = 0x7f030062;
        public static final int nd3_friend_remark_setting = 0x7f030063;
        public static final int nd3_friend_section = 0x7f030064;
        public static final int nd3_friend_section_list_item = 0x7f030065;
        public static final int nd3_friend_section_panel = 0x7f030066;
        public static final int nd3_game_content = 0x7f030067;
        public static final int nd3_game_main = 0x7f030068;
        public static final int nd3_home = 0x7f030069;
        public static final int nd3_home_land = 0x7f03006a;
        public static final int nd3_home_personal = 0x7f03006b;
        public static final int nd3_home_portrait = 0x7f03006c;
        public static final int nd3_invite_friend = 0x7f03006d;
        public static final int nd3_invite_friend_choice = 0x7f03006e;
        public static final int nd3_invite_friend_item = 0x7f03006f;
        public static final int nd3_leaderboard_category = 0x7f030070;
        public static final int nd3_leaderboard_list_item = 0x7f030071;
        public static final int nd3_listview_footer = 0x7f030072;
        public static final int nd3_listview_footer_ext = 0x7f030073;
        public static final int nd3_listview_template = 0x7f030074;
        public static final int nd3_listview_template_no_divider = 0x7f030075;
        public static final int nd3_mesg_main = 0x7f030076;
        public static final int nd3_message_friendmsge_list = 0x7f030077;
        public static final int nd3_message_main = 0x7f030078;
        public static final int nd3_message_receive_item = 0x7f030079;
        public static final int nd3_message_record_item = 0x7f03007a;
        public static final int nd3_message_send = 0x7f03007b;
        public static final int nd3_message_send_item = 0x7f03007c;
        public static final int nd3_more_about = 0x7f03007d;
        public static final int nd3_more_account = 0x7f03007e;
        public static final int nd3_more_bean_recharge = 0x7f03007f;
        public static final int nd3_more_bind_cancel = 0x7f030080;
        public static final int nd3_more_bind_check = 0x7f030081;
        public static final int nd3_more_bind_number = 0x7f030082;
        public static final int nd3_more_consume_detail = 0x7f030083;
        public static final int nd3_more_consumes = 0x7f030084;
        public static final int nd3_more_info = 0x7f030085;
        public static final int nd3_more_info_edit_head_dialog = 0x7f030086;
        public static final int nd3_more_more = 0x7f030087;
        public static final int nd3_more_no_password = 0x7f030088;
        public static final int nd3_more_password = 0x7f030089;
        public static final int nd3_more_permission = 0x7f03008a;
        public static final int nd3_more_recharge_detail = 0x7f03008b;
        public static final int nd3_more_recharges = 0x7f03008c;
        public static final int nd3_more_records = 0x7f03008d;
        public static final int nd3_more_records_item = 0x7f03008e;
        public static final int nd3_myfriend = 0x7f03008f;
        public static final int nd3_network_error = 0x7f030090;
        public static final int nd3_normal_search = 0x7f030091;
        public static final int nd3_pay_friend_item = 0x7f030092;
        public static final int nd3_pay_pass = 0x7f030093;
        public static final int nd3_pay_password_check = 0x7f030094;
        public static final int nd3_pay_products_item = 0x7f030095;
        public static final int nd3_pay_select_friend = 0x7f030096;
        public static final int nd3_pay_template = 0x7f030097;
        public static final int nd3_person_info_detail = 0x7f030098;
        public static final int nd3_personinfo = 0x7f030099;
        public static final int nd3_progressbar = 0x7f03009a;
        public static final int nd3_recharge_record = 0x7f03009b;
        public static final int nd3_searchfriend_condition = 0x7f03009c;
        public static final int nd3_share_bind_account_item = 0x7f03009d;
        public static final int nd3_share_sina = 0x7f03009e;
        public static final int nd3_share_unbind_account_item = 0x7f03009f;
        public static final int nd3_stranger_home = 0x7f0300a0;
        public static final int nd3_sysmessage_detail_action = 0x7f0300a1;
        public static final int nd3_sysmessage_detail_app = 0x7f0300a2;
        public static final int nd3_sysmessage_detail_no_action = 0x7f0300a3;
        public static final int nd3_sysmessage_head_reg = 0x7f0300a4;
        public static final int nd3_thirdplatform_item = 0x7f0300a5;
        public static final int nd3_title_bar = 0x7f0300a6;
        public static final int nd3_user_fangle = 0x7f0300a7;
        public static final int nd3_user_fangle_ext = 0x7f0300a8;
        public static final int nd3_user_item = 0x7f0300a9;
        public static final int nd3_user_item_divider = 0x7f0300aa;
        public static final int nd3_user_message = 0x7f0300ab;
        public static final int nd3_user_message_switcher = 0x7f0300ac;
        public static final int nd3_version_update = 0x7f0300ad;
        public static final int nd3_write_message = 0x7f0300ae;
        public static final int nd_check_version = 0x7f0300af;
        public static final int nd_goods_detail = 0x7f0300b0;
        public static final int nd_goods_list = 0x7f0300b1;
        public static final int nd_goods_list_item = 0x7f0300b2;
        public static final int nd_leaderboard = 0x7f0300b3;
        public static final int nd_leaderboard_list_header = 0x7f0300b4;
        public static final int nd_leaderboard_switcher_landscape_1 = 0x7f0300b5;
        public static final int nd_leaderboard_switcher_portrait_1 = 0x7f0300b6;
        public static final int nd_login_director = 0x7f0300b7;
        public static final int pstate_give_job_widget = 0x7f0300b8;
        public static final int renren_sdk_create_album = 0x7f0300b9;
        public static final int renren_sdk_login_entry = 0x7f0300ba;
        public static final int renren_sdk_status_pub = 0x7f0300bb;
        public static final int renren_sdk_upload_photo = 0x7f0300bc;
        public static final int scene_user_depot_infobar = 0x7f0300bd;
        public static final int select_job_toast_view = 0x7f0300be;
        public static final int sys_account_list_guest_view = 0x7f0300bf;
        public static final int sys_account_list_item_view = 0x7f0300c0;
        public static final int sys_login_dialog = 0x7f0300c1;
        public static final int sys_register_dialog = 0x7f0300c2;
        public static final int sys_requires_register_dialog = 0x7f0300c3;
        public static final int sys_select_account_dialog = 0x7f0300c4;
        public static final int sys_yellow_vertical_linelayout = 0x7f0300c5;
        public static final int system_charge_for_magicbeans_dialog = 0x7f0300c6;
        public static final int system_charge_item_magicbeans_itemlayout = 0x7f0300c7;
        public static final int system_charge_item_magicbeans_view = 0x7f0300c8;
        public static final int system_menu_add_friend_list_dialog = 0x7f0300c9;
        public static final int system_menu_changepwd_dialog = 0x7f0300ca;
        public static final int system_menu_emailsets_dialog = 0x7f0300cb;
        public static final int system_menu_friendslist_tabview = 0x7f0300cc;
        public static final int system_menu_invite_friends_dialog = 0x7f0300cd;
        public static final int system_menu_layout = 0x7f0300ce;
        public static final int system_menu_login_dialog = 0x7f0300cf;
        public static final int system_menu_mail_infos_subtabview = 0x7f0300d0;
        public static final int system_menu_mailbox_tabview = 0x7f0300d1;
        public static final int system_menu_recovery_pwd_dialog = 0x7f0300d2;
        public static final int system_menu_select_friend_list_dialog = 0x7f0300d3;
        public static final int system_menu_select_headicon_dialog = 0x7f0300d4;
        public static final int system_menu_sendmail_subtabview = 0x7f0300d5;
        public static final int system_menu_sets_popmenu = 0x7f0300d6;
        public static final int system_menu_user_badageslist_item_view = 0x7f0300d7;
        public static final int system_menu_user_friendslist_item_view = 0x7f0300d8;
        public static final int system_menu_user_friendslist_item_view_small = 0x7f0300d9;
        public static final int system_menu_user_infoslist_header_view = 0x7f0300da;
        public static final int system_menu_user_infoslist_tabview = 0x7f0300db;
        public static final int system_menu_user_mailslist_item_view = 0x7f0300dc;
        public static final int system_menu_userfriends_infoslist_header_view = 0x7f0300dd;
        public static final int system_menu_userfriends_infoslist_subtabview = 0x7f0300de;
        public static final int tab_bag_indicator_horizontal = 0x7f0300df;
        public static final int tab_indicator_horizontal = 0x7f0300e0;
        public static final int tab_itembag_empty = 0x7f0300e1;
        public static final int tab_itembag_item_info = 0x7f0300e2;
        public static final int tab_itembag_item_loacked_condition = 0x7f0300e3;
        public static final int tab_itembag_item_view = 0x7f0300e4;
        public static final int tabshop_item_info_widget = 0x7f0300e5;
        public static final int tabshop_item_view0 = 0x7f0300e6;
        public static final int tabshop_item_view0_already_owned = 0x7f0300e7;
        public static final int tabshop_item_view0_condition = 0x7f0300e8;
        public static final int tabshop_item_view0_condition_infos = 0x7f0300e9;
        public static final int tabshop_item_view1 = 0x7f0300ea;
        public static final int tabshop_item_view1_condition = 0x7f0300eb;
        public static final int tabshop_item_view1_condition_infos = 0x7f0300ec;
        public static final int tabshop_item_view_locked_condition_infos = 0x7f0300ed;
        public static final int tabshop_item_view_uncondition_toast = 0x7f0300ee;
        public static final int tip_reject_cooperation = 0x7f0300ef;
        public static final int tip_toast = 0x7f0300f0;
        public static final int tip_toast_sys = 0x7f0300f1;
        public static final int titlescene = 0x7f0300f2;
        public static final int waiting_prg_dlg_for_sys_menu = 0x7f0300f3;
        public static final int waitting_prg_dlg_in_game = 0x7f0300f4;
    }
}
