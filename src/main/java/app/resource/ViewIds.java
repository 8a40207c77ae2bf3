/*
 * Gives each of 469 names an int resource number in one abstract class with no methods and no
 * instance state. Every field is public, static and assigned only by its own initializer. The
 * first read of any field initializes the class and so sets all of them at once. Reads need no
 * order among themselves. Fields are listed in ASCII order of their names, and their values rise
 * strictly with that order from 2131361846 to 2131363400, so no two fields share a number.
 */
package app.resource;

/** Resource IDs of views, navigation destinations and navigation actions. */
public abstract class ViewIds {
  /**
   * None of these fields is final, so none is a constant variable. javac reads each one at run
   * time instead of inlining the number, any code may assign a new value, and none can be a case
   * label in a switch, which needs constant expressions. The class is abstract only to stop new
   * ViewIds(). Since every member is static, a subclass would share these same fields and not get
   * copies.
   */
  public static int action_allContentFragment_to_catalogFragment = 2131361846;

  /**
   * Values here are not contiguous. This one is 2131361859, 13 above the 2131361846 before it, so
   * an ID cannot be reached from a neighbour by adding a fixed offset, and each must be read by
   * its own name.
   */
  public static int action_libraryFragment_to_storeHomeFragment = 2131361859;

  /**
   * This field's name also appears inside the action name above, as does catalogFragment further
   * down, but the numbers are unrelated. The action holds 2131361846, this field 2131361874 and
   * catalogFragment 2131361997, so none of them can be derived from the others.
   */
  public static int allContentFragment = 2131361874;

  public static int appbar = 2131361886;

  /**
   * This field sorts before btn_apply (2131361945) because ordering is by character code.
   * Uppercase 'A' is 65 and '_' is 95, so a camel-case name sorts ahead of an underscored one with
   * the same prefix. The same rule puts ivEmptyState before iv_achieve_fire and tvEmptyStateDesc
   * before tv_about.
   */
  public static int btnAction = 2131361926;

  /**
   * The value gap matches the name gap. btnAction is 2131361926 and this field is 2131361935, nine
   * apart, even though the two are adjacent in the listing.
   */
  public static int btnLogin = 2131361935;

  public static int btnRegister = 2131361938;

  public static int btnRetry = 2131361939;

  public static int btn_apply = 2131361945;

  public static int btn_apply_filter = 2131361946;

  public static int btn_back = 2131361947;

  public static int btn_buy_package = 2131361949;

  public static int btn_change_search = 2131361951;

  public static int btn_check_email = 2131361952;

  public static int btn_continue = 2131361953;

  public static int btn_delete_filter = 2131361955;

  public static int btn_empty_state = 2131361957;

  /**
   * The trailing words do not make these values consecutive. btn_first is 2131361958, btn_second
   * 2131361971 and btn_third 2131361976, because other btn_ names sort between them and take the
   * values in between.
   */
  public static int btn_first = 2131361958;

  public static int btn_left_action = 2131361960;

  public static int btn_login_register = 2131361961;

  public static int btn_next = 2131361962;

  public static int btn_reload = 2131361965;

  public static int btn_reset = 2131361966;

  public static int btn_right_action = 2131361968;

  public static int btn_save = 2131361969;

  /**
   * Names that share a prefix still get separate numbers. btn_save is 2131361969 and
   * btn_save_changes is 2131361970, so code that compares against one will not match the other.
   */
  public static int btn_save_changes = 2131361970;

  public static int btn_second = 2131361971;

  public static int btn_send = 2131361972;

  public static int btn_start_read = 2131361973;

  public static int btn_start_request = 2131361974;

  public static int btn_third = 2131361976;

  public static int btn_use = 2131361977;

  public static int card_tooltip = 2131361994;

  public static int catalogFragment = 2131361997;

  public static int category_list = 2131361998;

  public static int checkbox = 2131362007;

  public static int child_recyclerView = 2131362009;

  /**
   * The chip_ fields from here through chip_relevance form an unbroken run from 2131362011 to
   * 2131362027, 17 values for 17 fields. The run ends at cl_active_package, which jumps to
   * 2131362030.
   */
  public static int chip_epub = 2131362011;

