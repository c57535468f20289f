package com.dalrolio.quefly.animalnations;

public final class R {
	//id
	public static final class id{
		//scenes
		public static final int loading_scene;
		public static final int logo_scene;
		public static final int frdhome_scene;
		public static final int home_scene;

		public static final int frd_lv_label;
		
		//login
		public static final int common_username_label;
		public static final int common_pwd_label;
		public static final int common_email_label;
		public static final int common_old_pwd_label;
		public static final int common_confirm_email_label;
		public static final int common_confirm_pwd_label;
		public static final int magicbeans_balance_label;
		
		public static final int common_costs_label;
		public static final int common_earns_label;
		public static final int common_dialog_wait_btn;
		public static final int common_dialog_cancelbuy_btn;
		public static final int common_dialog_buy_btn;
		public static final int common_dialog_goto_url_btn;
		public static final int common_dialog_get_gold_btn;
		
		public static final int item_machininghouse_icon_maicbean =		2131558602;
		public static final int item_materialhouse_icon_maicbean = 		2131558636;
		
		public static final int animation_loading_id;
		public static final int icon;
		public static final int forPreloadGLLibrary;
		public static final int loading_tip_text;
		public static final int account_item_label;
		
		public static final int common_dialog_title;
		public static final int common_dialog_content;
		public static final int common_dialog_role_icon;
		public static final int common_dialog_reward_gift_icon;
		public static final int common_dialog_task_reward_hint;
		public static final int common_dialog_reward_desc;
		public static final int common_dialog_cancel_btn;
		public static final int common_dialog_widget;
		public static final int common_dialog_title_wrapper = 	2131558413;
		public static final int common_dialog_widget_tip = 	    2131558422;
		public static final int common_dialog_reward_code;
		public static final int common_dialog_reward_code_label = 2131558440;
		public static final int common_dialog_content_text;
		public static final int common_dialog_reward_url;
		public static final int common_dialog_level_1;
		public static final int common_dialog_level_2;
		public static final int common_dialog_share_sns_btn;
		public static final int common_dialog_comment_btn;
		
		public static final int common_dialog_title_score = 	2131558429;
		
		
		public static final int common_activitytip_title;
				
		public static final int linearLayoutbottom2 = 2131558434;
		public static final int common_dialog_button_cancel;
		public static final int common_dialog_button_ok;
		public static final int linearLayoutbottom = 2131558424;
		public static final int linearLayout1 = 2131559312;
		public static final int common_dialog_widget_score = 2131558428;
		
		public static final int common_house_collect_label;
		public static final int common_house_hurry_label;
		public static final int common_house_mill_label;
		public static final int common_house_supply_label;
		
		//flag
		public static final int flag_my_town;
		
		//hand
		public static final int hand_flash;
		public static final int hand_flash_collect;
		public static final int hand_flash_hurry;
		public static final int hand_flash_job0;
		public static final int hand_flash_job1;
		public static final int hand_flash_collect_supply;
		public static final int hand_flash_frd1_in_virtual_frdlist_scene;

		public static final int materialhouse_progessInfo_label;
		public static final int item_hurry_dlg_title;
		public static final int hurry_need_label;
		public static final int get_more_magic_beans_label;
		public static final int get_more_magicbeans_widget = 2131558481;
		public static final int get_more_magicbeans_widget_btn;
		public static final int get_more_magicbeans_widget_content;
		public static final int get_more_magicbeans_widget_title;

		//login
		public static final int login_name_label;
		public static final int common_dialog_btn_bar;
		
		public static final int charge_item_layout;
		public static final int charge_item_buy_magicbeans_icon;
		public static final int charge_item_buy_magicbeans_num;

		public static final int item_infos_layout;
		public static final int item_infos = 2131558641;
		public static final int add_worker_view_label = 2131558542;
		public static final int add_worker_need_magicbean;
		public static final int dlg_right_btn;
		public static final int dlg_left_btn;
				
		public static final int give_job_btn;
		public static final int givejob_state_hud;
		public static final int givejobstate_select_job_porter;
		public static final int givejobstate_select_job_processing;
		public static final int givejobstate_select_job_title;
		
