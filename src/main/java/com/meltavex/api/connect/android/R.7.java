package com.meltavex.api.connect.android;

public final class R {
    
    public static final class string{
		public static final int nd3_search_input_tips = 2131166082;
		//网络错误
	    public static final int nd3_network_error_title = 2131166032;
	    public static final int nd3_network_error_content = 2131166033;
	    //账户为空
	    public static final int nd3_null_account = 2131166029;
	    //密码为空
	    public static final int nd3_null_password = 2131166030;
	    //----------------------账户支付----------------------
		public static final int nd3_pay_check_set_password = 2131166158;
		public static final int nd3_pay_check_set_password_empty = 2131166159;
		public static final int nd3_pay_check_check_password_fail = 2131166160;
	    //-----------充值按钮文字------------
		public static final int nd3_pay_button_recharge = 2131166149;
		public static final int nd3_new_message_tip = 2131166113;
	    public static final int nd3_notify = 2131166152;
	    public static final int nd3_restart = 2131166172;
	    //----------------------SDK公司名字--------------
	    public static final int nd3_sdkcompany=2131166122;
	    public static final int nd3_sdkname=2131166118;
	    public static final int nd3_my_friend_title = 2131165662;
	    public static final int nd3_no_friend_tip = 2131165682;

	    public static final int nd3_pay_hint_pay_for_another = 2131165984;
		public static final int nd3_more_more_title = 2131165781;
		public static final int nd3_more_more_info = 2131165782;
		public static final int nd3_more_more_account = 2131165783;
		public static final int nd3_more_more_permission = 2131165784;
		public static final int nd3_more_more_recharge = 2131165785;
		public static final int nd3_more_more_records = 2131165786;
		public static final int nd3_more_more_about = 2131166117;
		public static final int nd3_more_more_logout = 2131165787;
	    
		//----------------------支付----------------------
		public static final int nd3_pay_title_balance_not_enough = 2131165976;
		
		public static final int nd3_pay_hint_pay_for_another_fail = 2131165986;
		public static final int nd3_pay_hint_pay_for_another_success = 2131165985;
		public static final int nd3_pay_label_current_balance = 2131165987;
		public static final int nd3_pay_label_app = 2131165990;
		public static final int nd3_pay_label_product = 2131165991;
		public static final int nd3_pay_label_count = 2131165992;
		public static final int nd3_pay_label_money = 2131165993;
		public static final int nd3_pay_label_service_format = 2131165997;
		public static final int nd3_pay_label_service_format_2 = 2131165998;
		public static final int nd3_pay_label_auto_buy = 2131165995;
		public static final int nd3_pay_label_view_consumes = 2131166000;
		public static final int nd3_pay_label_pay_by_friend = 2131165996;

		public static final int nd3_products_list = 2131165962;
		public static final int nd3_receiver = 2131165945;
		public static final int nd3_remarks = 2131165936;
		public static final int nd3_null_msg = 2131165944;
		public static final int nd3_neet_91beans = 2131165958;
		public static final int nd3_password_null = 2131165705;
		public static final int nd3_pay_password_null = 2131165706;
		public static final int nd3_receiver_null = 2131166019;
		public static final int nd3_phone_code_error = 2131165736;
		public static final int nd3_password_check = 2131165729;
		public static final int nd3_nickname_null = 2131165730;
		public static final int nd3_phone_code_empty = 2131165735;
		public static final int nd3_phone_code_timeout = 2131165737;
		public static final int nd3_product_name = 2131165957;
		public static final int nd3_person_info = 2131165935;
		public static final int nd3_pz = 2131165817;
		public static final int nd3_passw_desc = 2131165964;
		public static final int nd3_pay_recharge = 2131165959;
		public static final int nd3_pay_after_recharged = 2131165960;
		public static final int nd3_my_msge = 2131165941;
		public static final int nd3_pay_cancel = 2131165953;
		public static final int nd3_pay_fail = 2131165952;
		public static final int nd3_pay_success = 2131165951;
		public static final int nd3_pay_failure_tips = 2131165972;
		public static final int nd3_pay_timeout_tips = 2131165973;
		public static final int nd3_pay_title_buy = 2131165974;
		public static final int nd3_pay_title_buy_success = 2131165975;
		public static final int nd3_pay_button_next = 2131165980;
		public static final int nd3_pay_button_send = 2131165981;
		public static final int nd3_pay_cannot_pay_by_friend = 2131165988;
		
