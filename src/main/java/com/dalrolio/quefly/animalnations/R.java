package com.dalrolio.quefly.animalnations;

/**
 * Resource ID constants of the app, one nested class per resource type.
 */
public final class R {
    public static final class anim {
		public static final int fade=0x7f040000;
		public static final int itembar_fade=0x7f040001;
		public static final int push_down_out=0x7f040002;
		public static final int push_up_out=0x7f040003;
		public static final int task_title_bar_flash=0x7f040004;
    }

    public static final class array {

		public static final int platform_sns_share=0x7f080000;
    }

    public static final class attr {
        public static final int   centerText =0x7f010002 ;
        public static final int   leftText =0x7f010000 ;
        public static final int   rightText =0x7f010001 ;
        public static final int   textColor =0x7f010003 ;
        public static final int   textSize =0x7f010004 ;
        
		
    }

    public static final class bool {
        public static final int   notification_push =0x7f0a0000 ;
        
        public static final int   is_xlarge_pad_device =0x7f0a0001 ;
        public static final int   virus_enable =0x7f0a0002 ;
        
    }

    public static final class color {
        
        public static final int   base_color                 =0x7f060006 ;
        
        public static final int   base_dark_color            =0x7f060007 ;
        
        public static final int   base_collision_color       =0x7f060008 ;   
        
        public static final int   base_flash_step            =0x7f060009 ;   
        
        public static final int   base_windmill_color        =0x7f06000a ; 
         
        public static final int   base_windmill_dark_color   =0x7f06000b ;   
        
        public static final int   base_windmill_bebuff_color =0x7f06000c ; 
         
        public static final int   base_windmill_flash_step   =0x7f06000d ; 
         
        public static final int   draw_xxx_color             =0x7f06000e ;   
        
        public static final int   white                      =0x7f06000f ;   
        
        public static final int   black                      =0x7f060013 ;   
        
        public static final int   blue                       =0x7f060010 ;
        
        public static final int   ltblue                     =0x7f060011 ;
        
        public static final int   red                        =0x7f060012 ;
        
        public static final int   lbblue                     =0x7f060014 ;
        
        public static final int   hint_color                 =0x7f060015 ;
        
        public static final int   color_ui_line              =0x7f060016 ;
        
        public static final int   model_dlg_bg_color         =0x7f060017 ;
        
        public static final int   screen_background         =0x7f060018 ;   
        
        public static final int   map_dark_mask_color       =0x7f06001a ;
        
        public static final int   error_message       =0x7f060019 ;
        
        public static final int   renren_sdk_edittext_border      =0x7f060000 ;
        
        public static final int   renren_sdk_edittext_bg          =0x7f060001 ;
        
        public static final int   renren_sdk_title_text           =0x7f060002 ;
        
        public static final int   renren_sdk_status_username_text =0x7f060003 ;
        
        public static final int   renren_sdk_title_border         =0x7f060004 ;
        
        public static final int   renren_sdk_title_bg             =0x7f060005 ;
        
        public static final int   nd3_white                            =0x7f06001b ;
        
        public static final int   nd3_black                            =0x7f06001c ;
        
        public static final int   nd3_background                       =0x7f06001d ;
        
        public static final int   nd3_blue                             =0x7f06001e ;
        
        public static final int   nd3_dark_blue                        =0x7f06001f ;
        
        public static final int   nd3_user_setting_hint_color          =0x7f060020 ;
        
        public static final int   nd3_recharge_pay_record_bg_color     =0x7f060021 ;
        
        public static final int   nd_font_color                        =0x7f060022 ;
        
        public static final int   nd_btn_font_color                    =0x7f060023 ;
        
        public static final int   nd3_red                              =0x7f060024 ;
        
        public static final int   nd3_list_view_divider                =0x7f060025 ;
        
        public static final int   nd3_balance_color                    =0x7f060026 ;
        
        public static final int   nd3_hint                             =0x7f060027 ;
        
        public static final int   nd3_list_view_item_bg_1              =0x7f060028 ;
        
        public static final int   nd3_list_view_item_bg_2              =0x7f060029 ;
        
        public static final int   nd3_account_register_agreement_color =0x7f06002a ;
        
        public static final int   nd3_regist_greement_bg               =0x7f06002b ;
        
        public static final int   nd3_btn_font_color                   =0x7f06002c ;
        
        public static final int   nd3_font_color                       =0x7f06002d ;
        
        public static final int   nd3_conform_pay_font_color           =0x7f06002e ;
        
        public static final int   nd3_dark_color                       =0x7f06002f ;
        
        public static final int   nd3_pay_color                        =0x7f060030 ;
        
        public static final int   nd3_network_error_color              =0x7f060031 ;
        
        public static final int   nd3_portrait_add_color               =0x7f060032 ;
        
        public static final int   nd3_records_title_color              =0x7f060033 ;
        
        public static final int   nd3_records_time_color               =0x7f060034 ;
        
        public static final int   nd3_records_time_bg_color_1          =0x7f060035 ;
        
        public static final int   nd3_records_time_bg_color_2          =0x7f060036 ;
    }

    public static final class dimen {
        
        public static final int   ui_margin_left_width          =0x7f0b0019 ;
        
        public static final int   ui_margin_left_width_add      =0x7f0b001a ;   
        
        public static final int   ui_1_margin_left_width        =0x7f0b001b ;
        
        public static final int   user_depot_info_bar_h         =0x7f0b0014 ;
        
        public static final int   title_one_line                =0x7f0b0015 ;
        
        public static final int   title_two_line                =0x7f0b0016 ;
        
        public static final int   scroll_bar_width              =0x7f0b0017 ;
        
        public static final int   sys_scroll_bar_width          =0x7f0b0018 ;
        
        public static final int   head_icon_width               =0x7f0b001c ;
        
        public static final int   head_icon_height              =0x7f0b001d ;
        
        public static final int   map_tile_w                    =0x7f0b001e ;
        
        public static final int   map_tile_h                    =0x7f0b001f ;
        
        public static final int   frdlist_scene_town_width      =0x7f0b0006 ;
        
        public static final int   frdlist_scene_town_height     =0x7f0b0007 ;
        
        public static final int   frdlist_scene_flag_self_top_y =0x7f0b0005 ;
        
        public static final int   ad_tip_dialog_width           =0x7f0b0003 ;
        
        public static final int   ad_tip_dialog_height          =0x7f0b0004 ;
        
        public static final int   loading_flash_width           =0x7f0b0000 ;
        
        public static final int   loading_flash_height          =0x7f0b0001 ;
        
        public static final int   loading_flash_offset_y        =0x7f0b0002 ;
        
        public static final int   frd_position_x_0             =0x7f0b0008 ;
        
        public static final int   frd_position_y_0             =0x7f0b0009 ;    
        
        public static final int   frd_position_x_1             =0x7f0b000a ;    
        
        public static final int   frd_position_y_1             =0x7f0b000b ;
        
        public static final int   frd_position_x_2             =0x7f0b000c ;
        
        public static final int   frd_position_y_2             =0x7f0b000d ;    
        
        public static final int   frd_position_x_3             =0x7f0b000e ;   
        
        public static final int   frd_position_y_3             =0x7f0b000f ;
        
        public static final int   frd_position_x_4             =0x7f0b0010 ;
        
        public static final int   frd_position_y_4             =0x7f0b0011 ;   
        
        public static final int   frd_position_x_5             =0x7f0b0012 ;   
        
        public static final int   frd_position_y_5             =0x7f0b0013 ;   
        
        public static final int   nd_goods_flag_w               =0x7f0b0037 ;
        
        public static final int   nd_goods_flag_h               =0x7f0b0038 ;
        
        public static final int   nd_goods_detail_size          =0x7f0b0039 ;
        
        public static final int   nd_about_size                 =0x7f0b003a ; 
                               
        public static final int   nd3_btn_text_size =0x7f0b0021 ;
        
        public static final int   nd3_margin_size =0x7f0b0020 ;
        
        public static final int   nd3_divider_height =0x7f0b0022 ;
        
        public static final int   nd3_item_divider =0x7f0b0024 ;
        
        public static final int   nd3_option_item_marginLeft =0x7f0b0023 ;
        
        public static final int   nd3_item_height =0x7f0b0025 ;
        
        public static final int   nd3_logout_text_size =0x7f0b0026 ;
        
        public static final int   nd3_bind_phonenumber_paddingTop =0x7f0b0027 ;
        
        public static final int   nd3_image_size =0x7f0b0028 ;
        
        public static final int   nd3_platform_image_size =0x7f0b0029 ;
        
        public static final int   nd3_platform_padding_size =0x7f0b002a ;
        
        public static final int   nd3_platform_image_size_large =0x7f0b002b ;
        
        public static final int   nd3_pay_tip_text_size =0x7f0b002c ;
        
        public static final int   nd3_pay_service_text_size =0x7f0b002d ;
        
        public static final int   nd3_pay_password_tip_text_size =0x7f0b002e ;
        
        public static final int   nd3_network_error_tip_text_size =0x7f0b002f ;
        
        public static final int   nd3_network_error_content_text_size =0x7f0b0030 ;
        
        
        public static final int   nd3_portrait_add_text_size =0x7f0b0031 ;
        public static final int   nd3_register_agreement_text_size =0x7f0b0032 ;
        public static final int   nd3_register_sendsms_text_size =0x7f0b0033 ;
        
        
        public static final int   nd3_records_title_text_size =0x7f0b0034 ;
        
        public static final int   nd3_records_time_text_size =0x7f0b0035 ;
        
        public static final int   nd3_option_margin_top =0x7f0b0036 ;
        
        
    }