  public static int chip_group_author = 2131362012;

  public static int chip_group_category = 2131362013;

  public static int chip_group_filter = 2131362014;

  public static int chip_group_format = 2131362015;

  public static int chip_group_language = 2131362016;

  public static int chip_group_package = 2131362017;

  public static int chip_group_price = 2131362018;

  public static int chip_group_publisher = 2131362019;

  public static int chip_group_sorted = 2131362020;

  public static int chip_group_status = 2131362021;

  public static int chip_highest_price = 2131362022;

  public static int chip_lowest_price = 2131362023;

  public static int chip_newest = 2131362024;

  public static int chip_oldest = 2131362025;

  public static int chip_pdf = 2131362026;

  public static int chip_relevance = 2131362027;

  public static int cl_active_package = 2131362030;

  public static int cl_category = 2131362032;

  public static int cl_content = 2131362033;

  public static int cl_onboarding = 2131362036;

  public static int cl_preview = 2131362037;

  public static int cl_sticky = 2131362039;

  public static int cl_waiting_payment = 2131362040;

  public static int collapsingToolbar = 2131362049;

  public static int container_category = 2131362093;

  public static int container_dot = 2131362094;

  public static int container_footer = 2131362095;

  public static int container_header = 2131362096;

  public static int container_values = 2131362097;

  public static int content = 2131362098;

  public static int custom_toast_container = 2131362119;

  public static int divider = 2131362148;

  /**
   * divider, divider1 and divider2 take 2131362148 to 2131362150 in a row. divider_bottom then
   * jumps to 2131362157, so the numeric suffix carries no arithmetic meaning beyond sort position.
   */
  public static int divider1 = 2131362149;

  public static int divider2 = 2131362150;

  public static int divider_bottom = 2131362157;

  public static int divider_filter = 2131362158;

  public static int divider_list_mode = 2131362159;

  public static int divider_top = 2131362160;

  public static int dot_onboarding = 2131362163;

  public static int et_price_max = 2131362193;

  public static int et_price_min = 2131362194;

  public static int group_author = 2131362230;

  public static int group_category = 2131362231;

  public static int group_content = 2131362232;

  public static int group_definitions = 2131362233;

  public static int group_empty_request = 2131362235;

  public static int group_empty_state = 2131362236;

  public static int group_filter = 2131362237;

  public static int group_layout_require_login = 2131362239;

  public static int group_main_streaks = 2131362241;

  public static int group_main_ui_library = 2131362242;

  public static int group_non_qr_code = 2131362243;

  public static int group_price = 2131362246;

  public static int group_publisher = 2131362248;

  public static int group_qr_code = 2131362249;

  public static int group_section_category = 2131362250;

  public static int group_share_streaks = 2131362251;

  /**
   * The block of group_ fields ends here at guideline_center, 2131362257, followed by image at
   * 2131362278. Gaps of this size occur throughout, so the spacing between two values says nothing
   * about how the names relate.
   */
  public static int guideline_center = 2131362257;

  public static int image = 2131362278;

  public static int imageView = 2131362279;

  /**
   * This camel-case field (2131362336) comes before every iv_ field, because 'E' (69) sorts below
   * '_' (95). It is 12 below iv_achieve_fire at 2131362348.
   */
  public static int ivEmptyState = 2131362336;

  public static int iv_achieve_fire = 2131362348;

  public static int iv_arrow = 2131362349;

  public static int iv_author = 2131362350;

  public static int iv_back = 2131362351;

  public static int iv_background = 2131362353;

  public static int iv_blurred = 2131362355;

  public static int iv_book = 2131362356;

  public static int iv_brand = 2131362357;

  public static int iv_card = 2131362360;

  public static int iv_catalog = 2131362361;

  public static int iv_category = 2131362362;

  public static int iv_close = 2131362364;

  public static int iv_cover = 2131362365;

  public static int iv_create_new_collection = 2131362366;

  public static int iv_crown = 2131362367;

  public static int iv_dot = 2131362369;

  public static int iv_download = 2131362370;

  public static int iv_empty_author = 2131362373;

  public static int iv_empty_content = 2131362374;

  public static int iv_end_quote = 2131362375;

