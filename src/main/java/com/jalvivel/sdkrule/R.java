package com.jalvivel.sdkrule;

public final class R {

    private R() {
    }

    public static final class string {


        private string() {
        }

        public static int ft_sdk_login_dialog_account_unequal_password = 2131297361;
        public static int ft_sdk_login_dialog_account_unequal_password_cn = 2131297362;
        public static int ft_sdk_login_dialog_account_unequal_password_de = 2131297363;
        public static int ft_sdk_login_dialog_account_unequal_password_en = 2131297364;
        public static int ft_sdk_login_dialog_account_unequal_password_fr = 2131297365;
        public static int ft_sdk_login_dialog_account_unequal_password_kr = 2131297366;
        public static int ft_sdk_login_dialog_account_unequal_password_tw = 2131297367;


        public static int ft_sdk_login_dialog_confirm_password_unequal = 2131297368;
        public static int ft_sdk_login_dialog_confirm_password_unequal_cn = 2131297369;
        public static int ft_sdk_login_dialog_confirm_password_unequal_de = 2131297370;
        public static int ft_sdk_login_dialog_confirm_password_unequal_en = 2131297371;
        public static int ft_sdk_login_dialog_confirm_password_unequal_fr = 2131297372;
        public static int ft_sdk_login_dialog_confirm_password_unequal_kr = 2131297373;
        public static int ft_sdk_login_dialog_confirm_password_unequal_tw = 2131297374;


        public static int ft_sdk_login_dialog_invalid_old_password = 2131297375;
        public static int ft_sdk_login_dialog_invalid_old_password_cn = 2131297376;
        public static int ft_sdk_login_dialog_invalid_old_password_de = 2131297377;
        public static int ft_sdk_login_dialog_invalid_old_password_en = 2131297378;
        public static int ft_sdk_login_dialog_invalid_old_password_fr = 2131297379;
        public static int ft_sdk_login_dialog_invalid_old_password_kr = 2131297380;
        public static int ft_sdk_login_dialog_invalid_old_password_tw = 2131297381;


        public static int ft_sdk_login_dialog_new_password_unequal = 2131297382;
        public static int ft_sdk_login_dialog_new_password_unequal_cn = 2131297383;
        public static int ft_sdk_login_dialog_new_password_unequal_de = 2131297384;
        public static int ft_sdk_login_dialog_new_password_unequal_en = 2131297385;
        public static int ft_sdk_login_dialog_new_password_unequal_fr = 2131297386;
        public static int ft_sdk_login_dialog_new_password_unequal_kr = 2131297387;
        public static int ft_sdk_login_dialog_new_password_unequal_tw = 2131297388;


        public static int ft_sdk_new_confirm_text = 2131297389;
        public static int ft_sdk_new_confirm_text_cn = 2131297390;
        public static int ft_sdk_new_confirm_text_de = 2131297391;
        public static int ft_sdk_new_confirm_text_en = 2131297392;
        public static int ft_sdk_new_confirm_text_fr = 2131297393;
        public static int ft_sdk_new_confirm_text_kr = 2131297394;
        public static int ft_sdk_new_confirm_text_tw = 2131297395;


        public static int ft_sdk_new_text = 2131297396;
        public static int ft_sdk_new_text_cn = 2131297397;
        public static int ft_sdk_new_text_de = 2131297398;
        public static int ft_sdk_new_text_en = 2131297399;
        public static int ft_sdk_new_text_fr = 2131297400;
        public static int ft_sdk_new_text_kr = 2131297401;
        public static int ft_sdk_new_text_tw = 2131297402;


        public static int ft_sdk_rule_account_and_password = 2131297403;
        public static int ft_sdk_rule_account_and_password_cn = 2131297404;
        public static int ft_sdk_rule_account_and_password_de = 2131297405;
        public static int ft_sdk_rule_account_and_password_en = 2131297406;
        public static int ft_sdk_rule_account_and_password_fr = 2131297407;
        public static int ft_sdk_rule_account_and_password_kr = 2131297408;