    public static final class drawable {
        public static final int add_worker_icon       = 0x7f020000;
        public static final int background_down       = 0x7f020001;
        public static final int bouns;
        public static final int btn_default           = 0x7f020003;
        public static final int btn_radio_off         = 0x7f020004;
        public static final int btn_radio_on          = 0x7f020005;
        public static final int button_off            = 0x7f020006;
        public static final int button_on             = 0x7f020007;
        public static final int camera_corner_0       = 0x7f020008;
        public static final int camera_corner_1       = 0x7f020009;
        public static final int camera_corner_2       = 0x7f02000a;
        public static final int camera_corner_3       = 0x7f02000b;
        public static final int cancel_btn            = 0x7f02000c;
        public static final int commentscore_background = 0x7f02000d;
        public static final int commentscore_fonts    = 0x7f02000e;
        public static final int email                 = 0x7f02000f;
        public static final int email_icon            = 0x7f020010;
        public static final int facebook;
        public static final int flag_my_town          = 0x7f020012;
        public static final int frd_agree_flag        = 0x7f020013;
        public static final int frd_refuse_flag       = 0x7f020014;
        public static final int frdscene_home         = 0x7f020015;
        public static final int friend_add;
        public static final int friend_delete;
        public static final int friend_email          = 0x7f020018;
        public static final int get_more              = 0x7f020019;
        public static final int homescene_bbst_btn_bag = 0x7f02001a;
        public static final int homescene_bbst_btn_cancel_building = 0x7f02001b;
        public static final int homescene_bbst_btn_put_building = 0x7f02001c;
        public static final int homescene_bbst_btn_rot_building = 0x7f02001d;
        public static final int homescene_bbst_btn_sell_building = 0x7f02001e;
        public static final int homescene_btn_get_magic = 0x7f02001f;
        public static final int homescene_btn_get_magic_free = 0x7f020020;
        public static final int homescene_pstate_back = 0x7f020021;
        public static final int homescene_pstate_back_camera = 0x7f020022;
        public static final int homescene_pstate_btn_show_friends = 0x7f020023;
        public static final int homescene_pstate_btn_to_bag = 0x7f020024;
        public static final int homescene_pstate_btn_to_bmstate = 0x7f020025;
        public static final int homescene_pstate_btn_to_shop = 0x7f020026;
        public static final int homescene_shop_btn_to_pstate;
        public static final int homescene_shop_icon_building;
        public static final int homescene_shop_icon_forest;
        public static final int homescene_shop_icon_land;
        public static final int homescene_shop_icon_town;
        public static final int icon;
        public static final int icon_cloth;
        public static final int icon_cloth_buff;
        public static final int icon_cotton;
        public static final int icon_cotton_buff;
        public static final int icon_gold;
        public static final int icon_lock;
        public static final int icon_lumber;
        public static final int icon_lumber_buff;
        public static final int icon_magicbean;
        public static final int icon_no               = 0x7f020036;
        public static final int icon_ok               = 0x7f020037;
        public static final int icon_rock;
        public static final int icon_rock_buff;
        public static final int icon_role_female      = 0x7f02003a;
        public static final int icon_role_male        = 0x7f02003b;
        public static final int icon_sns_01           = 0x7f02003c;
        public static final int icon_stone;
        public static final int icon_stone_buff;
        public static final int icon_wheat;
        public static final int icon_wheat_buff;
        public static final int icon_wood;
        public static final int icon_wood_buff;
        public static final int level_up_level        = 0x7f020043;
        public static final int level_up_number_0;
        public static final int level_up_number_1;
        public static final int level_up_number_2;
        public static final int level_up_number_3;
        public static final int level_up_number_4;
        public static final int level_up_number_5;
        public static final int level_up_number_6;
        public static final int level_up_number_7;
        public static final int level_up_number_8;
        public static final int level_up_number_9;
        public static final int levelup               = 0x7f02004e;
        public static final int leveup01              = 0x7f02004f;
        public static final int limited_time;
        public static final int list_selector_background = 0x7f020051;
        public static final int logoscene_logo        = 0x7f020052;
        public static final int menu_arrow            = 0x7f020053;
        public static final int mission               = 0x7f020054;
        public static final int mission_people        = 0x7f020055;
        public static final int my_btn_radio          = 0x7f020056;
        public static final int my_progressbar_style  = 0x7f020057;
        public static final int nd3_3rd_platform_icon             = 0x7f020058;
        public static final int nd3_3rd_platform_icon_more            = 0x7f020059;
        public static final int nd3_91                    = 0x7f02005a;
        public static final int nd3_achieve               = 0x7f02005b;
        public static final int nd3_achievement_lock          = 0x7f02005c;
        public static final int nd3_activity_action_above_bg          = 0x7f02005d;
        public static final int nd3_add                   = 0x7f02005e;
        public static final int nd3_agreement_logo            = 0x7f02005f;
        public static final int nd3_app_icon_default          = 0x7f020060;
        public static final int nd3_background                = 0x7f020061;
        public static final int nd3_background_xml            = 0x7f020062;
        public static final int nd3_banner                = 0x7f020063;
        public static final int nd3_banner_bg             = 0x7f020064;
        public static final int nd3_banner_logo               = 0x7f020065;
        public static final int nd3_bbs_icon              = 0x7f020066;
        public static final int nd3_bg                    = 0x7f020067;
        public static final int nd3_bizarre_image             = 0x7f020068;
        public static final int nd3_bk1                   = 0x7f020069;
        public static final int nd3_bm                    = 0x7f02006a;
        public static final int nd3_bnt_01                    = 0x7f02006b;
        public static final int nd3_bnt_zhuxiao               = 0x7f02006c;
        public static final int nd3_bottom_bar_bg             = 0x7f02006d;
        public static final int nd3_button                    = 0x7f02006e;
        public static final int nd3_button1                   = 0x7f02006f;
        public static final int nd3_button2                   = 0x7f020070;
        public static final int nd3_button_02             = 0x7f020071;
        public static final int nd3_button_130_01             = 0x7f020072;
        public static final int nd3_button_130_03             = 0x7f020073;
        public static final int nd3_button_278                = 0x7f020074;
        public static final int nd3_button_action             = 0x7f020075;
        public static final int nd3_button_bg_02              = 0x7f020076;
        public static final int nd3_button_bg_02_press            = 0x7f020077;
        public static final int nd3_button_bg_dis             = 0x7f020078;
        public static final int nd3_button_bg_dis02           = 0x7f020079;
        public static final int nd3_button_logout             = 0x7f02007a;
        public static final int nd3_button_long               = 0x7f02007b;
        public static final int nd3_button_long_press         = 0x7f02007c;
        public static final int nd3_button_old                = 0x7f02007d;
        public static final int nd3_button_radio              = 0x7f02007e;
        public static final int nd3_button_x              = 0x7f02007f;
        public static final int nd3_button_x1             = 0x7f020080;
        public static final int nd3_check_yes             = 0x7f020081;
        public static final int nd3_checkbox_button           = 0x7f020082;
        public static final int nd3_close                 = 0x7f020083;
        public static final int nd3_default_portrait          = 0x7f020084;
        public static final int nd3_default_portrait_big          = 0x7f020085;
        public static final int nd3_friend_del_button         = 0x7f020086;
        public static final int nd3_friend_section_bg         = 0x7f020087;
        public static final int nd3_game_detail               = 0x7f020088;
        public static final int nd3_game_error_bg             = 0x7f020089;
        public static final int nd3_game_face             = 0x7f02008a;
        public static final int nd3_game_head             = 0x7f02008b;
        public static final int nd3_head_bg               = 0x7f02008c;
        public static final int nd3_headbar               = 0x7f02008d;
        public static final int nd3_horizontal_line           = 0x7f02008e;
        public static final int nd3_icon11                    = 0x7f02008f;
        public static final int nd3_icon12                    = 0x7f020090;
        public static final int nd3_icon_01               = 0x7f020091;
        public static final int nd3_icon_05               = 0x7f020092;
        public static final int nd3_icon_06               = 0x7f020093;
        public static final int nd3_icon_07               = 0x7f020094;
        public static final int nd3_icon_08               = 0x7f020095;
        public static final int nd3_icon_21               = 0x7f020096;
        public static final int nd3_icon_22               = 0x7f020097;
        public static final int nd3_icon_error                = 0x7f020098;
        public static final int nd3_icon_more01               = 0x7f020099;
        public static final int nd3_icon_more02               = 0x7f02009a;
        public static final int nd3_icon_more03               = 0x7f02009b;
        public static final int nd3_icon_more04               = 0x7f02009c;
        public static final int nd3_icon_more05               = 0x7f02009d;
        public static final int nd3_icon_more06               = 0x7f02009e;
        public static final int nd3_icon_point                = 0x7f02009f;
        public static final int nd3_icon_selected             = 0x7f0200a0;
        public static final int nd3_image81               = 0x7f0200a1;
        public static final int nd3_image82               = 0x7f0200a2;
        public static final int nd3_image_48_bg               = 0x7f0200a3;
        public static final int nd3_input_bg              = 0x7f0200a4;
        public static final int nd3_inputbox_bg1              = 0x7f0200a5;
        public static final int nd3_invite_image              = 0x7f0200a6;
        public static final int nd3_leaderboard_default           = 0x7f0200a7;
        public static final int nd3_line                  = 0x7f0200a8;
        public static final int nd3_list_bg               = 0x7f0200a9;
        public static final int nd3_list_separator            = 0x7f0200aa;
        public static final int nd3_mainfriend_1              = 0x7f0200ab;
        public static final int nd3_mainfriend_2              = 0x7f0200ac;
        public static final int nd3_maingame_1                = 0x7f0200ad;
        public static final int nd3_maingame_2                = 0x7f0200ae;
        public static final int nd3_mainmessage_1             = 0x7f0200af;
        public static final int nd3_mainmessage_2             = 0x7f0200b0;
        public static final int nd3_mainmore_1                = 0x7f0200b1;
        public static final int nd3_mainmore_2                = 0x7f0200b2;
        public static final int nd3_mainpage_1                = 0x7f0200b3;
        public static final int nd3_mainpage_2                = 0x7f0200b4;
        public static final int nd3_message_item_1_bg             = 0x7f0200b5;
        public static final int nd3_message_item_2_bg             = 0x7f0200b6;
        public static final int nd3_mood_bg               = 0x7f0200b7;
        public static final int nd3_msge_friend               = 0x7f0200b8;
        public static final int nd3_msge_owen             = 0x7f0200b9;
        public static final int nd3_new_message               = 0x7f0200ba;
        public static final int nd3_new_message_flag          = 0x7f0200bb;
        public static final int nd3_pay_checkbox_button           = 0x7f0200bc;
        public static final int nd3_platform_logo             = 0x7f0200bd;
        public static final int nd3_portrait_edit_bg          = 0x7f0200be;
        public static final int nd3_progress_large            = 0x7f0200bf;
        public static final int nd3_rank_1                    = 0x7f0200c0;
        public static final int nd3_rank_2                    = 0x7f0200c1;
        public static final int nd3_rank_3                    = 0x7f0200c2;
        public static final int nd3_rank_choice_left_1            = 0x7f0200c3;
        public static final int nd3_rank_choice_left_2            = 0x7f0200c4;
        public static final int nd3_rank_choice_left_btn_bg           = 0x7f0200c5;
        public static final int nd3_rank_choice_middle_1          = 0x7f0200c6;
        public static final int nd3_rank_choice_middle_2          = 0x7f0200c7;
        public static final int nd3_rank_choice_middle_btn_bg         = 0x7f0200c8;
        public static final int nd3_rank_choice_right_1           = 0x7f0200c9;
        public static final int nd3_rank_choice_right_2           = 0x7f0200ca;
        public static final int nd3_rank_choice_right_btn_bg          = 0x7f0200cb;
        public static final int nd3_rank_image                = 0x7f0200cc;
        public static final int nd3_redbtn                    = 0x7f0200cd;
        public static final int nd3_redbtn_down               = 0x7f0200ce;
        public static final int nd3_regist_checked            = 0x7f0200cf;
        public static final int nd3_round_bg              = 0x7f0200d0;
        public static final int nd3_search_edit_bg            = 0x7f0200d1;
        public static final int nd3_search_edit_left          = 0x7f0200d2;
        public static final int nd3_search_layout_bg          = 0x7f0200d3;
        public static final int nd3_showplayer                = 0x7f0200d4;
        public static final int nd3_square_checkbox_button            = 0x7f0200d5;
        public static final int nd3_switch_image              = 0x7f0200d6;
        public static final int nd3_switch_image_white            = 0x7f0200d7;
        public static final int nd3_title_bar_action_btn          = 0x7f0200d8;
        public static final int nd3_title_bar_action_btn_pressed          = 0x7f0200d9;
        public static final int nd3_title_bar_action_btn_xml          = 0x7f0200da;
        public static final int nd3_title_bar_bg              = 0x7f0200db;
        public static final int nd3_title_bar_return_btn          = 0x7f0200dc;
        public static final int nd3_title_bar_return_btn_pressed          = 0x7f0200dd;
        public static final int nd3_title_bar_return_btn_xml          = 0x7f0200de;
        public static final int nd3_user_item_bg              = 0x7f0200df;
        public static final int nd3_vertical_line             = 0x7f0200e0;
        public static final int nd3_white_bg              = 0x7f0200e1;
        public static final int nd_btn_add                    = 0x7f0200e2;
        public static final int nd_btn_add_press              = 0x7f0200e3;
        public static final int nd_btn_buy                    = 0x7f0200e4;
        public static final int nd_btn_buy_press              = 0x7f0200e5;
        public static final int nd_btn_reduce             = 0x7f0200e6;
        public static final int nd_btn_reduce_press           = 0x7f0200e7;
        public static final int nd_button_action_add          = 0x7f0200e8;
        public static final int nd_button_action_buy          = 0x7f0200e9;
        public static final int nd_button_action_reduce           = 0x7f0200ea;
        public static final int nd_change_account             = 0x7f0200eb;
        public static final int nd_direct_login               = 0x7f0200ec;
        public static final int nd_direct_logo                = 0x7f0200ed;
        public static final int nd_goods_count_input_bg           = 0x7f0200ee;
        public static final int nd_goods_default              = 0x7f0200ef;
        public static final int nd_goods_detail_default           = 0x7f0200f0;
        public static final int nd_goods_limit_stock          = 0x7f0200f1;
        public static final int nd_goods_limit_time           = 0x7f0200f2;
        public static final int nd_goods_no_stock             = 0x7f0200f3;
        public static final int nd_goods_price_down           = 0x7f0200f4;
        public static final int nd_leaderboard_left_1             = 0x7f0200f5;
        public static final int nd_leaderboard_left_2             = 0x7f0200f6;
        public static final int nd_leaderboard_left_btn_bg            = 0x7f0200f7;
        public static final int nd_leaderboard_right_1            = 0x7f0200f8;
        public static final int nd_leaderboard_right_2            = 0x7f0200f9;
        public static final int nd_leaderboard_right_btn_bg           = 0x7f0200fa;
        public static final int nd_login_btn_land_selector            = 0x7f0200fb;
        public static final int nd_login_btn_normal_land          = 0x7f0200fc;
        public static final int nd_login_btn_normal_portrait          = 0x7f0200fd;
        public static final int nd_login_btn_portrait_selector            = 0x7f0200fe;
        public static final int nd_login_btn_pressed_land             = 0x7f0200ff;
        public static final int nd_login_btn_pressed_portrait         = 0x7f020100;
        public static final int nd_logo48                 = 0x7f020101;
        public static final int nd_register_btn_normal_portrait       = 0x7f020102;
        public static final int nd_register_btn_portrait_selector     = 0x7f020103;
        public static final int nd_register_btn_pressed_portrait      = 0x7f020104;
        public static final int new_flag;
        public static final int number_0;
        public static final int number_1;
        public static final int number_2;
        public static final int number_3;
        public static final int number_4;
        public static final int number_5;
        public static final int number_6;
        public static final int number_7;
        public static final int number_8;
        public static final int number_9;
        public static final int number_money;
        public static final int number_xp;
        public static final int page_down                 = 0x7f020112;
        public static final int page_up                   = 0x7f020113;
        public static final int renren;
        public static final int renren_android_title_bg           = 0x7f020115;
        public static final int renren_android_title_logo         = 0x7f020116;
        public static final int renren_connect                = 0x7f020117;
        public static final int renren_connect_icon           = 0x7f020118;
        public static final int renren_login_button           = 0x7f020119;
        public static final int renren_login_button_down          = 0x7f02011a;
        public static final int renren_login_button_up            = 0x7f02011b;
        public static final int renren_logout_button          = 0x7f02011c;
        public static final int renren_logout_button_down         = 0x7f02011d;
        public static final int renren_logout_button_up           = 0x7f02011e;
        public static final int renren_sdk_activity_title_bg          = 0x7f02011f;
        public static final int renren_sdk_android_title_bg           = 0x7f020120;
        public static final int renren_sdk_android_title_logo         = 0x7f020121;
        public static final int renren_sdk_connect                = 0x7f020122;
        public static final int renren_sdk_connect_icon           = 0x7f020123;
        public static final int renren_sdk_default_button_unselected      = 0x7f020124;
        public static final int renren_sdk_edittext_bg                = 0x7f020125;
        public static final int renren_sdk_line               = 0x7f020126;
        public static final int renren_sdk_login_button           = 0x7f020127;
        public static final int renren_sdk_login_button_down          = 0x7f020128;
        public static final int renren_sdk_login_button_up            = 0x7f020129;
        public static final int renren_sdk_logo               = 0x7f02012a;
        public static final int renren_sdk_logout_button          = 0x7f02012b;
        public static final int renren_sdk_logout_button_down         = 0x7f02012c;
        public static final int renren_sdk_logout_button_up           = 0x7f02012d;
        public static final int renren_sdk_select_emotion_button_bg           = 0x7f02012e;
        public static final int renren_sdk_status_add_postion_bg          = 0x7f02012f;
        public static final int renren_sdk_title              = 0x7f020130;
        public static final int renren_sdk_vertical_line          = 0x7f020131;
        public static final int scrollbar_vertical_thumb          = 0x7f020132;
        public static final int scrollbar_vertical_track          = 0x7f020133;
        public static final int shape_2                   = 0x7f020134;
        public static final int share                     = 0x7f020135;
        public static final int shop_question             = 0x7f020136;
        public static final int sns_inner_platform;
        public static final int style_btn1                = 0x7f020138;
        public static final int style_button              = 0x7f020139;
        public static final int style_progress_background     = 0x7f02013a;
        public static final int style_progress_foreground     = 0x7f02013b;
        public static final int sys_mail_icon;
        public static final int sys_menu_arrow            = 0x7f02013d;
        public static final int sys_menu_background       = 0x7f02013e;
        public static final int sys_menu_background01     = 0x7f02013f;
        public static final int sys_menu_background1;
        public static final int sys_menu_bg_9img          = 0x7f020141;
        public static final int sys_menu_button           = 0x7f020142;
        public static final int sys_menu_edittext         = 0x7f020143;
        public static final int sys_menu_edittext_bg      = 0x7f020144;
        public static final int sys_menu_icon_add_friends_info;
        public static final int sys_menu_icon_already_req_addordel_frd_flag;
        public static final int sys_menu_icon_back        = 0x7f020147;
        public static final int sys_menu_icon_close       = 0x7f020148;
        public static final int sys_menu_icon_del_friends_info;
        public static final int sys_menu_icon_friends_info    = 0x7f02014a;
        public static final int sys_menu_icon_info        = 0x7f02014b;
        public static final int sys_menu_icon_mail        = 0x7f02014c;
        public static final int sys_menu_icon_sets        = 0x7f02014d;
        public static final int sys_menu_select_tile;
        public static final int sys_menu_selected_background  = 0x7f02014f;
        public static final int sys_menu_style_progress_background = 0x7f020150;
        public static final int sys_menu_style_progress_foreground = 0x7f020151;
        public static final int sys_menu_tile;
        public static final int sys_progressbar_style     = 0x7f020153;
        public static final int sys_scrollbar_vertical_thumb  = 0x7f020154;
        public static final int sys_scrollbar_vertical_track  = 0x7f020155;
        public static final int sys_selected_9img;
        public static final int tab_bag_empty             = 0x7f020157;
        public static final int tab_bag_end               = 0x7f020158;
        public static final int tab_bag_number            = 0x7f020159;
        public static final int tab_indicator_horizontal  = 0x7f02015a;
        public static final int tab_selected              = 0x7f02015b;
        public static final int tab_shop_ask;
        public static final int tab_shop_bg               = 0x7f02015d;
        public static final int tab_shop_scroll_bar       = 0x7f02015e;
        public static final int tab_unselected            = 0x7f02015f;
        public static final int tab_unused_bg_9img;
        public static final int task_tips_1               = 0x7f020161;
        public static final int task_tips_2               = 0x7f020162;
        public static final int task_tips_3               = 0x7f020163;
        public static final int task_tips_4               = 0x7f020164;
        public static final int titlescene_background;
        public static final int town_tile_after;
        public static final int town_tile_after_black;
        public static final int town_tile_front;
        public static final int town_tile_front_black;
        public static final int town_top_menu             = 0x7f02016a;
        public static final int twitter;
        public static final int ui_background_9img        = 0x7f02016c;
        public static final int ui_background_9img1;
        public static final int ui_background_9img1_tlf   = 0x7f02016e;
        public static final int ui_background_9img2       = 0x7f02016f;
        public static final int ui_background_9img_tlf    = 0x7f020170;
        public static final int ui_bar_9img               = 0x7f020171;
        public static final int ui_left_menu              = 0x7f020172;
        public static final int worker_icon_female;
        public static final int worker_icon_male;
        public static final int worldbackground;
        public static final int worldheader;

        static {
            bouns = 0x7f020002;
            facebook = 0x7f020011;
            friend_add = 0x7f020016;
            friend_delete = 0x7f020017;
            homescene_shop_btn_to_pstate = 0x7f020027;
            homescene_shop_icon_building = 0x7f020028;
            homescene_shop_icon_forest = 0x7f020029;
            homescene_shop_icon_land = 0x7f02002a;
            homescene_shop_icon_town = 0x7f02002b;
            icon = 0x7f02002c;
            icon_cloth = 0x7f02002d;
            icon_cloth_buff = 0x7f02002e;
            icon_cotton = 0x7f02002f;
            icon_cotton_buff = 0x7f020030;
            icon_gold = 0x7f020031;
            icon_lock = 0x7f020032;
            icon_lumber = 0x7f020033;
            icon_lumber_buff = 0x7f020034;
            icon_magicbean = 0x7f020035;
            icon_rock = 0x7f020038;
            icon_rock_buff = 0x7f020039;
            icon_stone = 0x7f02003d;
            icon_stone_buff = 0x7f02003e;
            icon_wheat = 0x7f02003f;
            icon_wheat_buff = 0x7f020040;
            icon_wood = 0x7f020041;
            icon_wood_buff = 0x7f020042;
            level_up_number_0 = 0x7f020044;
            level_up_number_1 = 0x7f020045;
            level_up_number_2 = 0x7f020046;
            level_up_number_3 = 0x7f020047;
            level_up_number_4 = 0x7f020048;
            level_up_number_5 = 0x7f020049;
            level_up_number_6 = 0x7f02004a;
            level_up_number_7 = 0x7f02004b;
            level_up_number_8 = 0x7f02004c;
            level_up_number_9 = 0x7f02004d;
            limited_time = 0x7f020050;
            new_flag = 0x7f020105;
            number_0 = 0x7f020106;
            number_1 = 0x7f020107;
            number_2 = 0x7f020108;
            number_3 = 0x7f020109;
            number_4 = 0x7f02010a;
            number_5 = 0x7f02010b;
            number_6 = 0x7f02010c;
            number_7 = 0x7f02010d;
            number_8 = 0x7f02010e;
            number_9 = 0x7f02010f;
            number_money = 0x7f020110;
            number_xp = 0x7f020111;
            renren = 0x7f020114;
            sns_inner_platform = 0x7f020137;
            sys_mail_icon = 0x7f02013c;
            sys_menu_background1 = 0x7f020140;
            sys_menu_icon_add_friends_info = 0x7f020145;
            sys_menu_icon_already_req_addordel_frd_flag = 0x7f020146;
            sys_menu_icon_del_friends_info = 0x7f020149;
            sys_menu_select_tile = 0x7f02014e;
            sys_menu_tile = 0x7f020152;
            sys_selected_9img = 0x7f020156;
            tab_shop_ask = 0x7f02015c;
            tab_unused_bg_9img = 0x7f020160;
            titlescene_background = 0x7f020165;
            town_tile_after = 0x7f020166;
            town_tile_after_black = 0x7f020167;
            town_tile_front = 0x7f020168;
            town_tile_front_black = 0x7f020169;
            twitter = 0x7f02016b;
            ui_background_9img1 = 0x7f02016d;
            worker_icon_female = 0x7f020173;
            worker_icon_male = 0x7f020174;
            worldbackground = 0x7f020175;
            worldheader = 0x7f020176;
        }
    }

