package com.tb.confmodulelibs;

public final class R {
	public static final class anim {
		public static final int asert_activity_in_and_out = 2131034122;
		public static final int dialog_in = 2131034123;
		public static final int dialog_out = 2131034124;
		public static final int tb_dialog_in = 2131034158;
		public static final int tb_dialog_out = 2131034159;
	}

	public static final class attr {
		public static final int animationDuration = 2130772004;
		public static final int behindOffset = 2130772066;
		public static final int behindScrollScale = 2130772068;
		public static final int behindWidth = 2130772067;
		public static final int blackHeadView = 2130772050;
		public static final int closedHandle = 2130772011;
		public static final int content = 2130772007;
		public static final int fadeDegree = 2130772074;
		public static final int fadeEnabled = 2130772073;
		public static final int handle = 2130772006;
		public static final int layout_heightPercent = 2130772030;
		public static final int layout_marginBottomPercent = 2130772035;
		public static final int layout_marginEndPercent = 2130772037;
		public static final int layout_marginLeftPercent = 2130772032;
		public static final int layout_marginPercent = 2130772031;
		public static final int layout_marginRightPercent = 2130772034;
		public static final int layout_marginStartPercent = 2130772036;
		public static final int layout_marginTopPercent = 2130772033;
		public static final int layout_maxHeightPercent = 2130772040;
		public static final int layout_maxWidthPercent = 2130772039;
		public static final int layout_minHeightPercent = 2130772042;
		public static final int layout_minWidthPercent = 2130772041;
		public static final int layout_paddingBottomPercent = 2130772045;
		public static final int layout_paddingLeftPercent = 2130772046;
		public static final int layout_paddingPercent = 2130772043;
		public static final int layout_paddingRightPercent = 2130772047;
		public static final int layout_paddingTopPercent = 2130772044;
		public static final int layout_textSizePercent = 2130772038;
		public static final int layout_widthPercent = 2130772029;
		public static final int linearFlying = 2130772008;
		public static final int mode = 2130772063;
		public static final int openedHandle = 2130772010;
		public static final int position = 2130772005;
		public static final int selectorDrawable = 2130772076;
		public static final int selectorEnabled = 2130772075;
		public static final int shadowDrawable = 2130772071;
		public static final int shadowWidth = 2130772072;
		public static final int touchModeAbove = 2130772069;
		public static final int touchModeBehind = 2130772070;
		public static final int viewAbove = 2130772064;
		public static final int viewBehind = 2130772065;
		public static final int weight = 2130772009;
	}

	public static final class bool {
		public static final int isPadding = 2131361796;
	}

	public static final class color {
		public static final int ghw_black = 2131492951;
		public static final int tb_com_primary_cl_text = 2131493104;
		public static final int tb_conf_member_list_cl_bg_selector = 2131493105;
		public static final int tb_conf_member_list_cl_divider = 2131493106;
		public static final int tb_conf_member_list_cl_mute_all_bg = 2131493107;
		public static final int tb_gray = 2131493108;
		public static final int tb_green = 2131493109;
		public static final int tb_orange = 2131493110;
		public static final int tb_style_dlg_bg_basic = 2131493111;
		public static final int tb_white = 2131493112;
		public static final int tbui_ant_screen_cl_info_prompt = 2131492864;
		public static final int tbui_cl_black = 2131493113;
		public static final int tbui_cl_dark_blue = 2131493114;
		public static final int tbui_cl_yellow = 2131493115;
		public static final int tbui_com_asert_dlg_cl_text = 2131493116;
		public static final int tbui_com_cl_divider_basic = 2131493117;
		public static final int tbui_com_dlg_cl_text = 2131493118;
		public static final int tbui_com_invite_cl_text = 2131493119;
		public static final int tbui_com_invite_cl_text_press = 2131493120;
		public static final int tbui_com_primary_cl_text = 2131493121;
		public static final int tbui_com_style_bg_dlg = 2131493122;
		public static final int tbui_conf_member_list_bg_guide = 2131493123;
		public static final int tbui_conf_menu_cl_invite_bg = 2131493124;
		public static final int tbui_conf_menu_cl_invite_press = 2131493125;
		public static final int tbui_conf_menu_cl_invite_text = 2131493126;
		public static final int tbui_conf_share_dlg_cl_bg = 2131493127;
		public static final int tbui_conf_share_dlg_cl_text = 2131493128;
		public static final int tbui_style_dlg_cl_asert_bg = 2131493129;
		public static final int tbui_style_dlg_cl_custom_bg = 2131493130;
		public static final int tbui_style_dlg_cl_notify_bg = 2131493131;
		public static final int tbui_v_control_cl_divider = 2131493132;
		public static final int tbui_v_control_cl_divider_bg = 2131493133;
		public static final int tbui_v_control_cl_item_bg = 2131493134;
		public static final int tbui_v_list_cl_bg = 2131493135;
		public static final int tbui_v_list_cl_item_bg = 2131493136;
		public static final int tbui_v_list_cl_item_bg_press = 2131493137;
	}

