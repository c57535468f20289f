package com.dalrolio.quefly.animalnations;

public final class R {
    public static final class id {

        /** title bar **/
        public static final int nd3_title_bar_layout = 2131558693;

        /** left button of title bar **/
        public static final int nd3_title_bar_button_left = 2131558694;

        /** title text of title bar **/
        public static final int nd3_title_bar_title = 2131558695;

        /** right button of title bar **/
        public static final int nd3_title_bar_button_right = 2131558696;

        /** progress bar of title bar **/
        public static final int nd3_title_bar_progressbar = 2131559075;

        public static final int nd3_left_btn_id = 2131558400;

        public static final int nd3_right_btn_id = 2131558401;

        public static final int nd3_title_txt_id = 2131558402;

        public static final int nd3_title_progress_bar_id = 2131558403;

        /** listview  footer text info **/
        public static final int nd3_listview_footer_txt = 2131558884;
        public static final int nd3_footer_more_loading = 2131558885;

        public static final int nd3_servicephone_txt = 2131558764;

        /** The radiogroup of the feedback type view **/
        public static final int nd3_feedback_type_group = 2131558765;

        /** The feedback advice button **/
        public static final int nd3_enhance_advice_btn = 2131558766;

        /** The feedback problem button **/
        public static final int nd3_problem_feedback_btn = 2131558767;

        /** The feedback content edittext **/
        public static final int nd3_feedback_edit = 2131558768;

        /** The feedback user contact phone number **/
        public static final int nd3_tel_number_edit = 2131558769;
        /**
         * Layout Resource ID: The empty listview text
         */
        public static final int nd3_empty_listview_txt = 2131558780;
        public static final int nd3_empty_listview_no_data_txt = 2131558781;
        public static final int  nd3_content = 2131558814;
        public static final int nd3_titlepanel = 2131558813;
        /**
         * Resource ID of the newedition topbar
         */
        public static final int nd3_topbar = 2131558812;
        /**
         * Resource ID of the newedition bottombar
         */
        public static final int nd3_bottombar = 2131558815;
        public static final int nd3_bottom_layout = 2131558782;
        public static final int nd3_person_layout = 2131558816;
        /**
         *  Resource ID of the person info layout id
         */
        public static final int nd3_person_info_layout = 2131558818;
        /**
         *  Resource ID of the head image
         */
        public static final int nd3_head_image = 2131558817;
        /**
         *  Resource ID of the mood text id
         */
        public static final int nd3_mood = 2131558819;
        /**
         *  Resource ID of the comment layout id
         */
        public static final int nd3_comment_layout = 2131558821;
        /**
         *  Resource ID of the info layout id
         */
        public static final int nd3_info_layout = 2131558822;
        /**
         *  Resource ID of the top layout id
         */
        public static final int nd3_top_layout = 2131558823;
        /**
         *  Resource ID of the info group id
         */
        public static final int nd3_info_group_layout = 2131558820;
        /**
         *  Resource ID of the rank layout id
         */
        public static final int  nd3_rank_layout = 2131558825;


        public static final int nd3_home_layout = 2131558783;
        /**
         *  Resource ID of the home image id
         */
        public static final int nd3_home_image = 2131558784;
        /**
         *  Resource ID of the home text id
         */
        public static final int nd3_home_text = 2131558785;
        /**
         *  Resource ID of the game layout id
         */
        public static final int nd3_game_layout = 2131558794;
        /**
         *  Resource ID of the game image id
         */
        public static final int nd3_game_image = 2131558796;
        /**
         *  Resource ID of the game text id
         */
        public static final int nd3_game_text = 2131558798;
        /**
         *  Resource ID of the friends layout id
         */
        public static final int nd3_friend_layout = 2131558786;
        /**
         *  Resource ID of the friends image id
         */
        public static final int nd3_friend_image = 2131558787;
        /**
         *  Resource ID of the friends text id
         */
        public static final int nd3_friend_text = 2131558788;
        public static final int nd3_friend_rank_btn = 2131559146;

        public static final int nd3_leaderboard_self = 2131559137;
        public static final int nd3_friend_rank_btn_landscape = 2131559140;

        /**
         *  Resource ID of the user more layout id
         */
        public static final int nd3_more_layout = 2131558799;

        /**
         *  Resource ID of the user more text
         */
        public static final int nd3_more_text = 2131558801;

        /**
         *  Resource ID of the user more image id
         */
        public static final int nd3_more_image = 2131558800;
        /**
         *  Resource ID of the head switch image id
         */
        public static final int nd3_switch_image = 2131558778;
        /**
         *  Resource ID of the head switch image id
         */
        public static final int nd3_head_switch_image = 2131558890;