    public static final class id {
		//scenes
		public static final int loading_scene;
		public static final int logo_scene;

		
		//login
		public static final int magicbeans_balance_label;
		
		
		public static final int item_machininghouse_icon_maicbean =		2131558602;
		public static final int item_materialhouse_icon_maicbean = 		2131558636;
		
		public static final int icon;
		public static final int loading_tip_text;
		
		public static final int common_dialog_title_wrapper = 	2131558413;
		public static final int common_dialog_widget_tip = 	    2131558422;
		public static final int common_dialog_reward_code_label = 2131558440;
		
		public static final int common_dialog_title_score = 	2131558429;
		
		
				
		public static final int linearLayoutbottom2 = 2131558434;
		public static final int linearLayoutbottom = 2131558424;
		public static final int linearLayout1 = 2131559312;
		public static final int common_dialog_widget_score = 2131558428;
		
		
		//flag
		
		//hand

		public static final int materialhouse_progessInfo_label;
		public static final int item_hurry_dlg_title;
		public static final int hurry_need_label;
		public static final int get_more_magicbeans_widget = 2131558481;

		//login
		public static final int login_name_label;
		

		public static final int item_infos_layout;
		public static final int item_infos = 2131558641;
		public static final int add_worker_view_label = 2131558542;
				
		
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
	    
	    
		public static final int homescene_buybuilding_text_hint;
		public static final int homescene_buildingmove_text_hint;
		public static final int hs_camera_state_camera_btn;
		public static final int hs_camera_state_leave_btn;

		public static final int mail_content_ed;
		public static final int mail_send_btn;
		public static final int mail_toname;
		
		public static final int homescene_givejob_btn_leave;
		public static final int homescene_givejob_text_hint;
		
		public static final int homescene_bmstate_btn_to_itembag;
		public static final int homescene_bmstate_itembar;
		public static final int homescene_bmstate_itembar_btn_ok;
		public static final int homescene_bmstate_itembar_btn_cancel;
		public static final int homescene_bmstate_itembar_btn_mirror;
		public static final int homescene_bmstate_itembar_btn_itembag;
		public static final int homescene_bmstate_itembar_btn_sell;
        public static final int itembag_list_none = 2131558517;
        public static final int itembag_list_friendgift = 2131558515;
        public static final int item_storagehouse_item_name;
        public static final int item_storagehouse_item_icon;
        public static final int item_storagehouse_item_infos;
        public static final int item_storagehouse_itemlist;
        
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
		public static final int item_main_view;
		public static final int item_worker_view_workername;
		public static final int item_worker_view_workerjob;
		
		public static final int homescene_pstate_btn_show_friends;
		public static final int homescene_btn0_get_magic;
		public static final int homescene_btn1_get_magic;
		public static final int homescene_btn2_get_magic;
		public static final int homescene_btn3_get_magic;
		public static final int homescene_user_depot_infobar;
		
		//frd
		
		public static final int frdlist_scene_frd = 2131558470;
		public static final int cost_rewards_view = 2131558644;
		
		public static final int itembag_hud;
		public static final int itembag_list_building;
		public static final int itembag_list_forest;
		public static final int item_shophouse_rewards_infos_view;
		public static final int item_shophouse_item_icon;
		public static final int item_shophouse_item_name;
		public static final int item_shophouse_item_condition_tip;
		public static final int item_shophouse_worker_list;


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
        public static final int nd_goods_name_txt                        = 0x7f0d02d7;
        public static final int nd_goods_price_org_txt                   = 0x7f0d02c6;
        public static final int nd_goods_price_rl                        = 0x7f0d02bd;
        public static final int nd_goods_price_sale_txt                  = 0x7f0d02c7;
        public static final int nd_goods_price_txt                       = 0x7f0d02d8;
        public static final int nd_goods_use_time_txt                    = 0x7f0d02cc;
        public static final int nd_goods_valid_time_txt                  = 0x7f0d02cb;
        public static final int nd_goto_login                            = 0x7f0d02ec;
        public static final int nd_head_rl                               = 0x7f0d02d2;
        public static final int nd_laster_version                        = 0x7f0d02b9;
        public static final int nd_leaderboard_emptyview                 = 0x7f0d02db;
        public static final int nd_logo                                  = 0x7f0d02eb;
        public static final int nd_merchantInfo                          = 0x7f0d02bb;
        public static final int nd_more_permission_pay_pwd_check         = 0x7f0d0248;
        public static final int nd_new_app_desc                          = 0x7f0d02b7;
        public static final int nd_payprogress                           = 0x7f0d02d0;
        public static final int nd_rank_time_type_all_btn                = 0x7f0d02e0;
        public static final int nd_rank_time_type_group                  = 0x7f0d02e7;
        public static final int nd_rank_time_type_group_portrait         = 0x7f0d02dd;
        public static final int nd_rank_time_type_today_btn              = 0x7f0d02de;
        public static final int nd_rank_time_type_week_btn               = 0x7f0d02df;
        public static final int nd_rank_user_type_group                  = 0x7f0d02e8;
        public static final int nd_rank_user_type_group_landscape        = 0x7f0d02e2;
        public static final int nd_reduce_goods                          = 0x7f0d02c1;
        public static final int nd_to_buy                                = 0x7f0d02c8;
        public static final int nd_version_size                          = 0x7f0d02ba;
        public static final int progress_large                           = 0x7f0d03b1;
        public static final int pstate_give_job_widget;
        public static final int pstate_give_job_widget_jobdesc;
        public static final int pstate_give_job_widget_worker_icon;
        public static final int pstate_give_job_widget_workerjob;
        public static final int pstate_give_job_widget_workername;
        public static final int pstate_hud;
        public static final int pstate_hud_bottem_slide_view;
        public static final int pstate_hud_level                         = 0x7f0d007a;
        public static final int renren_album_name_value                  = 0x7f0d02ff;
        public static final int renren_sdk_album_description_label      = 0x7f0d02fb;
        public static final int renren_sdk_album_description_value       = 0x7f0d02fc;
        public static final int renren_sdk_album_location_label          = 0x7f0d02f9;
        public static final int renren_sdk_album_location_value          = 0x7f0d02fa;
        public static final int renren_sdk_album_name_label              = 0x7f0d02f5;
        public static final int renren_sdk_album_name_value              = 0x7f0d02f6;
        public static final int renren_sdk_album_visible_label           = 0x7f0d02f7;
        public static final int renren_sdk_album_visible_value           = 0x7f0d02f8;
        public static final int renren_sdk_create_album_cancel           = 0x7f0d02fe;
        public static final int renren_sdk_create_album_submit           = 0x7f0d02fd;
        public static final int renren_sdk_login_confirm_button          = 0x7f0d0302;
        public static final int renren_sdk_login_entry_password          = 0x7f0d0301;
        public static final int renren_sdk_login_entry_username          = 0x7f0d0300;
        public static final int renren_sdk_photo_caption_counter         = 0x7f0d030b;
        public static final int renren_sdk_photo_caption_value           = 0x7f0d030c;
        public static final int renren_sdk_photo_view_image              = 0x7f0d030d;
        public static final int renren_sdk_profile_name                  = 0x7f0d02f4;
        public static final int renren_sdk_profile_photo                 = 0x7f0d02f3;
        public static final int renren_sdk_status_cancel                 = 0x7f0d0306;
        public static final int renren_sdk_status_ch_counter             = 0x7f0d0303;
        public static final int renren_sdk_status_edit_text              = 0x7f0d0304;
        public static final int renren_sdk_status_pub_buttons            = 0x7f0d030a;
        public static final int renren_sdk_status_publish                = 0x7f0d0305;
        public static final int renren_sdk_status_user_info              = 0x7f0d0307;
        public static final int renren_sdk_title_logo                    = 0x7f0d0308;
        public static final int renren_sdk_title_text                    = 0x7f0d0309;
        public static final int renren_sdk_upload_photo_cancel           = 0x7f0d030f;
        public static final int renren_sdk_upload_photo_submit           = 0x7f0d030e;
        public static final int select_job_label;
        public static final int select_job_porter_parent;
        public static final int selloff_bg;
        public static final int sendmail_view_to_label;
        public static final int sex_worker_icon;
        public static final int shop_list_building;
        public static final int shop_list_forest;
        public static final int shop_list_land;
        public static final int shop_list_town;
        public static final int smallhouse_progessInfo_label;
        public static final int sns_site_list_view;
        public static final int sstate_hud;
        public static final int sstate_item_icon;
        public static final int sstate_item_info_widget;
        public static final int sstate_item_infos;
        public static final int sstate_item_title;
        public static final int sys_account_head_icon;
        public static final int sys_account_nickname;
        public static final int sys_account_tip;
        public static final int sys_charge_for_magicbeans_dlg_user_magicbean_info;
        public static final int sys_charge_listitem_view;
        public static final int sys_charge_magicbeans_dlg_user_balance;
        public static final int sys_dlg_back_btn;
        public static final int sys_dlg_cancel_btn;
        public static final int sys_dlg_close_btn;
        public static final int sys_dlg_confirm_email_address_edittext;
        public static final int sys_dlg_confirm_pwd_edittext;
        public static final int sys_dlg_current_email_address;
        public static final int sys_dlg_current_head_icon;
        public static final int sys_dlg_email_address_edittext;
        public static final int sys_dlg_facebook_btn;
        public static final int sys_dlg_forgot_pwd_btn;
        public static final int sys_dlg_getmore_magicbeans_for_free_btn;
        public static final int sys_dlg_getmore_magicbeans_tapjoy;
        public static final int sys_dlg_grid_icon_view;
        public static final int sys_dlg_invite_by_email_btn;
        public static final int sys_dlg_invite_by_facebook_btn;
        public static final int sys_dlg_invite_by_renren_btn             = 0x7f0d0009;
        public static final int sys_dlg_invite_by_twitter_btn;
        public static final int sys_dlg_login_btn;
        public static final int sys_dlg_mail_radio_off_btn               = 0x7f0d0333;
        public static final int sys_dlg_mail_radio_on_btn;
        public static final int sys_dlg_mail_radiogroup_on_off           = 0x7f0d0331;
        public static final int sys_dlg_mail_replay_btn;
        public static final int sys_dlg_old_pwd_edittext;
        public static final int sys_dlg_play_as_guest_btn                = 0x7f0d0359;
        public static final int sys_dlg_pwd_edittext;
        public static final int sys_dlg_register_btn;
        public static final int sys_dlg_search_player_args;
        public static final int sys_dlg_search_player_btn;
        public static final int sys_dlg_share_desc_args;
        public static final int sys_dlg_submit_btn;
        public static final int sys_dlg_title;
        public static final int sys_dlg_user_name_edittext;
        public static final int sys_dlg_user_pwd_edittext;
        public static final int sys_menu_add_friends_btn;
        public static final int sys_menu_back_btn;
        public static final int sys_menu_badage_icon;
        public static final int sys_menu_badage_info;
        public static final int sys_menu_badage_name;
        public static final int sys_menu_badage_progessbar;
        public static final int sys_menu_close_btn;
        public static final int sys_menu_current_email_label;
        public static final int sys_menu_del_friends_btn;
        public static final int sys_menu_email_announcements_label;
        public static final int sys_menu_email_me_announcements_label;
        public static final int sys_menu_email_view_label;
        public static final int sys_menu_facebook_btn;
        public static final int sys_menu_friends_btn;
        public static final int sys_menu_friends_head_icon;
        public static final int sys_menu_friends_name;
        public static final int sys_menu_friends_view_label;
        public static final int sys_menu_list_view;
        public static final int sys_menu_login_info_label;
        public static final int sys_menu_mail_btn;
        public static final int sys_menu_mail_content;
        public static final int sys_menu_mail_from_name;
        public static final int sys_menu_mail_head_icon;
        public static final int sys_menu_mail_infos_close_btn;
        public static final int sys_menu_mail_time_infos;
        public static final int sys_menu_mailbox_empty_label;
        public static final int sys_menu_main_tab_view                   = 0x7f0d0350;
        public static final int sys_menu_new_mail_btn;
        public static final int sys_menu_recovery_pwd_dialog_info;
        public static final int sys_menu_reg_require_info_label;
        public static final int sys_menu_rewards_badage_point;
        public static final int sys_menu_sendmail_btn;
        public static final int sys_menu_sets_btn;
        public static final int sys_menu_sets_change_email;
        public static final int sys_menu_sets_change_headicon;
        public static final int sys_menu_sets_change_pwd;
        public static final int sys_menu_sets_logout;
        public static final int sys_menu_show_getmore_magicbeans_btn;
        public static final int sys_menu_title_bar;
        public static final int sys_menu_user_badages_label;
        public static final int sys_menu_user_badages_points_label;
        public static final int sys_menu_user_badge_infos;
        public static final int sys_menu_user_badge_progessbar;
        public static final int sys_menu_user_head_icon;
        public static final int sys_menu_user_infos_btn;
        public static final int sys_menu_user_level_infos;
        public static final int sys_menu_user_lv_progessbar;
        public static final int sys_menu_user_magicbean_info;
        public static final int sys_menu_user_name;
        public static final int sys_menu_view_panel;
        public static final int sys_requires_register_dlg_msg;
        public static final int sysstate_hud                             = 0x7f0d008c;
        public static final int tabHost;
        public static final int tab_bag_empty_icon                       = 0x7f0d0386;
        public static final int tab_bag_end_icon                         = 0x7f0d038d;
        public static final int tab_bag_end_info                         = 0x7f0d038f;
        public static final int tab_bag_end_title                        = 0x7f0d038c;
        public static final int tab_bag_item_view_itemsell_btn;
        public static final int tab_bag_item_view_pop_iteminfo_btn;
        public static final int tab_bag_itemview;
        public static final int tab_bag_itemview_condition;
        public static final int tab_bag_itemview_empty;
        public static final int tab_bag_itemview_end;
        public static final int tab_bag_itemview_end_condition           = 0x7f0d038e;
        public static final int tab_bag_itemview_icon;
        public static final int tab_bag_itemview_itemcount;
        public static final int tab_bag_itemview_name;
        public static final int tabshop_item_view_condition_icon;
        public static final int tabshop_item_view_condition_infos;
        public static final int tabshop_item_view_condition_num;
        public static final int tabshop_item_view_pop_iteminfo_btn;
        public static final int tabshop_itemview;
        public static final int tabshop_itemview_already_label;
        public static final int tabshop_itemview_condition;
        public static final int tabshop_itemview_condition_label;
        public static final int tabshop_itemview_icon;
        public static final int tabshop_itemview_name;
        public static final int tabshop_itemview_owned_label;
        public static final int tabshop_itemview_toast_label             = 0x7f0d03a7;
        public static final int tabshop_toast_condition_list             = 0x7f0d03a8;
        public static final int task_title_bar;
        public static final int tip_content_label;
        public static final int tip_reject_material_back;
        public static final int tip_reject_msg;
        public static final int tip_title_label;
        public static final int tip_waiting_msg;
        public static final int title_scene;
        public static final int user_cloth_number;
        public static final int user_cotton_number;
        public static final int user_gold_number;
        public static final int user_lumber_number;
        public static final int user_rock_number;
        public static final int user_stone_number;
        public static final int user_wheat_number;
        public static final int user_wood_number;
        public static final int waiting_dlg_widget                       = 0x7f0d03ae;
        public static final int waiting_dlg_widget_panel                 = 0x7f0d03b0;
        public static final int widget_content;
        public static final int widget_content_view;
        public static final int widget_dlg                               = 0x7f0d0004;
        public static final int widget_id;
        public static final int widget_infos                             = 0x7f0d031a;
        public static final int widget_title                             = 0x7f0d0319;
        public static final int account_item_label = 2131559195;
        public static final int add_worker_need_magicbean = 2131558543;
        public static final int animation_loading_id = 2131558666;
        public static final int bag_item_icon = 2131559304;
        public static final int bag_item_info_widget = 2131559303;
        public static final int bag_item_infos = 2131559306;
        public static final int bag_item_title = 2131559305;
        public static final int bbstate_hud = 2131558486;
        public static final int bmstate_hud = 2131558492;
        public static final int camera_state_hud = 2131558502;
        public static final int charge_item_buy_magicbeans_icon = 2131559235;
        public static final int charge_item_buy_magicbeans_num = 2131559234;
        public static final int charge_item_layout = 2131559233;
        public static final int common_activitytip_title = 2131558427;
        public static final int common_confirm_email_label = 2131559214;
        public static final int common_confirm_pwd_label = 2131559209;
        public static final int common_costs_label = 2131558563;
        public static final int common_dialog_btn_bar = 2131558418;
        public static final int common_dialog_button_cancel = 2131558419;
        public static final int common_dialog_button_ok = 2131558420;
        public static final int common_dialog_buy_btn = 2131558426;
        public static final int common_dialog_cancel_btn = 2131558442;
        public static final int common_dialog_cancelbuy_btn = 2131558425;
        public static final int common_dialog_comment_btn = 2131558431;
        public static final int common_dialog_content = 2131558421;
        public static final int common_dialog_content_text = 2131558416;
        public static final int common_dialog_get_gold_btn = 2131558436;
        public static final int common_dialog_goto_url_btn = 2131558443;
        public static final int common_dialog_level_1 = 2131558432;
        public static final int common_dialog_level_2 = 2131558433;
        public static final int common_dialog_reward_code = 2131558441;
        public static final int common_dialog_reward_desc = 2131558438;
        public static final int common_dialog_reward_gift_icon = 2131558437;
        public static final int common_dialog_reward_url = 2131558439;
        public static final int common_dialog_role_icon = 2131558414;
        public static final int common_dialog_share_sns_btn = 2131558435;
        public static final int common_dialog_task_reward_hint = 2131558417;
        public static final int common_dialog_title = 2131558415;
        public static final int common_dialog_wait_btn = 2131558430;
        public static final int common_dialog_widget = 2131558412;
        public static final int common_earns_label = 2131558561;
        public static final int common_email_label = 2131559212;
        public static final int common_house_collect_label = 2131558593;
        public static final int common_house_hurry_label = 2131558445;
        public static final int common_house_mill_label = 2131558597;
        public static final int common_house_supply_label = 2131558589;
        public static final int common_old_pwd_label = 2131559237;
        public static final int common_pwd_label = 2131559207;
        public static final int common_username_label = 2131559206;
        public static final int current_headicon_label = 2131559269;
        public static final int dlg_left_btn = 2131559224;
        public static final int dlg_right_btn = 2131559225;
        public static final int endshield = 2131558458;
        public static final int flag_my_town = 2131558475;
        public static final int forPreloadGLLibrary = 2131558665;
        public static final int frd_addfrd_agree_btn = 2131558477;
        public static final int frd_addfrd_refuse_btn = 2131558478;
        public static final int frd_head_icon = 2131558449;
        public static final int frd_head_info_view = 2131558448;
        public static final int frd_list_scene = 2131558459;
        public static final int frd_lv_label = 2131558450;
        public static final int frd_name_label = 2131558451;
        public static final int frd_town_name_label = 2131558471;
        public static final int frd_twn_cooperate_flg = 2131558480;
        public static final int frdhome_scene = 2131558447;
        public static final int frdhome_scene_del_or_add_frd_btn = 2131558453;
        public static final int frdhome_scene_gohome_btn = 2131558455;
        public static final int frdhome_scene_hud_bottem_slide_view = 2131558452;
        public static final int frdhome_scene_sendmail_btn = 2131558454;
        public static final int frdhome_scene_to_frdlist_state_btn = 2131558457;
        public static final int frdist_scene_page_down_btn_text = 2131558467;
        public static final int frdlist_absoluteLayout = 2131558469;
        public static final int frdlist_background = 2131558468;
        public static final int frdlist_scene_addfriend_btn = 2131558463;
        public static final int frdlist_scene_agree_or_refuse = 2131558476;
        public static final int frdlist_scene_frd_town = 2131558473;
        public static final int frdlist_scene_frd_town_after = 2131558472;
        public static final int frdlist_scene_frd_town_front = 2131558474;
        public static final int frdlist_scene_getfree_magicbean_btn = 2131558462;
        public static final int frdlist_scene_go_home_btn = 2131558464;
        public static final int frdlist_scene_page_down_btn = 2131558466;
        public static final int frdlist_scene_page_up_btn = 2131558465;
        public static final int frdlist_scene_scrollview = 2131558460;
        public static final int frdlist_scene_view = 2131558461;
        public static final int frdstate_cooperate_cost_infos_view = 2131558564;
        public static final int frdstate_cooperate_cost_time_infos = 2131558565;
        public static final int frdstate_cooperate_item_icon = 2131558559;
        public static final int frdstate_cooperate_output_infos = 2131558560;
        public static final int frdstate_cooperate_rewards_infos_view = 2131558562;
        public static final int friend_search_label = 2131559245;
        public static final int get_more_magic_beans_label = 2131559226;
        public static final int get_more_magicbeans_widget_btn = 2131558484;
        public static final int get_more_magicbeans_widget_content = 2131558483;
        public static final int get_more_magicbeans_widget_title = 2131558482;
        public static final int give_job_btn = 2131559154;
        public static final int givejob_state_hud = 2131558505;
        public static final int givejobstate_select_job_porter = 2131558572;
        public static final int givejobstate_select_job_processing = 2131558569;
        public static final int givejobstate_select_job_title = 2131558567;
        public static final int hand_flash = 2131558456;
        public static final int hand_flash_collect = 2131558630;
        public static final int hand_flash_collect_supply = 2131558594;
        public static final int hand_flash_frd1_in_virtual_frdlist_scene = 2131558479;
        public static final int hand_flash_hurry = 2131558603;
        public static final int hand_flash_job0 = 2131558570;
        public static final int hand_flash_job1 = 2131558573;
        public static final int home_scene = 2131558485;
        public static final int homescene_bbst_btn_cancelBuilding = 2131558489;
        public static final int homescene_bbst_btn_putBuilding = 2131558491;
        public static final int homescene_bbst_btn_rotBuilding = 2131558490;
        public static final int homescene_bbstate_buildingbar = 2131558488;
        public static final int homescene_bmstate_btn_leave = 2131558493;