	public static final class dimen {
		public static final int ant_tool_bar_item_font_size = 2131230748;
		public static final int conf_asert_activity_button_fontsize = 2131230734;
		public static final int conf_asert_activity_min_height = 2131230749;
		public static final int conf_asert_activity_min_width = 2131230750;
		public static final int conf_asert_activity_title_fontsize = 2131230735;
		public static final int conf_with_data_action_bar_button_space = 2131230732;
		public static final int conf_with_data_action_bar_height = 2131230751;
		public static final int conf_with_data_action_bar_title_size = 2131230733;
		public static final int custon_dialog_button_height = 2131230752;
		public static final int custon_dialog_button_size = 2131230753;
		public static final int custon_dialog_font_size = 2131230754;
		public static final int custon_dialog_message_size = 2131230755;
		public static final int custon_dialog_min_height = 2131230756;
		public static final int custon_dialog_min_width = 2131230757;
		public static final int custon_dialog_title_size = 2131230758;
		public static final int custon_dialog_width = 2131230759;
		public static final int double_click_distance = 2131230818;
		public static final int fontsize18 = 2131230826;
		public static final int fontsize34 = 2131230832;
		public static final int margin_left5 = 2131230868;
		public static final int margin_right15 = 2131230879;
		public static final int margin_right22 = 2131230881;
		public static final int margin_top10 = 2131230887;
		public static final int padding2 = 2131230904;
		public static final int padding20 = 2131230905;
		public static final int padding4 = 2131230907;
		public static final int tb_ant_conf_color_toolbar_color_type_big = 2131230736;
		public static final int tb_ant_conf_color_toolbar_color_type_small = 2131230737;
		public static final int tb_ant_panel_padding = 2131230738;
		public static final int tb_ant_view_fling_min_distance = 2131230938;
		public static final int tb_conf_main_activity_panel_inner_padding = 2131230739;
		public static final int tb_conf_set_radio_fontsize = 2131230740;
		public static final int tb_conf_set_textview_fontsize = 2131230741;
		public static final int tb_conf_set_title_fontsize = 2131230742;
		public static final int tb_margin_10 = 2131230939;
		public static final int tb_margin_left20 = 2131230940;
		public static final int tb_margin_left5 = 2131230941;
		public static final int tb_margin_right20 = 2131230942;
		public static final int tb_padding10 = 2131230943;
		public static final int tb_padding5 = 2131230944;
		public static final int tb_popwnd_conf_control_permission_font_size = 2131230945;
		public static final int tbui_margin_bottom25 = 2131230946;
		public static final int tbui_margin_left10 = 2131230947;
		public static final int tbui_margin_left7 = 2131230948;
		public static final int tbui_margin_right10 = 2131230949;
		public static final int tbui_margin_right25 = 2131230950;
		public static final int tbui_margin_top20 = 2131230951;
		public static final int tbui_margin_top30 = 2131230952;
		public static final int tbui_margin_top5 = 2131230953;
		public static final int tbui_padding15 = 2131230954;
	}