		public static final int nd3_my_message_title = 2131165671;
		public static final int nd3_my_message_send = 2131165673;
		public static final int nd3_rank_category_title = 2131165665;
		public static final int nd3_ranking = 2131165618;
		public static final int nd3_rank_share_btn_txt = 2131165667;
		public static final int nd3_no_rank_category_tip = 2131165666;
		public static final int nd3_no_rank_current = 2131165641;
		public static final int nd3_no_achievement_tip = 2131165664;
		public static final int nd3_no_leaderboard_tip = 2131165670;
		public static final int nd3_self_rank_content_fmt = 2131165668;
		public static final int nd3_other_rank_content_fmt = 2131165669;
		
		public static final int nd3_more_info_title = 2131165788;
		//User info
		public static final int nd3_more_info_hint_real_name = 2131165794;
		public static final int nd3_more_info_tip_real_name = 2131165793;
		public static final int nd3_more_info_hint_nickname = 2131165796;
		public static final int nd3_more_info_hint_sex = 2131165798;
		public static final int nd3_more_info_hint_date = 2131165800;
		public static final int nd3_more_info_hint_address = 2131165802;
		public static final int nd3_more_info_sex_male = 2131165806;
		public static final int nd3_more_info_sex_female = 2131165807;
		public static final int nd3_more_info_sex_secret = 2131165808;
		public static final int nd3_more_info_portrait_capture = 2131165803;
		public static final int nd3_more_info_portrait_gallery = 2131165804;
		public static final int nd3_more_info_portrait_cancel = 2131165805;
		public static final int nd3_more_info_portrait_add = 2131165813;
		public static final int nd3_more_info_portrait_edit = 2131165814;
		
		public static final int nd3_more_password_title = 2131165838;
		//Password
		public static final int nd3_more_password_tip_old = 2131165841;
		public static final int nd3_more_password_hint_old = 2131165842;
		public static final int nd3_more_password_tip_new = 2131165843;
		public static final int nd3_more_password_hint_new = 2131165844;
		public static final int nd3_more_no_password_title = 2131165850;
		//No password
		public static final int nd3_more_no_password_password = 2131165851;
		public static final int nd3_more_no_password_password_again = 2131165852;
		public static final int nd3_more_no_password_password_content = 2131165853;

		public static final int nd3_more_permission_title = 2131165880;
		//Permission Touch
		public static final int nd3_more_permission_check = 2131165884;
		public static final int nd3_more_permission_yes = 2131165885;
		public static final int nd3_more_permission_no = 2131165886;
		
		public static final int nd3_more_recharges_title = 2131165899;
		//Recharge Records
		public static final int nd3_more_recharges_item_title = 2131165902;
		public static final int nd3_more_recharges_item_number = 2131165903;
		public static final int nd3_more_recharges_item_unit = 2131165904;
		public static final int nd3_more_recharges_month_cancel = 2131165905;
		public static final int nd3_more_recharges_month_complete = 2131165906;
		public static final int nd3_more_recharges_month_records_view_by_format = 2131165907;
		public static final int nd3_more_recharges_more = 2131165909;
		public static final int nd3_more_recharges_no_recharge_tip = 2131165908;
		public static final int nd3_more_records_title = 2131165894;
		//Records
		public static final int nd3_more_records_recharges = 2131165897;
		public static final int nd3_more_records_consumes = 2131165898;
		//Consumes
		public static final int nd3_more_consumes_title = 2131165917;
		public static final int nd3_more_consumes_item_title = 2131165920;
		public static final int nd3_more_consumes_item_number = 2131165921;
		public static final int nd3_more_consumes_no_consume_tip = 2131165922;
		public static final int nd3_more_consumes_more = 2131165923;
		//Recharge Detail
		public static final int nd3_more_recharge_detail_title = 2131165910;
		public static final int nd3_more_recharge_detail_item_order = 2131165913;
		public static final int nd3_more_recharge_detail_item_date = 2131165914;
		public static final int nd3_more_recharge_detail_item_type = 2131165915;
		public static final int nd3_more_recharge_detail_item_money = 2131165916;