        // Ids whose fields are declared in the other parts of this class.
        static {
            homescene_bmstate_btn_to_itembag = 2131558500;
            homescene_bmstate_itembar = 2131558494;
            homescene_bmstate_itembar_btn_cancel = 2131558496;
            homescene_bmstate_itembar_btn_itembag = 2131558497;
            homescene_bmstate_itembar_btn_mirror = 2131558498;
            homescene_bmstate_itembar_btn_ok = 2131558499;
            homescene_bmstate_itembar_btn_sell = 2131558495;
            homescene_btn0_get_magic = 2131558510;
            homescene_btn1_get_magic = 2131558512;
            homescene_btn2_get_magic = 2131558514;
            homescene_btn3_get_magic = 2131558516;
            homescene_buildingmove_text_hint = 2131558501;
            homescene_buybuilding_text_hint = 2131558487;
            homescene_givejob_btn_leave = 2131558506;
            homescene_givejob_text_hint = 2131558507;
            homescene_pstate_btn_show_friends = 2131558531;
            homescene_pstate_btn_to_bmstate = 2131558532;
            homescene_pstate_btn_to_itembag = 2131558530;
            homescene_pstate_btn_to_shop = 2131558533;
            homescene_pstate_buf_flag = 2131558519;
            homescene_pstate_camera_btn = 2131558520;
            homescene_pstate_level_progress = 2131558525;
            homescene_pstate_magicbean_btn_getmore = 2131558527;
            homescene_pstate_magicbean_count = 2131558526;
            homescene_pstate_role_icon_btn_to_sysmenu = 2131558523;
            homescene_pstate_role_name = 2131558524;
            homescene_pstate_unread_mail_tip = 2131558528;
            homescene_pstate_unread_mail_tip_text = 2131558529;
            homescene_user_depot_infobar = 2131559184;
            hs_camera_state_camera_btn = 2131558504;
            hs_camera_state_leave_btn = 2131558503;
            hurry_need_label = 2131558600;
            icon = 2131559300;
            item_boothhouse_hurry_btn = 2131558552;
            item_boothhouse_infos = 2131558550;
            item_boothhouse_progress = 2131558547;
            item_boothhouse_time_infos = 2131558546;
            item_boothhouse_title = 2131558549;
            item_boothhouse_workerlist = 2131558553;
            item_boothhouse_working_state_ui = 2131558551;
            item_house_hurry_flg = 2131558579;
            item_house_hurry_label = 2131558576;
            item_house_hurry_progress = 2131558578;
            item_house_hurry_time_infos = 2131558577;
            item_house_hurrybuild_btn = 2131558444;
            item_house_hurrybuild_need_magicbeans = 2131558446;
            item_house_infos = 2131558557;
            item_house_title = 2131558556;
            item_hurry_dlg_title = 2131558575;
            item_infos_layout = 2131558640;
            item_machininghouse_btn_supply_material = 2131558586;
            item_machininghouse_hurry_btn = 2131558596;
            item_machininghouse_hurry_material_count = 2131558598;
            item_machininghouse_infos = 2131558585;
            item_machininghouse_material_icon = 2131558588;
            item_machininghouse_material_icon1 = 2131558599;
            item_machininghouse_mill_need_magicbeans_label = 2131558601;
            item_machininghouse_product_icon = 2131558592;
            item_machininghouse_product_output_infos = 2131558591;
            item_machininghouse_progress = 2131558583;
            item_machininghouse_supply_infos = 2131558587;
            item_machininghouse_time_infos = 2131558582;
            item_machininghouse_title = 2131558584;
            item_machininghouse_workerlist = 2131558604;
            item_machininghouse_working_state_ui = 2131558595;
            item_main_view = 2131558638;
            item_markethouse_item_icon = 2131558605;
            item_markethouse_tradableitemlist = 2131558621;
            item_materialhouse_btn_collect_material = 2131558590;
            item_materialhouse_hurry_btn = 2131558632;
            item_materialhouse_hurry_need_magicbeans = 2131558635;
            item_materialhouse_infos = 2131558627;
            item_materialhouse_material_icon = 2131558629;
            item_materialhouse_material_icon1 = 2131558634;
            item_materialhouse_material_output_infos = 2131558628;
            item_materialhouse_progress = 2131558625;
            item_materialhouse_time_infos = 2131558624;
            item_materialhouse_title = 2131558626;
            item_materialhouse_workerlist = 2131558637;
            item_materialhouse_working_state_ui = 2131558631;
            item_shophouse_cost_infos_view = 2131558648;
            item_shophouse_cost_time_infos = 2131558647;
            item_shophouse_extra_rewards_infos = 2131558649;
            item_shophouse_item_condition_tip = 2131558643;
            item_shophouse_item_icon = 2131558639;
            item_shophouse_item_name = 2131558642;
            item_shophouse_itemlist = 2131558651;
            item_shophouse_rewards_infos_view = 2131558645;
            item_shophouse_worker_list = 2131558650;
            item_smallhouse_pstate_infos = 2131558653;
            item_smallhouse_pstate_progress = 2131558656;
            item_smallhouse_pstate_time_infos = 2131558655;
            item_smallhouse_pstate_title = 2131558652;
            item_smallhouse_pstate_workerlist = 2131558657;
            item_storagehouse_item_icon = 2131558658;
            item_storagehouse_item_infos = 2131558660;
            item_storagehouse_item_name = 2131558659;
            item_storagehouse_itemlist = 2131558661;
            item_worker_view_workerjob = 2131558663;
            item_worker_view_workername = 2131558662;
            itembag_hud = 2131558508;
            itembag_list_building = 2131558511;
            itembag_list_forest = 2131558513;
            loading_scene = 2131558664;
            loading_tip_text = 2131558667;
            login_name_label = 2131559201;
            logo_scene = 2131558668;
            magicbeans_balance_label = 2131559227;
            mail_content_ed = 2131559275;
            mail_send_btn = 2131559274;
            mail_toname = 2131559273;
            market_itemview_conditionnotmet_toast_info = 2131558670;
            market_itemview_conditionnotmet_toast_title = 2131558669;
            markethouse_btn_select_10000size = 2131558620;
            markethouse_btn_select_1000size = 2131558619;
            markethouse_btn_select_100size = 2131558618;
            markethouse_buy_item_label = 2131558609;
            markethouse_buyitem_btn = 2131558608;
            markethouse_buyitem_count = 2131558610;
            markethouse_buyitem_need_gold_count = 2131558611;
            markethouse_house_item_count = 2131558607;
            markethouse_item_name = 2131558606;
            markethouse_sell_item_label = 2131558613;
            markethouse_sellitem_btn = 2131558612;
            markethouse_sellitem_count = 2131558614;
            markethouse_sellitem_get_gold_count = 2131558615;
            markethouse_transactionsize_label = 2131558616;
            markethouse_transactionsize_menu = 2131558617;
            materialhouse_progessInfo_label = 2131558623;
            pstate_give_job_widget = 2131559149;
            pstate_give_job_widget_jobdesc = 2131559153;
            pstate_give_job_widget_worker_icon = 2131559150;
            pstate_give_job_widget_workerjob = 2131559152;
            pstate_give_job_widget_workername = 2131559151;
            pstate_hud = 2131558518;
            pstate_hud_bottem_slide_view = 2131558521;
            select_job_label = 2131558568;
            select_job_porter_parent = 2131558571;
            selloff_bg = 2131558423;
            sendmail_view_to_label = 2131559272;
            sex_worker_icon = 2131558541;
            shop_list_building = 2131558536;
            shop_list_forest = 2131558537;
            shop_list_land = 2131558539;
            shop_list_town = 2131558538;
            smallhouse_progessInfo_label = 2131558654;
            sns_site_list_view = 2131558408;
            sstate_hud = 2131558535;
            sstate_item_icon = 2131559321;
            sstate_item_info_widget = 2131559320;
            sstate_item_infos = 2131559323;
            sstate_item_title = 2131559322;
            sys_account_head_icon = 2131559196;
            sys_account_nickname = 2131559197;
            sys_account_tip = 2131559198;
            sys_charge_for_magicbeans_dlg_user_magicbean_info = 2131559229;
            sys_charge_listitem_view = 2131559230;
            sys_charge_magicbeans_dlg_user_balance = 2131559228;
            sys_dlg_back_btn = 2131559236;
            sys_dlg_cancel_btn = 2131558406;
            sys_dlg_close_btn = 2131559199;
            sys_dlg_confirm_email_address_edittext = 2131559215;
            sys_dlg_confirm_pwd_edittext = 2131559210;
            sys_dlg_current_email_address = 2131559239;
            sys_dlg_current_head_icon = 2131559268;
            sys_dlg_email_address_edittext = 2131559213;
            sys_dlg_facebook_btn = 2131559270;
            sys_dlg_forgot_pwd_btn = 2131559204;
            sys_dlg_getmore_magicbeans_for_free_btn = 2131559231;
            sys_dlg_getmore_magicbeans_tapjoy = 2131559232;
            sys_dlg_grid_icon_view = 2131559271;
            sys_dlg_invite_by_email_btn = 2131559244;
            sys_dlg_invite_by_facebook_btn = 2131558410;
            sys_dlg_invite_by_twitter_btn = 2131558411;
            sys_dlg_login_btn = 2131559222;
            sys_dlg_mail_radio_on_btn = 2131559218;
            sys_dlg_mail_replay_btn = 2131559263;
            sys_dlg_old_pwd_edittext = 2131559238;
            sys_dlg_pwd_edittext = 2131559208;
            sys_dlg_register_btn = 2131559221;
            sys_dlg_search_player_args = 2131559246;
            sys_dlg_search_player_btn = 2131559247;
            sys_dlg_share_desc_args = 2131558407;
            sys_dlg_submit_btn = 2131559205;
            sys_dlg_title = 2131558405;
            sys_dlg_user_name_edittext = 2131559202;
            sys_dlg_user_pwd_edittext = 2131559203;
            sys_menu_add_friends_btn = 2131559243;
            sys_menu_back_btn = 2131559250;
            sys_menu_badage_icon = 2131559280;
            sys_menu_badage_info = 2131559283;
            sys_menu_badage_name = 2131559281;
            sys_menu_badage_progessbar = 2131559282;
            sys_menu_close_btn = 2131559255;
            sys_menu_current_email_label = 2131559240;
            sys_menu_del_friends_btn = 2131559299;
            sys_menu_email_announcements_label = 2131559241;
            sys_menu_email_me_announcements_label = 2131559216;
            sys_menu_email_view_label = 2131559264;
            sys_menu_facebook_btn = 2131559289;
            sys_menu_friends_btn = 2131559252;
            sys_menu_friends_head_icon = 2131559285;
            sys_menu_friends_name = 2131559286;
            sys_menu_friends_view_label = 2131559242;
            sys_menu_list_view = 2131559223;
            sys_menu_login_info_label = 2131559200;
            sys_menu_mail_btn = 2131559253;
            sys_menu_mail_content = 2131559262;
            sys_menu_mail_from_name = 2131559259;
            sys_menu_mail_head_icon = 2131559258;
            sys_menu_mail_infos_close_btn = 2131559261;
            sys_menu_mail_time_infos = 2131559260;
            sys_menu_mailbox_empty_label = 2131559266;
            sys_menu_new_mail_btn = 2131559265;
            sys_menu_recovery_pwd_dialog_info = 2131559267;
            sys_menu_reg_require_info_label = 2131559211;
            sys_menu_rewards_badage_point = 2131559284;
            sys_menu_sendmail_btn = 2131559298;
            sys_menu_sets_btn = 2131559254;
            sys_menu_sets_change_email = 2131559278;
            sys_menu_sets_change_headicon = 2131559276;
            sys_menu_sets_change_pwd = 2131559277;
            sys_menu_sets_logout = 2131559279;
            sys_menu_show_getmore_magicbeans_btn = 2131559292;
            sys_menu_title_bar = 2131559249;
            sys_menu_user_badages_label = 2131559296;
            sys_menu_user_badages_points_label = 2131559297;
            sys_menu_user_badge_infos = 2131559294;
            sys_menu_user_badge_progessbar = 2131559295;
            sys_menu_user_head_icon = 2131559287;
            sys_menu_user_infos_btn = 2131559251;
            sys_menu_user_level_infos = 2131559290;
            sys_menu_user_lv_progessbar = 2131559291;
            sys_menu_user_magicbean_info = 2131559293;
            sys_menu_user_name = 2131559288;
            sys_menu_view_panel = 2131559256;
            sys_requires_register_dlg_msg = 2131559220;
            tabHost = 2131558509;
            tab_bag_item_view_itemsell_btn = 2131559318;
            tab_bag_item_view_pop_iteminfo_btn = 2131559319;
            tab_bag_itemview = 2131559313;
            tab_bag_itemview_condition = 2131559316;
            tab_bag_itemview_empty = 2131559301;
            tab_bag_itemview_end = 2131559307;
            tab_bag_itemview_icon = 2131559315;
            tab_bag_itemview_itemcount = 2131559317;
            tab_bag_itemview_name = 2131559314;
            tabshop_item_view_condition_icon = 2131559332;
            tabshop_item_view_condition_infos = 2131559334;
            tabshop_item_view_condition_num = 2131559331;
            tabshop_item_view_pop_iteminfo_btn = 2131559328;
            tabshop_itemview = 2131559324;
            tabshop_itemview_already_label = 2131559329;
            tabshop_itemview_condition = 2131559327;
            tabshop_itemview_condition_label = 2131559333;
            tabshop_itemview_icon = 2131559326;
            tabshop_itemview_name = 2131559325;
            tabshop_itemview_owned_label = 2131559330;
            task_title_bar = 2131558534;
            tip_content_label = 2131559340;
            tip_reject_material_back = 2131559338;
            tip_reject_msg = 2131559337;
            tip_title_label = 2131559339;
            tip_waiting_msg = 2131559343;
            title_scene = 2131559341;
            user_cloth_number = 2131559192;
            user_cotton_number = 2131559191;
            user_gold_number = 2131559185;
            user_lumber_number = 2131559187;
            user_rock_number = 2131559188;
            user_stone_number = 2131559189;
            user_wheat_number = 2131559190;
            user_wood_number = 2131559186;
            widget_content = 2131558548;
            widget_content_view = 2131558558;
            widget_id = 2131558555;
        }
    }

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