        /**
         *  Resource ID of the message layout id
         */
        public static final int nd3_message_layout = 2131558789;

        /**
         *  Resource ID of the message image id
         */
        public static final int nd3_message_image = 2131558791;
        /**
         *  Resource ID of the message image layout id
         */
        public static final int nd3_message_image_layout = 2131558790;
        /**
         *  Resource ID of the message  count id
         */
        public static final int nd3_message_count = 2131558792;

        /**
         *  Resource ID of the message  text
         */
        public static final int nd3_message_text = 2131558793;
        /**
         *  Resource ID of the friends game image layout id
         */
        public static final int nd3_game_image_layout = 2131558795;
        public static final int nd3_listview_template = 2131558757;
        public static final int nd_control_center = 2131558806;

        /**
         *  Resource ID of the more category page
         */
        public static final int nd3_may_known_category_rl = 2131558808;
        public static final int nd3_may_known_category_rl_ext = 2131558807;
        public static final int nd3_nickname_search_rl = 2131558810;
        public static final int nd3_category_item_rl = 2131558802;
        public static final int nd3_category_name = 2131558803;
        public static final int nd3_category_flag = 2131558804;
        public static final int nd3_category_image = 2131558805;

        public static final int nd3_pay_template_layout = 2131559020;
        public static final int nd3_pay_template_current_balance = 2131559021;
        public static final int nd3_pay_template_order_list = 2131559023;
        public static final int nd3_pay_template_recharges = 2131559024;
        public static final int nd3_pay_template_app = 2131559025;
        public static final int nd3_pay_template_product = 2131559026;
        public static final int nd3_pay_template_count = 2131559027;
        public static final int nd3_pay_template_money = 2131559028;
        public static final int nd3_pay_template_pay_by_friend_tip = 2131559022;
        public static final int nd3_pay_template_pay_by_friend = 2131559030;
        public static final int nd3_pay_template_service = 2131559031;
        public static final int nd3_pay_template_auto_buy = 2131559029;
        public static final int nd3_more_more_layout = 2131558960;
        public static final int nd3_more_more_info = 2131558961;
        public static final int nd3_more_more_account = 2131558962;

        public static final int nd3_my_msge = 2131558886;
        public static final int nd3_msge = 2131558893;
        public static final int nd3_send = 2131558894;
        public static final int nd3_send_msge = 2131558891;
        public static final int nd3_messagetiem_txt = 2131558896;
        public static final int nd3_message_send_txt = 2131558897;
        public static final int nd3_message_send_item_layout = 2131558895;
        public static final int nd3_nickname = 2131558889;
        public static final int nd3_msge_head_image = 2131558888;
        public static final int nd3_msge_head_layout = 2131558887;
        public static final int nd3_rank_txt = 2131558883;
        public static final int nd3_message_item_layout = 2131558898;
        public static final int nd3_message_listview = 2131558892;

        public static final int nd3_message_rcv_txt = 2131558899;

        /**
         *  Resource ID of the  debug text id
         */
        public static final int nd3_debug = 2131558910;
        
        public static final int nd3_friend_panel = 2131559000;
        
        public static final int nd3_pay_pass_layout = 2131559009;
        public static final int nd3_pay_pass_goto_consumes = 2131559010;

        public static final int nd3_pay_password_check_layout = 2131559011;
        public static final int nd3_pay_password_check_text = 2131559012;

        public static final int nd3_pay_password_check_edit = 2131559013;
        
        public static final int nd3_frist_id = 2131559014;
        public static final int nd3_second_id = 2131559015;
        public static final int nd3_third_id = 2131559016;
        public static final int nd3_fourth_id = 2131559017;

        public static final int nd3_pay_select_friend_layout = 2131559018;
        public static final int nd3_pay_select_friend_list = 2131559019;

        public static final int nd3_pay_friend_item_layout = 2131559004;
        public static final int nd3_pay_friend_item_checked = 2131559005;
        public static final int nd3_pay_friend_item_icon = 2131559006;
        public static final int nd3_pay_friend_item_name = 2131559007;
        public static final int nd3_pay_friend_item_mood = 2131559008;