        public static int ft_sdk_rule_dialog_wish_account_login_cn = 2131297409;
        public static int ft_sdk_rule_dialog_wish_account_login_de = 2131297410;
        public static int ft_sdk_rule_dialog_wish_account_login_en = 2131297411;
        public static int ft_sdk_rule_dialog_wish_account_login_fr = 2131297412;
        public static int ft_sdk_rule_dialog_wish_account_login_jp = 2131297413;
        public static int ft_sdk_rule_dialog_wish_account_login_kr = 2131297414;


        public static int ft_sdk_rule_login_dialog_account_unequal_password = 2131297415;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_cn = 2131297416;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_de = 2131297417;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_en = 2131297418;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_fr = 2131297419;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_kr = 2131297420;

        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_cn = 2131297421;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_de = 2131297422;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_en = 2131297423;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_fr = 2131297424;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_jp = 2131297425;
        public static int ft_sdk_rule_login_dialog_account_unequal_password_relogin_kr = 2131297426;

        public static int ft_sdk_rule_login_dialog_account_unequal_password_tw = 2131297427;

        public static int ft_sdk_rule_login_dialog_check_code_expired_cn = 2131297428;
        public static int ft_sdk_rule_login_dialog_check_code_expired_de = 2131297429;
        public static int ft_sdk_rule_login_dialog_check_code_expired_en = 2131297430;
        public static int ft_sdk_rule_login_dialog_check_code_expired_fr = 2131297431;
        public static int ft_sdk_rule_login_dialog_check_code_expired_jp = 2131297432;
        public static int ft_sdk_rule_login_dialog_check_code_expired_kr = 2131297433;

        public static int ft_sdk_rule_login_dialog_confirm_cn = 2131297434;
        public static int ft_sdk_rule_login_dialog_confirm_de = 2131297435;
        public static int ft_sdk_rule_login_dialog_confirm_en = 2131297436;
        public static int ft_sdk_rule_login_dialog_confirm_fr = 2131297437;
        public static int ft_sdk_rule_login_dialog_confirm_jp = 2131297438;
        public static int ft_sdk_rule_login_dialog_confirm_kr = 2131297439;

        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_cn = 2131297440;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_de = 2131297441;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_en = 2131297442;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_fr = 2131297443;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_jp = 2131297444;
        public static int ft_sdk_rule_login_dialog_confirm_password_unequal_kr = 2131297445;

        public static int ft_sdk_rule_login_dialog_correct_check_code_cn = 2131297446;
        public static int ft_sdk_rule_login_dialog_correct_check_code_de = 2131297447;
        public static int ft_sdk_rule_login_dialog_correct_check_code_en = 2131297448;
        public static int ft_sdk_rule_login_dialog_correct_check_code_fr = 2131297449;

        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_cn = 2131297450;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_de = 2131297451;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_en = 2131297452;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_fr = 2131297453;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_jp = 2131297454;
        public static int ft_sdk_rule_login_dialog_correct_check_code_in_mail_kr = 2131297455;

        public static int ft_sdk_rule_login_dialog_correct_check_code_jp = 2131297456;
        public static int ft_sdk_rule_login_dialog_correct_check_code_kr = 2131297457;

        public static int ft_sdk_rule_login_dialog_correct_mail_cn = 2131297458;
        public static int ft_sdk_rule_login_dialog_correct_mail_de = 2131297459;
        public static int ft_sdk_rule_login_dialog_correct_mail_en = 2131297460;
        public static int ft_sdk_rule_login_dialog_correct_mail_fr = 2131297461;
        public static int ft_sdk_rule_login_dialog_correct_mail_jp = 2131297462;
        public static int ft_sdk_rule_login_dialog_correct_mail_kr = 2131297463;

        public static int ft_sdk_rule_login_dialog_correct_password_cn = 2131297464;
        public static int ft_sdk_rule_login_dialog_correct_password_de = 2131297465;
        public static int ft_sdk_rule_login_dialog_correct_password_en = 2131297466;
        public static int ft_sdk_rule_login_dialog_correct_password_fr = 2131297467;
        public static int ft_sdk_rule_login_dialog_correct_password_jp = 2131297468;
        public static int ft_sdk_rule_login_dialog_correct_password_kr = 2131297469;