    public static final class raw {
        public static final int bgm = 2131034112;
        public static final int level_up = 2131034113;
        public static final int loading_splash = 2131034114;
        public static final int materials_1 = 2131034115;
        public static final int materials_2 = 2131034116;
        public static final int materials_3 = 2131034117;
        public static final int materials_4 = 2131034118;
        public static final int materials_5 = 2131034119;
        public static final int materials_6 = 2131034120;
        public static final int materials_7 = 2131034121;
        public static final int materials_8 = 2131034122;
        public static final int nis2 = 2131034123;
        public static final int nis21 = 2131034124;
        public static final int nis23 = 2131034125;
        public static final int nis24 = 2131034126;
        public static final int nis25 = 2131034127;
        public static final int nis26 = 2131034128;
        public static final int nis27 = 2131034129;
        public static final int nis28 = 2131034130;
        public static final int nis29 = 2131034131;
        public static final int nis3 = 2131034132;
        public static final int nis30 = 2131034133;
        public static final int nis4 = 2131034134;
        public static final int nis47 = 2131034135;
        public static final int nis48 = 2131034136;
        public static final int nis5 = 2131034137;
        public static final int nis6 = 2131034138;
        public static final int nis7 = 2131034139;
        public static final int nis8 = 2131034140;
        public static final int villagers_0 = 2131034141;
        public static final int villagers_1 = 2131034142;
        public static final int villagers_2 = 2131034143;
        public static final int villagers_3 = 2131034144;
        public static final int villagers_4 = 2131034145;
        public static final int villagers_5 = 2131034146;
        public static final int villagers_6 = 2131034147;
        public static final int villagers_7 = 2131034148;
    }

