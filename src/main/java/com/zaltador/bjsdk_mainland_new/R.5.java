package com.zaltador.bjsdk_mainland_new;

public final class R {

	public static final class string {
		public static int bluetooth = 0x7f0902f5;
		public static int business_name = 0x7f0902f7;
		public static int button_submit_calcle = 0x7f0902f9;
		public static int button_submit_entry = 0x7f0902fa;
		public static int confirm = 0x7f090372;
		public static int data_error = 0x7f090373;
		public static int douban = 0x7f0903a7;
		public static int dropbox = 0x7f0903b2;
		public static int email = 0x7f0903b3;
		public static int evernote = 0x7f0903f6;
		public static int exit_pay = 0x7f0903f7;
		public static int facebook = 0x7f0903fa;
		public static int facebookmessenger = 0x7f0903fb;
		public static int flickr = 0x7f0903fd;
		public static int foursquare = 0x7f0903fe;
		public static int g_class_name = 0x7f090549;
		public static int google_plus_client_inavailable = 0x7f09054f;
		public static int googleplus = 0x7f090550;
		public static int input_phonenum = 0x7f090577;
		public static int input_smscode = 0x7f090578;
		public static int instagram = 0x7f090579;
		public static int instagram_client_inavailable = 0x7f09057a;
		public static int instapager_email_or_password_incorrect = 0x7f09057b;
		public static int instapaper = 0x7f09057c;
		public static int instapaper_email = 0x7f09057d;
		public static int instapaper_login = 0x7f09057e;
		public static int instapaper_logining = 0x7f09057f;
		public static int instapaper_pwd = 0x7f090580;
		public static int kaixin = 0x7f0905dd;
		public static int kakaostory = 0x7f0905de;
		public static int kakaostory_client_inavailable = 0x7f0905df;
		public static int kakaotalk = 0x7f0905e0;
		public static int kakaotalk_client_inavailable = 0x7f0905e1;
		public static int line = 0x7f090640;
		public static int line_client_inavailable = 0x7f090641;
		public static int linkedin = 0x7f090643;
		public static int list_friends = 0x7f090644;
		public static int mingdao = 0x7f09064d;
		public static int mingdao_share_content = 0x7f09064e;
		public static int money = 0x7f090685;
		public static int multi_share = 0x7f090688;
		public static int neteasemicroblog = 0x7f090689;
		public static int network_error = 0x7f09068a;
		public static int order_error = 0x7f09068b;
		public static int pay_fail = 0x7f090694;
		public static int pay_success = 0x7f090695;
		public static int pay_warning = 0x7f090696;
		public static int phone_error = 0x7f0906a6;
		public static int phone_info = 0x7f0906a7;
		public static int phone_info_more = 0x7f0906a8;
		public static int phone_number = 0x7f0906a9;
		public static int pinterest = 0x7f0906aa;
		public static int pinterest_client_inavailable = 0x7f0906ab;
		public static int pocket = 0x7f0906ac;
		public static int product_name = 0x7f0906ad;
		public static int prompt_payment = 0x7f0906af;
		public static int pull_to_refresh = 0x7f0906b0;
		public static int qq = 0x7f0906b1;
		public static int qq_client_inavailable = 0x7f0906b2;
		public static int qzone = 0x7f0906b3;
		public static int refreshing = 0x7f0906b5;
		public static int release_to_refresh = 0x7f0906b6;
		public static int renren = 0x7f0906b7;
		public static int select_a_friend = 0x7f0906bc;
		public static int select_one_plat_at_least = 0x7f0906bd;
		public static int shake2share = 0x7f0906c3;
		public static int share = 0x7f0906c4;
		public static int share_canceled = 0x7f0906c5;
		public static int share_completed = 0x7f0906c6;
		public static int share_failed = 0x7f0906c7;
		public static int share_to = 0x7f0906c8;
		public static int share_to_baidutieba = 0x7f0906c9;
		public static int share_to_mingdao = 0x7f0906ca;
		public static int share_to_qq = 0x7f0906cb;
		public static int share_to_qzone = 0x7f0906cc;
		public static int share_to_qzone_default = 0x7f0906cd;
		public static int sharing = 0x7f0906ce;
		public static int shortmessage = 0x7f0906cf;
		public static int sim_error = 0x7f0906d0;
		public static int sinaweibo = 0x7f0906d1;
		public static int sms_code = 0x7f0906d2;
		public static int sms_send_fail = 0x7f0906d3;
		public static int smscode_error = 0x7f0906d4;
		public static int smscode_info = 0x7f0906d5;
		public static int sohumicroblog = 0x7f0906d6;
		public static int sohusuishenkan = 0x7f0906d7;
		public static int tencentweibo = 0x7f0906ed;
		public static int to_pay = 0x7f090717;
		public static int tumblr = 0x7f090719;
		public static int twitter = 0x7f09076b;
		public static int use_login_button = 0x7f0907c4;
		public static int user_confirm = 0x7f0907c6;
		public static int user_order = 0x7f0907c8;
		public static int vkontakte = 0x7f0907d3;
		public static int waitting = 0x7f0907f1;
		public static int website = 0x7f0907f2;
		public static int wechat = 0x7f0907f3;
		public static int wechat_client_inavailable = 0x7f0907f4;
		public static int wechatfavorite = 0x7f0907f5;
		public static int wechatmoments = 0x7f0907f6;
		public static int weibo_oauth_regiseter = 0x7f0907f7;
		public static int weibo_upload_content = 0x7f0907f8;
		public static int whatsapp = 0x7f0907f9;
		public static int whatsapp_client_inavailable = 0x7f0907fa;
		public static int yixin = 0x7f0907fc;
		public static int yixin_client_inavailable = 0x7f0907fd;
		public static int yixinmoments = 0x7f0907fe;
		public static int youdao = 0x7f0907ff;
		public static int bjmgf_sdk_question_details = 0x7f09027a;
		public static int bjmgf_sdk_question_edit_send = 0x7f09027b;
		public static int bjmgf_sdk_question_file_invalid_format = 0x7f09027c;
		public static int bjmgf_sdk_question_have_role = 0x7f09027d;
		public static int bjmgf_sdk_question_have_server = 0x7f09027e;
		public static int bjmgf_sdk_question_image_load_failed = 0x7f09027f;
		public static int bjmgf_sdk_question_image_pick_error = 0x7f090280;
		public static int bjmgf_sdk_question_list_time = 0x7f090281;
		public static int bjmgf_sdk_question_number = 0x7f090282;
		public static int bjmgf_sdk_question_number_detail = 0x7f090283;
		public static int bjmgf_sdk_question_rolename_dialog = 0x7f090284;
		public static int bjmgf_sdk_question_send_content_null = 0x7f090285;
		public static int bjmgf_sdk_question_send_one_picture = 0x7f090286;
		public static int bjmgf_sdk_question_send_success = 0x7f090287;
		public static int bjmgf_sdk_question_send_title_null = 0x7f090288;
		public static int bjmgf_sdk_question_service_dialog = 0x7f090289;
		public static int bjmgf_sdk_question_type = 0x7f09028a;
		public static int bjmgf_sdk_question_type_detail = 0x7f09028b;
		public static int bjmgf_sdk_question_watch_file = 0x7f09028c;
		public static int bjmgf_sdk_questiontitle = 0x7f09028d;
		public static int bjmgf_sdk_receiveMessageFailStr = 0x7f09028e;
		public static int bjmgf_sdk_receiveMessageSuccessedStr = 0x7f09028f;
		public static int bjmgf_sdk_recharge_consumeStr = 0x7f090290;
		public static int bjmgf_sdk_register_agree_dialog_protocolStr = 0x7f090291;
		public static int bjmgf_sdk_register_cache_warn = 0x7f090292;
		public static int bjmgf_sdk_register_dialog_accountNameContentTextViewStr = 0x7f090293;
		public static int bjmgf_sdk_register_dialog_accountPasswordContentTextViewStr = 0x7f090294;
		public static int bjmgf_sdk_register_dialog_agreeStr = 0x7f090295;
		public static int bjmgf_sdk_register_dialog_change_phone_number = 0x7f090296;
		public static int bjmgf_sdk_register_dialog_checkCodeContentEditTextStr = 0x7f090297;
		public static int bjmgf_sdk_register_dialog_checkCodeReSendBtnStr = 0x7f090298;
		public static int bjmgf_sdk_register_dialog_checkCodeReSetBtnStr = 0x7f090299;
		public static int bjmgf_sdk_register_dialog_checkPhoneBtnStr = 0x7f09029a;
		public static int bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr = 0x7f09029b;
		public static int bjmgf_sdk_register_dialog_checkVerifyCode_length_ErrorStr = 0x7f09029c;
		public static int bjmgf_sdk_register_dialog_checkVerifyCode_null_ErrorStr = 0x7f09029d;
		public static int bjmgf_sdk_register_dialog_getCheckCodeBtnStr = 0x7f09029e;
		public static int bjmgf_sdk_register_dialog_getCheckCodeEditTextStr = 0x7f09029f;
		public static int bjmgf_sdk_register_dialog_getCheckCodeTextViewStr = 0x7f0902a0;
		public static int bjmgf_sdk_register_dialog_haveAcountLoginStr = 0x7f0902a1;
		public static int bjmgf_sdk_register_dialog_input_password = 0x7f0902a2;
		public static int bjmgf_sdk_register_dialog_oneKeyRegisterBtnStr = 0x7f0902a3;
		public static int bjmgf_sdk_register_dialog_oneKeyTextViewStr = 0x7f0902a4;
		public static int bjmgf_sdk_register_dialog_please_agreeStr = 0x7f0902a5;
		public static int bjmgf_sdk_register_dialog_protocolStr = 0x7f0902a6;
		public static int bjmgf_sdk_register_dialog_protocolStr_link = 0x7f0902a7;
		public static int bjmgf_sdk_register_dialog_registerBtnStr = 0x7f0902a8;
		public static int bjmgf_sdk_register_dialog_registertxt = 0x7f0902a9;
		public static int bjmgf_sdk_register_dialog_useAccountRegisterStr = 0x7f0902aa;
		public static int bjmgf_sdk_register_dialog_usePhoneRegisterStr = 0x7f0902ab;
		public static int bjmgf_sdk_register_invalid_account_same_letter = 0x7f0902ac;
		public static int bjmgf_sdk_register_pro_agree_warn = 0x7f0902ad;
		public static int bjmgf_sdk_register_screenshot_tips_str = 0x7f0902ae;
		public static int bjmgf_sdk_register_success_warn = 0x7f0902af;
		public static int bjmgf_sdk_register_tips_warn_acc_already_exist = 0x7f0902b0;
		public static int bjmgf_sdk_register_tips_warn_content = 0x7f0902b1;
		public static int bjmgf_sdk_register_tips_warn_do_not_need = 0x7f0902b2;
		public static int bjmgf_sdk_register_tips_warn_need = 0x7f0902b3;
		public static int bjmgf_sdk_register_warn_title = 0x7f0902b4;
		public static int bjmgf_sdk_request_firstpre_not_found_or_file_error = 0x7f0902b5;
		public static int bjmgf_sdk_resendVerifyCodeStr = 0x7f0902b6;
		public static int bjmgf_sdk_role_name = 0x7f0902b7;
		public static int bjmgf_sdk_rolename = 0x7f0902b8;
		public static int bjmgf_sdk_selectquestiontype = 0x7f0902b9;
		public static int bjmgf_sdk_send = 0x7f0902ba;
		public static int bjmgf_sdk_sendMessageFailStr = 0x7f0902bb;
		public static int bjmgf_sdk_sendMessageSuccessedStr = 0x7f0902bc;
		public static int bjmgf_sdk_sendbutton = 0x7f0902bd;
		public static int bjmgf_sdk_sendfile = 0x7f0902be;
		public static int bjmgf_sdk_service = 0x7f0902bf;
		public static int bjmgf_sdk_service_name = 0x7f0902c0;
		public static int bjmgf_sdk_setpwd_success = 0x7f0902c1;
		public static int bjmgf_sdk_setpwd_warn_one_fulls = 0x7f0902c2;
		public static int bjmgf_sdk_setpwd_warn_two_fulls = 0x7f0902c3;
		public static int bjmgf_sdk_sex_female = 0x7f0902c4;
		public static int bjmgf_sdk_sex_male = 0x7f0902c5;
		public static int bjmgf_sdk_sex_man = 0x7f0902c6;
		public static int bjmgf_sdk_sex_women = 0x7f0902c7;
		public static int bjmgf_sdk_share_login_content = 0x7f0902c8;
		public static int bjmgf_sdk_share_login_negative = 0x7f0902c9;
		public static int bjmgf_sdk_share_login_positive = 0x7f0902ca;
		public static int bjmgf_sdk_spb_default_speed = 0x7f0902cb;
		public static int bjmgf_sdk_submitPhoneNumberStr = 0x7f0902cc;
		public static int bjmgf_sdk_submit_questionIsNullStr = 0x7f0902cd;
		public static int bjmgf_sdk_switch_account_success = 0x7f0902ce;
		public static int bjmgf_sdk_totalnumber = 0x7f0902cf;
		public static int bjmgf_sdk_try_change_Success_MsgStr = 0x7f0902d0;
		public static int bjmgf_sdk_try_dialog_account = 0x7f0902d1;
		public static int bjmgf_sdk_try_dialog_pwd = 0x7f0902d2;
		public static int bjmgf_sdk_try_login_btnStr = 0x7f0902d3;
		public static int bjmgf_sdk_try_login_promptStr = 0x7f0902d4;
		public static int bjmgf_sdk_trychange_message_warn = 0x7f0902d5;
		public static int bjmgf_sdk_trychange_restart = 0x7f0902d6;
		public static int bjmgf_sdk_update_url_is_fail = 0x7f0902d7;
		public static int bjmgf_sdk_user_service_web_view_forget_pwd = 0x7f0902d8;
		public static int bjmgf_sdk_verify_bind_otherphone_login = 0x7f0902d9;
		public static int bjmgf_sdk_verify_code_login = 0x7f0902da;
		public static int bjmgf_sdk_verify_use_otherphone_login = 0x7f0902db;
		public static int bjmgf_sdk_warn_cancel = 0x7f0902dc;
		public static int bjmgf_sdk_warn_clipboard_content_isnull = 0x7f0902dd;
		public static int bjmgf_sdk_warn_content_authent = 0x7f0902de;
		public static int bjmgf_sdk_warn_content_bind = 0x7f0902df;
		public static int bjmgf_sdk_warn_content_bind_phone = 0x7f0902e0;
		public static int bjmgf_sdk_warn_content_try = 0x7f0902e1;
		public static int bjmgf_sdk_warn_ok_authent = 0x7f0902e2;
		public static int bjmgf_sdk_warn_ok_authenta = 0x7f0902e3;
		public static int bjmgf_sdk_warn_ok_bind = 0x7f0902e4;
		public static int bjmgf_sdk_warn_ok_bind_accoount = 0x7f0902e5;
		public static int bjmgf_sdk_warn_ok_bind_accoount_continue = 0x7f0902e6;
		public static int bjmgf_sdk_warn_ok_easybind = 0x7f0902e7;
		public static int bjmgf_sdk_warn_ok_try = 0x7f0902e8;
		public static int bjmgf_sdk_warn_time_content = 0x7f0902e9;
		public static int bjmgf_sdk_warn_time_content_more = 0x7f0902ea;
		public static int bjmgf_sdk_warn_title = 0x7f0902eb;
		public static int bjmgf_sdk_web_view_forget_pwd = 0x7f0902ec;
		public static int bjmgf_sdk_web_view_web_error_web_cannot_find = 0x7f0902ed;
		public static int bjmgf_sdk_welfare = 0x7f0902ee;
		public static int bjmgf_sdk_welfare_web_view_net_error = 0x7f0902ef;
		public static int bjmgf_sdk_welfare_web_view_web_error = 0x7f0902f0;
		public static int bjmgf_sdk_welfare_web_view_web_leave = 0x7f0902f1;
		public static int bjmgf_sdk_wrong_idcard_form = 0x7f0902f2;
		public static int bjmgf_sdk_wrong_name_for_auth = 0x7f0902f3;
		public static int bjmgf_sdk_yes = 0x7f0902f4;