  public static int iv_female = 2131362376;

  public static int iv_find_out = 2131362377;

  public static int iv_header = 2131362381;

  /**
   * iv_heart_1 to iv_heart_3 happen to be consecutive, 2131362382 to 2131362384, only because no
   * other name sorts between them. iv_help_question follows directly at 2131362385, so the run
   * cannot be extended by index.
   */
  public static int iv_heart_1 = 2131362382;

  public static int iv_heart_2 = 2131362383;

  public static int iv_heart_3 = 2131362384;

  public static int iv_help_question = 2131362385;

  public static int iv_icon = 2131362386;

  public static int iv_illustration = 2131362387;

  public static int iv_info = 2131362388;

  public static int iv_item = 2131362389;

  public static int iv_list_mode = 2131362390;

  public static int iv_logo = 2131362392;

  public static int iv_male = 2131362393;

  public static int iv_more = 2131362395;

  public static int iv_next = 2131362396;

  public static int iv_oke = 2131362397;

  public static int iv_product = 2131362403;

  public static int iv_profile_picture = 2131362404;

  public static int iv_qr_code = 2131362405;

  public static int iv_quote_icon = 2131362406;

  public static int iv_search = 2131362407;

  public static int iv_share = 2131362408;

  public static int iv_share_reading_streaks = 2131362409;

  public static int iv_slide = 2131362410;

  public static int iv_small_product_item = 2131362411;

  public static int iv_sticker = 2131362416;

  public static int iv_streak = 2131362417;

  public static int iv_success_activated = 2131362418;

  public static int layoutFemale = 2131362426;

  public static int layoutMale = 2131362427;

  public static int layout_content_refresh = 2131362436;

  public static int libraryFragmentNew = 2131362448;

  public static int library_nav_graph = 2131362449;

  /**
   * linearLayout, linearLayout2 and linearLayout_2 are three distinct fields, numbered 2131362454,
   * 2131362455 and 2131362456. The underscore matters: reading linearLayout2 where linearLayout_2
   * was meant yields a number one lower.
   */
  public static int linearLayout = 2131362454;

  public static int linearLayout2 = 2131362455;

  public static int linearLayout_2 = 2131362456;

  public static int ll_button_action = 2131362459;

  public static int ll_button_filter = 2131362460;

  public static int ll_collapse = 2131362461;

  public static int ll_content = 2131362462;

  public static int ll_create_collection = 2131362464;

  public static int ll_empty_author = 2131362465;

  public static int ll_empty_state = 2131362468;

  public static int ll_header = 2131362470;

  public static int ll_logged_in = 2131362471;

  public static int ll_name = 2131362472;

  public static int ll_not_logged_in = 2131362473;

  public static int ll_payment_due_time = 2131362474;

  public static int ll_streak_saver = 2131362476;

  public static int ll_submit_content = 2131362477;

  public static int ll_user = 2131362479;

  public static int loadingView = 2131362480;

  public static int lottie = 2131362482;

  public static int lottie_fire = 2131362484;

  public static int main_content = 2131362491;

  /**
   * nestedScrollView is 2131362579, a jump of 88 above main_content at 2131362491. It is the
   * widest gap in this part of the list, yet ascending order still holds across it.
   */
  public static int nestedScrollView = 2131362579;

  public static int parent_recyclerView = 2131362627;

  public static int primary = 2131362639;

  public static int progressItem = 2131362643;

  public static int progress_bar = 2131362644;

  public static int progressbar_download = 2131362647;

  public static int radioGroupStatus = 2131362650;

  /**
   * The rb_ fields sit in two runs. The first two are 2131362671 and 2131362672, and the last four
   * run from 2131362677 to 2131362680. Their listing order is alphabetical, not any order of
   * states the names might suggest.
   */
  public static int rb_all_status = 2131362671;

  public static int rb_failed_transaction = 2131362672;

  public static int rb_new_order = 2131362677;

  public static int rb_payment_in_process = 2131362678;

  public static int rb_success_transaction = 2131362679;

  public static int rb_waiting_for_payment = 2131362680;

  public static int recyclerview = 2131362684;

  public static int rl_about = 2131362701;