		public static final int item_smallhouse_pstate_title;
		public static final int item_smallhouse_pstate_infos;
		public static final int item_smallhouse_pstate_workerlist;
		public static final int item_smallhouse_pstate_progress;
		public static final int item_smallhouse_pstate_time_infos;
		public static final int item_machininghouse_btn_supply_material;
		
		public static final int item_boothhouse_hurry_btn;
		public static final int item_boothhouse_time_label = 2131558545;
		public static final int item_materialhouse_btn_collect_material;
		public static final int item_machininghouse_hurry_btn;
		public static final int item_machininghouse_hurry_material_count;
		public static final int item_machininghouse_infos;
		public static final int item_machininghouse_material_icon;
		public static final int item_machininghouse_material_icon1;
		public static final int item_machininghouse_mill_need_magicbeans_label;
		public static final int item_machininghouse_product_icon;
		public static final int item_machininghouse_product_output_infos;
		public static final int item_machininghouse_progress;
		public static final int item_machininghouse_supply_infos;
		public static final int item_machininghouse_time_infos;
		public static final int item_machininghouse_title;
		public static final int item_machininghouse_workerlist;

		public static final int item_materialhouse_hurry_btn;
		public static final int item_materialhouse_hurry_material_count = 2131558633;
		public static final int item_materialhouse_hurry_need_magicbeans;
		public static final int item_materialhouse_infos;
		public static final int item_materialhouse_material_icon;
		public static final int item_materialhouse_material_icon1;
		public static final int item_materialhouse_material_output_infos;
		public static final int item_materialhouse_progress;
		public static final int item_materialhouse_time_infos;
		public static final int item_materialhouse_title;
		public static final int item_materialhouse_workerlist;
		public static final int item_materialhouse_working_state = 2131558622;
		public static final int item_materialhouse_working_state_ui;

		public static final int item_boothhouse_infos;
		public static final int item_boothhouse_workerlist;
		public static final int item_boothhouse_progress;
		public static final int item_boothhouse_time_infos;
		
		public static final int item_boothhouse_title;

		public static final int item_boothhouse_working_state = 2131558544;
		public static final int item_boothhouse_working_state_ui;

		public static final int item_cooperate_machining_popmenu = 2131558554;
		public static final int item_house_givejobstate_select_job_widget = 2131558566;
		public static final int item_house_hurry_flg;
		public static final int item_house_hurry_label;
		public static final int item_house_hurry_progress;
		public static final int item_house_hurry_time_infos;
		public static final int item_house_hurrybuild_btn;
		public static final int item_house_hurrybuild_need_magicbeans;
		public static final int item_house_hurrybuild_pstate_popmenu = 2131558574;
		public static final int item_house_infos;
		public static final int item_house_noworker_desc_view = 2131558580;
		public static final int item_house_title;
		public static final int item_house_vacancy_job_desc_view = 2131558581;

		
		//Market house
		public static final int item_markethouse_item_icon;
		public static final int item_markethouse_tradableitemlist;
		public static final int market_itemview_conditionnotmet_toast_info;
		public static final int market_itemview_conditionnotmet_toast_title;
		
		public static final int markethouse_item_name;
		public static final int markethouse_house_item_count;
		public static final int markethouse_buyitem_count;
		public static final int markethouse_sellitem_count;
		public static final int markethouse_sellitem_get_gold_count;
		public static final int markethouse_buyitem_need_gold_count;
		public static final int markethouse_buy_item_label;
		public static final int markethouse_sell_item_label;
		public static final int markethouse_btn_select_100size;
		public static final int markethouse_btn_select_1000size;
		public static final int markethouse_btn_select_10000size;
		public static final int markethouse_buyitem_btn;
		public static final int markethouse_sellitem_btn;
		public static final int markethouse_transactionsize_label;
		public static final int markethouse_transactionsize_menu;
		
		
		public static final int item_machininghouse_working_state_ui;
	    
	    public static final int friend_search_label;
	    