		private string() {
		}
	}

	public static final class style {
		public static int AppBaseTheme = 0x7f0a001a;

		public static int AppTheme = 0x7f0a001b;

		public static int CustomCheckboxTheme = 0x7f0a00e0;

		public static int CustomDialog = 0x7f0a00e1;

		public static int Dialog = 0x7f0a00e2;
		
		public static int FindAccCheckboxTheme = 0x7f0a00e7;

		public static int ProgressBar_Horizontal = 0x7f0a025d;

		public static int Transparent = 0x7f0a030f;

		public static int bjmgf_sdk_AdDialogStyle = 0x7f0a0389;

		public static int bjmgf_sdk_Dialog = 0x7f0a038a;

		public static int bjmgf_sdk_SmoothProgressBar = 0x7f0a038b;

		public static int bjmgf_sdk_WelfareDialogStyle = 0x7f0a038c;

		public static int bjmgf_sdk_transcutestyle_yhxf = 0x7f0a038d;

		public static int bjmgf_sdk_welfare_activity = 0x7f0a038e;

		public static int transcutestyle_vsofo = 0x7f0a039b;

		private style() {
		}
	}

	public static final class styleable {
		public static int[] SwitchView = { 0x7f010057, 0x7f010062,
				0x7f010125, 0x7f01014a, 0x7f0101be, 0x7f0101bf, 0x7f0101d6,
				0x7f0101d7, 0x7f01021f, 0x7f010240 };
		public static int SwitchView_barColor = 0;
		public static int SwitchView_bgColor = 1;
		public static int SwitchView_hasShadow = 2;
		public static int SwitchView_isOpened = 3;
		public static int SwitchView_offColor = 4;
		public static int SwitchView_offColorDark = 5;
		public static int SwitchView_primaryColor = 6;
		public static int SwitchView_primaryColorDark = 7;
		public static int SwitchView_ratioAspect = 8;
		public static int SwitchView_shadowColor = 9;
		public static int[] bjmgf_sdk_PullToRefresh = { 0x7f0101e3,
				0x7f0101e4, 0x7f0101e5, 0x7f0101e6, 0x7f0101e7, 0x7f0101e8,
				0x7f0101e9, 0x7f0101ea, 0x7f0101eb, 0x7f0101ec, 0x7f0101ed,
				0x7f0101ee, 0x7f0101ef, 0x7f0101f0, 0x7f0101f1, 0x7f0101f2,
				0x7f0101f3, 0x7f0101f4, 0x7f0101f5 };
		public static int bjmgf_sdk_PullToRefresh_ptrAdapterViewBackground = 0;
		public static int bjmgf_sdk_PullToRefresh_ptrAnimationStyle = 1;
		public static int bjmgf_sdk_PullToRefresh_ptrDrawable = 2;
		public static int bjmgf_sdk_PullToRefresh_ptrDrawableBottom = 3;
		public static int bjmgf_sdk_PullToRefresh_ptrDrawableEnd = 4;
		public static int bjmgf_sdk_PullToRefresh_ptrDrawableStart = 5;
		public static int bjmgf_sdk_PullToRefresh_ptrDrawableTop = 6;
		public static int bjmgf_sdk_PullToRefresh_ptrHeaderBackground = 7;
		public static int bjmgf_sdk_PullToRefresh_ptrHeaderSubTextColor = 8;
		public static int bjmgf_sdk_PullToRefresh_ptrHeaderTextAppearance = 9;
		public static int bjmgf_sdk_PullToRefresh_ptrHeaderTextColor = 10;
		public static int bjmgf_sdk_PullToRefresh_ptrListViewExtrasEnabled = 11;
		public static int bjmgf_sdk_PullToRefresh_ptrMode = 12;
		public static int bjmgf_sdk_PullToRefresh_ptrOverScroll = 13;
		public static int bjmgf_sdk_PullToRefresh_ptrRefreshableViewBackground = 14;
		public static int bjmgf_sdk_PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static int bjmgf_sdk_PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
		public static int bjmgf_sdk_PullToRefresh_ptrShowIndicator = 17;
		public static int bjmgf_sdk_PullToRefresh_ptrSubHeaderTextAppearance = 18;
		public static int[] bjmgf_sdk_SmoothProgressBar = { 0x7f01024d,
				0x7f01024e, 0x7f01024f, 0x7f010250, 0x7f010251, 0x7f010252,
				0x7f010253, 0x7f010254, 0x7f010255, 0x7f010256 };
		public static int bjmgf_sdk_SmoothProgressBar_spb_background = 0;
		public static int bjmgf_sdk_SmoothProgressBar_spb_color = 1;
		public static int bjmgf_sdk_SmoothProgressBar_spb_generate_background_with_colors = 2;
		public static int bjmgf_sdk_SmoothProgressBar_spb_mirror_mode = 3;
		public static int bjmgf_sdk_SmoothProgressBar_spb_progressiveStart_activated = 4;
		public static int bjmgf_sdk_SmoothProgressBar_spb_reversed = 5;
		public static int bjmgf_sdk_SmoothProgressBar_spb_sections_count = 6;
		public static int bjmgf_sdk_SmoothProgressBar_spb_speed = 7;
		public static int bjmgf_sdk_SmoothProgressBar_spb_stroke_separator_length = 8;
		public static int bjmgf_sdk_SmoothProgressBar_spb_stroke_width = 9;
		public static int[] bjmgf_sdk_VerticalCarouselLayout = { 0x7f010141,
				0x7f010142 };
		public static int bjmgf_sdk_VerticalCarouselLayout_imageHeight = 0;
		public static int bjmgf_sdk_VerticalCarouselLayout_imageWidth = 1;
		public static int[] bjmgf_sdk_id_input_style = { 0x7f01006e,
				0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073 };
		public static int bjmgf_sdk_id_input_style_bjmgf_sdk_id_input_bordercolor = 0;
		public static int bjmgf_sdk_id_input_style_bjmgf_sdk_id_input_borderradius = 1;
		public static int bjmgf_sdk_id_input_style_bjmgf_sdk_id_input_borderwidth = 2;
		public static int bjmgf_sdk_id_input_style_bjmgf_sdk_id_input_codetextcolor = 3;
		public static int bjmgf_sdk_id_input_style_bjmgf_sdk_id_input_codetextlength = 4;
		public static int bjmgf_sdk_id_input_style_bjmgf_sdk_id_input_codetextsize = 5;
		public static int[] bjmgf_sdk_tabButton = { 0x7f01023d,
				0x7f01023e, 0x7f01023f, 0x7f0102d6, 0x7f0102d7 };
		public static int bjmgf_sdk_tabButton_selected = 0;
		public static int bjmgf_sdk_tabButton_selected_background = 1;
		public static int bjmgf_sdk_tabButton_selected_font_color = 2;
		public static int bjmgf_sdk_tabButton_unselected_background = 3;
		public static int bjmgf_sdk_tabButton_unselected_font_color = 4;

		private styleable() {
		}
	}
}