        /**
         * Resource ID of the more list item info
         */
        public static final int nd3_more_info_portrait_layout = 2131558947;
        public static final int nd3_more_info_portrait_add = 2131558948;
        public static final int nd3_more_info_portrait = 2131558949;
        public static final int nd3_more_info_portrait_edit = 2131558950;
        public static final int nd3_more_info_nickname = 2131558952;
        public static final int nd3_more_info_real_name = 2131558951;
        public static final int nd3_more_info_date = 2131558954;
        public static final int nd3_more_info_sex = 2131558953;
        public static final int nd3_more_info_layout = 2131558946;
        public static final int nd3_more_info_address = 2131558955;
        public static final int nd3_pz_btn = 2131558957;
        public static final int nd3_return = 2131558959;
        public static final int nd3_local_album_btn = 2131558956;
        public static final int nd3_more_change_account = 2131558966;
        
        public static final int nd3_more_more_layout_list = 2131558916;
        public static final int nd3_more_account_layout = 2131558914;
        
        public static final int nd3_more_account_account_id = 2131558915;
        public static final int nd3_more_account_password_title = 2131558918;
        public static final int nd3_more_account_password = 2131558917;
        public static final int nd3_more_account_secret_set_seperator = 2131558919;
        public static final int nd3_more_account_secret_set = 2131558920;
        public static final int nd3_more_account_other = 2131558921;
        public static final int nd3_more_account_other_icon = 2131558922;
        public static final int nd3_more_account_other_title = 2131558924;
        public static final int nd3_more_account_other_binded_title = 2131558925;

        public static final int nd3_more_account_bind_layout = 2131558923;
        public static final int nd3_more_account_cannot_bind_layout = 2131558926;
        public static final int nd3_more_account_cannot_bind_title = 2131558927;
        public static final int nd3_more_account_bind_phonenumber = 2131558928;
        public static final int nd3_more_account_is_autologin = 2131558929;

        public static final int nd3_more_bind_cancel_layout = 2131558931;
        public static final int nd3_more_bind_cancel_phone_number = 2131558932;
        public static final int nd3_more_bind_cancel_cancel = 2131558933;

        public static final int nd3_more_bind_check_layout = 2131558934;
        public static final int nd3_more_bind_check_number = 2131558935;

        public static final int  nd3_more_bind_number_layout = 2131558936;
        public static final int  nd3_more_bind_number_number = 2131558937;
        
        public static final int  nd3_more_consume_detail_layout = 2131558938;
        public static final int  nd3_more_consume_detail_item_order = 2131558939;
        public static final int  nd3_more_consume_detail_item_date = 2131558940;
        public static final int  nd3_more_consume_detail_item_app = 2131558941;
        public static final int  nd3_more_consume_detail_item_product = 2131558942;
        public static final int  nd3_more_consume_detail_item_number = 2131558943;
        public static final int  nd3_more_consume_detail_item_money = 2131558944;
        public static final int  nd3_more_consume_layout = 2131558945;
        
        public static final int  nd3_more_recharge_detail_layout = 2131558985;
        public static final int  nd3_more_recharge_detail_item_date = 2131558986;
        public static final int  nd3_more_recharge_detail_item_type = 2131558987;
        public static final int  nd3_more_recharge_detail_item_money = 2131558988;
        public static final int  nd3_more_recharge_layout = 2131558989;

        public static final int  nd3_more_records_layout = 2131558990;
        public static final int  nd3_more_records_recharges = 2131558991;
        public static final int  nd3_more_records_consumes = 2131558992;

        public static final int  nd3_type_text = 2131558994;
        public static final int  nd3_count_text = 2131558995;
        public static final int  nd3_money_text = 2131558996;
        public static final int  nd3_time_text = 2131558997;
        
        public static final int  nd3_records_item_id = 2131558993;

        public static final int  nd3_recharge_count_rl = 2131559046;
        public static final int  nd3_recharge_count_txt = 2131559047;
        public static final int  nd3_recharge_time_txt = 2131559048;
        public static final int  nd3_recharge_desc_txt = 2131559049;

        public static final int  nd3_progressBarHorizontal = 2131559044;
        public static final int  nd3_cancle_download = 2131559045;

        public static final int  nd3_more_more_version = 2131558970;
        public static final int  nd3_more_more_update = 2131558967;
        public static final int  nd3_more_more_feekback = 2131558968;
        public static final int  nd3_more_more_about = 2131558969;
        public static final int  nd3_version_update = 2131559092;

        public static final int  nd3_softwareName_txt = 2131559042;
        public static final int  nd3_softwaredownloadpercent_txt = 2131559043;

        public static final int  nd3_company = 2131558909;
        public static final int  nd3_sdkname = 2131558911;
        public static final int  nd3_sdkcompany = 2131558913;
        public static final int  nd3_sdkversion = 2131558912;

        public static final int  nd3_progress_tip = 2131559093;
        public static final int  nd3_title = 2131559091;
        public static final int  nd3_time = 2131559094;