	    public static final int bbstate_hud;
	    public static final int homescene_bbstate_buildingbar;
		public static final int homescene_bbst_btn_rotBuilding;
		public static final int homescene_bbst_btn_putBuilding;
		public static final int homescene_bbst_btn_cancelBuilding;
		public static final int homescene_buybuilding_text_hint;
		public static final int homescene_buildingmove_text_hint;
		public static final int camera_state_hud;
		public static final int hs_camera_state_camera_btn;
		public static final int hs_camera_state_leave_btn;

		public static final int mail_content_ed;
		public static final int mail_send_btn;
		public static final int mail_toname;
		
		public static final int homescene_givejob_btn_leave;
		public static final int homescene_givejob_text_hint;
		public static final int frd_name_label;
		
		public static final int homescene_bmstate_btn_to_itembag;
		public static final int homescene_bmstate_btn_leave;
		public static final int homescene_bmstate_itembar;
		public static final int homescene_bmstate_itembar_btn_ok;
		public static final int homescene_bmstate_itembar_btn_cancel;
		public static final int bmstate_hud;
		public static final int homescene_bmstate_itembar_btn_mirror;
		public static final int homescene_bmstate_itembar_btn_itembag;
		public static final int homescene_bmstate_itembar_btn_sell;
        public static final int itembag_list_none = 2131558517;
        public static final int itembag_list_friendgift = 2131558515;
        public static final int item_storagehouse_item_name;
        public static final int item_storagehouse_item_icon;
        public static final int item_storagehouse_item_infos;
        public static final int item_storagehouse_itemlist;
        public static final int current_headicon_label;
        
        public static final int homescene_pstate_level_progress;
        public static final int homescene_pstate_buf_flag;
		
		public static final int homescene_pstate_btn_to_shop;
		public static final int homescene_pstate_btn_to_itembag;
		
		public static final int homescene_pstate_btn_to_bmstate;
		public static final int homescene_pstate_camera_btn;
		public static final int homescene_pstate_magicbean_count;
		public static final int homescene_pstate_magicbean_btn_getmore;
		public static final int homescene_pstate_role_icon_btn_to_sysmenu;
		public static final int homescene_pstate_role_name;
		public static final int frdlist_background;
		public static final int frdlist_scene_view;
		public static final int frdlist_scene_frd_town_after;
		public static final int frdlist_scene_frd_town_front;
		public static final int frdlist_scene_frd_town;
		public static final int frdlist_scene_getfree_magicbean_btn;
		public static final int frdlist_scene_go_home_btn;
		public static final int frdhome_scene_gohome_btn;
		public static final int item_main_view;
		public static final int item_worker_view_workername;
		public static final int item_worker_view_workerjob;
		
		public static final int homescene_pstate_btn_show_friends;
		public static final int homescene_btn0_get_magic;
		public static final int homescene_btn1_get_magic;
		public static final int homescene_btn2_get_magic;
		public static final int homescene_btn3_get_magic;
		public static final int frd_town_name_label;
		public static final int homescene_user_depot_infobar;
		
		//frd
		public static final int frdhome_scene_to_frdlist_state_btn;
		
		public static final int frdlist_scene_frd = 2131558470;
		public static final int frdlist_scene_agree_or_refuse;
		public static final int frd_addfrd_refuse_btn;
		public static final int frd_addfrd_agree_btn;
		public static final int frd_head_icon;
		public static final int frd_head_info_view;
		public static final int cost_rewards_view = 2131558644;
		public static final int frd_twn_cooperate_flg;
		public static final int frdlist_scene_addfriend_btn;
		