    public static final class string {
        public static final int PlatformLoginImpl = 0x7f07001b;
        public static final int PlatformPayImpl = 0x7f07001c;
        public static final int PlatformSNSImpl = 0x7f07001d;
        public static final int VersionValidate = 0x7f07001e;
        public static final int add_worker_view_label = 2131165256;
        public static final int app_name = 0x7f070107;
        public static final int app_rater_later = 0x7f070121;
        public static final int app_rater_now = 0x7f070120;
        public static final int bag_info_need_space = 2131165490;
        public static final int bag_item_sell = 2131165488;
        public static final int bag_title_need_space = 2131165489;
        public static final int bag_toast_content_dont_put_to_bag = 0x7f070136;
        public static final int bag_toast_content_full = 0x7f07012d;
        public static final int bag_toast_content_in_building = 0x7f070135;
        public static final int bag_toast_content_put_failed = 0x7f07012f;
        public static final int bag_toast_put_success = 0x7f07012b;
        public static final int bag_toast_title_full = 0x7f07012c;
        public static final int bag_toast_title_in_building = 0x7f070134;
        public static final int bag_toast_title_put_failed = 0x7f07012e;
        public static final int billing_not_supported_message = 2131165383;
        public static final int billing_not_supported_title = 2131165382;
        public static final int boothhouse_progessInfo_label = 2131165270;
        public static final int buy = 2131165389;
        public static final int cannot_connect_message = 2131165385;
        public static final int cannot_connect_title = 2131165384;
        public static final int cloths = 0x7f0700b7;
        public static final int common_back_label = 2131165230;
        public static final int common_cancel_label = 0x7f07002f;
        public static final int common_confirm_email_label = 0x7f070036;
        public static final int common_confirm_pwd_label = 0x7f070035;
        public static final int common_connect_error = 0x7f070029;
        public static final int common_costs_label = 0x7f070039;
        public static final int common_earns_label = 0x7f070038;
        public static final int common_email_label = 0x7f07002d;
        public static final int common_facebook_label = 0x7f07002b;
        public static final int common_getmore_btn_label = 0x7f07002a;
        public static final int common_house_collect_label = 0x7f070041;
        public static final int common_house_hurry_label = 0x7f07003d;
        public static final int common_house_hurry_need_for_label = 0x7f070042;
        public static final int common_house_mill_label = 0x7f07003e;
        public static final int common_house_shop_hurry_label = 0x7f07003f;
        public static final int common_house_supply_label = 0x7f070040;
        public static final int common_login_label = 0x7f070115;
        public static final int common_old_pwd_label = 0x7f070033;
        public static final int common_pwd_label = 0x7f070032;
        public static final int common_register_label = 0x7f070031;
        public static final int common_sdcard_disable_label = 2131165244;
        public static final int common_search_friends_label = 0x7f070037;
        public static final int common_share_get_gold = 0x7f0700db;
        public static final int common_share_sns_hint_label = 0x7f07003b;
        public static final int common_share_sns_label = 0x7f07003a;
        public static final int common_submit_label = 0x7f070030;
        public static final int common_twitter_label = 0x7f07002c;
        public static final int common_username_label = 0x7f070034;
        public static final int dialog_exit_label = 0x7f070113;
        public static final int dialog_quitgame_cancel = 0x7f07010f;
        public static final int dialog_quitgame_message = 0x7f070110;
        public static final int dialog_quitgame_ok = 0x7f07010e;
        public static final int dialog_quitgame_title = 0x7f07010d;
        public static final int dialog_quithome_cancel = 2131165451;
        public static final int dialog_quithome_message = 2131165452;
        public static final int dialog_quithome_ok = 0x7f07010a;
        public static final int dialog_quithome_title = 2131165449;
        public static final int dialog_relogin_label = 2131165458;
        public static final int draw_fps = 0x7f070021;
        public static final int draw_sandtable_collide = 0x7f070024;
        public static final int draw_sandtable_grid = 0x7f070023;
        public static final int draw_sprite_area = 0x7f070025;
        public static final int draw_sprite_origin_line = 0x7f070026;
        public static final int draw_touch_area = 0x7f070022;
        public static final int edit_payload = 2131165391;
        public static final int error_101 = 2131165405;
        public static final int error_102 = 2131165406;
        public static final int error_103 = 2131165407;
        public static final int error_104 = 2131165408;
        public static final int error_105 = 2131165409;
        public static final int error_106 = 2131165410;
        public static final int error_107 = 2131165411;
        public static final int error_108 = 2131165412;
        public static final int error_109 = 2131165413;
        public static final int error_110 = 2131165414;
        public static final int error_111 = 2131165415;
        public static final int error_112 = 2131165416;
        public static final int error_113 = 2131165417;
        public static final int error_114 = 2131165418;
        public static final int error_115 = 2131165419;
        public static final int error_116 = 2131165420;
        public static final int error_117 = 2131165421;
        public static final int error_118 = 2131165422;
        public static final int error_119 = 2131165423;
        public static final int error_120 = 2131165424;
        public static final int error_121 = 2131165425;
        public static final int error_122 = 2131165426;
        public static final int error_title = 0x7f070111;
        public static final int error_unknow = 0x7f070114;
        public static final int exp = 0x7f0700b8;
        public static final int frdlist_more_friend_text = 0x7f0700fd;
        public static final int game_login_dlg_title = 2131165464;
        public static final int game_requires_register_dlg_msg = 0x7f070117;
        public static final int game_requires_register_dlg_title = 0x7f070116;
        public static final int game_select_account_dlg_title = 0x7f070119;
        public static final int get_free_diamond_from_tapjoy = 0x7f070122;
        public static final int get_more_magic_beans_label = 0x7f0700c1;
        public static final int get_more_magicbean_for_free_label = 2131165378;
        public static final int give_job_label = 0x7f070049;
        public static final int go_comment = 0x7f070027;
        public static final int gold = 0x7f0700b9;
        public static final int gsad_account_login_tip_label = 0x7f07011f;
        public static final int gsad_continue_as_guest_label = 0x7f07011d;
        public static final int gsad_create_new_account_label = 0x7f07011b;
        public static final int gsad_login_to_other_account_label = 0x7f07011a;
        public static final int gsad_play_as_guest_label = 0x7f07011e;
        public static final int gsad_register_this_guest_label = 0x7f07011c;
        public static final int help_url = 2131165388;
        public static final int high_quality_draw = 0x7f070020;
        public static final int hint_task_reward_info = 0x7f0700d5;
        public static final int learn_more = 2131165387;
        public static final int level_up_dialog_title = 0x7f0700dc;
        public static final int load_tip_change_to_friend_list = 0x7f070105;
        public static final int load_tip_change_to_home = 0x7f070103;
        public static final int load_tip_check_version = 0x7f0700ff;
        public static final int load_tip_create_guest = 0x7f070100;
        public static final int load_tip_init_engine = 0x7f0700fe;
        public static final int load_tip_load_friend_list = 0x7f070104;
        public static final int load_tip_load_items = 0x7f070102;
        public static final int load_tip_load_user_profile = 0x7f070101;
        public static final int loadingscene_message = 2131165448;
        public static final int lt_top_rt = 2131165495;
        public static final int lumber = 0x7f0700ba;
        public static final int magicBean = 0x7f0700b6;
        public static final int magicbeans_balance_label = 0x7f0700c3;
        public static final int markethouse_buy_item_label = 0x7f070053;
        public static final int markethouse_sell_item_label = 0x7f070054;
        public static final int markethouse_transactionsize_100 = 2131165264;
        public static final int markethouse_transactionsize_1000 = 2131165265;
        public static final int markethouse_transactionsize_10000 = 2131165266;
        public static final int markethouse_transactionsize_label = 0x7f07004f;
        public static final int materialhouse_progessInfo_label = 0x7f07004e;
        public static final int mb = 0x7f0700bb;
        public static final int my_town_label = 0x7f070046;
        public static final int nd3_91acount_check = 2131165704;
        public static final int nd3_91dou_recharge = 2131165961;
        public static final int nd3_account_bind_account = 2131165757;
        public static final int nd3_account_bind_bind_already_bind = 2131165777;
        public static final int nd3_account_bind_bind_button_left = 2131165769;
        public static final int nd3_account_bind_bind_button_right = 2131165770;
        public static final int nd3_account_bind_bind_complete = 2131165779;
        public static final int nd3_account_bind_bind_content = 2131165776;
        public static final int nd3_account_bind_bind_content_format = 2131165775;
        public static final int nd3_account_bind_bind_hint_account = 2131165772;
        public static final int nd3_account_bind_bind_hint_password = 2131165774;
        public static final int nd3_account_bind_bind_skip = 2131165778;
        public static final int nd3_account_bind_bind_tip_account = 2131165771;
        public static final int nd3_account_bind_bind_tip_password = 2131165773;
        public static final int nd3_account_bind_bind_title = 2131165768;
        public static final int nd3_account_bind_button_left = 2131165755;
        public static final int nd3_account_bind_button_right = 2131165756;
        public static final int nd3_account_bind_register = 2131165758;
        public static final int nd3_account_bind_register_agreement = 2131165766;
        public static final int nd3_account_bind_register_already_bind = 2131165767;
        public static final int nd3_account_bind_register_button_left = 2131165760;
        public static final int nd3_account_bind_register_button_right = 2131165761;
        public static final int nd3_account_bind_register_hint_account = 2131165763;
        public static final int nd3_account_bind_register_hint_password = 2131165765;
        public static final int nd3_account_bind_register_tip_account = 2131165762;
        public static final int nd3_account_bind_register_tip_password = 2131165764;
        public static final int nd3_account_bind_register_title = 2131165759;
        public static final int nd3_account_bind_title = 2131165754;
        public static final int nd3_account_login_button_left = 2131165689;
        public static final int nd3_account_login_button_right = 2131165690;
        public static final int nd3_account_login_cancel = 2131165699;
        public static final int nd3_account_login_click_to_find = 2131165700;
        public static final int nd3_account_login_hint_account = 2131165692;
        public static final int nd3_account_login_hint_password = 2131165694;
        public static final int nd3_account_login_no_account = 2131165701;
        public static final int nd3_account_login_no_account_reg = 2131165702;
        public static final int nd3_account_login_tip_account = 2131165691;
        public static final int nd3_account_login_tip_auto_login = 2131165695;
        public static final int nd3_account_login_tip_forget_password = 2131166111;
        public static final int nd3_account_login_tip_other_login = 2131165697;
        public static final int nd3_account_login_tip_other_platform = 2131165698;
        public static final int nd3_account_login_tip_password = 2131165693;
        public static final int nd3_account_login_tip_use_other_login = 2131165696;
        public static final int nd3_account_login_title = 2131165687;
        public static final int nd3_account_login_title_land = 2131165688;
        public static final int nd3_account_other_login_button_left = 2131165742;
        public static final int nd3_account_other_login_button_right = 2131165743;
        public static final int nd3_account_other_login_other_format = 2131165745;
        public static final int nd3_account_other_login_sina = 2131165744;
        public static final int nd3_account_other_login_title = 2131165741;
        public static final int nd3_account_register_agreement = 2131165726;
        public static final int nd3_account_register_agreement_button_left = 2131165739;
        public static final int nd3_account_register_agreement_button_right = 2131165740;
        public static final int nd3_account_register_agreement_law = 2131165727;
        public static final int nd3_account_register_agreement_title = 2131165738;
        public static final int nd3_account_register_button_gain_code = 2131165710;
        public static final int nd3_account_register_button_left = 2131165708;
        public static final int nd3_account_register_button_right = 2131165709;
        public static final int nd3_account_register_button_wait_format = 2131165711;
        public static final int nd3_account_register_hint_account = 2131165719;
        public static final int nd3_account_register_hint_code = 2131165723;
        public static final int nd3_account_register_hint_nickname = 2131165721;
        public static final int nd3_account_register_hint_password = 2131165725;
        public static final int nd3_account_register_hint_phone = 2131165722;
        public static final int nd3_account_register_initial_register = 2131165728;
        public static final int nd3_account_register_phone = 2131165712;
        public static final int nd3_account_register_phone_tip = 2131165713;
        public static final int nd3_account_register_quick = 2131165714;
        public static final int nd3_account_register_quick_tip = 2131165715;
        public static final int nd3_account_register_tip_account = 2131165716;
        public static final int nd3_account_register_tip_code = 2131165718;
        public static final int nd3_account_register_tip_nickname = 2131165720;
        public static final int nd3_account_register_tip_password = 2131165724;
        public static final int nd3_account_register_tip_phone = 2131165717;
        public static final int nd3_account_register_title = 2131165707;
        public static final int nd3_account_sina_button_left = 2131165747;
        public static final int nd3_account_sina_button_right = 2131165748;
        public static final int nd3_account_sina_hint_account = 2131165751;
        public static final int nd3_account_sina_hint_password = 2131165753;
        public static final int nd3_account_sina_tip_account = 2131165750;
        public static final int nd3_account_sina_tip_password = 2131165752;
        public static final int nd3_account_sina_title = 2131165746;
        public static final int nd3_account_sina_title_format = 2131165749;
        public static final int nd3_achieve_rank = 2131165617;
        public static final int nd3_achievement_title = 2131165663;
        public static final int nd3_ack_app_fail = 2131166174;
        public static final int nd3_activity_action_btn_txt_1 = 2131165685;
        public static final int nd3_activity_action_btn_txt_2 = 2131165686;
        public static final int nd3_activity_dispose = 2131165614;
        public static final int nd3_add_friend_default_request_1 = 2131166009;
        public static final int nd3_add_friend_default_request_2 = 2131166010;
        public static final int nd3_add_friend_default_request_3 = 2131166011;
        public static final int nd3_add_friend_default_request_4 = 2131166012;
        public static final int nd3_add_friend_default_request_5 = 2131166013;
        public static final int nd3_add_friend_default_request_6 = 2131166014;
        public static final int nd3_add_success = 2131166039;
        public static final int nd3_addfriend_hint = 2131166008;
        public static final int nd3_advance_search_friend_title = 2131165639;
        public static final int nd3_age = 2131165653;
        public static final int nd3_age_unit = 2131165640;
        public static final int nd3_agree_friend_request = 2131166034;
        public static final int nd3_apksize_tip = 2131166169;
        public static final int nd3_app_download_confirm = 2131166045;
        public static final int nd3_app_download_progress_1 = 2131166067;
        public static final int nd3_app_download_progress_2 = 2131166068;
        public static final int nd3_app_download_progress_3 = 2131166069;
        public static final int nd3_app_download_title_tip = 2131166044;
        public static final int nd3_app_download_too_big_tip = 2131166047;
        public static final int nd3_app_download_too_big_tip_1 = 2131166048;
        public static final int nd3_app_feedback_input_hide = 2131166051;
        public static final int nd3_app_feedback_input_tip = 2131166052;
        public static final int nd3_app_feedback_service_app = 2131166054;
        public static final int nd3_app_feedback_service_app_1 = 2131166055;
        public static final int nd3_app_feedback_service_phone = 2131166056;
        public static final int nd3_app_feedback_sub_type_1 = 2131166049;
        public static final int nd3_app_feedback_sub_type_2 = 2131166050;
        public static final int nd3_app_feedback_success_tip = 2131166057;
        public static final int nd3_app_feedback_title = 2131166053;
        public static final int nd3_app_name = 2131165956;
        public static final int nd3_auto_login_tip = 2131166175;
        public static final int nd3_balance_not_enough_recharge = 2131166156;
        public static final int nd3_balance_not_enough_recharge_title = 2131166155;
        public static final int nd3_banner_title_format = 2131166078;
        public static final int nd3_bean91 = 2131166146;
        public static final int nd3_bean91_unit = 2131166147;
        public static final int nd3_beyond_pay_max_count = 2131166162;
        public static final int nd3_beyond_pay_max_money = 2131166161;
        public static final int nd3_beyond_pay_max_stock = 2131166163;
        public static final int nd3_bind_account_timeout_tip = 2131166123;
        public static final int nd3_bind_third_account_tip = 2131166114;
        public static final int nd3_bizarre_friend = 2131165622;
        public static final int nd3_blance_not_enough = 2131165949;
        public static final int nd3_blance_not_enough_desc = 2131165954;
        public static final int nd3_blance_not_enough_desc_1 = 2131165955;
        public static final int nd3_call = 2131166080;
        public static final int nd3_call_phone = 2131166079;
        public static final int nd3_cancel = 2131165616;
        public static final int nd3_cancel_friend_request = 2131166036;
        public static final int nd3_cancel_share_photo = 2131166108;
        public static final int nd3_category_friend = 2131165610;
        public static final int nd3_category_game = 2131165612;
        public static final int nd3_category_home = 2131165609;
        public static final int nd3_category_message = 2131165611;
        public static final int nd3_category_more = 2131165613;
        public static final int nd3_change_account_tis = 2131166171;
        public static final int nd3_check_remark = 2131166026;
        public static final int nd3_company = 2131166120;
        public static final int nd3_company_title = 2131166121;
        public static final int nd3_complete = 2131165656;
        public static final int nd3_confim_pay = 2131165950;
        public static final int nd3_customer_service = 2131165966;
        public static final int nd3_date = 2131166085;
        public static final int nd3_default_my_emotion = 2131166037;
        public static final int nd3_delete = 2131165615;
        public static final int nd3_delete_friend = 2131166015;
        public static final int nd3_delete_friend_tips = 2131166016;
        public static final int nd3_down_lastversion = 2131166166;
        public static final int nd3_downapp_failure = 2131166046;
        public static final int nd3_downapp_finish_instant = 2131166071;
        public static final int nd3_downapp_install_confirm_title = 2131166072;
        public static final int nd3_edit_mood = 2131165655;
        public static final int nd3_edit_remark = 2131166024;
        public static final int nd3_edit_remark_hint = 2131166025;
        public static final int nd3_error_code_10000 = 2131165887;
        public static final int nd3_error_code_5000 = 2131165849;
        public static final int nd3_error_newpsw_empty = 2131165847;
        public static final int nd3_error_newpsw_invalid = 2131165848;
        public static final int nd3_error_no_password_code_5000 = 2131165856;
        public static final int nd3_error_no_password_newpsw_invalid = 2131165855;
        public static final int nd3_error_no_password_no_equal = 2131165854;
        public static final int nd3_error_oldpsw_empty = 2131165845;
        public static final int nd3_error_oldpsw_invalid = 2131165846;
        public static final int nd3_error_send_message_content_invalid = 2131165948;
        public static final int nd3_feedback_tel_tip = 2131166110;
        public static final int nd3_friend_count = 2131165624;
        public static final int nd3_friend_main_title = 2131165626;
        public static final int nd3_friend_message_receiver_title = 2131165676;
        public static final int nd3_friend_resources = 2131166020;
        public static final int nd3_friend_resources_ext = 2131166021;
        public static final int nd3_game = 2131165623;
        public static final int nd3_importance_tis = 2131166170;
        public static final int nd3_instant = 2131166073;
        public static final int nd3_invite91_desc = 2131166042;
        public static final int nd3_invite_91friend = 2131165937;
        public static final int nd3_invite_all = 2131165680;
        public static final int nd3_invite_flag = 2131165678;
        public static final int nd3_invite_flag_1 = 2131165679;
        public static final int nd3_invite_friend = 2131165621;
        public static final int nd3_invite_friend_choice_beyond_max_tip = 2131166165;
        public static final int nd3_invite_friend_choice_tip = 2131166164;
        public static final int nd3_invite_null_tisp = 2131166107;
        public static final int nd3_invite_sina_microblog_friend_title = 2131165681;
        public static final int nd3_invite_sina_tisp = 2131166106;
        public static final int nd3_invite_sinafriend = 2131165938;
        public static final int nd3_invite_success = 2131166173;
        public static final int nd3_notify=2131166152;
        public static final int nd3_loaddown=2131166168;
        public static final int nd3_restart=2131166172;
        public static final int nd3_is_update_now=2131166167;
        public static final int nd3_nickname_null=2131165730;
        public static final int nd3_phone_phone_empty=2131165731;
        public static final int nd3_phone_phone_invalid=2131165732;
        public static final int nd3_phone_pwd_empty=2131165733;
        public static final int nd3_phone_pwd_invalid=2131165734;
        public static final int nd3_phone_code_empty=2131165735;
        public static final int nd3_phone_code_error=2131165736;
        public static final int nd3_phone_code_timeout=2131165737;
        public static final int nd3_password_check=2131165729;
        public static final int nd3_ranking=2131165618;
        public static final int nd3_list_item_loading=2131165629;
        public static final int nd3_no_who_play_tip=2131165631;
        public static final int nd3_may_know_person=2131165628;
        public static final int nd3_no_may_known_person_tip=2131165630;
        public static final int nd3_message_refresh=2131165625;
        public static final int nd3_list_view_more_record=2131165633;
        public static final int nd3_mood_hint=2131165654;
        public static final int nd3_my_friend_title=2131165662;
        public static final int nd3_no_myfriend_tip=2131165632;
        public static final int nd3_no_rank_current=2131165641;
        public static final int nd3_no_constrait_tip=2131165643;
        public static final int nd3_no_fangle_tip=2131165642;
        public static final int nd3_no_invite_91_friend=2131165645;
        public static final int nd3_no_my_friend=2131165644;
        public static final int nd3_no_invite_sina_friend=2131165646;
        public static final int nd3_no_message_tip=2131165648;
        public static final int nd3_no_user_info_tip=2131165647;
        public static final int nd3_normal_search_friend_btn_txt=2131165649;
        public static final int nd3_normal_search_friend_title=2131165636;
        public static final int nd3_normal_search_friend_title_1=2131165637;
        public static final int nd3_normal_search_friend_title_2=2131165638;
        public static final int nd3_no_achievement_tip=2131165664;
        public static final int nd3_no_rank_category_tip=2131165666;
        public static final int nd3_rank_category_title=2131165665;
        public static final int nd3_rank_share_btn_txt=2131165667;
        public static final int nd3_no_leaderboard_tip=2131165670;
        public static final int nd3_other_rank_content_fmt=2131165669;
        public static final int nd3_my_message_title=2131165671;
        public static final int nd3_no_my_message_tip=2131165674;
        public static final int nd3_my_message_send=2131165673;
        public static final int nd3_no_sys_message_tip=2131165675;
        public static final int nd3_no_friend_tip=2131165682;
        public static final int nd3_no_ta_app_tip=2131165684;
        public static final int nd3_no_ta_friend_tip=2131165683;
        public static final int nd3_sdk_error_network_fail=2131165503;
        public static final int nd3_receiver=2131165945;
        public static final int nd3_my_msge=2131165941;
        public static final int nd3_new_message=2131165947;
        public static final int nd3_new_message_tip=2131166113;
        public static final int nd3_receiver_null=2131166019;
        public static final int nd3_null_msg=2131165944;
        public static final int nd3_local_album=2131165816;
        public static final int nd3_pz=2131165817;
        public static final int nd3_return_str=2131165818;
        public static final int nd3_sdk_error_network_error=2131165508;
        public static final int nd3_sdk_error_invalid_content_tag=2131165568;
        public static final int nd3_sdk_error_custom_tag_arg_not_invalid=2131165570;
        public static final int nd3_sdk_error_client_tag=2131165566;
        public static final int nd3_sdk_error_can_not_send_msg_to_self=2131165565;
        public static final int nd3_sdk_error_custom_tag_arg_not_enough=2131165569;
        public static final int nd3_sdk_error_miss_third_login_info=2131165595;
        public static final int nd3_sdk_error_binded_thirdplatform=2131165592;
        public static final int nd3_sdk_error_binded_other_91account=2131165593;
        public static final int nd3_sdk_error_binded_91account=2131165594;
        public static final int nd3_sdk_error_invalid_command_tag=2131165567;
        public static final int nd3_sdk_error_msg_not_exist=2131165562;
        public static final int nd3_sdk_error_content_length_invalid=2131165563;
        public static final int nd3_sdk_error_feedback_id_invalid=2131165571;
        public static final int nd3_sdk_error_cancel=2131165575;
        public static final int nd3_sdk_error_ignore_upload=2131165574;
        public static final int nd3_sdk_error_app_unpass_checked=2131165573;
        public static final int nd3_sdk_error_account_invalid=2131165513;
        public static final int nd3_sdk_error_account_password_error=2131165517;
        public static final int nd3_sdk_error_account_has_exist=2131165520;
        public static final int nd3_sdk_error_account_not_exist=2131165516;
        public static final int nd3_sdk_error_login_fail=2131165515;
        public static final int nd3_sdk_error_image_data_invalid=2131165535;
        public static final int nd3_sdk_error_image_size_too_large=2131165534;
        public static final int nd3_sdk_error_emotion_length_too_long=2131165531;
        public static final int nd3_sdk_error_emotion_content_invalid=2131165532;
        public static final int nd3_sdk_error_has_set_phone_num=2131165526;
        public static final int nd3_sdk_error_app_not_exist=2131165538;
        public static final int nd3_sdk_error_icon_not_changed=2131165539;
        public static final int nd3_sdk_error_has_not_login=2131165512;
        public static final int nd3_sdk_error_app_key_invalid=2131165509;
        public static final int nd3_sdk_error_client_app_id_invalid=2131165507;
        public static final int nd3_sdk_error_app_id_invalid=2131165560;
        public static final int nd3_sdk_error_arrive_max_friend_num=2131165559;
        public static final int nd3_sdk_error_already_be_your_friend=2131165557;
        public static final int nd3_sdk_error_friend_not_exist=2131165555;
        public static final int nd3_sdk_error_cancel_pay=2131165581;
        public static final int nd3_sdk_error_mode_param_invalid=2131165579;
        public static final int nd3_sdk_error_modeid_invalid=2131165578;
        public static final int nd3_sdk_error_leadbroad_unexist=2131165582;
        public static final int nd3_sdk_error_activity_type_invalid=2131165561;
        public static final int nd3_sdk_error_achive_unexist=2131165585;
        public static final int nd3_sdk_error_icon_unexist=2131165577;
        public static final int nd3_sdk_error_balance_not_enough=2131165545;
        public static final int nd3_sdk_error_leadbroad_list_unexist=2131165583;
        public static final int nd3_network_error_title=2131166032;
        public static final int nd3_network_error_content=2131166033;
        public static final int nd3_null_account=2131166029;
        public static final int nd3_null_password=2131166030;
        public static final int nd3_pay_success=2131165951;
        public static final int nd3_pay_fail=2131165952;
        public static final int nd3_pay_cancel=2131165953;
        public static final int nd3_person_info=2131165935;
        public static final int nd3_remarks=2131165936;
        public static final int nd3_refuse=2131166041;
        public static final int nd3_refuse_friend_request=2131166035;
        public static final int nd3_pay_recharge=2131165959;
        public static final int nd3_neet_91beans=2131165958;
        public static final int nd3_pay_after_recharged=2131165960;
        public static final int nd3_product_name=2131165957;
        public static final int nd3_passw_desc=2131165964;
        public static final int nd3_products_list=2131165962;
        public static final int nd3_pay_reguid_tips=2131165971;
        public static final int nd3_pay_product_count=2131165970;
        public static final int nd3_pay_failure_tips=2131165972;
        public static final int nd3_pay_timeout_tips=2131165973;
        public static final int nd3_pay_title_buy=2131165974;
        public static final int nd3_pay_title_buy_success=2131165975;
        public static final int nd3_pay_title_balance_not_enough=2131165976;
        public static final int nd3_pay_title_pay_for_another=2131165977;
        public static final int nd3_pay_button_back=2131165978;
        public static final int nd3_pay_button_buy=2131165979;
        public static final int nd3_pay_button_next=2131165980;
        public static final int nd3_pay_button_bean_recharge=2131165983;
        public static final int nd3_pay_hint_pay_for_another=2131165984;
        public static final int nd3_pay_hint_pay_for_another_success=2131165985;
        public static final int nd3_pay_hint_pay_for_another_fail=2131165986;
        public static final int nd3_pay_cannot_pay_by_friend=2131165988;
        public static final int nd3_pay_label_current_balance=2131165987;
        public static final int nd3_pay_label_product=2131165991;
        public static final int nd3_pay_label_app=2131165990;
        public static final int nd3_pay_label_count=2131165992;
        public static final int nd3_pay_label_money=2131165993;
        public static final int nd3_pay_value_money_format=2131165994;
        public static final int nd3_pay_label_auto_buy=2131165995;
        public static final int nd3_pay_label_buy_success=2131165999;
        public static final int nd3_pay_label_check_pay_no_password=2131166002;
        public static final int nd3_pay_button_send=2131165981;
        public static final int nd3_pay_button_view_consumes=2131165982;
        public static final int nd3_pay_value_current_balance_91_format=2131166151;
        public static final int nd3_pay_password_null=2131165706;
        public static final int nd3_password_null=2131165705;
        public static final int nd3_pay_check_set_password=2131166158;
        public static final int nd3_pay_check_set_password_empty=2131166159;
        public static final int nd3_pay_label_pay_content=2131166004;
        public static final int nd3_pay_friend_empty=2131166005;
        public static final int nd3_pay_label_pay_by_friend=2131165996;
        public static final int nd3_pay_pay_by_friend=2131165989;
        public static final int nd3_pay_label_service_format=2131165997;
        public static final int nd3_pay_label_service_format_2=2131165998;
        public static final int nd3_pay_label_view_consumes=2131166000;
        public static final int nd3_pay_label_pay_title=2131166003;
        public static final int nd3_pay_label_check_pay_password=2131166001;
        public static final int nd3_pay_value_current_balance_format=2131166148;
        public static final int nd3_pay_button_recharge=2131166149;
        public static final int nd3_pay_check_check_password_fail=2131166160;
        public static final int nd3_request_serial_fail=2131166157;
        public static final int nd3_pay_value_current_balance_virtual_format=2131166150;
        public static final int nd3_more_account_account_format=2131165822;
        public static final int nd3_more_account_autologin=2131165823;
        public static final int nd3_more_account_no_set_password=2131165825;
        public static final int nd3_more_account_other_login=2131165826;
        public static final int nd3_more_account_other_login_account_format=2131165833;
        public static final int nd3_more_account_other_login_account_format_2=2131165834;
        public static final int nd3_more_account_set_other_login_binded=2131165832;
        public static final int nd3_more_account_set_other_login_sina=2131165830;
        public static final int nd3_more_account_password=2131165824;
        public static final int nd3_more_account_has_bind=2131165836;
        public static final int nd3_more_account_other_login_format=2131165827;
        public static final int nd3_more_account_bind_phonenumber=2131165828;
        public static final int nd3_more_account_not_bind=2131165837;
        public static final int nd3_more_account_title=2131165819;
        public static final int nd3_more_account_secret_set=2131166112;
        public static final int nd3_more_account_set_other_login=2131165829;
        public static final int nd3_more_account_cannot_bind=2131165835;
        public static final int nd3_more_account_set_other_login_success=2131165831;
        public static final int nd3_more_account_button_left=2131165820;
        public static final int nd3_more_account_button_right=2131165821;
        public static final int nd3_more_bind_cancel_title=2131165873;
        public static final int nd3_more_bind_check_button_left=2131165869;
        public static final int nd3_more_bind_check_button_right=2131165870;
        public static final int nd3_more_bind_check_tip_number=2131165871;
        public static final int nd3_more_bind_check_title=2131165868;
        public static final int nd3_more_bind_number_bind_failure=2131165866;
        public static final int nd3_more_bind_cancel_button_right=2131165875;
        public static final int nd3_more_bind_cancel_button_left=2131165874;
        public static final int nd3_more_bind_number_number_null=2131165862;
        public static final int nd3_more_bind_number_button_left=2131165858;
        public static final int nd3_more_bind_number_button_right=2131165859;
        public static final int nd3_more_bind_number_smssend_failure=2131165865;
        public static final int nd3_more_bind_other_platform_fail=2131165879;
        public static final int nd3_more_bind_cancel_cancel=2131165878;
        public static final int nd3_more_bind_number_sendsms_content=2131165867;
        public static final int nd3_more_bind_number_number_error=2131165863;
        public static final int nd3_more_bind_number_tip_number=2131165860;
        public static final int nd3_more_bind_check_tip_send_sms=2131165872;
        public static final int nd3_more_bind_number_tip_send_sms=2131165861;
        public static final int nd3_more_bind_number_title=2131165857;
        public static final int nd3_more_bind_cancel_number_format=2131165876;
        public static final int nd3_more_bind_cancel_number_format_2=2131165877;
        public static final int nd3_more_bind_number_smssending=2131165864;
        public static final int nd3_more_consume_detail_item_date=2131165928;
        public static final int nd3_more_consume_detail_item_number=2131165931;
        public static final int nd3_more_consume_detail_button_left=2131165925;
        public static final int nd3_more_consume_detail_button_right=2131165926;
        public static final int nd3_more_consume_detail_item_app=2131165929;
        public static final int nd3_more_consume_detail_item_order=2131165927;
        public static final int nd3_more_consume_detail_item_product=2131165930;
        public static final int nd3_more_consume_detail_item_money=2131165932;
        public static final int nd3_more_consume_detail_title=2131165924;
        public static final int nd3_more_consumes_button_left=2131165918;
        public static final int nd3_more_consumes_button_right=2131165919;
        public static final int nd3_more_consumes_item_number=2131165921;
        public static final int nd3_more_consumes_item_title=2131165920;
        public static final int nd3_more_consumes_more=2131165923;
        public static final int nd3_more_consumes_no_consume_tip=2131165922;
        public static final int nd3_more_consumes_title=2131165917;
        public static final int nd3_more_info_add_portrait=2131165791;
        public static final int nd3_more_info_button_left=2131165789;
        public static final int nd3_more_info_button_right=2131165790;
        public static final int nd3_more_info_error_code_8000=2131165812;
        public static final int nd3_more_info_error_nickname_empty=2131165809;
        public static final int nd3_more_info_error_realname_empty=2131165810;
        public static final int nd3_more_info_error_realname_invalid=2131165811;
        public static final int nd3_more_info_error_code_12000=2131165815;
        public static final int nd3_more_info_edit_portrait=2131165792;
        public static final int nd3_more_info_hint_address=2131165802;
        public static final int nd3_more_info_hint_date=2131165800;
        public static final int nd3_more_info_photo_add=2131166109;
        public static final int nd3_more_info_portrait_add=2131165813;
        public static final int nd3_more_info_portrait_cancel=2131165805;
        public static final int nd3_more_info_portrait_capture=2131165803;
        public static final int nd3_more_info_portrait_edit=2131165814;
        public static final int nd3_more_info_portrait_gallery=2131165804;
        public static final int nd3_more_info_hint_nickname=2131165796;
        public static final int nd3_more_info_hint_real_name=2131165794;
        public static final int nd3_more_info_hint_sex=2131165798;
        public static final int nd3_more_info_tip_address=2131165801;
        public static final int nd3_more_info_tip_date=2131165799;
        public static final int nd3_more_info_tip_nickname=2131165795;
        public static final int nd3_more_info_tip_real_name=2131165793;
        public static final int nd3_more_info_tip_sex=2131165797;
        public static final int nd3_more_info_title=2131165788;
        public static final int nd3_more_info_sex_female=2131165807;
        public static final int nd3_more_info_sex_male=2131165806;
        public static final int nd3_more_info_sex_secret=2131165808;
        public static final int nd3_more_more_about=2131166117;
        public static final int nd3_more_more_account=2131165783;
        public static final int nd3_more_more_info=2131165782;
        public static final int nd3_more_more_logout=2131165787;
        public static final int nd3_more_more_permission=2131165784;
        public static final int nd3_more_more_recharge=2131165785;
        public static final int nd3_more_more_records=2131165786;
        public static final int nd3_more_more_title=2131165781;
        public static final int nd3_more_password_hint_old=2131165842;
        public static final int nd3_more_password_button_left=2131165839;
        public static final int nd3_more_password_button_right=2131165840;
        public static final int nd3_more_password_tip_old=2131165841;
        public static final int nd3_more_password_title=2131165838;
        public static final int nd3_more_no_password_password=2131165851;
        public static final int nd3_more_no_password_password_content=2131165853;
        public static final int nd3_more_no_password_title=2131165850;
        public static final int nd3_more_password_hint_new=2131165844;
        public static final int nd3_more_no_password_password_again=2131165852;
        public static final int nd3_more_password_tip_new=2131165843;
        public static final int nd3_more_permission_button_left=2131165881;
        public static final int nd3_more_permission_button_right=2131165882;
        public static final int nd3_more_permission_check=2131165884;
        public static final int nd3_more_permission_no=2131165886;
        public static final int nd3_more_permission_title=2131165880;
        public static final int nd3_more_permission_yes=2131165885;
        public static final int nd3_more_recharge_detail_button_left=2131165911;
        public static final int nd3_more_recharge_detail_button_right=2131165912;
        public static final int nd3_more_recharge_detail_item_date=2131165914;
        public static final int nd3_more_recharge_detail_item_money=2131165916;
        public static final int nd3_more_recharge_detail_item_order=2131165913;
        public static final int nd3_more_recharge_detail_item_type=2131165915;
        public static final int nd3_more_recharge_detail_title=2131165910;
        public static final int nd3_more_recharges_button_left=2131165900;
        public static final int nd3_more_recharges_button_right=2131165901;
        public static final int nd3_more_recharges_item_number=2131165903;
        public static final int nd3_more_recharges_item_title=2131165902;
        public static final int nd3_more_recharges_item_unit=2131165904;
        public static final int nd3_month=2131166084;
        public static final int nd3_more_recharges_month_cancel=2131165905;
        public static final int nd3_more_recharges_month_complete=2131165906;
        public static final int nd3_more_recharges_more=2131165909;
        public static final int nd3_more_recharges_no_recharge_tip=2131165908;
        public static final int nd3_more_recharges_title=2131165899;
        public static final int nd3_more_records_button_left=2131165895;
        public static final int nd3_more_records_button_right=2131165896;
        public static final int nd3_more_records_consumes=2131165898;
        public static final int nd3_more_records_recharges=2131165897;
        public static final int nd3_more_records_title=2131165894;
        public static final int nd3_more_recharges_month_records_view_by_format=2131165907;
        public static final int nd3_invite_thirdplatform_friend=2131166023;
		public static final int nd3_sdk_error_new_password_invalid = 0x7f070153;
		public static final int nd3_sdk_error_nickname_invalid = 0x7f070152;
		public static final int nd3_sdk_error_no_custom_app_icon = 0x7f070164;
		public static final int nd3_sdk_error_no_custom_photo = 0x7f070161;
		public static final int nd3_sdk_error_no_phone_num = 0x7f07016e;
		public static final int nd3_sdk_error_no_sim = 0x7f070146;
		public static final int nd3_sdk_error_nonfriend = 0x7f070196;
		public static final int nd3_sdk_error_nonfriend_thirdaccount = 0x7f070197;
		public static final int nd3_sdk_error_not_allowed_to_be_added = 0x7f070174;
		public static final int nd3_sdk_error_not_allowed_to_send_msg = 0x7f07017c;
		public static final int nd3_sdk_error_not_found = 0x7f07013d;
		public static final int nd3_sdk_error_note_length_invalid = 0x7f070176;
		public static final int nd3_sdk_error_old_password_error = 0x7f070155;
		public static final int nd3_sdk_error_old_password_invalid = 0x7f070154;
		public static final int nd3_sdk_error_order_serial_duplicate = 0x7f07016a;
		public static final int nd3_sdk_error_package_invalid = 0x7f070140;
		public static final int nd3_sdk_error_page_required_not_valid = 0x7f07016b;
		public static final int nd3_sdk_error_param = 0x7f070142;
		public static final int nd3_sdk_error_param_invalid = 0x7f070188;
		public static final int nd3_sdk_error_password_invalid = 0x7f07014a;
		public static final int nd3_sdk_error_pay_account_not_actived = 0x7f070166;
		public static final int nd3_sdk_error_pay_failure = 0x7f07018c;
		public static final int nd3_sdk_error_pay_password_error = 0x7f070165;
		public static final int nd3_sdk_error_pay_password_not_set = 0x7f070167;
		public static final int nd3_sdk_error_pay_password_not_verify = 0x7f070168;
		public static final int nd3_sdk_error_permission_not_enough = 0x7f07015d;
		public static final int nd3_sdk_error_phone_has_registed = 0x7f070157;
		public static final int nd3_sdk_error_phone_send_repeated = 0x7f070158;
		public static final int nd3_sdk_error_phone_verify_code_invalid = 0x7f070159;
		public static final int nd3_sdk_error_photo_not_changed = 0x7f070160;
		public static final int nd3_sdk_error_recharge_card_number_error = 0x7f07016f;
		public static final int nd3_sdk_error_recharge_card_password_error = 0x7f070170;
		public static final int nd3_sdk_error_recharge_card_type_not_support = 0x7f070171;
		public static final int nd3_sdk_error_recharge_money_invalid = 0x7f07016c;
		public static final int nd3_sdk_error_regist_fail = 0x7f07014f;
		public static final int nd3_sdk_error_repeat_share_content = 0x7f070193;
		public static final int nd3_sdk_error_server_return_error = 0x7f070147;
		public static final int nd3_sdk_error_sessionid_invalid = 0x7f070141;
		public static final int nd3_sdk_error_sms_recharge_account_invalid = 0x7f07016d;
		public static final int nd3_sdk_error_substitue_uncurrent_user = 0x7f070195;
		public static final int nd3_sdk_error_third_bind_91acc_exception = 0x7f07019d;
		public static final int nd3_sdk_error_too_much_account_logined = 0x7f070184;
		public static final int nd3_sdk_error_too_much_account_registed = 0x7f07014e;
		public static final int nd3_sdk_error_true_name_invalid = 0x7f07015a;
		public static final int nd3_sdk_error_unabled_check_thirdacc_password = 0x7f07019c;
		public static final int nd3_sdk_error_unbind_thirdaccount = 0x7f070192;
		public static final int nd3_sdk_error_unexist_order = 0x7f070194;
		public static final int nd3_sdk_error_unknown = 0x7f07013e;
		public static final int nd3_sdk_error_unplay_friend = 0x7f070190;
		public static final int nd3_sdk_error_user_not_exist = 0x7f070172;
		public static final int nd3_sdk_error_verify_account_fail = 0x7f070151;
		public static final int nd3_sdkcompany = 0x7f0703aa;
		public static final int nd3_sdkname = 0x7f0703a6;
		public static final int nd3_search_friend_no_data_txt = 0x7f0701d2;
		public static final int nd3_search_input_tips = 0x7f070382;
		public static final int nd3_searchfriend_item2_str = 0x7f070336;
		public static final int nd3_searchfriend_item3_str = 0x7f070337;
		public static final int nd3_secret = 0x7f070356;
		public static final int nd3_self_rank_content_fmt = 0x7f0701e4;
		public static final int nd3_send = 0x7f0702f6;
		public static final int nd3_send_message_sendhint_str = 0x7f0702fa;
		public static final int nd3_send_sms_failure = 0x7f0702ed;
		public static final int nd3_send_sms_success = 0x7f0702ee;
		public static final int nd3_send_success = 0x7f0702f7;
		public static final int nd3_sendmsge = 0x7f070341;
		public static final int nd3_sendmsge_tisp = 0x7f070342;
		public static final int nd3_set_91beans_passw = 0x7f07030b;
		public static final int nd3_share_failure = 0x7f07034c;
		public static final int nd3_share_item_name = 0x7f0703a3;
		public static final int nd3_share_my_achieve = 0x7f070254;
		public static final int nd3_share_success = 0x7f07034b;
		public static final int nd3_share_to = 0x7f07036a;
		public static final int nd3_shopping = 0x7f07030d;
		public static final int nd3_show_bbs_detail = 0x7f0701b3;
		public static final int nd3_show_consum_records = 0x7f070310;
		public static final int nd3_show_player = 0x7f0701b4;
		public static final int nd3_sina = 0x7f07034f;
		public static final int nd3_sina_account = 0x7f0702f3;
		public static final int nd3_sina_password = 0x7f0702f4;
		public static final int nd3_stranger_add_friend = 0x7f0701ed;
		public static final int nd3_submit = 0x7f0701da;
		public static final int nd3_submit_success = 0x7f0701d9;
		public static final int nd3_success_shopping = 0x7f07030f;
		public static final int nd3_sys_message_title = 0x7f0701e8;
		public static final int nd3_ta_activity_title = 0x7f0701db;
		public static final int nd3_ta_activity_title_1 = 0x7f0701dc;
		public static final int nd3_ta_app_title = 0x7f0701d3;
		public static final int nd3_ta_app_title_1 = 0x7f0701d4;
		public static final int nd3_ta_friend_title = 0x7f0701c2;
		public static final int nd3_ta_friend_title_1 = 0x7f0701c3;
		public static final int nd3_tips = 0x7f070381;
		public static final int nd3_topbar_ret = 0x7f0701bb;
		public static final int nd3_unbind_account_tip = 0x7f0703a4;
		public static final int nd3_unmounted_sdcard = 0x7f07035b;
		public static final int nd3_update_now = 0x7f0703ca;
		public static final int nd3_update_tip = 0x7f0703c9;
		public static final int nd3_use_other_account = 0x7f070207;
		public static final int nd3_version = 0x7f0703a7;
		public static final int nd3_version_download_progress = 0x7f07037c;
		public static final int nd3_version_download_progress_2 = 0x7f07037d;
		public static final int nd3_version_force_91helper = 0x7f07036c;
		public static final int nd3_version_force_91helper_2 = 0x7f07036b;
		public static final int nd3_version_force_normal = 0x7f07036e;
		public static final int nd3_version_force_normal_2 = 0x7f07036d;
		public static final int nd3_version_intro_91helper = 0x7f070370;
		public static final int nd3_version_intro_91helper_2 = 0x7f07036f;
		public static final int nd3_version_intro_normal = 0x7f070372;
		public static final int nd3_version_intro_normal_2 = 0x7f070371;
		public static final int nd3_version_update_download_percent = 0x7f070376;
		public static final int nd3_version_update_loaded = 0x7f07037a;
		public static final int nd3_version_update_loading = 0x7f07037b;
		public static final int nd3_view_resources = 0x7f070346;
		public static final int nd3_wait_check = 0x7f070358;
		public static final int nd3_who_play_title = 0x7f0701dd;
		public static final int nd3_year = 0x7f070383;
		public static final int nd3_yes = 0x7f070311;
		public static final int nd_balance_pre = 0x7f0703c1;
		public static final int nd_checkupdate = 0x7f0703ac;
		public static final int nd_curren_version = 0x7f0703ae;
		public static final int nd_debug_model = 0x7f0703bd;
		public static final int nd_goods_buy_count_invalid = 0x7f070389;
		public static final int nd_goods_buy_now = 0x7f07038d;
		public static final int nd_goods_count_limit_fmt = 0x7f070398;
		public static final int nd_goods_count_limit_min_fmt = 0x7f070399;
		public static final int nd_goods_desc_buy_limit_fmt = 0x7f070394;
		public static final int nd_goods_desc_panel_title = 0x7f07038e;
		public static final int nd_goods_desc_panel_title1 = 0x7f07038f;
		public static final int nd_goods_desc_panel_title2 = 0x7f070390;
		public static final int nd_goods_desc_panel_title3 = 0x7f070391;
		public static final int nd_goods_desc_panel_title4 = 0x7f070392;
		public static final int nd_goods_desc_panel_title5 = 0x7f070393;
		public static final int nd_goods_desc_use_limit_fmt = 0x7f070395;
		public static final int nd_goods_desc_use_no_limit = 0x7f070396;
		public static final int nd_goods_desc_valid_limit_fmt = 0x7f070397;
		public static final int nd_goods_list_title = 0x7f070386;
		public static final int nd_goods_no_record = 0x7f070387;
		public static final int nd_goods_price_fmt = 0x7f07038a;
		public static final int nd_goods_price_invalid = 0x7f070388;
		public static final int nd_goods_price_org = 0x7f07038b;
		public static final int nd_goods_price_sale = 0x7f07038c;
		public static final int nd_is_new_desc = 0x7f0703bf;
		public static final int nd_laster_version = 0x7f0703af;
		public static final int nd_leaderboard_all_player = 0x7f0703bb;
		public static final int nd_leaderboard_friend_player = 0x7f0703bc;
		public static final int nd_leaderboard_other = 0x7f0703b7;
		public static final int nd_leaderboard_scope_time_all = 0x7f0703b4;
		public static final int nd_leaderboard_scope_time_today = 0x7f0703b2;
		public static final int nd_leaderboard_scope_time_week = 0x7f0703b3;
		public static final int nd_leaderboard_self = 0x7f0703b6;
		public static final int nd_leaderboard_self_fmt = 0x7f0703b5;
		public static final int nd_leaderboard_self_fmt1 = 0x7f0703b9;
		public static final int nd_leaderboard_self_fmt2 = 0x7f0703ba;
		public static final int nd_leaderboard_you = 0x7f0703b8;
		public static final int nd_more_permission_friend = 0x7f0702bb;
		public static final int nd_more_permission_pay_pwd = 0x7f0702c0;
		public static final int nd_more_permission_pay_pwd_content = 0x7f0702c2;
		public static final int nd_more_permission_pay_pwd_tip = 0x7f0702c1;
		public static final int nd_more_permission_verify_password = 0x7f0702c3;
		public static final int nd_more_permission_verify_password_empty = 0x7f0702c4;
		public static final int nd_more_permission_verify_password_error = 0x7f0702c5;
		public static final int nd_newapp_desc = 0x7f0703be;
		public static final int nd_sdk_error_can_not_unbind = 0x7f0701a1;
		public static final int nd_sdk_error_fee_type_invalid = 0x7f07019f;
		public static final int nd_sdk_error_goods_id_valid = 0x7f0701a6;
		public static final int nd_sdk_error_info_unexists = 0x7f0701a0;
		public static final int nd_sdk_error_mPhoto_too_large = 0x7f0701a8;
		public static final int nd_sdk_error_not_match_account = 0x7f0701a2;
		public static final int nd_sdk_error_product_cate_invalid = 0x7f07019e;
		public static final int nd_sdk_error_resend = 0x7f0701a3;
		public static final int nd_sdk_error_sdk_valid = 0x7f0701a7;
		public static final int nd_sdk_error_time_out = 0x7f0701a4;
		public static final int nd_sdk_error_use_valid = 0x7f0701a5;
		public static final int nd_update = 0x7f0703ad;
		public static final int nd_update_debug_model = 0x7f0703c0;
		public static final int nd_version_size = 0x7f0703b0;
		public static final int nd_version_update_tips = 0x7f0703b1;
		public static final int no_select_job_view_infos = 0x7f070058;
		public static final int no_select_job_view_title = 0x7f070057;
		public static final int normalitems = 0x7f07013b;
		public static final int notification_content = 0x7f070124;
		public static final int pay_by_google_label = 0x7f0700fa;
		public static final int pay_by_payelex_label = 0x7f0700fc;
		public static final int pay_by_paypal_label = 0x7f0700fb;
		public static final int pay_by_way_label = 0x7f0700f9;
		public static final int paypal_billing_not_supported_message = 0x7f0700f3;
		public static final int platform_name = 0x7f070028;
		public static final int popularize_dlg_no_thanks_label = 0x7f070127;
		public static final int popularize_dlg_reward_code_label = 0x7f070125;
		public static final int popularize_dlg_reward_title = 0x7f070126;
		public static final int ppy_toast_payment_cancel = 0x7f07012a;
		public static final int ppy_toast_payment_failed = 0x7f070128;
		public static final int ppy_toast_payment_recharge = 0x7f070129;
		public static final int renren_sdk_album_description_hint = 0x7f07000b;
		public static final int renren_sdk_album_description_label = 0x7f070005;
		public static final int renren_sdk_album_location_hint = 0x7f07000a;
		public static final int renren_sdk_album_location_label = 0x7f070004;
		public static final int renren_sdk_album_name_hint = 0x7f070009;
		public static final int renren_sdk_album_name_label = 0x7f070002;
		public static final int renren_sdk_album_visible_label = 0x7f070003;
		public static final int renren_sdk_cancel = 0x7f070007;
		public static final int renren_sdk_login = 0x7f070019;
		public static final int renren_sdk_long_status = 0x7f070013;
		public static final int renren_sdk_mobile_album = 0x7f07000d;
		public static final int renren_sdk_object_init_error = 0x7f070015;
		public static final int renren_sdk_password = 0x7f070018;
		public static final int renren_sdk_photo_caption_hint = 0x7f07000c;
		public static final int renren_sdk_publish_null_status_alert = 0x7f070016;
		public static final int renren_sdk_publish_status_hint = 0x7f070014;
		public static final int renren_sdk_status_cancel = 0x7f070012;
		public static final int renren_sdk_status_hint = 0x7f07000e;
		public static final int renren_sdk_status_publish = 0x7f070011;
		public static final int renren_sdk_status_publish_failed = 0x7f070010;
		public static final int renren_sdk_status_publish_success = 0x7f07000f;
		public static final int renren_sdk_submit = 0x7f070006;
		public static final int renren_sdk_title_label = 0x7f070000;
		public static final int renren_sdk_title_upload_label = 0x7f070001;
		public static final int renren_sdk_upload = 0x7f070008;
		public static final int renren_sdk_upload_photo_change_user = 0x7f07001a;
		public static final int renren_sdk_username = 0x7f070017;
		public static final int restoring_transactions = 0x7f0700ca;
		public static final int rock = 0x7f0700bc;
		public static final int sand_table = 0x7f070138;
		public static final int select_item = 0x7f0700ce;
		public static final int select_job_label = 0x7f07004a;
		public static final int session_expire = 0x7f070123;
		public static final int shophouse_itemview_lockedcondition_label = 0x7f070055;
		public static final int smallhouse_progessInfo_label = 0x7f070047;
		public static final int stone = 0x7f0700bd;
		public static final int store_table = 0x7f070139;
		public static final int sys_mail_content_not_to_null = 0x7f0700ae;
		public static final int sys_mail_invalid_mail_address = 0x7f0700af;
		public static final int sys_menu_changepwd_dialog_title = 0x7f07009e;
		public static final int sys_menu_complete_label = 0x7f070097;
		public static final int sys_menu_current_email_label = 0x7f0700a4;
		public static final int sys_menu_current_headicon_label = 0x7f070095;
		public static final int sys_menu_email_announcements_label = 0x7f0700a6;
		public static final int sys_menu_email_me_announcements_label = 0x7f0700ab;
		public static final int sys_menu_email_view_label = 0x7f070091;
		public static final int sys_menu_emailsets_dialog_title = 0x7f07009f;
		public static final int sys_menu_find_friend_hind_label = 0x7f0700b4;
		public static final int sys_menu_find_friend_search_label = 0x7f0700b3;
		public static final int sys_menu_forgot_pwd_label = 0x7f0700a7;
		public static final int sys_menu_friends_btn_label = 0x7f07008e;
		public static final int sys_menu_friends_view_label = 0x7f07008f;
		public static final int sys_menu_invite_friend_label = 0x7f0700b1;
		public static final int sys_menu_invite_friend_search_label = 0x7f0700b2;
		public static final int sys_menu_login_dialog_title = 0x7f0700a0;
		public static final int sys_menu_login_info_label = 0x7f0700a9;
		public static final int sys_menu_mail_replay_label = 0x7f0700b0;
		public static final int sys_menu_mail_sender_title = 0x7f070089;
		public static final int sys_menu_new_email_label = 0x7f070090;
		public static final int sys_menu_play_as_guest_label = 0x7f0700ac;
		public static final int sys_menu_pwd_confirmation_label = 0x7f0700a8;
		public static final int sys_menu_recovery_pwd_dialog_info = 0x7f0700a3;
		public static final int sys_menu_recovery_pwd_dialog_title = 0x7f0700a2;
		public static final int sys_menu_reg_require_info_label = 0x7f0700aa;
		public static final int sys_menu_register_dialog_title = 0x7f0700a1;
		public static final int sys_menu_select_friends_view_title = 0x7f070092;
		public static final int sys_menu_select_headicon_btn_label = 0x7f070096;
		public static final int sys_menu_sendmail_view_sendbtn_label = 0x7f070094;
		public static final int sys_menu_sendmail_view_to_label = 0x7f070093;
		public static final int sys_menu_sets_change_email_label = 0x7f07009a;
		public static final int sys_menu_sets_change_headicon_label = 0x7f070098;
		public static final int sys_menu_sets_change_pwd_label = 0x7f070099;
		public static final int sys_menu_sets_logout_exit_game_label = 0x7f07009d;
		public static final int sys_menu_sets_logout_label = 0x7f07009b;
		public static final int sys_menu_sets_logout_platform91_label = 0x7f07009c;
		public static final int sys_menu_user_badage_label = 0x7f07008a;
		public static final int sys_menu_user_badages_label = 0x7f07008c;
		public static final int sys_menu_user_badages_points_label = 0x7f07008d;
		public static final int sys_menu_user_exp_label = 0x7f07008b;
		public static final int sys_menu_your_mailbox_is_empty_label = 0x7f0700a5;
		public static final int sys_tip_input_different = 0x7f0700ad;
		public static final int sys_tip_input_short = 0x7f0700b5;
		public static final int tabshop_itemview_already_label = 0x7f070059;
		public static final int tabshop_itemview_condition_label = 0x7f07005b;
		public static final int tabshop_itemview_lockedcondition_label = 0x7f07005d;
		public static final int tabshop_itemview_owned_label = 0x7f07005a;
		public static final int tabshop_itemview_toast_label = 0x7f07005c;
		public static final int tabshop_itemview_toast_unenable_label = 0x7f07005e;
		public static final int tip_buildingmove_hint = 0x7f0700d7;
		public static final int tip_buy_bag_space_dlg_title = 0x7f070133;
		public static final int tip_buy_villager_dlg_info = 0x7f070060;
		public static final int tip_buy_villager_dlg_title = 0x7f07005f;
		public static final int tip_buy_villager_sucess = 0x7f070061;
		public static final int tip_buybuilding_hint_default = 0x7f0700d8;
		public static final int tip_cannot_afford_villager = 0x7f070063;
		public static final int tip_cannot_hurry_house = 0x7f070065;
		public static final int tip_cannot_hurry_produce = 0x7f070066;
		public static final int tip_cannot_to_null = 0x7f070072;
		public static final int tip_cannotsell_cooperation_content = 0x7f070086;
		public static final int tip_cannotsell_storage_content = 0x7f07006c;
		public static final int tip_cannotsell_tile = 0x7f07006b;
		public static final int tip_charge_failed_dorrevik = 0x7f0700f6;
		public static final int tip_charge_submit_failed_dorrevik = 0x7f0700f8;
		public static final int tip_charge_submit_success_dorrevik = 0x7f0700f7;
		public static final int tip_charge_success = 0x7f0700f4;
		public static final int tip_charge_success_dorrevik = 0x7f0700f5;
		public static final int tip_chirstmax_promotion = 0x7f0700d9;
		public static final int tip_confirm_hurry_info = 0x7f070088;
		public static final int tip_cooperation_failed_msg = 0x7f070085;
		public static final int tip_cooperation_finished_reward = 0x7f07007d;
		public static final int tip_cooperation_request = 0x7f070077;
		public static final int tip_delete_mail = 0x7f070075;
		public static final int tip_exist_user_register = 0x7f070062;
		public static final int tip_function_unopened = 0x7f070106;
		public static final int tip_givejob_hint = 0x7f0700d6;
		public static final int tip_hurry_hurry_producing = 0x7f070078;
		public static final int tip_hurry_hurry_store_fully = 0x7f07007a;
		public static final int tip_hurry_no_processing_worker = 0x7f0700da;
		public static final int tip_increase_level = 0x7f07007e;
		public static final int tip_level = 0x7f070071;
		public static final int tip_modify_email_success = 0x7f0703e0;
		public static final int tip_modify_pwd_error = 0x7f070068;
		public static final int tip_modify_pwd_success = 0x7f070067;
		public static final int tip_no_material = 0x7f070079;
		public static final int tip_no_response = 0x7f070087;
		public static final int tip_no_result_for_condition = 0x7f070074;
		public static final int tip_reject_add_frd = 0x7f070076;
		public static final int tip_reject_your_cooperation = 0x7f07007b;
		public static final int tip_reject_your_cooperation_receive = 0x7f07007c;
		public static final int tip_sellitem_content_0 = 0x7f07006e;
		public static final int tip_sellitem_content_1 = 0x7f07006f;
		public static final int tip_sellitem_content_2 = 0x7f070070;
		public static final int tip_sellitem_title = 0x7f07006d;
		public static final int tip_share_fail = 0x7f070082;
		public static final int tip_share_level_up_desc = 0x7f070081;
		public static final int tip_share_level_up_message = 0x7f070080;
		public static final int tip_share_level_up_title = 0x7f07007f;
		public static final int tip_share_photo_message = 0x7f070084;
		public static final int tip_share_success = 0x7f070083;
		public static final int tip_storageisfull_content = 0x7f07006a;
		public static final int tip_storageisfull_title = 0x7f070069;
		public static final int tip_waiting = 0x7f070073;
		public static final int tip_you_need_more_magicbeans = 0x7f070064;
		public static final int toast_market_item_cannot_buy_title = 0x7f0700d1;
		public static final int toast_market_item_cannot_sell_title = 0x7f0700d0;
		public static final int toast_market_item_lack_of_info = 0x7f0700d2;
		public static final int toast_market_item_space_not_enough_info = 0x7f0700d4;
        public static final int toast_market_item_storage_info = 0x7f0700d3;
        public static final int use_get_more_magicbeans_infos = 0x7f0700c4;
        public static final int user_exp_label = 0x7f070044;
        public static final int user_level_label = 0x7f070043;
        public static final int user_point_label = 0x7f070045;
        public static final int userprofile = 0x7f07013a;
        public static final int villageritems = 0x7f07013c;
        public static final int wheat = 0x7f0700be;
        public static final int wood = 0x7f0700bf;
        public static final int wool = 0x7f0700c0;
        public static final int work_job_name_porter = 0x7f07004b;
        public static final int work_job_name_processing = 0x7f07004c;
        public static final int work_job_null = 0x7f07004d;
        public static final int xc_gateway = 0x7f07001f;
    }

    public static final class style {
        public static final int adtip_dialog = 0x7f0c000e;
        public static final int font_normal = 0x7f0c0006;
        public static final int font_normal_black = 0x7f0c000a;
        public static final int font_normal_blue = 0x7f0c0007;
        public static final int font_normal_ltblue = 0x7f0c000b;
        public static final int font_normal_red = 0x7f0c0009;
        public static final int font_small_black = 0x7f0c000d;
        public static final int font_title_black = 0x7f0c0003;
    }
}