	public static final class drawable {
		public static final int tb_ant_ic_arrow = 2130837594;
		public static final int tb_ant_panel_bt_clear_nor = 2130837595;
		public static final int tb_ant_panel_bt_clear_press = 2130837596;
		public static final int tb_ant_panel_bt_eraser_able = 2130837597;
		public static final int tb_ant_panel_bt_eraser_selected = 2130837598;
		public static final int tb_ant_panel_bt_eraser_unable = 2130837599;
		public static final int tb_ant_panel_bt_indicate_nor = 2130837600;
		public static final int tb_ant_panel_bt_indicate_press = 2130837601;
		public static final int tb_ant_panel_bt_pen_able = 2130837602;
		public static final int tb_ant_panel_bt_pen_selected_black = 2130837603;
		public static final int tb_ant_panel_bt_pen_selected_blue = 2130837604;
		public static final int tb_ant_panel_bt_pen_selected_green = 2130837605;
		public static final int tb_ant_panel_bt_pen_selected_red = 2130837606;
		public static final int tb_ant_panel_bt_pen_selected_yellow = 2130837607;
		public static final int tb_ant_panel_bt_pen_unable = 2130837608;
		public static final int tb_ant_panel_bt_style_selected_black = 2130837609;
		public static final int tb_ant_panel_bt_style_selected_blue = 2130837610;
		public static final int tb_ant_panel_bt_style_selected_green = 2130837611;
		public static final int tb_ant_panel_bt_style_selected_red = 2130837612;
		public static final int tb_ant_panel_bt_style_selected_yellow = 2130837613;
		public static final int tb_ant_panel_bt_style_unable = 2130837614;
		public static final int tb_ant_panel_bt_thumbnail_able = 2130837615;
		public static final int tb_ant_panel_bt_thumbnail_selected = 2130837616;
		public static final int tb_ant_panel_bt_thumbnail_unable = 2130837617;
		public static final int tb_ant_panel_sl_arrow = 2130837618;
		public static final int tb_ant_panel_sl_browse_docs = 2130837619;
		public static final int tb_ant_panel_sl_clear_screen = 2130837620;
		public static final int tb_ant_panel_sl_eraser = 2130837621;
		public static final int tb_ant_panel_sl_pen_black = 2130837622;
		public static final int tb_ant_panel_sl_pen_blue = 2130837623;
		public static final int tb_ant_panel_sl_pen_green = 2130837624;
		public static final int tb_ant_panel_sl_pen_red = 2130837625;
		public static final int tb_ant_panel_sl_pen_yellow = 2130837626;
		public static final int tb_ant_panel_sl_style_black = 2130837627;
		public static final int tb_ant_panel_sl_style_blue = 2130837628;
		public static final int tb_ant_panel_sl_style_green = 2130837629;
		public static final int tb_ant_panel_sl_style_red = 2130837630;
		public static final int tb_ant_panel_sl_style_yellow = 2130837631;
		public static final int tb_com_bg = 2130837632;
		public static final int tb_com_camera_sl_switch = 2130837633;
		public static final int tb_com_switch_tgb_off_able = 2130837634;
		public static final int tb_com_switch_tgb_off_unable = 2130837635;
		public static final int tb_com_switch_tgb_on_able = 2130837636;
		public static final int tb_com_switch_tgb_on_unable = 2130837637;
		public static final int tb_conf_member_list_bg_pop = 2130837638;
		public static final int tb_conf_member_list_bt_mute_all_nor = 2130837639;
		public static final int tb_conf_member_list_bt_mute_all_press = 2130837640;
		public static final int tb_conf_member_list_di_pop = 2130837641;
		public static final int tb_conf_member_list_ic_assistant = 2130837642;
		public static final int tb_conf_member_list_ic_handup = 2130837643;
		public static final int tb_conf_member_list_ic_host = 2130837644;
		public static final int tb_conf_member_list_ic_host_mobile = 2130837645;
		public static final int tb_conf_member_list_ic_mobile_audio = 2130837646;
		public static final int tb_conf_member_list_ic_mobile_audio_forbidden = 2130837647;
		public static final int tb_conf_member_list_ic_mobile_audio_forbidden_and_closed = 2130837648;
		public static final int tb_conf_member_list_ic_mobile_audio_requesting = 2130837649;
		public static final int tb_conf_member_list_ic_moible_audio_closed = 2130837650;
		public static final int tb_conf_member_list_ic_presenter_mobile = 2130837651;
		public static final int tb_conf_member_list_ic_presenter_pc = 2130837652;
		public static final int tb_conf_member_list_ic_pstn = 2130837653;
		public static final int tb_conf_member_list_ic_pstn_closed = 2130837654;
		public static final int tb_conf_member_list_ic_pstn_forbidden = 2130837655;
		public static final int tb_conf_member_list_ic_pstn_forbidden_and_closed = 2130837656;
		public static final int tb_conf_member_list_ic_pstn_requesting = 2130837657;
		public static final int tb_conf_member_list_ic_teacher = 2130837658;
		public static final int tb_conf_member_list_ic_transparency = 2130837659;
		public static final int tb_conf_member_list_sl_mute_all = 2130837660;
		public static final int tb_conf_menu_bg_video_quality = 2130837661;
		public static final int tb_conf_menu_rb_video_quality_nor = 2130837662;
		public static final int tb_conf_menu_rb_video_quality_selected = 2130837663;
		public static final int tb_conf_menu_rb_video_quality_unable = 2130837664;
		public static final int tb_conf_menu_sl_video_quality = 2130837665;
		public static final int tb_conf_toolbar_bt_browse_doc_able = 2130837666;
		public static final int tb_conf_toolbar_bt_browse_doc_press = 2130837667;
		public static final int tb_conf_toolbar_bt_browse_doc_unable = 2130837668;
		public static final int tb_conf_toolbar_bt_camera_able = 2130837669;
		public static final int tb_conf_toolbar_bt_camera_selected = 2130837670;
		public static final int tb_conf_toolbar_bt_camera_unable = 2130837671;
		public static final int tb_conf_toolbar_bt_hand_up_nor = 2130837672;
		public static final int tb_conf_toolbar_bt_hand_up_press = 2130837673;
		public static final int tb_conf_toolbar_bt_hand_up_selected = 2130837674;
		public static final int tb_conf_toolbar_bt_hand_up_unable = 2130837675;
		public static final int tb_conf_toolbar_bt_new_wb_nor = 2130837676;
		public static final int tb_conf_toolbar_bt_new_wb_press = 2130837677;
		public static final int tb_conf_toolbar_bt_new_wb_unable = 2130837678;
		public static final int tb_conf_toolbar_ic_audio = 2130837679;
		public static final int tb_conf_toolbar_ic_audio_closed = 2130837680;
		public static final int tb_conf_toolbar_ic_audio_forbidden = 2130837681;
		public static final int tb_conf_toolbar_ic_audio_forbidden_and_closed = 2130837682;
		public static final int tb_conf_toolbar_ic_audio_press = 2130837683;
		public static final int tb_conf_toolbar_ic_audio_waitting = 2130837684;
		public static final int tb_conf_toolbar_ic_video = 2130837685;
		public static final int tb_conf_toolbar_ic_video_closed = 2130837686;
		public static final int tb_conf_toolbar_ic_video_forbidden = 2130837687;
		public static final int tb_conf_toolbar_ic_video_forbidden_and_closed = 2130837688;
		public static final int tb_conf_toolbar_ic_video_press = 2130837689;
		public static final int tb_conf_toolbar_ic_video_waitting = 2130837690;
		public static final int tb_conf_toolbar_sl_audio = 2130837691;
		public static final int tb_conf_toolbar_sl_browse_doc = 2130837692;
		public static final int tb_conf_toolbar_sl_handup = 2130837693;
		public static final int tb_conf_toolbar_sl_new_wb = 2130837694;
		public static final int tb_conf_toolbar_sl_share_pic = 2130837695;
		public static final int tb_conf_toolbar_sl_video = 2130837696;
		public static final int tb_v_list_ic_multi_video = 2130837697;
		public static final int tbui_ant_panel_bg = 2130837698;
		public static final int tbui_ant_panel_bg_ppw_annotation = 2130837699;
		public static final int tbui_ant_panel_sl_collapsed = 2130837700;
		public static final int tbui_ant_panel_sl_expanded = 2130837701;
		public static final int tbui_ant_panel_sl_more = 2130837702;
		public static final int tbui_com_dlg_bg = 2130837703;
		public static final int tbui_com_dlg_bg_left_corner = 2130837704;
		public static final int tbui_com_dlg_bg_left_right_corner = 2130837705;
		public static final int tbui_com_dlg_bg_no_corner = 2130837706;
		public static final int tbui_com_dlg_bg_right_corner = 2130837707;
		public static final int tbui_com_ic_launcher = 2130837708;
		public static final int tbui_com_ic_logo = 2130837709;
		public static final int tbui_com_invite_sl_text_color = 2130837710;
		public static final int tbui_com_invite_sp_cancel_bg = 2130837711;
		public static final int tbui_com_list_bg = 2130837712;
		public static final int tbui_com_toast_bg = 2130837713;
		public static final int tbui_com_toolbar_bt_back_nor = 2130837714;
		public static final int tbui_com_toolbar_bt_back_press = 2130837715;
		public static final int tbui_com_toolbar_sl_back = 2130837716;
		public static final int tbui_com_waiting_dlg_bg_progress = 2130837717;
		public static final int tbui_conf_asert_dlg_bg = 2130837718;
		public static final int tbui_conf_asert_dlg_bt_nor = 2130837719;
		public static final int tbui_conf_asert_dlg_bt_press = 2130837720;
		public static final int tbui_conf_invite_ic_email = 2130837721;
		public static final int tbui_conf_invite_ic_note = 2130837722;
		public static final int tbui_conf_invite_ic_qq = 2130837723;
		public static final int tbui_conf_invite_ic_wechat = 2130837724;
		public static final int tbui_conf_member_list_ic_guide = 2130837725;
		public static final int tbui_conf_menu_bt_arrow = 2130837726;
		public static final int tbui_conf_menu_bt_exit_nor = 2130837727;
		public static final int tbui_conf_menu_bt_exit_press = 2130837728;
		public static final int tbui_conf_menu_ic_follow = 2130837729;
		public static final int tbui_conf_menu_ic_invite = 2130837730;
		public static final int tbui_conf_menu_ic_meeting_info = 2130837731;
		public static final int tbui_conf_menu_ic_member_list = 2130837732;
		public static final int tbui_conf_menu_ic_quality = 2130837733;
		public static final int tbui_conf_menu_sl_exit = 2130837734;
		public static final int tbui_conf_menu_sl_invite_bg = 2130837735;
		public static final int tbui_conf_net_ppw_bg = 2130837736;
		public static final int tbui_conf_panel_bt_able = 2130837737;
		public static final int tbui_conf_panel_bt_in_press = 2130837738;
		public static final int tbui_conf_panel_bt_out_nor = 2130837739;
		public static final int tbui_conf_panel_bt_out_press = 2130837740;
		public static final int tbui_conf_panel_bt_selected = 2130837741;
		public static final int tbui_conf_panel_bt_unable = 2130837742;
		public static final int tbui_conf_panel_in_nor = 2130837743;
		public static final int tbui_conf_share_dlg_bg = 2130837744;
		public static final int tbui_conf_share_dlg_bt_bottom_bg = 2130837745;
		public static final int tbui_conf_share_dlg_bt_middle_bg = 2130837746;
		public static final int tbui_conf_share_dlg_bt_up_bg = 2130837747;
		public static final int tbui_conf_toast_bt_bg = 2130837748;
		public static final int tbui_conf_toolbar_bg_action = 2130837749;
		public static final int tbui_conf_toolbar_bt_more_nor = 2130837750;
		public static final int tbui_conf_toolbar_bt_more_press = 2130837751;
		public static final int tbui_conf_toolbar_sl_more = 2130837752;
		public static final int tbui_docb_gv_bg_nor = 2130837753;
		public static final int tbui_docb_gv_bg_selected = 2130837754;
		public static final int tbui_docb_gv_bt_delete_nor = 2130837755;
		public static final int tbui_docb_gv_bt_delete_press = 2130837756;
		public static final int tbui_docb_gv_ic_desktop_sharing = 2130837757;
		public static final int tbui_docb_gv_ic_empty = 2130837758;
		public static final int tbui_docb_gv_ic_error = 2130837759;
		public static final int tbui_docb_gv_ic_fail = 2130837760;
		public static final int tbui_docb_gv_ic_stub = 2130837761;
		public static final int tbui_docb_gv_sl_delete = 2130837762;
		public static final int tbui_docb_gv_sl_item_bg = 2130837763;
		public static final int tbui_docb_toolbar_bt_delete_off = 2130837764;
		public static final int tbui_docb_toolbar_bt_delete_on = 2130837765;
		public static final int tbui_docb_toolbar_bt_up_level = 2130837766;
		public static final int tbui_v_camera_bt_switch_nor = 2130837767;
		public static final int tbui_v_camera_bt_switch_press = 2130837768;
		public static final int tbui_v_camera_sl_switch = 2130837769;
		public static final int tbui_v_list_cb_checked = 2130837770;
		public static final int tbui_v_list_cb_unchecked = 2130837771;
		public static final int tbui_v_list_ic_none = 2130837772;
		public static final int tbui_v_list_sl_check = 2130837773;
		public static final int tbui_v_list_sl_item_bg = 2130837774;
		public static final int tbui_v_muilty_view_bg_default = 2130837775;
	}

