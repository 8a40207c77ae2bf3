/*
 * Declares 619 named int identifiers in one abstract holder. Callers read them statically by name,
 * and the class has no methods. Each value is set by its initializer when the class is first
 * initialized. Every field is public, static and non-final, so all callers share a single copy,
 * and an assignment made anywhere is what every later reader of that field sees. The values rise
 * in declaration order but leave gaps, so each identifier has to be taken from its field name and
 * never worked out by arithmetic on a neighbouring value.
 */
package com.torberio.scoop;

/**
 * Abstract with no abstract methods and only static members, so callers never need an instance and
 * read StringResources.name directly. A subclass could still be declared through the implicit
 * constructor. It would share these same static fields rather than get copies, so reading a field
 * through a subclass name returns the value declared here.
 */
public abstract class StringResources {
    /**
     * Not final, so this is not a Java constant variable. The compiler does not inline 2132017182
     * into callers, and each read loads the field at run time. The field also cannot serve as a
     * case label in a switch, which needs a constant expression, so code that branches on these
     * identifiers has to compare with if/else. The same holds for every field below, since each is
     * declared public static int without final.
     */
    public static int account = 2132017182;
    /**
     * The step from account (2132017182) to activate (2132017186) is 4, not 1. Neighbouring fields
     * are not consecutive, so an identifier cannot be reached by adding an offset to the one
     * declared before it.
     */
    public static int activate = 2132017186;
    public static int agree_continue = 2132017192;
    public static int all_status = 2132017197;
    public static int app_name = 2132017202;
    public static int approve_term_condition = 2132017207;
    public static int author_optional = 2132017209;
    public static int birth_date = 2132017216;
    public static int blog = 2132017217;
    public static int book = 2132017218;
    public static int book_information = 2132017220;
    public static int bookmark = 2132017221;
    public static int call_cs_gramedia = 2132017232;
    /**
     * Near-synonym names hold unrelated values. Here cancel is 2132017241, while text_cancel is
     * 2132018055 and text_cancel_short is 2132018056, a difference of 814. Swapping one for
     * another passes a different identifier, even if the names read alike.
     */
    public static int cancel = 2132017241;
    public static int cek_connection = 2132017244;
    public static int chance_count = 2132017245;
    public static int chance_send_otp_finished = 2132017246;
    public static int change_password_desc = 2132017248;
    public static int change_profile_picture = 2132017249;
    public static int check_delete_account = 2132017254;
    public static int check_email = 2132017255;
    /**
     * Holds an int like its neighbours, not the value its name mentions. The jump from check_email
     * (2132017255) to this field (2132017271) leaves 2132017256 through 2132017270 unused by this
     * class, so nothing here maps to those 15 values.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017271;
    public static int confirm_new_password = 2132017315;
    public static int confirm_password = 2132017316;
    public static int content_preview_data = 2132017321;
    public static int continue_to_login = 2132017324;
    /**
     * Opens a run of fourteen consecutive identifiers, 2132017326 through 2132017339, made up
     * entirely of the converted_error_ fields. Each of these has an error_ field with the same
     * suffix further down, except converted_error_login_banned and
     * converted_error_login_banned_desc, which have no such match.
     */
    public static int converted_error_change_password_old_password_8_character = 2132017326;
    public static int converted_error_login_account_not_registered = 2132017327;
    public static int converted_error_login_banned = 2132017328;
    public static int converted_error_login_banned_desc = 2132017329;
    public static int converted_error_login_max_account = 2132017330;
    /**
     * Paired names are linked only by spelling, not by a fixed offset.
     * converted_error_login_not_found is 2132017331 and error_login_not_found is 2132017470, 139
     * apart. converted_error_register_email_already_exist (2132017335) and
     * error_register_email_already_exist (2132017502) are 167 apart. Mapping one family to the
     * other therefore has to go field by field, by name.
     */
    public static int converted_error_login_not_found = 2132017331;
    public static int converted_error_login_password_incorrect = 2132017332;
    public static int converted_error_login_suspend = 2132017333;
    public static int converted_error_login_unverified = 2132017334;
    public static int converted_error_register_email_already_exist = 2132017335;
    public static int converted_error_register_with_email_deleted_account = 2132017336;
    public static int converted_error_register_with_phone_number_exist = 2132017337;
    public static int converted_error_resend_email_your_account_is_already_verified = 2132017338;
    public static int converted_error_transaction_order_not_found = 2132017339;
    /**
     * Three similarly named fields carry separate values: daily_reminder_reading is 2132017348,
     * reading_reminder_title is 2132017921 and reminder_reading is 2132017931. Choosing among them
     * selects a different identifier each time.
     */
    public static int daily_reminder_reading = 2132017348;
    /**
     * Holds only an int identifier. No host text appears anywhere in this class, so comparing
     * incoming text directly against this field compares it against a number.
     */
    public static int deeplink_host = 2132017350;
    public static int default_web_client_id = 2132017357;
    /**
     * delete is 2132017358, and text_delete further down is 2132018108, 750 higher. Both sit next
     * to other delete_ or text_delete_ fields, so reading the wrong prefix lands in a different
     * part of the sequence rather than failing.
     */
    public static int delete = 2132017358;
    public static int delete_account_desc = 2132017359;
    public static int delete_account_title = 2132017360;
    public static int delete_account_warning = 2132017361;
    public static int delete_preview_desc = 2132017372;
    public static int delete_preview_title = 2132017373;
    public static int delete_successfull = 2132017374;
    public static int desc_empty_notes_highlight = 2132017381;
    public static int desc_newsletter_subscription = 2132017385;
    /**
     * The eighteen description_ fields form an unbroken run from 2132017387 to 2132017404. The
     * desc_ fields just above sit outside it. Inside the run, description_illustration_one, _three
     * and _two take 2132017390, 2132017391 and 2132017392 in that order. The word after the prefix
     * sets the order, not the number it spells.
     */
    public static int description_clear_ic = 2132017387;
    public static int description_empty_catalog = 2132017388;
    public static int description_icon_category = 2132017389;
    public static int description_illustration_one = 2132017390;
    public static int description_illustration_three = 2132017391;
    public static int description_illustration_two = 2132017392;
    public static int description_img_back = 2132017393;
    public static int description_img_banner = 2132017394;
    public static int description_img_catalog = 2132017395;
    public static int description_img_close = 2132017396;
    public static int description_img_logo = 2132017397;
    public static int description_img_newsletter = 2132017398;
    public static int description_img_no_connection = 2132017399;
    public static int description_img_no_connection_desc = 2132017400;
    public static int description_img_open = 2132017401;
    public static int description_position_slider = 2132017402;
    public static int description_sign_up_google = 2132017403;
    public static int description_sign_up_my_value = 2132017404;
    /**
     * 2132017405 through 2132017410 are skipped between description_sign_up_my_value (2132017404)
     * and this field (2132017411). None of these six values has a field in this class.
     */
    public static int dont_show_again = 2132017411;
    public static int downloading_content = 2132017412;
    public static int downloading_content_desc = 2132017413;
    public static int downloading_preview = 2132017414;
    public static int downloading_preview_desc = 2132017415;
    public static int edit_highlight = 2132017420;
    public static int email_already_registered = 2132017422;
    public static int email_already_registered_desc = 2132017423;
    public static int empty_favorite_category = 2132017431;
    public static int empty_filter_transaction = 2132017432;
    public static int empty_filter_transaction_desc = 2132017433;
    public static int empty_highlight = 2132017434;
    public static int empty_notes = 2132017435;
    public static int empty_request_content_desc = 2132017436;
    public static int empty_request_content_title = 2132017437;
    public static int empty_transaction = 2132017438;
    public static int empty_transaction_desc = 2132017439;
    public static int enter_verification_code = 2132017440;
    /**
     * Starts the error_ family, which is spread out rather than contiguous. It runs 2132017445,
     * 2132017446, then 2132017452 and 2132017453, then 2132017458 to 2132017460, with further
     * breaks down to error_transaction_order_not_found at 2132017510.
     */
    public static int error_change_password = 2132017445;
    public static int error_change_password_old_password_8_character = 2132017446;
    public static int error_email = 2132017452;
    public static int error_email_empty = 2132017453;
    public static int error_forgot_password = 2132017458;
    public static int error_general = 2132017459;
    public static int error_get_data = 2132017460;
    public static int error_internet_connection = 2132017463;
    public static int error_login = 2132017466;
    public static int error_login_account_not_registered = 2132017467;
    public static int error_login_has_send_verification = 2132017468;
    public static int error_login_max_account = 2132017469;
    public static int error_login_not_found = 2132017470;
    public static int error_login_password_incorrect = 2132017471;
    public static int error_login_suspend = 2132017472;
    public static int error_login_unverified = 2132017473;
    /**
     * Follows error_login_unverified (2132017473) with a jump to 2132017491, so the 17 values from
     * 2132017474 to 2132017490 have no field here, even in the middle of one naming family.
     */
    public static int error_name_cannot_empty = 2132017491;
    public static int error_networking = 2132017493;
    public static int error_new_password_same_as_old = 2132017494;
    public static int error_password_empty = 2132017495;
    public static int error_password_length_8_char = 2132017496;
    public static int error_phone_number = 2132017497;
    public static int error_phone_number_empty = 2132017498;
    public static int error_reader = 2132017500;
    public static int error_register = 2132017501;
    public static int error_register_email_already_exist = 2132017502;
    public static int error_register_with_email_deleted_account = 2132017503;
    public static int error_register_with_phone_number_exist = 2132017504;
    public static int error_resend_email = 2132017505;
    public static int error_resend_email_your_account_is_already_verified = 2132017506;
    public static int error_subscribe = 2132017508;
    public static int error_transaction_order_not_found = 2132017510;
    public static int expired_otp_code = 2132017522;
    /**
     * This field and several later ones hold only int identifiers, even though their names refer
     * to configuration settings. The later ones are default_web_client_id, firebase_database_url,
     * gcm_defaultSenderId, the google_ fields and project_id. The settings themselves are not
     * stored in this class, so changing a field here changes which identifier is referenced, not
     * any setting.
     */
    public static int facebook_app_id = 2132017527;
    public static int facebook_client_token = 2132017528;
    public static int find_sentence_in_highlight = 2132017540;
    public static int find_sentence_in_notes = 2132017541;
    public static int firebase_database_url = 2132017550;
    public static int for_resend = 2132017551;
    public static int force_update_desc = 2132017552;
    public static int force_update_title = 2132017553;
    /**
     * The camel-case spelling, including the capital S in defaultSenderId, is part of the field
     * name. Callers must reference it exactly, unlike the lower-case names around it.
     */
    public static int gcm_defaultSenderId = 2132017557;
    /**
     * google_api_key, google_app_id, google_crash_reporting_api_key and google_storage_bucket
     * occupy four consecutive values, 2132017561 through 2132017564.
     */
    public static int google_api_key = 2132017561;
    public static int google_app_id = 2132017562;
    public static int google_crash_reporting_api_key = 2132017563;
    public static int google_storage_bucket = 2132017564;
    public static int hello_blank_fragment = 2132017565;
    public static int highlight = 2132017567;
    public static int invalid_otp_code = 2132017611;
    public static int label_transaction = 2132017615;
    public static int language_english = 2132017617;
    public static int language_indonesia = 2132017618;
    public static int list_of_contents = 2132017634;
    public static int login_account_banned = 2132017636;
    /**
     * The jump from login_account_banned (2132017636) to this field (2132017712) skips 75 values.
     * That is the widest gap between neighbouring fields in the class.
     */
    public static int magazine = 2132017712;
    public static int minus_discount = 2132017763;
    public static int need_help = 2132017836;
    public static int new_user_desc = 2132017839;
    public static int new_user_title = 2132017840;
    public static int newspaper = 2132017841;
    public static int not_retrieve_verification = 2132017849;
    public static int notes = 2132017851;
    public static int notes_change_picture = 2132017852;
    public static int notes_enter_your_otp = 2132017853;
    /**
     * The six on_boarding_ fields fill 2132017855 through 2132017860, ordered subtitle one, three,
     * two and then title one, three, two. So on_boarding_subtitle_two (2132017857) is larger than
     * on_boarding_subtitle_three (2132017856). Code must not step through these in numeric order
     * expecting the narrative order one, two, three.
     */
    public static int on_boarding_subtitle_one = 2132017855;
    public static int on_boarding_subtitle_three = 2132017856;
    public static int on_boarding_subtitle_two = 2132017857;
    public static int on_boarding_title_one = 2132017858;
    public static int on_boarding_title_three = 2132017859;
    public static int on_boarding_title_two = 2132017860;
    public static int open_email_app = 2132017861;
    public static int others_content = 2132017863;
    public static int payment_total = 2132017878;
    public static int payment_validation = 2132017879;
    public static int placeholder_email = 2132017885;
    public static int placeholder_email_sobatbaca = 2132017886;
    public static int placeholder_phone_number = 2132017887;
    public static int please_wait_until = 2132017888;
    public static int preview_access_desc = 2132017892;
    public static int preview_access_title = 2132017893;
    public static int preview_content = 2132017894;
    public static int privacy_policy = 2132017898;
    public static int project_id = 2132017900;
    public static int reach_maximum_resend_otp = 2132017914;
    public static int reader_access_desc = 2132017918;
    public static int reader_access_title = 2132017919;
    public static int reading_reminder_desc = 2132017920;
    public static int reading_reminder_title = 2132017921;
    public static int register_desc = 2132017926;
    public static int register_term_condition = 2132017927;
    public static int reminde_later = 2132017930;
    public static int reminder_reading = 2132017931;
    public static int request_content = 2132017933;
    public static int request_success = 2132017934;
    /**
     * require_capital, require_chars, require_match and require_number take four consecutive
     * values, 2132017935 to 2132017938. They keep that adjacency only as long as none of them is
     * reassigned, because each field is mutable.
     */
    public static int require_capital = 2132017935;
    public static int require_chars = 2132017936;
    public static int require_match = 2132017937;
    public static int require_number = 2132017938;
    public static int resend_code = 2132017941;
    public static int reset_password_success = 2132017943;
    public static int send = 2132017961;
    public static int send_link_countdown = 2132017962;
    public static int session_has_ended_desc = 2132017963;
    public static int session_has_ended_title = 2132017964;
    public static int set_time = 2132017965;
    public static int setting = 2132017966;
    public static int splash_description = 2132017986;
    public static int start_request = 2132017988;
    public static int start_shopping = 2132017989;
    public static int streaks = 2132017998;
    public static int streaks_achieved = 2132017999;
    /**
     * Comes right after streaks_achieved (2132017999) at 2132018001, so 2132018000 is skipped. The
     * change of the thousands digit happens inside a single naming family and marks no group
     * boundary.
     */
    public static int streaks_end_btn = 2132018001;
    public static int streaks_end_desc = 2132018002;
    public static int streaks_end_title = 2132018003;
    public static int submit_content = 2132018006;
    public static int success_register_desc = 2132018010;
    public static int success_register_title = 2132018011;
    public static int terms_and_conditions = 2132018020;
    public static int text_about_gramedia = 2132018021;
    /**
     * text_account (2132018022) and account (2132017182) are 840 apart. The same word under two
     * prefixes names two unrelated identifiers.
     */
    public static int text_account = 2132018022;
    public static int text_active = 2132018023;
    public static int text_active_upon = 2132018024;
    public static int text_activity = 2132018025;
    public static int text_alert_cancel_download_description = 2132018026;
    public static int text_alert_cancel_download_title = 2132018027;
    public static int text_alert_delete_book_desc = 2132018028;
    public static int text_alert_delete_book_title = 2132018029;
    public static int text_alert_logout = 2132018030;
    public static int text_all = 2132018031;
    public static int text_all_transaction = 2132018032;
    public static int text_already_have_account = 2132018033;
    public static int text_another_edition = 2132018034;
    public static int text_app_version = 2132018035;
    public static int text_apply = 2132018036;
    public static int text_apply_filter = 2132018037;
    public static int text_author = 2132018038;
    public static int text_available_package = 2132018039;
    public static int text_back = 2132018040;
    public static int text_back_to_home = 2132018041;
    public static int text_back_to_homepage = 2132018042;
    public static int text_back_to_login = 2132018043;
    public static int text_birthdate = 2132018044;
    public static int text_btn_buyying = 2132018045;
    public static int text_btn_download = 2132018046;
    public static int text_btn_download_error = 2132018047;
    public static int text_btn_download_starting = 2132018048;
    public static int text_btn_download_success = 2132018049;
    public static int text_btn_downloading = 2132018050;
    public static int text_btn_read = 2132018051;
    public static int text_buy_book = 2132018052;
    public static int text_buy_now = 2132018053;
    public static int text_call_us = 2132018054;
    public static int text_cancel = 2132018055;
    public static int text_cancel_short = 2132018056;
    public static int text_change = 2132018057;
    public static int text_change_password_description = 2132018058;
    public static int text_change_password_sub = 2132018059;
    public static int text_change_password_success_title = 2132018060;
    public static int text_change_password_title = 2132018061;
    public static int text_check_your_email_description = 2132018062;
    public static int text_check_your_email_title = 2132018063;
    public static int text_checkout = 2132018064;
    public static int text_checkout_detail = 2132018065;
    public static int text_checkout_discount = 2132018066;
    public static int text_checkout_due_date = 2132018067;
    public static int text_checkout_sub_total = 2132018068;
    public static int text_checkout_subtotal = 2132018069;
    public static int text_checkout_summary_order = 2132018070;
    public static int text_checkout_title = 2132018071;
    public static int text_checkout_total_price = 2132018072;
    public static int text_choice_from_camera = 2132018073;
    public static int text_choice_from_gallery = 2132018074;
    public static int text_choice_package = 2132018075;
    public static int text_code_promo = 2132018076;
    public static int text_collection_audio_book = 2132018077;
    public static int text_collection_book = 2132018078;
    public static int text_collection_download = 2132018079;
    public static int text_collection_empty_description = 2132018080;
    public static int text_collection_empty_title = 2132018081;
    public static int text_collection_filter_grid = 2132018082;
    public static int text_collection_filter_interface = 2132018083;
    public static int text_collection_filter_list = 2132018084;
    public static int text_collection_magazine = 2132018085;
    public static int text_collection_menu_remove_download = 2132018086;
    public static int text_collection_newspaper = 2132018087;
    public static int text_collection_required_login_description = 2132018088;
    public static int text_collection_required_login_title = 2132018089;
    /**
     * 2132018090 has no field: the value steps from text_collection_required_login_title
     * (2132018089) straight to this field (2132018091), in the middle of the text_collection_
     * family.
     */
    public static int text_collection_sort_content_type = 2132018091;
    public static int text_collection_sort_downloaded = 2132018092;
    public static int text_collection_sort_not_downloaded = 2132018093;
    public static int text_collection_sort_ownership = 2132018094;
    public static int text_collection_sort_premium_access = 2132018095;
    public static int text_collection_title = 2132018096;
    public static int text_confirm_password_not_match = 2132018097;
    public static int text_confirmation_password_new = 2132018098;
    public static int text_continue = 2132018099;
    public static int text_continue_payment = 2132018100;
    public static int text_count_value = 2132018101;
    public static int text_customer_service = 2132018102;
    public static int text_date_title = 2132018103;
    public static int text_day = 2132018104;
    public static int text_deauthorize = 2132018105;
    public static int text_default_author = 2132018106;
    public static int text_default_description = 2132018107;
    public static int text_delete = 2132018108;
    public static int text_delete_account = 2132018109;
    public static int text_delete_account_success = 2132018110;
    public static int text_delete_all = 2132018111;
    public static int text_description_delete_account_1 = 2132018112;
    public static int text_description_delete_account_2 = 2132018113;
    public static int text_description_delete_account_3 = 2132018114;
    public static int text_description_package = 2132018115;
    public static int text_detail = 2132018116;
    public static int text_download_book_title_with_value = 2132018117;
    public static int text_download_collection_starting = 2132018118;
    public static int text_download_progress = 2132018119;
    public static int text_duration = 2132018120;
    public static int text_easy = 2132018121;
    public static int text_edit_profile = 2132018122;
    public static int text_editor_choise = 2132018123;
    public static int text_email = 2132018124;
    public static int text_email_cannot_changed = 2132018125;
    public static int text_email_sent_success = 2132018126;
    public static int text_email_sent_success_subtitle = 2132018127;
    public static int text_empty_failed_transaction_description = 2132018128;
    public static int text_empty_failed_transaction_title = 2132018129;
    public static int text_empty_history_transaction = 2132018130;
    public static int text_empty_history_transaction_description = 2132018131;
    public static int text_empty_pending_transaction_descrtiption = 2132018132;
    public static int text_empty_pending_transaction_title = 2132018133;
    public static int text_empty_state_default_title = 2132018134;
    public static int text_empty_subscription_active_description = 2132018135;
    public static int text_empty_subscription_active_title = 2132018136;
    public static int text_empty_subscription_description = 2132018137;
    public static int text_empty_subscription_expired_description = 2132018138;
    public static int text_empty_subscription_expired_title = 2132018139;
    public static int text_empty_subscription_title = 2132018140;
    public static int text_empty_success_transaction_description = 2132018141;
    public static int text_empty_success_transaction_title = 2132018142;
    public static int text_empty_wishlist = 2132018143;
    public static int text_enter_with = 2132018144;
    public static int text_environmentally_friendly = 2132018145;
    public static int text_error_birthdate = 2132018146;
    public static int text_error_update_profile = 2132018147;
    public static int text_error_verif_transaction = 2132018148;
    public static int text_expand_more = 2132018149;
    public static int text_expired = 2132018150;
    public static int text_failed_logout = 2132018151;
    public static int text_failed_transaction = 2132018152;
    public static int text_faq = 2132018153;
    public static int text_fiction_most_read = 2132018154;
    public static int text_filter = 2132018155;
    public static int text_forgot_password = 2132018156;
    public static int text_forgot_password_reset_here = 2132018157;
    public static int text_forgot_password_subtitle = 2132018158;
    public static int text_forgot_password_title = 2132018159;
    public static int text_format = 2132018160;
    public static int text_full_name = 2132018161;
    public static int text_gender = 2132018162;
    public static int text_gender_female = 2132018163;
    public static int text_gender_male = 2132018164;
    public static int text_general_questions = 2132018165;
    public static int text_go_to_detail = 2132018166;
    public static int text_gramedia_help_center = 2132018167;
    public static int text_help_center = 2132018168;
    public static int text_hide = 2132018169;
    public static int text_hide_detail = 2132018170;
    public static int text_hint_search_store = 2132018171;
    public static int text_history_transaction = 2132018172;
    public static int text_info_login = 2132018173;
    public static int text_invoice = 2132018174;
    public static int text_item = 2132018175;
    public static int text_language = 2132018176;
    public static int text_later = 2132018177;
    public static int text_library_title = 2132018178;
    public static int text_login = 2132018179;
    public static int text_logout = 2132018180;
    public static int text_maximum_auth_desc = 2132018181;
    public static int text_maximum_auth_title = 2132018182;
    public static int text_maximum_otp_request = 2132018183;
    public static int text_maximum_verify_otp_desc = 2132018184;
    public static int text_maximum_verify_otp_title = 2132018185;
    public static int text_minimum_1_character = 2132018186;
    public static int text_minimum_8_character = 2132018187;
    public static int text_my_account = 2132018188;
    public static int text_my_book = 2132018189;
    public static int text_my_favorite = 2132018190;
    public static int text_my_value_activation = 2132018191;
    public static int text_my_value_points = 2132018192;
    public static int text_nav_category = 2132018193;
    public static int text_nav_home = 2132018194;
    public static int text_nav_read = 2132018195;
    public static int text_nav_search = 2132018196;
    public static int text_new_magazine_in_this_month = 2132018197;
    public static int text_new_password = 2132018198;
    public static int text_new_release_books = 2132018199;
    public static int text_newsletter = 2132018200;
    public static int text_newsletter_subscription = 2132018201;
    public static int text_next = 2132018202;
    public static int text_next_feature = 2132018203;
    public static int text_no = 2132018204;
    public static int text_no_account_register = 2132018205;
    public static int text_no_notification = 2132018206;
    public static int text_no_telephone = 2132018207;
    public static int text_no_title = 2132018208;
    public static int text_notification = 2132018209;
    /**
     * text_number_1 to text_number_3 hold 2132018210 to 2132018212. Today text_number_1 plus 2
     * equals text_number_3, but this holds only while the current initializers stand and no code
     * reassigns these non-final fields. Reading each by name keeps working either way.
     */
    public static int text_number_1 = 2132018210;
    public static int text_number_2 = 2132018211;
    public static int text_number_3 = 2132018212;
    public static int text_ok = 2132018213;
    public static int text_old_password = 2132018214;
    public static int text_open_benefit = 2132018215;
    public static int text_open_collection = 2132018216;
    public static int text_open_receipt = 2132018217;
    public static int text_open_setting = 2132018218;
    public static int text_or = 2132018219;
    public static int text_order = 2132018220;
    public static int text_order_number = 2132018221;
    public static int text_order_success = 2132018222;
    public static int text_order_success_desc = 2132018223;
    /**
     * The day counts in the names text_package_30_days and text_package_365_days are not stored
     * anywhere. The two fields hold 2132018224 and 2132018225, 1 apart whatever the counts.
     */
    public static int text_package_30_days = 2132018224;
    public static int text_package_365_days = 2132018225;
    public static int text_package_fiction_premium = 2132018226;
    public static int text_package_fiction_premium_description = 2132018227;
    public static int text_package_full_premium_description = 2132018228;
    public static int text_package_kids_premium = 2132018229;
    public static int text_package_kids_premium_description = 2132018230;
    public static int text_package_non_fiction_premium = 2132018231;
    public static int text_package_non_fiction_premium_description = 2132018232;
    public static int text_package_title = 2132018233;
    public static int text_page = 2132018234;
    public static int text_password = 2132018235;
    public static int text_password_incorrect = 2132018236;
    public static int text_password_new = 2132018237;
    public static int text_password_old = 2132018238;
    /**
     * 2132018239 is skipped, so text_password_old (2132018238) and this field (2132018240) are 2
     * apart.
     */
    public static int text_payment_methods = 2132018240;
    public static int text_payment_success = 2132018241;
    public static int text_pending_transaction = 2132018242;
    public static int text_phone = 2132018243;
    public static int text_placeholder_lorem_ipsum = 2132018244;
    public static int text_placeholder_premium = 2132018245;
    public static int text_placeholder_sample_phone_number = 2132018246;
    public static int text_popular = 2132018247;
    public static int text_popular_books = 2132018248;
    public static int text_popular_magazine = 2132018249;
    public static int text_premium = 2132018250;
    public static int text_premium_catalog_empty = 2132018251;
    public static int text_premium_continue = 2132018252;
    public static int text_premium_expired_description = 2132018253;
    public static int text_premium_expired_title = 2132018254;
    public static int text_premium_package = 2132018255;
    public static int text_prev = 2132018256;
    /**
     * 2132018257 and 2132018258 are skipped between text_prev (2132018256) and this field
     * (2132018259).
     */
    public static int text_price_package = 2132018259;
    public static int text_price_title = 2132018260;
    public static int text_privacy_policy = 2132018261;
    public static int text_product_price = 2132018262;
    public static int text_profile = 2132018263;
    public static int text_promo_due_date = 2132018264;
    public static int text_promo_title = 2132018265;
    public static int text_promotion_user = 2132018266;
    /**
     * 2132018267 and 2132018268 are skipped after text_promotion_user (2132018266), so
     * text_publisher begins at 2132018269.
     */
    public static int text_publisher = 2132018269;
    public static int text_publisher_title = 2132018270;
    public static int text_rating = 2132018271;
    public static int text_rational_permission = 2132018272;
    /**
     * The 57 text_reader_ fields run without a break from 2132018273 to 2132018329, each one
     * higher than the one before. That makes this the longest single-family run in the class.
     */
    public static int text_reader_add_bookmark_menu = 2132018273;
    public static int text_reader_add_highlight = 2132018274;
    public static int text_reader_add_note = 2132018275;
    public static int text_reader_bookmark_delete = 2132018276;
    public static int text_reader_bookmark_empty = 2132018277;
    public static int text_reader_bookmark_image = 2132018278;
    public static int text_reader_bookmark_image_desc = 2132018279;
    public static int text_reader_change_font_menu = 2132018280;
    public static int text_reader_collection_bookmark_menu = 2132018281;
    public static int text_reader_config_font = 2132018282;
    public static int text_reader_delete_highlight = 2132018283;
    public static int text_reader_edit_highlight = 2132018284;
    public static int text_reader_edit_note = 2132018285;
    public static int text_reader_font_align_justify = 2132018286;
    public static int text_reader_font_align_left = 2132018287;
    public static int text_reader_font_align_title = 2132018288;
    public static int text_reader_font_animation_flip = 2132018289;
    public static int text_reader_font_animation_style_title = 2132018290;
    public static int text_reader_font_animation_swipe = 2132018291;
    public static int text_reader_font_aspect_ratio_full = 2132018292;
    public static int text_reader_font_aspect_ratio_standard = 2132018293;
    public static int text_reader_font_aspect_ratio_title = 2132018294;
    public static int text_reader_font_brightness_title = 2132018295;
    public static int text_reader_font_default = 2132018296;
    public static int text_reader_font_gelasio = 2132018297;
    public static int text_reader_font_lato = 2132018298;
    public static int text_reader_font_reading_mode_double = 2132018299;
    public static int text_reader_font_reading_mode_scroll = 2132018300;
    public static int text_reader_font_reading_mode_single = 2132018301;
    public static int text_reader_font_reading_mode_title = 2132018302;
    public static int text_reader_font_size_title = 2132018303;
    public static int text_reader_font_source = 2132018304;
    public static int text_reader_font_spacing_title = 2132018305;
    public static int text_reader_font_theme_title = 2132018306;
    public static int text_reader_font_title = 2132018307;
    public static int text_reader_font_urbanist = 2132018308;
    public static int text_reader_footnote = 2132018309;
    public static int text_reader_highlight = 2132018310;
    public static int text_reader_highlight_and_note_menu = 2132018311;
    public static int text_reader_highlight_choose_color = 2132018312;
    public static int text_reader_highlight_color_blue = 2132018313;
    public static int text_reader_highlight_color_green = 2132018314;
    public static int text_reader_highlight_color_orange = 2132018315;
    public static int text_reader_highlight_color_purple = 2132018316;
    public static int text_reader_highlight_color_red = 2132018317;
    public static int text_reader_note = 2132018318;
    public static int text_reader_page_value = 2132018319;
    public static int text_reader_remove_bookmark_menu = 2132018320;
    public static int text_reader_save = 2132018321;
    public static int text_reader_scale_default = 2132018322;
    public static int text_reader_search = 2132018323;
    public static int text_reader_search_empty = 2132018324;
    public static int text_reader_search_hint = 2132018325;
    public static int text_reader_search_menu = 2132018326;
    public static int text_reader_theme_example = 2132018327;
    public static int text_reader_toc_empty = 2132018328;
    public static int text_reader_toc_menu = 2132018329;
    public static int text_recommendation = 2132018330;
    public static int text_register = 2132018331;
    public static int text_register_now = 2132018332;
    public static int text_register_success = 2132018333;
    public static int text_register_with = 2132018334;
    public static int text_release_date = 2132018335;
    /**
     * 2132018336 is skipped after text_release_date (2132018335), so this field is 2132018337.
     */
    public static int text_reminder_pending_transaction_desc = 2132018337;
    public static int text_reminder_pending_transaction_title = 2132018338;
    public static int text_requirement_verify_email = 2132018339;
    public static int text_resend = 2132018340;
    public static int text_resend_email_forgot_password = 2132018341;
    public static int text_resend_email_success_title = 2132018342;
    public static int text_resend_user_verification = 2132018343;
    public static int text_reset = 2132018344;
    public static int text_reset_filter = 2132018345;
    public static int text_reset_here = 2132018346;
    public static int text_reset_password_title = 2132018347;
    public static int text_retry = 2132018348;
    public static int text_retry_validation = 2132018349;
    public static int text_save_changes = 2132018350;
    public static int text_search_history = 2132018351;
    public static int text_search_not_found = 2132018352;
    public static int text_search_popular = 2132018353;
    public static int text_search_suggestion = 2132018354;
    public static int text_select_date_time = 2132018355;
    public static int text_share = 2132018356;
    public static int text_show_all = 2132018357;
    public static int text_show_all_promo = 2132018358;
    public static int text_show_detail = 2132018359;
    public static int text_show_detail_underline = 2132018360;
    public static int text_single_item = 2132018361;
    public static int text_something_wrong_happen_description = 2132018362;
    public static int text_something_wrong_happen_title = 2132018363;
    public static int text_something_wrong_please_retry_later = 2132018364;
    public static int text_sort = 2132018365;
    public static int text_sort_by = 2132018366;
    public static int text_start = 2132018367;
    public static int text_start_transaction = 2132018368;
    public static int text_still_have_not_verification_email = 2132018369;
    public static int text_subscribe_package = 2132018370;
    public static int text_subscribe_success = 2132018371;
    public static int text_subscribe_success_description = 2132018372;
    public static int text_subscription = 2132018373;
    public static int text_subscription_description = 2132018374;
    public static int text_subscription_empty = 2132018375;
    public static int text_subscription_title = 2132018376;
    public static int text_success_deauthorize = 2132018377;
    public static int text_success_logout = 2132018378;
    public static int text_success_transaction = 2132018379;
    public static int text_swipe_to_close = 2132018380;
    public static int text_terms_and_condition = 2132018381;
    public static int text_three_subtitle = 2132018382;
    /**
     * The seven text_time_ fields take 2132018383 through 2132018389 in name order: a_hours_ago,
     * a_minutes_ago, days_ago, hours_ago, minutes_ago, moments_ago, yesterday. That order does not
     * run from shortest to longest time span.
     */
    public static int text_time_a_hours_ago = 2132018383;
    public static int text_time_a_minutes_ago = 2132018384;
    public static int text_time_days_ago = 2132018385;
    public static int text_time_hours_ago = 2132018386;
    public static int text_time_minutes_ago = 2132018387;
    public static int text_time_moments_ago = 2132018388;
    public static int text_time_yesterday = 2132018389;
    public static int text_title_update_password_success = 2132018390;
    public static int text_today_news = 2132018391;
    public static int text_total = 2132018392;
    public static int text_total_page = 2132018393;
    public static int text_transaction = 2132018394;
    public static int text_under_developing = 2132018395;
    public static int text_undo = 2132018396;
    public static int text_update_password_confirmation = 2132018397;
    public static int text_update_password_subtitle = 2132018398;
    public static int text_update_profile_picture_success = 2132018399;
    public static int text_update_profile_success = 2132018400;
    public static int text_use_promo_code = 2132018401;
    public static int text_user_profile = 2132018402;
    public static int text_validate_transaction_cancelled_description = 2132018403;
    public static int text_validate_transaction_cancelled_title = 2132018404;
    public static int text_validate_transaction_in_process_description = 2132018405;
    public static int text_validate_transaction_in_process_title = 2132018406;
    public static int text_validate_transaction_success_description = 2132018407;
    public static int text_validate_transaction_success_title = 2132018408;
    public static int text_validation_failed_description = 2132018409;
    public static int text_validation_failed_title = 2132018410;
    public static int text_validation_process_description = 2132018411;
    public static int text_validation_process_title = 2132018412;
    public static int text_value_total_page = 2132018413;
    public static int text_verify_transaction = 2132018414;
    public static int text_wishlist = 2132018415;
    public static int text_wishlist_added = 2132018416;
    public static int text_wishlist_removed = 2132018417;
    public static int text_wishlist_sub = 2132018418;
    /**
     * Ends the text_ sequence at 2132018419. It started at 2132018021, about 400 values earlier,
     * with few gaps. 2132018420 through 2132018424 are then skipped before
     * title_book_magazine_or_newspaper at 2132018425.
     */
    public static int text_ya = 2132018419;
    public static int title_book_magazine_or_newspaper = 2132018425;
    /**
     * title_maximum_device_reached (2132018430) is followed by its _desc at 2132018431. Yet
     * too_many_request_desc (2132018433) comes before too_many_request_title (2132018434), so a
     * description identifier is not always its title plus one.
     */
    public static int title_maximum_device_reached = 2132018430;
    public static int title_maximum_device_reached_desc = 2132018431;
    public static int too_many_request_desc = 2132018433;
    public static int too_many_request_title = 2132018434;
    /**
     * transaction (2132018440), transaction_date (2132018441), text_transaction (2132018394) and
     * label_transaction (2132017615) are four distinct identifiers sharing one word. Only the
     * first two are adjacent.
     */
    public static int transaction = 2132018440;
    public static int transaction_date = 2132018441;
    public static int update_now = 2132018457;
    public static int use_referral_code = 2132018459;
    public static int use_this_email_desc = 2132018460;
    public static int use_this_email_title = 2132018461;
    public static int user_not_found = 2132018462;
    public static int verification_code_will_send_to = 2132018465;
    public static int verification_otp_code = 2132018466;
    public static int verify_email_desc = 2132018467;
    public static int verify_email_notes = 2132018468;
    public static int verify_email_title = 2132018469;
    public static int verify_otp_success = 2132018470;
    public static int view_transaction_list = 2132018472;
    public static int your_favorite_category = 2132018479;
    /**
     * Holds the largest value in the class, 2132018480. It is 15465167 below Integer.MAX_VALUE
     * (2147483647), so adding more than 15465167 to it in int arithmetic would wrap to a negative
     * number.
     */
    public static int zero_rupiah = 2132018480;
}