  public static int root_layout = 2131362703;

  /**
   * The rv_ fields start at 2131362724 here and end at rv_year, 2131362738. They are not all
   * consecutive: rv_day at 2131362729 is followed by rv_month at 2131362732.
   */
  public static int rv_catalog_item = 2131362724;

  public static int rv_collection = 2131362725;

  public static int rv_contents = 2131362726;

  public static int rv_daily_achieve_streaks = 2131362728;

  public static int rv_day = 2131362729;

  public static int rv_month = 2131362732;

  public static int rv_my_collection = 2131362733;

  public static int rv_premiums = 2131362734;

  public static int rv_profile_menu = 2131362735;

  public static int rv_request_content = 2131362737;

  public static int rv_year = 2131362738;

  public static int scroll_chip = 2131362749;

  public static int search_collection = 2131362755;

  public static int secondary = 2131362764;

  /**
   * The shimmer_ fields from here to shimmer_view_items are 66 fields spanning 2131362773 to
   * 2131362840. That span holds 68 numbers, and the two not used by any field here are 2131362790
   * and 2131362793, which fall just before shimmer_progressItem and shimmer_rl_about.
   */
  public static int shimmer_catalog = 2131362773;

  public static int shimmer_divider = 2131362774;

  public static int shimmer_fabShare = 2131362775;

  public static int shimmer_fabWishlist = 2131362776;

  public static int shimmer_frame_layout = 2131362777;

  public static int shimmer_iv_author = 2131362778;

  public static int shimmer_iv_book1 = 2131362779;

  public static int shimmer_iv_catalog = 2131362780;

  public static int shimmer_iv_more = 2131362781;

  public static int shimmer_iv_more1 = 2131362782;

  public static int shimmer_iv_premium = 2131362783;

  public static int shimmer_iv_premium1 = 2131362784;

  public static int shimmer_iv_product = 2131362785;

  public static int shimmer_iv_share = 2131362786;

  public static int shimmer_linearLayout = 2131362787;

  public static int shimmer_loading = 2131362788;

  public static int shimmer_myCollection = 2131362789;

  public static int shimmer_progressItem = 2131362791;

  public static int shimmer_progressItem1 = 2131362792;

  /**
   * Each shimmer_ field is separate from the field its suffix echoes. shimmer_rl_about is
   * 2131362794 and rl_about is 2131362701, so neither can be computed from the other.
   */
  public static int shimmer_rl_about = 2131362794;

  public static int shimmer_rvOffers = 2131362795;

  public static int shimmer_tvBookBasePrice = 2131362796;

  public static int shimmer_tvBookDescription = 2131362797;

  public static int shimmer_tvBookTitle = 2131362798;

  public static int shimmer_tvLabelAnotherRecommendation = 2131362799;

  public static int shimmer_tvLabelDescription = 2131362800;

  public static int shimmer_tvLabelPurchaseOption = 2131362801;

  public static int shimmer_tv_author = 2131362802;

  public static int shimmer_tv_author_label = 2131362803;

  public static int shimmer_tv_author_value = 2131362804;

  public static int shimmer_tv_book_author1 = 2131362805;

  public static int shimmer_tv_book_name1 = 2131362806;

  public static int shimmer_tv_catalog_name = 2131362807;

  public static int shimmer_tv_count = 2131362808;

  public static int shimmer_tv_date_time = 2131362809;

  public static int shimmer_tv_detail_label = 2131362810;

  public static int shimmer_tv_due_time = 2131362811;

  public static int shimmer_tv_format_label = 2131362812;

  public static int shimmer_tv_format_value = 2131362813;

  public static int shimmer_tv_item_name = 2131362814;

  public static int shimmer_tv_label_about = 2131362815;

  public static int shimmer_tv_label_about1 = 2131362816;

  public static int shimmer_tv_label_about2 = 2131362817;

  public static int shimmer_tv_label_about3 = 2131362818;

  public static int shimmer_tv_label_about4 = 2131362819;

  public static int shimmer_tv_language_label = 2131362820;

  public static int shimmer_tv_language_value = 2131362821;

  public static int shimmer_tv_order_number = 2131362822;