	public static final class id {
		public static final int TB_ANNOTATE_VIEW_ID = 2131558400;
		public static final int TB_VIDEO_VIEW_ID = 2131558401;
		public static final int activity_asert_btn_ok = 2131558734;
		public static final int activity_asert_tv_msg = 2131558733;
		public static final int annotate_bar_more = 2131558626;
		public static final int annotate_content = 2131558621;
		public static final int annotate_panel = 2131558622;
		public static final int bottom = 2131558445;
		public static final int btn_change_camera_id = 2131558406;
		public static final int btn_invite_cancel = 2131558681;
		public static final int conf_data_browser_action_bar = 2131558738;
		public static final int conf_data_browser_content = 2131558744;
		public static final int conf_data_browser_custom_view_container = 2131558741;
		public static final int conf_info_title = 2131558748;
		public static final int conf_info_title_container = 2131558747;
		public static final int conf_info_tv = 2131558670;
		public static final int conf_set_conf_follow_conf = 2131558762;
		public static final int conf_set_conf_info_container = 2131558764;
		public static final int conf_set_conf_invite_container = 2131558770;
		public static final int conf_set_conf_user_list_container = 2131558767;
		public static final int conf_set_exit = 2131558773;
		public static final int conf_set_invite = 2131558774;
		public static final int conf_set_local_video_quality = 2131558760;
		public static final int conf_set_more_set = 2131558759;
		public static final int conf_set_more_set_container = 2131558758;
		public static final int conf_set_rb_high = 2131558804;
		public static final int conf_set_rb_low = 2131558802;
		public static final int conf_set_rb_middle = 2131558803;
		public static final int conf_set_rg_video_byte = 2131558801;
		public static final int conf_sliding_frame = 2131558810;
		public static final int conf_sliding_frame_right = 2131558811;
		public static final int conf_toolbar_content = 2131558784;
		public static final int conf_user_list_container = 2131558777;
		public static final int conf_user_list_title = 2131558776;
		public static final int conf_with_data_activity_container = 2131558735;
		public static final int conf_with_data_main_conf_info = 2131558737;
		public static final int conf_with_data_main_split = 2131558736;
		public static final int conf_with_data_menu_more = 2131558785;
		public static final int conf_with_data_menu_title = 2131558783;
		public static final int container = 2131558620;
		public static final int content_container = 2131558787;
		public static final int dialog_bt_bottom = 2131558781;
		public static final int dialog_bt_middle = 2131558780;
		public static final int dialog_bt_up = 2131558779;
		public static final int dlg_progress_btn_exit = 2131558649;
		public static final int dlg_progress_tv_msg = 2131558648;
		public static final int dlg_tb_btn_cancel = 2131558642;
		public static final int dlg_tb_btn_ok = 2131558644;
		public static final int dlg_tb_btn_other = 2131558646;
		public static final int dlg_tb_ckbox_msg = 2131558641;
		public static final int dlg_tb_tv_blank_1 = 2131558643;
		public static final int dlg_tb_tv_blank_2 = 2131558645;
		public static final int dlg_tb_tv_msg = 2131558640;
		public static final int dlg_tb_tv_title = 2131558639;
		public static final int fl_clean_screen = 2131558708;
		public static final int fl_indicate = 2131558709;
		public static final int fragment_subvideo_tv_title = 2131558817;
		public static final int framelayout = 2131558789;
		public static final int fullscreen = 2131558457;
		public static final int ghw_pic_default = 2131558671;
		public static final int image = 2131558472;
		public static final int imageView2 = 2131558761;
		public static final int imageView5 = 2131558763;
		public static final int imageView6 = 2131558765;
		public static final int imageView7 = 2131558768;
		public static final int imageView8 = 2131558771;
		public static final int img_qrcode = 2131558638;
		public static final int info_tv_meeting_id = 2131558754;
		public static final int info_tv_meeting_topic = 2131558752;
		public static final int info_tv_start_date = 2131558755;
		public static final int info_tv_start_time = 2131558756;
		public static final int itemsContent = 2131558625;
		public static final int iv_container = 2131558788;
		public static final int iv_dell = 2131558790;
		public static final int iv_div1 = 2131558793;
		public static final int iv_div2 = 2131558795;
		public static final int layout_root = 2131558778;
		public static final int left = 2131558446;
		public static final int line1 = 2131558818;
		public static final int line2 = 2131558822;
		public static final int ll_conf_info_container = 2131558749;
		public static final int ll_conf_info_parent_container = 2131558746;
		public static final int ll_conf_invite_fragment_container = 2131558545;
		public static final int ll_invite_container = 2131558672;
		public static final int ll_meeting_id = 2131558753;
		public static final int ll_rt = 2131558806;
		public static final int ll_setting_container = 2131558757;
		public static final int logo = 2131558782;
		public static final int margin = 2131558458;
		public static final int name = 2131558657;
		public static final int page_container = 2131558745;
		public static final int panelContent = 2131558623;
		public static final int panelHandle = 2131558624;
		public static final int people_list_iv_attend_listen_type = 2131558794;
		public static final int people_list_iv_attend_type = 2131558791;
		public static final int people_list_iv_is_video = 2131558796;
		public static final int people_list_listview = 2131558809;
		public static final int people_list_tv_attend_name = 2131558792;
		public static final int people_list_tv_user_account = 2131558807;
		public static final int popwnd_check_net_tv_msg = 2131558805;
		public static final int popwnd_img_separate_line_one = 2131558813;
		public static final int popwnd_img_separate_line_two = 2131558815;
		public static final int popwnd_tv_kickout = 2131558816;
		public static final int popwnd_tv_set_host = 2131558812;
		public static final int popwnd_tv_set_presenter = 2131558814;
		public static final int progress = 2131558559;
		public static final int progressBar1 = 2131558647;
		public static final int right = 2131558447;
		public static final int rl_container = 2131558669;
		public static final int root = 2131558511;
		public static final int scroller = 2131558700;
		public static final int selected_view = 2131558410;
		public static final int settings_conf_invite = 2131558772;
		public static final int settings_long_distance_video = 2131558824;
		public static final int settings_long_distance_video_container = 2131558823;
		public static final int settings_meeting_info = 2131558766;
		public static final int settings_more_toggle_remote_video = 2131558825;
		public static final int settings_people_list = 2131558769;
		public static final int slidingmenumain = 2131558721;
		public static final int tb_conf_browser_toolbar_id_delete = 2131558742;
		public static final int tb_conf_browser_toolbar_id_direct = 2131558743;
		public static final int tb_conf_toolbar_id_audio = 2131558415;
		public static final int tb_conf_toolbar_id_browsedoc = 2131558416;
		public static final int tb_conf_toolbar_id_handup = 2131558417;
		public static final int tb_conf_toolbar_id_newwb = 2131558418;
		public static final int tb_conf_toolbar_id_sharepic = 2131558419;
		public static final int tb_conf_toolbar_id_video = 2131558420;
		public static final int tb_doc_browser_toolbar_back = 2131558739;
		public static final int tb_doc_browser_toolbar_title = 2131558740;
		public static final int tb_item_id_arrow = 2131558421;
		public static final int tb_item_id_browse_doc = 2131558422;
		public static final int tb_item_id_clear_screen = 2131558423;
		public static final int tb_item_id_pen = 2131558424;
		public static final int tb_item_id_penset = 2131558425;
		public static final int tb_item_id_rubber = 2131558426;
		public static final int tb_tag_first = 2131558427;
		public static final int tb_tag_item_stoke_as = 2131558428;
		public static final int tb_tag_item_stoke_color = 2131558429;
		public static final int tb_tag_item_stoke_width = 2131558430;
		public static final int tb_tag_second = 2131558431;
		public static final int tb_video_id_local_video = 2131558432;
		public static final int title_view = 2131558775;
		public static final int toggle_local_video = 2131558821;
		public static final int toolbar_ll_line_style_one = 2131558706;
		public static final int toolbar_ll_line_style_two = 2131558707;
		public static final int toolbar_view_color_black = 2131558705;
		public static final int toolbar_view_color_blue_dark = 2131558704;
		public static final int toolbar_view_color_green_dark = 2131558703;
		public static final int toolbar_view_color_red = 2131558701;
		public static final int toolbar_view_color_yellow = 2131558702;
		public static final int top = 2131558448;
		public static final int tv_blank = 2131558680;
		public static final int tv_conf_info_course_name = 2131558751;
		public static final int tv_conf_info_theme = 2131558750;
		public static final int tv_email = 2131558677;
		public static final int tv_invite_cancel = 2131558673;
		public static final int tv_invite_title = 2131558674;
		public static final int tv_local_video = 2131558820;
		public static final int tv_local_video_container = 2131558819;
		public static final int tv_message = 2131558678;
		public static final int tv_qq = 2131558675;
		public static final int tv_qrcode = 2131558679;
		public static final int tv_wechat = 2131558676;
		public static final int userlist_btn_all_mute = 2131558808;
		public static final int video_default_view_id = 2131558434;
		public static final int video_people_list_attend_name = 2131558798;
		public static final int video_people_list_attend_type = 2131558797;
		public static final int video_people_list_is_diver = 2131558799;
		public static final int video_people_list_is_listen = 2131558800;
		public static final int video_people_list_listview = 2131558826;
		public static final int view_people_listview_v_empty = 2131558827;
	}

