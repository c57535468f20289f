package com.dalrolio.quefly.animalnations;

/**
 * Resource ID constants for the anim, array, attr, bool, color and dimen resource types.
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
        
		
	};
    
    public static final class bool {
        public static final int   notification_push =0x7f0a0000 ;
        
        public static final int   is_xlarge_pad_device =0x7f0a0001 ;
        public static final int   virus_enable =0x7f0a0002 ;
        
    } ;
    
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
    } ;
    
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
}