  public static int shimmer_tv_others = 2131362823;

  public static int shimmer_tv_percentage_discount = 2131362824;

  public static int shimmer_tv_price_discount = 2131362825;

  public static int shimmer_tv_publisher_label = 2131362826;

  public static int shimmer_tv_publisher_value = 2131362827;

  public static int shimmer_tv_release_date_label = 2131362828;

  public static int shimmer_tv_release_date_value = 2131362829;

  public static int shimmer_tv_source_payment = 2131362830;

  public static int shimmer_tv_status = 2131362831;

  public static int shimmer_tv_total_label = 2131362832;

  public static int shimmer_tv_total_page_label = 2131362833;

  public static int shimmer_tv_total_page_value = 2131362834;

  public static int shimmer_tv_total_value = 2131362835;

  public static int shimmer_tv_validate_payment = 2131362836;

  public static int shimmer_view = 2131362837;

  public static int shimmer_viewPagerPreview = 2131362838;

  public static int shimmer_view_header = 2131362839;

  public static int shimmer_view_items = 2131362840;

  /**
   * storeFragment is 2131362888, 48 above shimmer_view_items at 2131362840, which closes the
   * shimmer_ run.
   */
  public static int storeFragment = 2131362888;

  public static int swipe_refresh = 2131362897;

  public static int tabLayout = 2131362899;

  public static int textView1 = 2131362924;

  /**
   * thumbnail_1 to thumbnail_3 are 2131362940 to 2131362942, and ti_edit_author follows directly
   * at 2131362943. As with the iv_heart_ fields, the adjacent values come only from sort position.
   */
  public static int thumbnail_1 = 2131362940;

  public static int thumbnail_2 = 2131362941;

  public static int thumbnail_3 = 2131362942;

  public static int ti_edit_author = 2131362943;

  public static int ti_edit_title = 2131362944;

  public static int ti_et_create_collection = 2131362945;

  public static int ti_layout = 2131362946;

  public static int ti_layout_author = 2131362947;

  public static int ti_layout_title = 2131362948;

  public static int tie_code = 2131362957;

  public static int tie_coupon = 2131362958;

  public static int til_code = 2131362969;

  public static int til_coupon = 2131362970;

  public static int til_price_max = 2131362972;

  public static int til_price_min = 2131362973;

  public static int time_picker = 2131362975;

  /**
   * These four camel-case fields, 2131363028 to 2131363031, are distinct from the underscored ones
   * with similar words. tvErrorTitle is 2131363031 and tv_error_title is 2131363163, so each must
   * be read by its exact name.
   */
  public static int tvEmptyStateDesc = 2131363028;

  public static int tvEmptyStateTitle = 2131363029;

  public static int tvErrorDescription = 2131363030;

  public static int tvErrorTitle = 2131363031;

  /**
   * tvTotalPrice, 2131363095, is the last camel-case tv field, since uppercase letters sort below
   * '_'. tv_about comes next at 2131363099.
   */
  public static int tvTotalPrice = 2131363095;

  public static int tv_about = 2131363099;

  public static int tv_account = 2131363101;

  public static int tv_active_package = 2131363102;

  public static int tv_add_to_collection = 2131363103;

  public static int tv_author = 2131363106;

  public static int tv_book_list = 2131363110;

  public static int tv_brand = 2131363111;

  public static int tv_catalog_name = 2131363113;

  public static int tv_category = 2131363114;

  public static int tv_close = 2131363118;

  public static int tv_copy_clipboard = 2131363121;

  public static int tv_copy_link = 2131363122;

  public static int tv_count = 2131363123;

  public static int tv_count_collection = 2131363124;

  public static int tv_count_filter = 2131363125;

  public static int tv_count_streaks = 2131363126;

  public static int tv_date = 2131363131;

  public static int tv_day = 2131363133;

  public static int tv_day_streaks = 2131363134;

  public static int tv_delete = 2131363135;

  public static int tv_delete_from_collection = 2131363136;

  public static int tv_desc = 2131363138;

  public static int tv_desc_corporate = 2131363139;

  public static int tv_desc_onboarding = 2131363142;

  public static int tv_desc_premium = 2131363143;

  public static int tv_duration = 2131363148;