		public static final int bag_item_icon;
		public static final int bag_item_info_widget;
		public static final int bag_item_infos;
		public static final int bag_item_title;
		public static final int itembag_hud;
		public static final int itembag_list_building;
		public static final int itembag_list_forest;
		public static final int frd_list_scene;
		public static final int frdhome_scene_hud_bottem_slide_view;
		public static final int frdhome_scene_sendmail_btn;
		public static final int frdhome_scene_del_or_add_frd_btn;
		public static final int frdlist_scene_page_up_btn;
		public static final int frdlist_scene_page_down_btn;
		public static final int frdlist_absoluteLayout;
		public static final int frdlist_scene_scrollview;
		public static final int frdist_scene_page_down_btn_text;
		public static final int frdstate_cooperate_cost_infos_view;
		public static final int frdstate_cooperate_cost_time_infos;
		public static final int frdstate_cooperate_item_icon;
		public static final int frdstate_cooperate_rewards_infos_view;
		public static final int frdstate_cooperate_output_infos;
		public static final int item_shophouse_rewards_infos_view;
		public static final int item_shophouse_item_icon;
		public static final int item_shophouse_item_name;
		public static final int item_shophouse_item_condition_tip;
		public static final int item_shophouse_worker_list;

		public static final int endshield;

		public static final int item_shophouse_cost_time_infos;
		public static final int item_shophouse_cost_infos_view;
		public static final int item_shophouse_extra_rewards_infos;
		public static final int item_shophouse_itemlist;

		public static final int cost_content_view = 2131558646;
		
		public static final int homescene_pstate_unread_mail_tip;
		public static final int homescene_pstate_unread_mail_tip_text;