        public static int ft_sdk_rule_login_dialog_correct_six_check_code_cn = 2131297470;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_de = 2131297471;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_en = 2131297472;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_fr = 2131297473;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_jp = 2131297474;
        public static int ft_sdk_rule_login_dialog_correct_six_check_code_kr = 2131297475;

        public static int ft_sdk_rule_login_dialog_get_check_code_cn = 2131297476;
        public static int ft_sdk_rule_login_dialog_get_check_code_de = 2131297477;
        public static int ft_sdk_rule_login_dialog_get_check_code_en = 2131297478;
        public static int ft_sdk_rule_login_dialog_get_check_code_fr = 2131297479;
        public static int ft_sdk_rule_login_dialog_get_check_code_jp = 2131297480;
        public static int ft_sdk_rule_login_dialog_get_check_code_kr = 2131297481;

        public static int ft_sdk_rule_login_dialog_invalid_account = 2131297482;
        public static int ft_sdk_rule_login_dialog_invalid_account_cn = 2131297483;
        public static int ft_sdk_rule_login_dialog_invalid_account_de = 2131297484;
        public static int ft_sdk_rule_login_dialog_invalid_account_en = 2131297485;
        public static int ft_sdk_rule_login_dialog_invalid_account_fr = 2131297486;
        public static int ft_sdk_rule_login_dialog_invalid_account_kr = 2131297487;

        public static int ft_sdk_rule_login_dialog_invalid_account_length = 2131297488;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_cn = 2131297489;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_de = 2131297490;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_en = 2131297491;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_fr = 2131297492;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_kr = 2131297493;
        public static int ft_sdk_rule_login_dialog_invalid_account_length_tw = 2131297494;

        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter = 2131297495;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_cn = 2131297496;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_de = 2131297497;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_en = 2131297498;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_fr = 2131297499;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_kr = 2131297500;
        public static int ft_sdk_rule_login_dialog_invalid_account_no_letter_tw = 2131297501;

        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter = 2131297502;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_cn = 2131297503;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_de = 2131297504;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_en = 2131297505;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_fr = 2131297506;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_kr = 2131297507;
        public static int ft_sdk_rule_login_dialog_invalid_account_same_letter_tw = 2131297508;

        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol = 2131297509;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_cn = 2131297510;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_de = 2131297511;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_en = 2131297512;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_fr = 2131297513;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_kr = 2131297514;
        public static int ft_sdk_rule_login_dialog_invalid_account_special_symbol_tw = 2131297515;

        public static int ft_sdk_rule_login_dialog_invalid_account_tw = 2131297516;

        public static int ft_sdk_rule_login_dialog_invalid_check_code_cn = 2131297517;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_de = 2131297518;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_en = 2131297519;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_fr = 2131297520;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_jp = 2131297521;
        public static int ft_sdk_rule_login_dialog_invalid_check_code_kr = 2131297522;

        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_cn = 2131297523;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_de = 2131297524;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_en = 2131297525;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_fr = 2131297526;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_jp = 2131297527;
        public static int ft_sdk_rule_login_dialog_invalid_confirm_password_kr = 2131297528;

        public static int ft_sdk_rule_login_dialog_invalid_mail_cn = 2131297529;
        public static int ft_sdk_rule_login_dialog_invalid_mail_de = 2131297530;
        public static int ft_sdk_rule_login_dialog_invalid_mail_en = 2131297531;
        public static int ft_sdk_rule_login_dialog_invalid_mail_fr = 2131297532;
        public static int ft_sdk_rule_login_dialog_invalid_mail_jp = 2131297533;
        public static int ft_sdk_rule_login_dialog_invalid_mail_kr = 2131297534;

        public static int ft_sdk_rule_login_dialog_invalid_password = 2131297535;
        public static int ft_sdk_rule_login_dialog_invalid_password_cn = 2131297536;
        public static int ft_sdk_rule_login_dialog_invalid_password_de = 2131297537;
        public static int ft_sdk_rule_login_dialog_invalid_password_en = 2131297538;
        public static int ft_sdk_rule_login_dialog_invalid_password_fr = 2131297539;
        public static int ft_sdk_rule_login_dialog_invalid_password_jp = 2131297540;
        public static int ft_sdk_rule_login_dialog_invalid_password_kr = 2131297541;