		public static final int nd3_more_password_button_left = 2131165839;
		//Modify my info
		public static final int nd3_more_info_button_left = 2131165789;
		//Password
		public static final int nd3_more_password_button_right = 2131165840;
		//Modify my info
		public static final int nd3_more_info_tip_sex = 2131165797;
		public static final int nd3_more_info_tip_date = 2131165799;
		public static final int nd3_more_info_tip_address = 2131165801;
		public static final int nd3_more_info_tip_nickname = 2131165795;
		public static final int nd3_more_info_button_right = 2131165790;
		//Records
		public static final int nd3_more_records_button_left = 2131165895;
		public static final int nd3_more_records_button_right = 2131165896;
		//Consumes
		public static final int nd3_more_consumes_button_left = 2131165918;
		public static final int nd3_more_consumes_button_right = 2131165919;
		//Recharge Detail
		public static final int nd3_more_recharge_detail_button_left = 2131165911;
		public static final int nd3_more_recharge_detail_button_right = 2131165912;
		
		//普通添加好友
		public static final int nd3_normal_search_friend_title = 2131165636;
		public static final int nd3_search_friend_no_data_txt = 2131165650;
		public static final int nd3_normal_search_friend_btn_txt = 2131165649;
		
		public static final int nd3_normal_search_friend_title_1 = 2131165637;
		public static final int nd3_normal_search_friend_title_2 = 2131165638;

		public static final int nd3_no_may_known_person_tip = 2131165630;
		
		public static final int nd3_no_my_friend = 2131165644;
		
		public static final int nd3_no_invite_sina_friend = 2131165646;
		public static final int nd3_no_invite_91_friend = 2131165645;

		public static final int nd3_searchfriend_item2_str = 2131166006;
		public static final int nd3_searchfriend_item3_str = 2131166007;
		
		//UcMessage
		public static final int nd3_no_message_tip = 2131165648;
		
		public static final int nd3_no_my_message_tip = 2131165674;
		public static final int nd3_no_sys_message_tip = 2131165675;
		
		public static final int nd3_no_myfriend_tip = 2131165632;
		public static final int nd3_no_who_play_tip = 2131165631;
		
		//Custom Error
		public static final int nd3_sdk_error_app_key_invalid = 2131165509;
		public static final int nd3_sdk_error_has_not_login = 2131165512;
		public static final int nd3_sdk_error_no_sim = 2131165510;
		public static final int nd3_sdk_error_server_return_error = 2131165511;
		public static final int nd3_sdk_error_network_fail = 2131165503;
		public static final int nd3_sdk_error_not_found = 2131165501;
		public static final int nd3_sdk_error_unknown = 2131165502;
		public static final int nd3_sdk_error_package_invalid = 2131165504;
		public static final int nd3_sdk_error_sessionid_invalid = 2131165505;
		public static final int nd3_sdk_error_param = 2131165506;
		public static final int nd3_sdk_error_client_app_id_invalid = 2131165507;
		public static final int nd3_sdk_error_network_error = 2131165508;
		public static final int nd3_sdk_error_app_id_invalid = 2131165560;
		public static final int nd3_sdk_error_activity_type_invalid = 2131165561;
		public static final int nd3_sdk_error_msg_not_exist = 2131165562;
		public static final int nd3_sdk_error_content_length_invalid = 2131165563;
		public static final int nd3_sdk_error_not_allowed_to_send_msg = 2131165564;
		public static final int nd3_sdk_error_can_not_send_msg_to_self = 2131165565;
		public static final int nd3_sdk_error_client_tag = 2131165566;
		public static final int nd3_sdk_error_invalid_command_tag = 2131165567;
		public static final int nd3_sdk_error_invalid_content_tag = 2131165568;
		public static final int nd3_sdk_error_custom_tag_arg_not_enough = 2131165569;
		public static final int nd3_sdk_error_custom_tag_arg_not_invalid = 2131165570;
		public static final int nd3_sdk_error_cancel_pay = 2131165581;
		public static final int nd3_sdk_error_modeid_invalid = 2131165578;
		public static final int nd3_sdk_error_param_invalid = 2131165576;
		public static final int nd3_sdk_error_cancel = 2131165575;
		public static final int nd3_sdk_error_ignore_upload = 2131165574;
		public static final int nd3_sdk_error_app_unpass_checked = 2131165573;
		public static final int nd3_sdk_error_feedback_id_invalid = 2131165571;
		