  public static int tv_edit = 2131363149;

  public static int tv_edit_profile = 2131363150;

  public static int tv_empty_author = 2131363156;

  public static int tv_empty_author_desc = 2131363157;

  public static int tv_empty_content = 2131363158;

  public static int tv_empty_content_desc = 2131363159;

  public static int tv_empty_desc = 2131363160;

  public static int tv_error_desc = 2131363162;

  public static int tv_error_title = 2131363163;

  public static int tv_expired_time = 2131363165;

  public static int tv_female = 2131363167;

  public static int tv_filter = 2131363168;

  public static int tv_filter_catalog = 2131363169;

  public static int tv_format = 2131363171;

  public static int tv_item = 2131363174;

  public static int tv_label = 2131363177;

  public static int tv_label_about = 2131363178;

  public static int tv_label_best_streak = 2131363179;

  public static int tv_label_detail_content = 2131363181;

  public static int tv_label_detail_payment = 2131363182;

  public static int tv_label_discount = 2131363183;

  public static int tv_label_finish_payment = 2131363184;

  public static int tv_label_format = 2131363185;

  public static int tv_label_info = 2131363186;

  public static int tv_label_language = 2131363187;

  public static int tv_label_package = 2131363188;

  public static int tv_label_payment_date = 2131363189;

  public static int tv_label_payment_method = 2131363190;

  /**
   * A trailing 1 makes a separate field with its own number. tv_label_payment_method is 2131363190
   * and tv_label_payment_method1 is 2131363191. The tv_value_ pair further down follows the same
   * pattern at 2131363310 and 2131363311.
   */
  public static int tv_label_payment_method1 = 2131363191;

  public static int tv_label_price = 2131363192;

  public static int tv_label_referral_code = 2131363193;

  public static int tv_label_scan_qr = 2131363194;

  public static int tv_label_status = 2131363195;

  public static int tv_label_total_cost = 2131363197;

  public static int tv_label_total_payment = 2131363198;

  public static int tv_label_total_payment1 = 2131363199;

  public static int tv_label_transaction_number = 2131363201;

  public static int tv_label_virtual_account = 2131363202;

  public static int tv_male = 2131363208;

  public static int tv_number = 2131363220;

  public static int tv_percentage = 2131363226;

  public static int tv_percentage_discount = 2131363227;

  public static int tv_price = 2131363229;

  public static int tv_price_discount = 2131363230;

  public static int tv_profile_email = 2131363233;

  public static int tv_profile_name = 2131363234;

  public static int tv_progress = 2131363235;

  public static int tv_publisher = 2131363236;

  public static int tv_quote = 2131363239;

  public static int tv_read_count = 2131363240;

  public static int tv_read_more = 2131363241;

  public static int tv_save = 2131363249;

  public static int tv_see_detail_product = 2131363251;

  public static int tv_share = 2131363253;

  public static int tv_share_facebook = 2131363254;

  public static int tv_share_ig_story = 2131363255;

  public static int tv_share_others = 2131363256;

  public static int tv_share_twitter = 2131363257;

  /**
   * tv_show_all, tv_show_all_2 and tv_show_all_3 run 2131363258 to 2131363260. The first has no _1
   * suffix, so a loop that builds names from an index would not find it.
   */
  public static int tv_show_all = 2131363258;

  public static int tv_show_all_2 = 2131363259;

  public static int tv_show_all_3 = 2131363260;

  public static int tv_show_all_author = 2131363261;

  public static int tv_show_all_category = 2131363263;

  public static int tv_show_all_publisher = 2131363264;

  public static int tv_skip = 2131363265;

  public static int tv_snackbar_action = 2131363266;

  public static int tv_snackbar_message = 2131363267;

  public static int tv_sorted = 2131363268;

  public static int tv_status = 2131363271;

  public static int tv_step = 2131363272;

  public static int tv_streak_count = 2131363273;

  public static int tv_streak_saver = 2131363274;

  public static int tv_streaks_definition = 2131363276;

  public static int tv_subscribe = 2131363277;

  public static int tv_text = 2131363281;

  public static int tv_time = 2131363283;