        public static final int  nd3_more_no_password_layout = 2131558971;
        public static final int  nd3_more_no_password_old = 2131558972;
        public static final int  nd3_more_no_password_new = 2131558973;

        public static final int  nd3_more_password_layout = 2131558974;
        public static final int  nd3_more_password_old = 2131558975;
        public static final int  nd3_more_password_new = 2131558976;
        
        public static final int  nd3_more_permission_layout = 2131558977;
        public static final int  nd3_more_permission_check = 2131558978;
        public static final int  nd3_more_permission_check_tip = 2131558979;
        public static final int  nd3_more_permission_yes = 2131558980;
        public static final int  nd3_more_permission_yes_tip = 2131558981;
        public static final int  nd3_more_permission_no = 2131558982;
        public static final int  nd3_more_permission_no_tip = 2131558983;
        public static final int  nd3_more_more_permission = 2131558963;
        public static final int  nd3_more_more_recharge = 2131558964;
        public static final int  nd3_more_more_records = 2131558965;

        public static final int nd3_nickname_label = 2131559032;
        public static final int nd3_sex_label = 2131559035;
        public static final int nd3_sex = 2131559036;
        public static final int nd3_name_label = 2131559033;
        public static final int nd3_name = 2131559034;

        public static final int nd3_borndata_label = 2131559037;
        public static final int nd3_borndata = 2131559038;

        public static final int nd3_remarks_label = 2131558834;

        public static final int  nd3_swtich_image = 2131559074;
        public static final int  nd3_name_id = 2131559073;
        public static final int  nd3_sysmessage_user_nickname= 2131559067;

        public static final int  nd3_person_layout_land = 2131558848;
        public static final int  nd3_mood_land = 2131558851;
        public static final int  nd3_home_portrait_stub = 2131558844;
        public static final int  nd3_home_portrait = 2131558845;
        public static final int  nd3_person_info_layout_land = 2131558850;
        public static final int  nd3_home_land_stub = 2131558846;
        public static final int  nd3_home_land = 2131558847;
        public static final int  nd3_head_image_land = 2131558849;
        public static final int  nd3_switch_image_land = 2131558852;
        public static final int  nd3_rank_layout_land = 2131558854;
        public static final int  nd3_info_label = 2131558859;

        public static final int  nd3_show_image_id = 2131558868;
        public static final int  nd3_show_label = 2131558869;
        public static final int  nd3_invite_image_id = 2131558871;
        public static final int  nd3_invite_label = 2131558872;

        public static final int  nd3_thirdplatform_layout = 2131558875;
        public static final int  nd3_invite_friend_tip = 2131558876;

        public static final int  nd3_invite_layout = 2131558870;
        public static final int  nd3_invite_91friend_layout = 2131558873;

        public static final int  nd3_rank_listview = 2131559132;
        public static final int  nd3_rank_category_listview = 2131558877;
        
        public static final int  nd3_rank_top = 2131559130;
        public static final int  nd3_rank_ret_btn = 2131559141;
        public static final int  nd3_rank_share_btn = 2131559142;

        public static final int  nd3_invite_layout_land = 2131558858;
        public static final int  nd3_show_player_layout_land = 2131558857;
        
        public static final int  nd3_show_player_layout = 2131558867;
        public static final int  nd3_invite_sinafriend_layout = 2131559071;
        public static final int  nd3_sina_sperator_line_id = 2131559070;
        public static final int  nd3_sina_image_id = 2131559072;

        public static final int  nd3_bizarre_layout = 2131558863;
        public static final int  nd3_bizarre_layout_land = 2131558856;
        public static final int  nd3_bizarre_image_id = 2131558864;
        public static final int  nd3_bizarre_label = 2131558865;
        public static final int  nd3_bizarre_jump_image = 2131558866;
        
        public static final int  nd3_user_name_rl = 2131559077;

        public static final int  nd3_photo_share = 2131559052;
        public static final int  nd3_share_account_txt = 2131559050;
        public static final int  nd3_share_account_switch = 2131559051;
        
        public static final int  nd3_game_main = 2131558842;
        public static final int  nd3_game_error_layout = 2131558843;

        public static final int  nd3_unbind_third_account = 2131559057;

        public static final int  nd3_cancel_btn = 2131558958;

        public static final int  nd3_share_my_achieve = 2131558744;
        public static final int  nd3_unbind_tip_txt = 2131559058;
        public static final int  nd3_receiver = 2131558902;
        public static final int  nd3_unbind_third_account_parent = 2131559056;