        public static int ft_sdk_rule_login_dialog_invalid_password_length = 2131297542;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_cn = 2131297543;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_de = 2131297544;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_en = 2131297545;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_fr = 2131297546;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_jp = 2131297547;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_kr = 2131297548;
        public static int ft_sdk_rule_login_dialog_invalid_password_length_tw = 2131297549;

        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter = 2131297550;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_cn = 2131297551;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_de = 2131297552;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_en = 2131297553;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_fr = 2131297554;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_jp = 2131297555;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_kr = 2131297556;
        public static int ft_sdk_rule_login_dialog_invalid_password_same_letter_tw = 2131297557;

        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol = 2131297558;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_cn = 2131297559;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_de = 2131297560;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_en = 2131297561;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_fr = 2131297562;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_jp = 2131297563;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_kr = 2131297564;
        public static int ft_sdk_rule_login_dialog_invalid_password_special_symbol_tw = 2131297565;

        public static int ft_sdk_rule_login_dialog_invalid_password_tw = 2131297566;

        public static int ft_sdk_rule_login_dialog_login_cn = 2131297567;
        public static int ft_sdk_rule_login_dialog_login_de = 2131297568;
        public static int ft_sdk_rule_login_dialog_login_en = 2131297569;
        public static int ft_sdk_rule_login_dialog_login_fr = 2131297570;
        public static int ft_sdk_rule_login_dialog_login_jp = 2131297571;
        public static int ft_sdk_rule_login_dialog_login_kr = 2131297572;

        public static int ft_sdk_rule_login_dialog_mail_cn = 2131297573;
        public static int ft_sdk_rule_login_dialog_mail_de = 2131297574;
        public static int ft_sdk_rule_login_dialog_mail_en = 2131297575;
        public static int ft_sdk_rule_login_dialog_mail_fr = 2131297576;
        public static int ft_sdk_rule_login_dialog_mail_jp = 2131297577;
        public static int ft_sdk_rule_login_dialog_mail_kr = 2131297578;

        public static int ft_sdk_rule_login_dialog_mail_run_out_cn = 2131297579;
        public static int ft_sdk_rule_login_dialog_mail_run_out_de = 2131297580;
        public static int ft_sdk_rule_login_dialog_mail_run_out_en = 2131297581;
        public static int ft_sdk_rule_login_dialog_mail_run_out_fr = 2131297582;
        public static int ft_sdk_rule_login_dialog_mail_run_out_jp = 2131297583;
        public static int ft_sdk_rule_login_dialog_mail_run_out_kr = 2131297584;

        public static int ft_sdk_rule_login_dialog_password_cn = 2131297585;
        public static int ft_sdk_rule_login_dialog_password_de = 2131297586;
        public static int ft_sdk_rule_login_dialog_password_en = 2131297587;
        public static int ft_sdk_rule_login_dialog_password_fr = 2131297588;
        public static int ft_sdk_rule_login_dialog_password_jp = 2131297589;
        public static int ft_sdk_rule_login_dialog_password_kr = 2131297590;

        public static int ft_sdk_rule_login_dialog_send_mail_to_check_cn = 2131297591;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_de = 2131297592;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_en = 2131297593;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_fr = 2131297594;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_jp = 2131297595;
        public static int ft_sdk_rule_login_dialog_send_mail_to_check_kr = 2131297596;
        public static int ft_sdk_rule_login_dialog_verification_code_cn = 2131297597;
        public static int ft_sdk_rule_login_dialog_verification_code_de = 2131297598;
        public static int ft_sdk_rule_login_dialog_verification_code_en = 2131297599;
        public static int ft_sdk_rule_login_dialog_verification_code_fr = 2131297600;
        public static int ft_sdk_rule_login_dialog_verification_code_jp = 2131297601;
        public static int ft_sdk_rule_login_dialog_verification_code_kr = 2131297602;

        public static int ft_sdk_rule_login_dialog_wait_mail_again_cn = 2131297603;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_de = 2131297604;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_en = 2131297605;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_fr = 2131297606;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_jp = 2131297607;
        public static int ft_sdk_rule_login_dialog_wait_mail_again_kr = 2131297608;


    }
}