		public static final int nd3_sdk_error_too_much_account_logined = 2131165572;
		public static final int nd3_sdk_error_icon_unexist = 2131165577;
		
		//补单相关
		public static final int nd3_pay_value_current_balance_format = 2131166148;
		public static final int nd3_pay_title_pay_for_another = 2131165977;
		public static final int nd3_request_serial_fail = 2131166157;
		
		public static final int nd3_sdk_error_unplay_friend = 2131165584;
		public static final int nd3_sdk_error_repeat_share_content = 2131165587;
		public static final int nd3_sdk_error_unexist_order = 2131165588;
		public static final int nd3_sdk_error_nonfriend_thirdaccount = 2131165591;

		public static final int nd3_pay_value_money_format = 2131165994;

		public static final int nd3_refuse_friend_request = 2131166035;
		public static final int nd3_refuse = 2131166041;
		public static final int nd3_secret = 2131166038;

		//Modify my info
		public static final int nd3_more_info_add_portrait = 2131165791;
		public static final int nd3_more_info_edit_portrait = 2131165792;
		public static final int nd3_more_info_error_code_12000 = 2131165815;
		public static final int nd3_more_info_error_code_8000 = 2131165812;
		public static final int nd3_more_info_error_nickname_empty = 2131165809;
		public static final int nd3_more_info_error_realname_empty = 2131165810;
		public static final int nd3_more_info_error_realname_invalid = 2131165811;
		public static final int nd3_more_info_photo_add = 2131166109;
		//Permission
		public static final int nd3_more_permission_button_left = 2131165881;
		public static final int nd3_more_permission_button_right = 2131165882;
		//Recharge Records
		public static final int nd3_more_recharges_button_left = 2131165900;
		public static final int nd3_more_recharges_button_right = 2131165901;

		public static final int nd3_new_message = 2131165947;
		public static final int nd3_no_constrait_tip = 2131165643;
		public static final int nd3_no_fangle_tip = 2131165642;
		public static final int nd3_no_ta_app_tip = 2131165684;
		public static final int nd3_no_ta_friend_tip = 2131165683;
		public static final int nd3_no_user_info_tip = 2131165647;

		//----------------------支付----------------------
		public static final int nd3_pay_button_back = 2131165978;
		public static final int nd3_pay_button_bean_recharge = 2131165983;
		public static final int nd3_pay_button_buy = 2131165979;
		public static final int nd3_pay_button_view_consumes = 2131165982;
		public static final int nd3_pay_friend_empty = 2131166005;
		public static final int nd3_pay_label_buy_success = 2131165999;
		public static final int nd3_pay_label_check_pay_no_password = 2131166002;
		public static final int nd3_pay_label_check_pay_password = 2131166001;
		public static final int nd3_pay_label_pay_content = 2131166004;
		public static final int nd3_pay_label_pay_title = 2131166003;
		public static final int nd3_pay_pay_by_friend = 2131165989;
		public static final int nd3_pay_product_count = 2131165970;
		public static final int nd3_pay_reguid_tips = 2131165971;
		public static final int nd3_pay_value_current_balance_91_format = 2131166151;
		public static final int nd3_pay_value_current_balance_virtual_format = 2131166150;

		public static final int nd3_phone_phone_empty = 2131165731;
		public static final int nd3_phone_phone_invalid = 2131165732;
		public static final int nd3_phone_pwd_empty = 2131165733;
		public static final int nd3_phone_pwd_invalid = 2131165734;
		public static final int nd3_return_str = 2131165818;