		public static final int nd3_91_image_id = 2131558874;
		public static final int nd3_91bean_manage_layout = 2131558930;
		public static final int nd3_account_bind_bind_account = 2131558675;
		public static final int nd3_account_bind_bind_complete = 2131558708;
		public static final int nd3_account_bind_bind_content = 2131558678;
		public static final int nd3_account_bind_bind_layout = 2131558674;
		public static final int nd3_account_bind_bind_more = 2131558676;
		public static final int nd3_account_bind_bind_password = 2131558677;
		public static final int nd3_account_bind_layout = 2131558671;
		public static final int nd3_account_bind_no = 2131558673;
		public static final int nd3_account_bind_register_account = 2131558680;
		public static final int nd3_account_bind_register_agreement = 2131558684;
		public static final int nd3_account_bind_register_is_agree = 2131558683;
		public static final int nd3_account_bind_register_layout = 2131558679;
		public static final int nd3_account_bind_register_nickname = 2131558681;
		public static final int nd3_account_bind_register_password = 2131558682;
		public static final int nd3_account_bind_register_send_sms = 2131558685;
		public static final int nd3_account_bind_yes = 2131558672;
		public static final int nd3_account_email_item_title = 2131558686;
		public static final int nd3_account_login_account = 2131558697;
		public static final int nd3_account_login_autologin = 2131558702;
		public static final int nd3_account_login_forget_password = 2131558706;
		public static final int nd3_account_login_is_autologin = 2131558703;
		public static final int nd3_account_login_item_checked = 2131558691;
		public static final int nd3_account_login_item_delete = 2131558689;
		public static final int nd3_account_login_item_layout = 2131558688;
		public static final int nd3_account_login_item_title = 2131558690;
		public static final int nd3_account_login_layout = 2131558687;
		public static final int nd3_account_login_layout_land = 2131558692;
		public static final int nd3_account_login_layout_portrait = 2131558707;
		public static final int nd3_account_login_log = 2131558700;
		public static final int nd3_account_login_more = 2131558698;
		public static final int nd3_account_login_other = 2131558705;
		public static final int nd3_account_login_other_layout = 2131558704;
		public static final int nd3_account_login_password = 2131558699;
		public static final int nd3_account_login_reg = 2131558701;
		public static final int nd3_account_other_login_cannot_unbinded_group = 2131558712;
		public static final int nd3_account_other_login_group = 2131558711;
		public static final int nd3_account_other_login_layout = 2131558709;
		public static final int nd3_account_other_login_unbinded_group = 2131558710;
		public static final int nd3_account_register_account = 2131558727;
		public static final int nd3_account_register_agreement = 2131558731;
		public static final int nd3_account_register_agreement_content = 2131558719;
		public static final int nd3_account_register_agreement_layout = 2131558718;
		public static final int nd3_account_register_complete = 2131558716;
		public static final int nd3_account_register_is_agree = 2131558730;
		public static final int nd3_account_register_layout = 2131558713;
		public static final int nd3_account_register_login = 2131558715;
		public static final int nd3_account_register_nickname = 2131558728;
		public static final int nd3_account_register_password = 2131558729;
		public static final int nd3_account_register_phone_agreement = 2131558725;
		public static final int nd3_account_register_phone_code = 2131558723;
		public static final int nd3_account_register_phone_gain = 2131558726;
		public static final int nd3_account_register_phone_is_agree = 2131558724;
		public static final int nd3_account_register_phone_layout = 2131558720;
		public static final int nd3_account_register_phone_password = 2131558722;
		public static final int nd3_account_register_phone_phone = 2131558721;
		public static final int nd3_account_register_quick = 2131558717;
		public static final int nd3_account_register_send_sms = 2131558732;
		public static final int nd3_account_register_titlebar = 2131558714;
		public static final int nd3_account_search_rl = 2131558809;
		public static final int nd3_account_secret_find_layout = 2131558733;
		public static final int nd3_account_secret_set_layout = 2131558735;
		public static final int nd3_account_sina_account = 2131558737;
		public static final int nd3_account_sina_content = 2131558739;
		public static final int nd3_account_sina_layout = 2131558736;
		public static final int nd3_account_sina_password = 2131558738;
		public static final int nd3_achieve_desc = 2131558743;
		public static final int nd3_achieve_image = 2131558740;
		public static final int nd3_achieve_layout = 2131558824;
		public static final int nd3_achieve_layout_land = 2131558853;
		public static final int nd3_achieve_name = 2131558741;
		public static final int nd3_achieve_remarks = 2131558742;
		public static final int nd3_activity_content = 2131559076;
		public static final int nd3_activity_content_1_rl = 2131558746;
		public static final int nd3_activity_content_2_rl = 2131558747;
		public static final int nd3_activity_content_3_btn = 2131558751;
		public static final int nd3_activity_content_action_btn = 2131558755;
		public static final int nd3_activity_content_plus_image = 2131558754;
		public static final int nd3_activity_content_reg_1 = 2131558748;
		public static final int nd3_activity_content_reg_2 = 2131558749;
		public static final int nd3_activity_content_reg_3 = 2131558750;
		public static final int nd3_activity_description_layout = 2131558753;
		public static final int nd3_activity_game_action_btn = 2131559064;
		public static final int nd3_activity_head_image = 2131558759;
		public static final int nd3_activity_head_layout = 2131558745;
		public static final int nd3_activity_head_rl = 2131558758;
		public static final int nd3_activity_head_switch_image = 2131558761;
		public static final int nd3_activity_listview = 2131558752;
		public static final int nd3_activity_user_mood = 2131558762;
		public static final int nd3_activity_user_nickname = 2131558760;
		public static final int nd3_add_friend_listview = 2131558756;
		public static final int nd3_add_receiver = 2131558903;
		public static final int nd3_address = 2131559040;
		public static final int nd3_address_label = 2131559039;
		public static final int nd3_advance_search_rl = 2131558811;
		public static final int nd3_all_rank_btn = 2131559145;
		public static final int nd3_all_rank_btn_landscape = 2131559139;
		public static final int nd3_app_action_btn = 2131558771;
		public static final int nd3_app_grade = 2131558773;
		public static final int nd3_app_grade_desc = 2131558774;
		public static final int nd3_app_image = 2131558770;
		public static final int nd3_app_name_txt = 2131558772;
		public static final int nd3_app_property_image_id = 2131558776;
		public static final int nd3_app_property_label = 2131558777;
		public static final int nd3_app_property_layout = 2131558775;
		public static final int nd3_appname = 2131558907;
		public static final int nd3_appname_txt = 2131558763;
		public static final int nd3_appversion = 2131558908;
		public static final int nd3_banner_title = 2131558779;
		public static final int nd3_bbs_detail_layout = 2131558860;
		public static final int nd3_bbs_detail_layout_land = 2131558855;
		public static final int nd3_bbs_image_id = 2131558861;
		public static final int nd3_bbs_label = 2131558862;
		public static final int nd3_bind_third_account = 2131559053;
		public static final int nd3_bind_third_account_timeout = 2131559055;
	}

}