  /**
   * tv_title is 2131363284 and tv_title_back follows at 2131363285. A longer name with the same
   * prefix always sorts right after the shorter one, so each extension takes the next value.
   */
  public static int tv_title = 2131363284;

  public static int tv_title_back = 2131363285;

  public static int tv_title_collection = 2131363286;

  public static int tv_title_corporate = 2131363287;

  public static int tv_title_item = 2131363289;

  public static int tv_title_onboarding = 2131363291;

  public static int tv_title_page = 2131363292;

  public static int tv_title_section = 2131363293;

  public static int tv_title_section_2 = 2131363294;

  public static int tv_title_section_3 = 2131363295;

  public static int tv_toast_message = 2131363296;

  public static int tv_trash = 2131363302;

  public static int tv_value = 2131363305;

  public static int tv_value_best_streak = 2131363306;

  public static int tv_value_discount = 2131363307;

  public static int tv_value_payment_date = 2131363308;

  public static int tv_value_payment_due_time = 2131363309;

  public static int tv_value_payment_method = 2131363310;

  public static int tv_value_payment_method1 = 2131363311;

  public static int tv_value_referral_code = 2131363313;

  public static int tv_value_status_transaction = 2131363314;

  public static int tv_value_total_cost = 2131363316;

  public static int tv_value_total_payment = 2131363317;

  public static int tv_value_total_payment1 = 2131363318;

  public static int tv_value_transaction_number = 2131363320;

  public static int tv_value_virtual_account = 2131363321;

  public static int tv_version = 2131363322;

  /**
   * view is 2131363335, 13 above tv_version at 2131363322, and view1 follows at 2131363336. From
   * here on the view_ names keep the same ascending rule as the rest of the list.
   */
  public static int view = 2131363335;

  public static int view1 = 2131363336;

  public static int view_author = 2131363343;

  public static int view_author1 = 2131363344;

  public static int view_author2 = 2131363345;

  public static int view_author3 = 2131363346;

  public static int view_badge_digital = 2131363347;

  public static int view_book = 2131363348;

  public static int view_book_author = 2131363349;

  public static int view_book_name = 2131363350;

  public static int view_catalog = 2131363351;

  public static int view_catalog_name = 2131363352;

  public static int view_cl_active_package = 2131363353;

  public static int view_corner = 2131363354;

  /**
   * view_date, view_date1, view_date2 and view_date3 run 2131363355 to 2131363358. The view_time
   * and view_title groups below follow the same four-step pattern at 2131363380 and 2131363384.
   */
  public static int view_date = 2131363355;

  public static int view_date1 = 2131363356;

  public static int view_date2 = 2131363357;

  public static int view_date3 = 2131363358;

  public static int view_divider = 2131363359;

  public static int view_flipper = 2131363360;

  public static int view_footer = 2131363361;

  public static int view_format = 2131363362;

  public static int view_iv_book = 2131363363;

  public static int view_iv_crown = 2131363364;

  public static int view_iv_streak = 2131363365;

  public static int view_more = 2131363367;

  public static int view_pager = 2131363370;

  public static int view_percentage_discount = 2131363371;

  public static int view_premium = 2131363372;

  public static int view_price = 2131363373;

  public static int view_price_discount = 2131363374;

  public static int view_profile_picture = 2131363375;

  public static int view_time = 2131363380;

  public static int view_time1 = 2131363381;

  public static int view_time2 = 2131363382;

  public static int view_time3 = 2131363383;

  public static int view_title = 2131363384;

  public static int view_title1 = 2131363385;

  public static int view_title2 = 2131363386;

  public static int view_title3 = 2131363387;

  /**
   * view_tv_active_package is 2131363393, a jump of 6 above view_title3 at 2131363387. The three
   * view_tv_ fields then run without gaps to 2131363395.
   */
  public static int view_tv_active_package = 2131363393;

  public static int view_tv_read_count = 2131363394;

  public static int view_tv_streak_count = 2131363395;

  /**
   * This last field holds the largest value, 2131363400. That is 16120247 below Integer.MAX_VALUE
   * (2147483647), so every literal in the list fits in an int with no overflow or sign change.
   */
  public static int wheelDatePicker = 2131363400;
}