        public static final int  nd3_bind_third_account_timeout_parent = 2131559054;
        public static final int  nd3_error_image = 2131559001;
        public static final int  nd3_error_desc = 2131559002;

        public static final int  nd_goods_count_rl = 2131559104;
        public static final int  nd_goods_icon = 2131559103;
        public static final int  nd_goods_count = 2131559106;
        public static final int  nd_goods_detail_left_rl = 2131559102;
        public static final int  nd_goods_name = 2131559109;
        public static final int  nd_add_goods = 2131559107;
        public static final int  nd_goods_detail_right_rl = 2131559108;

        public static final int  nd_goods_buy_time_txt = 2131559117;
        public static final int  nd_goods_buy_max_txt = 2131559118;
        public static final int  nd_goods_desc_txt = 2131559119;
        public static final int  nd_goods_desc_title = 2131559113;
        public static final int  nd_goods_desc_rl = 2131559114;
        public static final int  nd_goods_listview = 2131559121;
        public static final int  nd_goods_content = 2131559129;
        public static final int  nd_goods_image = 2131559123;
        public static final int  nd_goods_flag_image = 2131559124;
        public static final int  nd_goods_action_btn = 2131559125;
        public static final int  nd_goods_item_content_rl = 2131559126;
        public static final int  nd_app_image = 2131558906;
        public static final int  nd_app_name = 2131559096;

        public static final int nd3_user_message_title_bar_rl = 2131559085;
        public static final int nd_down_tips = 2131559100;

        public static final int nd3_my_message_btn = 2131559088;
        public static final int nd3_sys_message_btn = 2131559089;
        public static final int nd3_message_refresh_btn = 2131559086;

        public static final int nd3_message_switcher_root_rl = 2131559084;
        public static final int nd3_message_time_txt = 2131559082;
        public static final int nd3_message_content = 2131559083;

        public static final int nd3_user_content_rl = 2131559080;
        public static final int nd3_new_message_flag = 2131559081;
        public static final int nd3_message_type_group = 2131559087;

        public static final int nd3_message_send_btn = 2131559090;

        public static final int nd3_user_image = 2131558878;
        public static final int nd3_user_item_content_rl = 2131558879;
        public static final int nd3_user_action_btn = 2131558880;
        public static final int nd3_user_name_txt = 2131558881;
        public static final int nd3_user_content = 2131558882;

        public static final int nd3_fangle_time_txt = 2131559078;
        public static final int nd3_fangle_images = 2131559079;

        /**view processbar for loading websites*/
        public static final int nd3_web_load_progress = 2131558734;

        public static final int nd3_sysmessage_head_image = 2131559066;
        public static final int nd3_sysmessage_head_layout = 2131559059;
        public static final int nd3_sysmessge_content_rl = 2131559060;
        public static final int nd3_sysmessge_content = 2131559061;
        public static final int nd3_sysmessge_time = 2131559062;
        public static final int nd3_sysmessage_action_rl = 2131559063;
        public static final int nd3_sysmessage_head_rl = 2131559065;
        public static final int nd3_sysmessage_head_switch = 2131559069;
        public static final int nd3_sysmessage_head_switch_image = 2131559068;

        public static final int nd3_game_detail_layout = 2131558826;
        public static final int nd3_game_image_id = 2131558827;
        public static final int nd3_game_label = 2131558828;
        public static final int nd3_game_count = 2131558797;
        public static final int nd3_hint_button = 2131558830;
        public static final int nd3_write_message = 2131558835 ;
        public static final int nd3_remarks_layout = 2131558833 ;
        public static final int nd3_remarks = 2131559041 ;
        public static final int nd3_receiver_layout = 2131558900 ;
        public static final int nd3_receiver_label = 2131558901 ;
        public static final int nd3_line = 2131558904 ;
        public static final int nd3_message = 2131558905 ;
        public static final int nd3_delete_friend_button = 2131558832 ;
        public static final int nd3_friend_button = 2131558831 ;
        public static final int nd3_bizarre_button = 2131558829 ;
        public static final int  nd3_header_txt = 2131558836 ;
        public static final int  nd3_friend_section_rl = 2131558837 ;
        public static final int  nd3_friend_list_item = 2131558838 ;
        public static final int  nd3_friend_list = 2131558840 ;
        public static final int  nd3_friend_empty_txt = 2131558839 ;
        public static final int  nd3_friend_switcher = 2131558841 ;

        public static final int  nd3_friend_search_rl = 2131558998 ;
        public static final int  nd3_friend_search_edit = 2131558999 ;
        public static final int  nd3_friend_search_list = 2131559003 ;
    }

}