	public static final class layout {
		public static final int activity_invite_container = 2130968605;
		public static final int ant_container = 2130968614;
		public static final int dialog_qrcode = 2130968621;
		public static final int dlg_tb = 2130968622;
		public static final int dlg_tb_progress = 2130968623;
		public static final int fragment_conf_home_page = 2130968629;
		public static final int fragment_invite = 2130968630;
		public static final int popwnd_color_horizontal = 2130968638;
		public static final int popwnd_more = 2130968639;
		public static final int slidingmenumain = 2130968646;
		public static final int tb_activity_conf_asert = 2130968650;
		public static final int tb_activity_conf_with_data = 2130968651;
		public static final int tb_conf_data_browser_activity = 2130968652;
		public static final int tb_conf_set_conf_info_fragment = 2130968653;
		public static final int tb_conf_set_main_fragment = 2130968654;
		public static final int tb_conf_set_user_list_fragment = 2130968655;
		public static final int tb_conf_share_pic_dialog = 2130968656;
		public static final int tb_conf_with_data_actionbar = 2130968657;
		public static final int tb_doc_browser_gridview_item = 2130968658;
		public static final int tb_listview_item_people_list = 2130968659;
		public static final int tb_listview_item_video_people_list = 2130968660;
		public static final int tb_local_video_quality_switch_container = 2130968661;
		public static final int tb_popwnd_conf_net_check = 2130968662;
		public static final int tb_settings_user_list_container = 2130968663;
		public static final int tb_slidingmenu_fragment_left = 2130968664;
		public static final int tb_slidingmenu_fragment_right = 2130968665;
		public static final int tb_user_change_permission_container = 2130968666;
		public static final int tb_user_list_guide_activity = 2130968667;
		public static final int tb_video_subscribe_fragment = 2130968668;
	}