		//Custom Error
		public static final int nd3_sdk_error_account_has_exist = 2131165520;
		public static final int nd3_sdk_error_account_invalid = 2131165513;
		public static final int nd3_sdk_error_account_not_exist = 2131165516;
		public static final int nd3_sdk_error_account_password_error = 2131165517;
		public static final int nd3_sdk_error_achive_unexist = 2131165585;
		public static final int nd3_sdk_error_already_be_your_friend = 2131165557;
		public static final int nd3_sdk_error_app_not_exist = 2131165538;
		public static final int nd3_sdk_error_arrive_max_friend_num = 2131165559;
		public static final int nd3_sdk_error_balance_not_enough = 2131165545;
		public static final int nd3_sdk_error_binded_91account = 2131165594;
		public static final int nd3_sdk_error_binded_other_91account = 2131165593;
		public static final int nd3_sdk_error_binded_thirdplatform = 2131165592;
		public static final int nd3_sdk_error_emotion_content_invalid = 2131165532;
		public static final int nd3_sdk_error_emotion_length_too_long = 2131165531;
		public static final int nd3_sdk_error_friend_not_exist = 2131165555;
		public static final int nd3_sdk_error_has_set_phone_num = 2131165526;
		public static final int nd3_sdk_error_icon_not_changed = 2131165539;
		public static final int nd3_sdk_error_image_data_invalid = 2131165535;
		public static final int nd3_sdk_error_image_size_too_large = 2131165534;
		public static final int nd3_sdk_error_leadbroad_list_unexist = 2131165583;
		public static final int nd3_sdk_error_leadbroad_unexist = 2131165582;
		public static final int nd3_sdk_error_login_fail = 2131165515;
		public static final int nd3_sdk_error_miss_third_login_info = 2131165595;
		public static final int nd3_sdk_error_mode_param_invalid = 2131165579;
		public static final int nd3_sdk_error_new_password_invalid = 2131165523;
		public static final int nd3_sdk_error_nickname_invalid = 2131165522;
		public static final int nd3_sdk_error_no_custom_app_icon = 2131165540;
		public static final int nd3_sdk_error_no_custom_photo = 2131165537;
		public static final int nd3_sdk_error_no_phone_num = 2131165550;
		public static final int nd3_sdk_error_nonfriend = 2131165590;
		public static final int nd3_sdk_error_not_allowed_to_be_added = 2131165556;
		public static final int nd3_sdk_error_note_length_invalid = 2131165558;
		public static final int nd3_sdk_error_old_password_error = 2131165525;
		public static final int nd3_sdk_error_old_password_invalid = 2131165524;
		public static final int nd3_sdk_error_order_serial_duplicate = 2131165546;
		public static final int nd3_sdk_error_page_required_not_valid = 2131165547;
		public static final int nd3_sdk_error_password_invalid = 2131165514;
		public static final int nd3_sdk_error_pay_account_not_actived = 2131165542;
		public static final int nd3_sdk_error_pay_failure = 2131165580;
		public static final int nd3_sdk_error_pay_password_error = 2131165541;
		public static final int nd3_sdk_error_pay_password_not_set = 2131165543;
		public static final int nd3_sdk_error_pay_password_not_verify = 2131165544;
		public static final int nd3_sdk_error_permission_not_enough = 2131165533;
		public static final int nd3_sdk_error_phone_has_registed = 2131165527;
		public static final int nd3_sdk_error_phone_send_repeated = 2131165528;
		public static final int nd3_sdk_error_phone_verify_code_invalid = 2131165529;
		public static final int nd3_sdk_error_photo_not_changed = 2131165536;
		public static final int nd3_sdk_error_recharge_card_number_error = 2131165551;
		public static final int nd3_sdk_error_recharge_card_password_error = 2131165552;
		public static final int nd3_sdk_error_recharge_card_type_not_support = 2131165553;
		public static final int nd3_sdk_error_recharge_money_invalid = 2131165548;
		public static final int nd3_sdk_error_regist_fail = 2131165519;
		public static final int nd3_sdk_error_sms_recharge_account_invalid = 2131165549;
		public static final int nd3_sdk_error_substitue_uncurrent_user = 2131165589;
		public static final int nd3_sdk_error_third_bind_91acc_exception = 2131165597;
		public static final int nd3_sdk_error_too_much_account_registed = 2131165518;
		public static final int nd3_sdk_error_true_name_invalid = 2131165530;
		public static final int nd3_sdk_error_unabled_check_thirdacc_password = 2131165596;
		public static final int nd3_sdk_error_unbind_thirdaccount = 2131165586;
		public static final int nd3_sdk_error_user_not_exist = 2131165554;
		public static final int nd3_sdk_error_verify_account_fail = 2131165521;
    }

}