	public static final class raw {
	}

	public static final class string {
		public static final int app_name = 2131165208;
		public static final int common_cancel = 2131165214;
		public static final int common_connect_fail = 2131165216;
		public static final int common_ok = 2131165218;
		public static final int conf_audio_disabled = 2131165221;
		public static final int conf_audio_disabled_title = 2131165222;
		public static final int conf_info_invite = 2131165227;
		public static final int conf_info_title = 2131165228;
		public static final int conf_invite_code = 2131165229;
		public static final int conf_invite_email = 2131165230;
		public static final int conf_invite_email_subject = 2131165231;
		public static final int conf_invite_no_email_app = 2131165232;
		public static final int conf_invite_no_msg_app = 2131165233;
		public static final int conf_invite_no_wx_app = 2131165234;
		public static final int conf_invite_note = 2131165235;
		public static final int conf_invite_qq = 2131165236;
		public static final int conf_invite_wechat = 2131165237;
		public static final int conf_leave_conf_reason_attendee_kick = 2131165239;
		public static final int conf_leave_conf_reason_connect_failed = 2131165240;
		public static final int conf_leave_conf_reason_db_conn_broken = 2131165241;
		public static final int conf_leave_conf_reason_db_meeting_open_1 = 2131165242;
		public static final int conf_leave_conf_reason_db_meeting_open_2 = 2131165243;
		public static final int conf_leave_conf_reason_db_user_join_1 = 2131165244;
		public static final int conf_leave_conf_reason_db_user_join_2 = 2131165245;
		public static final int conf_leave_conf_reason_duplicate_uid = 2131165246;
		public static final int conf_leave_conf_reason_max_concurrent_client_num = 2131165247;
		public static final int conf_leave_conf_reason_max_concurrent_meeting_num = 2131165248;
		public static final int conf_leave_conf_reason_meeting_id_not_exit = 2131165249;
		public static final int conf_leave_conf_reason_meeting_id_not_found = 2131165250;
		public static final int conf_leave_conf_reason_meeting_is_closed = 2131165251;
		public static final int conf_leave_conf_reason_meeting_key_not_exist = 2131165252;
		public static final int conf_leave_conf_reason_no_result_set = 2131165253;
		public static final int conf_leave_conf_reason_serv_licence_expire = 2131165254;
		public static final int conf_leave_conf_reason_version_not_match = 2131165255;
		public static final int conf_leave_conf_reason_wait_for_host = 2131165256;
		public static final int conf_leave_conf_reason_web_max_bystander_num_in_meeting = 2131165257;
		public static final int conf_leave_conf_reason_web_max_bystander_num_in_site = 2131165258;
		public static final int conf_leave_conf_reason_web_max_client_num_in_meeting = 2131165259;
		public static final int conf_leave_conf_reason_web_max_client_num_in_site = 2131165260;
		public static final int conf_leave_conf_reason_web_max_meeting_num = 2131165261;
		public static final int conf_leave_conf_reason_wrong_join_time = 2131165262;
		public static final int conf_select_email_app = 2131165273;
		public static final int conf_super_audio_max_ammount = 2131165274;
		public static final int conf_super_video_max_ammount = 2131165275;
		public static final int conf_take_photo = 2131165276;
		public static final int conf_take_photo_from_sd = 2131165277;
		public static final int conf_video_disabled = 2131165280;
		public static final int conf_video_disabled_title = 2131165281;
		public static final int create_conf_conf_num_is_full = 2131165288;
		public static final int create_conf_user_is_locked = 2131165297;
		public static final int create_conf_you_already_in_conf = 2131165299;
		public static final int create_conf_you_can_not_create_conf = 2131165300;
		public static final int dlg_msg_query_close_conf = 2131165303;
		public static final int dlg_msg_query_close_conf_btn_close_conf = 2131165304;
		public static final int dlg_msg_query_close_conf_btn_exit_conf = 2131165305;
		public static final int dlg_msg_query_closeing_conf = 2131165306;
		public static final int dlg_msg_query_exit_conf = 2131165307;
		public static final int dlg_msg_reconnect_conf_btn_reconnect = 2131165309;
		public static final int tb_ant_clear_screen = 2131165409;
		public static final int tb_ant_indicate = 2131165410;
		public static final int tb_common_cancel = 2131165411;
		public static final int tb_common_ok = 2131165412;
		public static final int tb_conf_info_info = 2131165413;
		public static final int tb_conf_info_num = 2131165414;
		public static final int tb_conf_info_start_data = 2131165415;
		public static final int tb_conf_info_start_time = 2131165416;
		public static final int tb_conf_info_theme = 2131165417;
		public static final int tb_conf_set_conf_invite = 2131165418;
		public static final int tb_conf_set_conf_more = 2131165419;
		public static final int tb_conf_set_exit = 2131165420;
		public static final int tb_conf_set_follow_meeting = 2131165421;
		public static final int tb_conf_set_invite = 2131165422;
		public static final int tb_conf_set_main_high = 2131165423;
		public static final int tb_conf_set_main_low = 2131165424;
		public static final int tb_conf_set_main_medium = 2131165425;
		public static final int tb_conf_set_meeting_info = 2131165426;
		public static final int tb_conf_set_multi_path_video = 2131165427;
		public static final int tb_conf_set_observer_user_account = 2131165428;
		public static final int tb_conf_set_people_list = 2131165429;
		public static final int tb_conf_set_user_account = 2131165430;
		public static final int tb_conf_set_user_all_mute = 2131165431;
		public static final int tb_conf_set_user_cancel_mute = 2131165432;
		public static final int tb_conf_set_video_quality = 2131165433;
		public static final int tb_contentDescription = 2131165434;
		public static final int tb_dlg_msg_query_close_wb = 2131165435;
		public static final int tb_doc_bowser_doc_name_appshare = 2131165436;
		public static final int tb_doc_bowser_doc_name_deskshare = 2131165437;
		public static final int tb_doc_bowser_doc_name_gpy = 2131165438;
		public static final int tb_doc_bowser_doc_name_wbshare = 2131165439;
		public static final int tb_doc_list = 2131165440;
		public static final int tb_popwnd_control_permission_kickout = 2131165441;
		public static final int tb_popwnd_control_permission_sethost = 2131165442;
		public static final int tb_popwnd_control_permission_setpresenter = 2131165443;
		public static final int tb_toast_conf_super_add_doc_max_ammount = 2131165444;
		public static final int tb_toast_conf_super_new_wb_max_ammount = 2131165445;
		public static final int tb_video_subscribe_video_list = 2131165446;
		public static final int tb_video_subscribe_video_no_switch_videos = 2131165447;
		public static final int tb_video_subscribe_video_set_local_viedo = 2131165448;
		public static final int tb_video_subscribe_video_set_long_distance_viedo = 2131165449;
		public static final int tbui_contentDescription = 2131165450;
		public static final int toast_ant_toolbar_disable = 2131165452;
		public static final int toast_conf_as_app_coverd = 2131165453;
		public static final int tv_network_check = 2131165455;
		public static final int web_join_conf_fail_reason_anonymous_cannot_join = 2131165477;
		public static final int web_join_conf_fail_reason_conf_has_no_start = 2131165478;
		public static final int web_join_conf_fail_reason_conf_lock = 2131165479;
		public static final int web_join_conf_fail_reason_conf_over = 2131165480;
		public static final int web_join_conf_fail_reason_conf_pwd_error = 2131165481;
		public static final int web_join_conf_fail_reason_conf_site_amount = 2131165482;
		public static final int web_join_conf_fail_reason_identify_error = 2131165483;
		public static final int web_join_conf_fail_reason_join_params = 2131165484;
	}

	public static final class style {
		public static final int TbDialog = 2131296430;
		public static final int TbDialogAnim = 2131296431;
		public static final int TbOperatorLine = 2131296432;
		public static final int TbProgressBarStyle = 2131296433;
		public static final int custom_dialog_qr_translucent_bg = 2131296570;
		public static final int custom_dialog_with_translucent_bg = 2131296571;
		public static final int dialog = 2131296572;
		public static final int dialog_anim = 2131296573;
	}

	public static final class styleable {
		public static final int[] AntPanel = new int[]{2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011};
		public static final int AntPanel_animationDuration = 0;
		public static final int AntPanel_closedHandle = 7;
		public static final int AntPanel_content = 3;
		public static final int AntPanel_handle = 2;
		public static final int AntPanel_linearFlying = 4;
		public static final int AntPanel_openedHandle = 6;
		public static final int AntPanel_position = 1;
		public static final int AntPanel_weight = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_heightPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_heightPercent
		 */
		public static final int PercentLayout_Layout_layout_heightPercent = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_marginBottomPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_marginBottomPercent
		 */
		public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_marginEndPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_marginEndPercent
		 */
		public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_marginLeftPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_marginLeftPercent
		 */
		public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_marginPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_marginPercent
		 */
		public static final int PercentLayout_Layout_layout_marginPercent = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_marginRightPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_marginRightPercent
		 */
		public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_marginStartPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_marginStartPercent
		 */
		public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_marginTopPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_marginTopPercent
		 */
		public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_maxHeightPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_maxHeightPercent
		 */
		public static final int PercentLayout_Layout_layout_maxHeightPercent = 11;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_maxWidthPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_maxWidthPercent
		 */
		public static final int PercentLayout_Layout_layout_maxWidthPercent = 10;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_minHeightPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_minHeightPercent
		 */
		public static final int PercentLayout_Layout_layout_minHeightPercent = 13;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_minWidthPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_minWidthPercent
		 */
		public static final int PercentLayout_Layout_layout_minWidthPercent = 12;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_paddingBottomPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_paddingBottomPercent
		 */
		public static final int PercentLayout_Layout_layout_paddingBottomPercent = 16;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_paddingLeftPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_paddingLeftPercent
		 */
		public static final int PercentLayout_Layout_layout_paddingLeftPercent = 17;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_paddingPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_paddingPercent
		 */
		public static final int PercentLayout_Layout_layout_paddingPercent = 14;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_paddingRightPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_paddingRightPercent
		 */
		public static final int PercentLayout_Layout_layout_paddingRightPercent = 18;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_paddingTopPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_paddingTopPercent
		 */
		public static final int PercentLayout_Layout_layout_paddingTopPercent = 15;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_textSizePercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_textSizePercent
		 */
		public static final int PercentLayout_Layout_layout_textSizePercent = 9;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#layout_widthPercent}
		 * attribute's value can be found in the {@link #PercentLayout_Layout} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#layout_widthPercent
		 */
		public static final int PercentLayout_Layout_layout_widthPercent = 0;
		public static final int[] PercentLayout_Layout = new int[]{2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047};
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#blackHeadView}
		 * attribute's value can be found in the {@link #PullListView} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#blackHeadView
		 */
		public static final int PullListView_blackHeadView = 0;
		public static final int[] PullListView = new int[]{2130772050};
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#behindOffset}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#behindOffset
		 */
		public static final int SlidingMenu_behindOffset = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#behindScrollScale}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#behindScrollScale
		 */
		public static final int SlidingMenu_behindScrollScale = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#behindWidth}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#behindWidth
		 */
		public static final int SlidingMenu_behindWidth = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#fadeDegree}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#fadeDegree
		 */
		public static final int SlidingMenu_fadeDegree = 11;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#fadeEnabled}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#fadeEnabled
		 */
		public static final int SlidingMenu_fadeEnabled = 10;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#mode}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#mode
		 */
		public static final int SlidingMenu_mode = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#selectorDrawable}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#selectorDrawable
		 */
		public static final int SlidingMenu_selectorDrawable = 13;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#selectorEnabled}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#selectorEnabled
		 */
		public static final int SlidingMenu_selectorEnabled = 12;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#shadowDrawable}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#shadowDrawable
		 */
		public static final int SlidingMenu_shadowDrawable = 8;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#shadowWidth}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#shadowWidth
		 */
		public static final int SlidingMenu_shadowWidth = 9;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#touchModeAbove}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#touchModeAbove
		 */
		public static final int SlidingMenu_touchModeAbove = 6;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#touchModeBehind}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#touchModeBehind
		 */
		public static final int SlidingMenu_touchModeBehind = 7;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#viewAbove}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#viewAbove
		 */
		public static final int SlidingMenu_viewAbove = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.tb.confmodulelibs.R.attr#viewBehind}
		 * attribute's value can be found in the {@link #SlidingMenu} array.
		 * 
		 * 
		 * @attr ref com.tb.confmodulelibs.R.attr#viewBehind
		 */
		public static final int SlidingMenu_viewBehind = 2;
		public static final int[] SlidingMenu = new int[]{2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076};
	}
}
