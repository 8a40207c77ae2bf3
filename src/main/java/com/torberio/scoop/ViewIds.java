/*
 * Copies identifiers from the generated R.id class into public static int fields, so other code
 * can refer to view, menu and navigation IDs through this one class. Every field is set once,
 * during class initialization, by reading the R.id field with the same name. Nothing in the class
 * computes, checks or changes these values afterwards. The fields are not final, so each read goes
 * to the field at run time rather than being folded in as a constant. Any assignment made
 * elsewhere would change the value for every later reader.
 */
package com.torberio.scoop;

/**
 * The class is abstract and declares no constructor or method, so it is never instantiated
 * directly and serves only as a holder for static fields; a subclass would inherit the fields but
 * add nothing to their values. The fields are laid out in ASCII order of their names, which puts
 * uppercase letters before the underscore and the underscore before lowercase letters. New fields
 * should keep that order so a name can be found by scanning, and so near-duplicate names stay next
 * to each other where the difference is visible.
 */
public abstract class ViewIds {
    /**
     * Each initializer reads R.id when the JVM initializes this class, which happens on the first
     * access to any of its static fields; all initializers then run top to bottom in one pass.
     * Because these fields are not final, a reference such as ViewIds.animateView is not a
     * compile-time constant. It cannot appear as a case label in a switch or as an annotation
     * argument. Code that branches on a view ID taken from this class has to compare values with
     * if and else instead.
     */
    public static int animateView = R.id.animateView;
    /**
     * appBar and appbar differ only in letter case, and Java names are case-sensitive, so these
     * are two separate fields. Each one reads its own R.id entry, so picking the wrong spelling
     * gives the ID of a different resource name. The ASCII ordering puts appBar first because 'B'
     * is 66 and 'b' is 98.
     */
    public static int appBar = R.id.appBar;
    public static int appbar = R.id.appbar;
    public static int banner = R.id.banner;
    public static int bottom_nav = R.id.bottom_nav;
    /**
     * The button IDs appear in two naming styles, camelCase such as btnSave and snake_case such as
     * btn_save. Each style is its own field backed by its own R.id name, so btnSave and btn_save
     * are not aliases of one another. The ordering example holds here too: btnSubscription comes
     * before btn_apply_filter because 'S' is 83 and the underscore is 95.
     */
    public static int btnAction = R.id.btnAction;
    public static int btnAddNote = R.id.btnAddNote;
    public static int btnBackToHome = R.id.btnBackToHome;
    public static int btnBackToLogin = R.id.btnBackToLogin;
    public static int btnBuy = R.id.btnBuy;
    public static int btnBuyNow = R.id.btnBuyNow;
    public static int btnContinue = R.id.btnContinue;
    public static int btnDeleteBookmark = R.id.btnDeleteBookmark;
    public static int btnHomepage = R.id.btnHomepage;
    public static int btnLogin = R.id.btnLogin;
    public static int btnNegative = R.id.btnNegative;
    public static int btnPositive = R.id.btnPositive;
    public static int btnRegister = R.id.btnRegister;
    public static int btnRetryConnection = R.id.btnRetryConnection;
    public static int btnRetryValidation = R.id.btnRetryValidation;
    public static int btnSave = R.id.btnSave;
    public static int btnSend = R.id.btnSend;
    public static int btnSubscription = R.id.btnSubscription;
    /**
     * Snake-case button fields start here and run through btn_view_transaction. Like every field
     * in the class, each holds only the integer from R.id. Passing one to findViewById on a view
     * tree that was not inflated from a layout declaring that ID finds no view and returns null.
     * Callers should therefore use the field that matches the layout they actually inflated.
     */
    public static int btn_apply_filter = R.id.btn_apply_filter;
    public static int btn_back_home = R.id.btn_back_home;
    public static int btn_cancel = R.id.btn_cancel;
    public static int btn_check_email = R.id.btn_check_email;
    public static int btn_delete = R.id.btn_delete;
    public static int btn_delete_filter = R.id.btn_delete_filter;
    public static int btn_delete_preview = R.id.btn_delete_preview;
    public static int btn_force_update = R.id.btn_force_update;
    public static int btn_left_action = R.id.btn_left_action;
    public static int btn_preview = R.id.btn_preview;
    public static int btn_register = R.id.btn_register;
    public static int btn_retry = R.id.btn_retry;
    public static int btn_right_action = R.id.btn_right_action;
    public static int btn_save = R.id.btn_save;
    public static int btn_send = R.id.btn_send;
    public static int btn_start_shopping = R.id.btn_start_shopping;
    public static int btn_view_transaction = R.id.btn_view_transaction;
    /**
     * The numbered fields cardView through cardView4 each mirror a separately named R.id entry.
     * The digit is part of the name and does not index into a sequence, so no code can find
     * cardView3 by adding to cardView. Each field has to be referenced by name.
     */
    public static int cardView = R.id.cardView;
    public static int cardView1 = R.id.cardView1;
    public static int cardView2 = R.id.cardView2;
    public static int cardView3 = R.id.cardView3;
    public static int cardView4 = R.id.cardView4;
    public static int checkbox = R.id.checkbox;
    /**
     * The chip fields carry the IDs that a Material ChipGroup reports for its checked child
     * through getCheckedChipId. That method returns View.NO_ID, which is -1, when nothing is
     * checked. Code mapping the checked ID to one of chip_highest_price, chip_lowest_price,
     * chip_newest, chip_oldest or chip_relevance therefore needs an if and else chain with a
     * fallback branch, and it cannot use a switch on these non-final fields.
     */
    public static int chipGroupSortBy = R.id.chipGroupSortBy;
    public static int chip_group_filter = R.id.chip_group_filter;
    public static int chip_highest_price = R.id.chip_highest_price;
    public static int chip_lowest_price = R.id.chip_lowest_price;
    public static int chip_newest = R.id.chip_newest;
    public static int chip_oldest = R.id.chip_oldest;
    public static int chip_relevance = R.id.chip_relevance;
    public static int cl_blog_post = R.id.cl_blog_post;
    public static int cl_dynamic = R.id.cl_dynamic;
    public static int cl_header = R.id.cl_header;
    public static int cl_preview = R.id.cl_preview;
    public static int cl_referral_code = R.id.cl_referral_code;
    public static int collapsing_toolbar = R.id.collapsing_toolbar;
    public static int constraintLayout = R.id.constraintLayout;
    /**
     * The container fields are plain view IDs and have no link to one another inside this class,
     * even where names such as containerSectionTheme and containerTop suggest a nesting in some
     * layout. Any parent and child relation exists only in the layout XML that declares these IDs.
     */
    public static int containerAnimationStyle = R.id.containerAnimationStyle;
    public static int containerBottom = R.id.containerBottom;
    public static int containerBrightness = R.id.containerBrightness;
    public static int containerFontSize = R.id.containerFontSize;
    public static int containerLineHeight = R.id.containerLineHeight;
    public static int containerOrderStatus = R.id.containerOrderStatus;
    public static int containerPopular = R.id.containerPopular;
    public static int containerPremiumPackage = R.id.containerPremiumPackage;
    public static int containerProgress = R.id.containerProgress;
    public static int containerRecommendation = R.id.containerRecommendation;
    public static int containerReminderPendingTransaction = R.id.containerReminderPendingTransaction;
    public static int containerSearchHistory = R.id.containerSearchHistory;
    public static int containerSearchView = R.id.containerSearchView;
    public static int containerSectionBrightness = R.id.containerSectionBrightness;
    public static int containerSectionFontFamily = R.id.containerSectionFontFamily;
    public static int containerSectionFontSizeAndLineHeight = R.id.containerSectionFontSizeAndLineHeight;
    public static int containerSectionReadingMode = R.id.containerSectionReadingMode;
    public static int containerSectionTextAlignAndAnimationStyle = R.id.containerSectionTextAlignAndAnimationStyle;
    public static int containerSectionTheme = R.id.containerSectionTheme;
    public static int containerTextAlign = R.id.containerTextAlign;
    public static int containerTop = R.id.containerTop;
    public static int cv_menu_bottom_panel = R.id.cv_menu_bottom_panel;
    /**
     * Navigation destinations and graphs share the R.id namespace with views, so
     * discoveryFragment, profileFragment, storeFragment, nav_graph and library_nav_graph sit in
     * the same list as ordinary view IDs. NavController methods such as navigate take these
     * integers directly. The values are the same kind as the view IDs, so the compiler cannot
     * catch a view ID passed where a destination ID is expected.
     */
    public static int discoveryFragment = R.id.discoveryFragment;
    /**
     * The divider fields from divider through divider5 follow the same rule as the numbered card
     * fields: each number is a separate name with its own R.id entry. The sequence also has no
     * divider0, so code cannot assume the numbering starts at zero.
     */
    public static int divider = R.id.divider;
    public static int divider1 = R.id.divider1;
    public static int divider2 = R.id.divider2;
    public static int divider3 = R.id.divider3;
    public static int divider4 = R.id.divider4;
    public static int divider5 = R.id.divider5;
    public static int dividerBottom = R.id.dividerBottom;
    public static int dividerTop = R.id.dividerTop;
    public static int dividerVertical = R.id.dividerVertical;
    public static int divider_filter = R.id.divider_filter;
    public static int divider_list_mode = R.id.divider_list_mode;
    /**
     * dotIndicator, dotsIndicator and dots_indicator are three distinct fields reading three
     * distinct R.id names. They sort in that order because 'I' (73) is lower than 's' (115), and
     * 'I' is also lower than the underscore (95). A lookup has to use the exact spelling that the
     * target layout declares.
     */
    public static int dotIndicator = R.id.dotIndicator;
    public static int dotsIndicator = R.id.dotsIndicator;
    public static int dots_indicator = R.id.dots_indicator;
    /**
     * Very short names such as end, start and view make the fields easy to shadow. A local
     * variable or parameter with the same name hides the field in any code that reaches it through
     * a static import or from inside a subclass. In that code the field needs to be written as
     * ViewIds.end.
     */
    public static int end = R.id.end;
    public static int etNote = R.id.etNote;
    public static int etSearch = R.id.etSearch;
    public static int fabBack = R.id.fabBack;
    public static int footnoteReadingSystemView = R.id.footnoteReadingSystemView;
    /**
     * The group_ fields mirror IDs like any other, and they sit in the same R.id namespace as
     * buttons and text views. Nothing in this class records which child views a given group
     * contains.
     */
    public static int group_anonymous = R.id.group_anonymous;
    public static int group_filter = R.id.group_filter;
    public static int group_header = R.id.group_header;
    public static int group_login = R.id.group_login;
    public static int group_offer = R.id.group_offer;
    public static int group_onboarding = R.id.group_onboarding;
    public static int group_privacy_policy = R.id.group_privacy_policy;
    /**
     * guideline, guideline1, guidelineHorizontal and guideline_vertical sort by the character
     * after the shared prefix: '1' is 49, 'H' is 72 and the underscore is 95.
     */
    public static int guideline = R.id.guideline;
    public static int guideline1 = R.id.guideline1;
    public static int guidelineHorizontal = R.id.guidelineHorizontal;
    public static int guideline_vertical = R.id.guideline_vertical;
    /**
     * Image view IDs appear as imageView, imageView1 and image_view, and as the ivX and iv_x
     * families that follow. The camelCase and snake_case families are interleaved with nothing
     * else. All of ivBack through ivTitleNoInternet come before iv_arrow because every uppercase
     * letter sorts below the underscore.
     */
    public static int imageView = R.id.imageView;
    public static int imageView1 = R.id.imageView1;
    public static int image_view = R.id.image_view;
    public static int ivBack = R.id.ivBack;
    public static int ivBannerPromo = R.id.ivBannerPromo;
    public static int ivCancelDownload = R.id.ivCancelDownload;
    public static int ivCatalog = R.id.ivCatalog;
    public static int ivCategoryIcon = R.id.ivCategoryIcon;
    public static int ivClose = R.id.ivClose;
    public static int ivDeleteBook = R.id.ivDeleteBook;
    public static int ivDrawableEnd = R.id.ivDrawableEnd;
    public static int ivDrawableStart = R.id.ivDrawableStart;
    public static int ivEmptyState = R.id.ivEmptyState;
    public static int ivIllustration = R.id.ivIllustration;
    public static int ivImage = R.id.ivImage;
    public static int ivLogo = R.id.ivLogo;
    public static int ivNewsletter = R.id.ivNewsletter;
    public static int ivNoInternet = R.id.ivNoInternet;
    public static int ivNotFound = R.id.ivNotFound;
    public static int ivPictureDialog = R.id.ivPictureDialog;
    public static int ivPremiumBanner = R.id.ivPremiumBanner;
    public static int ivReminderClose = R.id.ivReminderClose;
    public static int ivSuccess = R.id.ivSuccess;
    public static int ivTitleNoInternet = R.id.ivTitleNoInternet;
    public static int iv_arrow = R.id.iv_arrow;
    public static int iv_back = R.id.iv_back;
    public static int iv_back_date_info = R.id.iv_back_date_info;
    public static int iv_banner = R.id.iv_banner;
    public static int iv_brightness_decrease = R.id.iv_brightness_decrease;
    public static int iv_brightness_increase = R.id.iv_brightness_increase;
    public static int iv_catalog = R.id.iv_catalog;
    public static int iv_clear_annotation = R.id.iv_clear_annotation;
    public static int iv_difference = R.id.iv_difference;
    public static int iv_edit_time = R.id.iv_edit_time;
    public static int iv_empty = R.id.iv_empty;
    public static int iv_empty_content = R.id.iv_empty_content;
    public static int iv_font_decrease = R.id.iv_font_decrease;
    public static int iv_font_increase = R.id.iv_font_increase;
    public static int iv_gramediacom = R.id.iv_gramediacom;
    public static int iv_illustration = R.id.iv_illustration;
    public static int iv_item = R.id.iv_item;
    public static int iv_list_mode = R.id.iv_list_mode;
    public static int iv_login_illustration = R.id.iv_login_illustration;
    public static int iv_logo = R.id.iv_logo;
    public static int iv_mitra_gramedia = R.id.iv_mitra_gramedia;
    public static int iv_otp = R.id.iv_otp;
    public static int iv_page_next = R.id.iv_page_next;
    public static int iv_page_previous = R.id.iv_page_previous;
    public static int iv_preview = R.id.iv_preview;
    public static int iv_preview_page = R.id.iv_preview_page;
    public static int iv_product = R.id.iv_product;
    public static int iv_profile_picture = R.id.iv_profile_picture;
    public static int iv_share = R.id.iv_share;
    public static int iv_social_hub = R.id.iv_social_hub;
    public static int iv_spacing_decrease = R.id.iv_spacing_decrease;
    public static int iv_spacing_increase = R.id.iv_spacing_increase;
    public static int iv_splash = R.id.iv_splash;
    public static int iv_warning = R.id.iv_warning;
    public static int iv_wishlist = R.id.iv_wishlist;
    public static int layoutNewReleaseBook = R.id.layoutNewReleaseBook;
    public static int layout_free_content = R.id.layout_free_content;
    public static int layout_magazine_today = R.id.layout_magazine_today;
    public static int layout_news_today = R.id.layout_news_today;
    public static int layout_popular_books = R.id.layout_popular_books;
    /**
     * library_nav_graph and nav_graph are graph IDs rather than view IDs. They fall between the
     * layout and linearLayout entries only because of the alphabetical ordering, and their
     * position says nothing about how the graphs relate.
     */
    public static int library_nav_graph = R.id.library_nav_graph;
    public static int linearLayout = R.id.linearLayout;
    public static int linearLayout2 = R.id.linearLayout2;
    public static int ll_button_action = R.id.ll_button_action;
    public static int ll_continue_reading = R.id.ll_continue_reading;
    public static int ll_empty_bookmark = R.id.ll_empty_bookmark;
    public static int ll_empty_search = R.id.ll_empty_search;
    public static int ll_empty_state = R.id.ll_empty_state;
    public static int ll_force_update = R.id.ll_force_update;
    public static int ll_header = R.id.ll_header;
    public static int ll_resend_code = R.id.ll_resend_code;
    public static int ll_toolbar = R.id.ll_toolbar;
    public static int loadingView = R.id.loadingView;
    public static int lottieAnimationView = R.id.lottieAnimationView;
    public static int mainLayout = R.id.mainLayout;
    public static int materialCardView = R.id.materialCardView;
    /**
     * Menu item IDs are the values MenuItem.getItemId returns in an options or action-mode
     * callback, so the menu_ fields are what such a callback compares against. The fields are not
     * constants, so the comparison has to be written as an if and else chain. An ID that matches
     * none of them should fall through to the superclass handler or return false.
     */
    public static int menu_add_highlight = R.id.menu_add_highlight;
    public static int menu_add_notes = R.id.menu_add_notes;
    public static int menu_bookmark = R.id.menu_bookmark;
    public static int menu_delete_highlight = R.id.menu_delete_highlight;
    public static int menu_edit_highlight = R.id.menu_edit_highlight;
    public static int menu_filter = R.id.menu_filter;
    public static int menu_search = R.id.menu_search;
    public static int menu_share = R.id.menu_share;
    public static int menu_sort = R.id.menu_sort;
    public static int nav_graph = R.id.nav_graph;
    /**
     * nav_host_fragment is a view ID for the container that hosts navigation. It is the value
     * passed when looking up a NavController by view ID, as distinct from the graph IDs nav_graph
     * and library_nav_graph listed just above it.
     */
    public static int nav_host_fragment = R.id.nav_host_fragment;
    public static int nestedScrollContent = R.id.nestedScrollContent;
    public static int nestedScrollLayout = R.id.nestedScrollLayout;
    public static int parentContentConfiguration = R.id.parentContentConfiguration;
    public static int parentCoordinatorLayout = R.id.parentCoordinatorLayout;
    public static int parentDetailLayout = R.id.parentDetailLayout;
    public static int parentLayout = R.id.parentLayout;
    public static int pin_field_otp = R.id.pin_field_otp;
    public static int profileFragment = R.id.profileFragment;
    public static int progressBar = R.id.progressBar;
    public static int progressDownload = R.id.progressDownload;
    /**
     * The rb fields are radio button IDs and the rg fields further down are their radio groups.
     * RadioGroup.getCheckedRadioButtonId returns one of these button IDs, or -1 when no button is
     * checked. RadioGroup.check takes a button ID, and passing -1 clears the selection. Code that
     * turns a checked ID into a setting, such as a theme from rbThemeDark, must handle -1 and any
     * unmatched ID rather than assuming one of the listed buttons is always selected.
     */
    public static int rbAlignDefault = R.id.rbAlignDefault;
    public static int rbAlignJustify = R.id.rbAlignJustify;
    public static int rbAlignLeft = R.id.rbAlignLeft;
    public static int rbAnimationFlip = R.id.rbAnimationFlip;
    public static int rbAnimationSwipe = R.id.rbAnimationSwipe;
    public static int rbFontDefault = R.id.rbFontDefault;
    public static int rbHighlightColorBlue = R.id.rbHighlightColorBlue;
    public static int rbHighlightColorGreen = R.id.rbHighlightColorGreen;
    public static int rbHighlightColorOrange = R.id.rbHighlightColorOrange;
    public static int rbHighlightColorPurple = R.id.rbHighlightColorPurple;
    public static int rbHighlightColorRed = R.id.rbHighlightColorRed;
    public static int rbReadingModeDouble = R.id.rbReadingModeDouble;
    public static int rbReadingModeScroll = R.id.rbReadingModeScroll;
    public static int rbReadingModeSingle = R.id.rbReadingModeSingle;
    public static int rbThemeBrown = R.id.rbThemeBrown;
    public static int rbThemeDark = R.id.rbThemeDark;
    public static int rbThemeGreen = R.id.rbThemeGreen;
    public static int rbThemeLight = R.id.rbThemeLight;
    /**
     * rb_font_gelasio through rb_font_urbanist use snake_case while rbFontDefault uses camelCase.
     * The two styles sort apart, so members of one radio group can end up separated by unrelated
     * entries. Here the rbHighlightColor, rbReadingMode and rbTheme fields sit between them, and
     * the group cannot be read as one contiguous block.
     */
    public static int rb_font_gelasio = R.id.rb_font_gelasio;
    public static int rb_font_lato = R.id.rb_font_lato;
    public static int rb_font_source_serif = R.id.rb_font_source_serif;
    public static int rb_font_urbanist = R.id.rb_font_urbanist;
    public static int readingSystemView = R.id.readingSystemView;
    public static int recycleView = R.id.recycleView;
    /**
     * Each radio group field holds the group's own view ID, not the ID of any button inside it.
     * Passing rgTheme where a button ID is expected, for example to RadioGroup.check, would not
     * select a theme button.
     */
    public static int rgAnimationStyle = R.id.rgAnimationStyle;
    public static int rgFont = R.id.rgFont;
    public static int rgHighlightColor = R.id.rgHighlightColor;
    public static int rgReadingMode = R.id.rgReadingMode;
    public static int rgTextAlignment = R.id.rgTextAlignment;
    public static int rgTheme = R.id.rgTheme;
    /**
     * The recycler view fields are plain view IDs, like the rest. recycleView, rvList and rv_blogs
     * differ in both prefix and style, and each reads its own R.id name.
     */
    public static int rvBookmark = R.id.rvBookmark;
    public static int rvCatalog = R.id.rvCatalog;
    public static int rvList = R.id.rvList;
    public static int rvOffers = R.id.rvOffers;
    public static int rvPremiumPackage = R.id.rvPremiumPackage;
    public static int rvPromo = R.id.rvPromo;
    public static int rvSearch = R.id.rvSearch;
    public static int rvSearchHistory = R.id.rvSearchHistory;
    public static int rvSearchPopular = R.id.rvSearchPopular;
    public static int rvSearchRecommendation = R.id.rvSearchRecommendation;
    public static int rvSubscription = R.id.rvSubscription;
    public static int rvTableOfContent = R.id.rvTableOfContent;
    public static int rvWishlist = R.id.rvWishlist;
    public static int rv_blogs = R.id.rv_blogs;
    public static int rv_continue_reading = R.id.rv_continue_reading;
    public static int rv_history_transaction = R.id.rv_history_transaction;
    public static int rv_menu_action = R.id.rv_menu_action;
    public static int rv_recommendation = R.id.rv_recommendation;
    public static int scroll_chip = R.id.scroll_chip;
    public static int search_collection = R.id.search_collection;
    public static int search_recommendation_container = R.id.search_recommendation_container;
    public static int search_result_container = R.id.search_result_container;
    public static int sectionContent = R.id.sectionContent;
    /**
     * The shimmer fields mirror placeholder view IDs under several naming styles, from
     * shimmerPremiumPackage to shimmer_view_popular. None of them is related to another inside
     * this class.
     */
    public static int shimmerPremiumPackage = R.id.shimmerPremiumPackage;
    public static int shimmer_bottom = R.id.shimmer_bottom;
    public static int shimmer_product = R.id.shimmer_product;
    public static int shimmer_recommendation = R.id.shimmer_recommendation;
    public static int shimmer_view = R.id.shimmer_view;
    public static int shimmer_view_popular = R.id.shimmer_view_popular;
    public static int sliderBrightness = R.id.sliderBrightness;
    public static int slider_reading_position = R.id.slider_reading_position;
    public static int start = R.id.start;
    public static int storeFragment = R.id.storeFragment;
    public static int svFont = R.id.svFont;
    public static int sv_search = R.id.sv_search;
    /**
     * swipeRefresh, swipeRefreshLayout and swipe_refresh are three separate fields. The ordering
     * puts swipeRefresh first because it is a prefix of swipeRefreshLayout, and then puts
     * swipeRefreshLayout ahead of swipe_refresh because 'R' (82) is lower than the underscore
     * (95).
     */
    public static int swipeRefresh = R.id.swipeRefresh;
    public static int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static int swipe_refresh = R.id.swipe_refresh;
    public static int switch_reminder = R.id.switch_reminder;
    public static int tabLayout = R.id.tabLayout;
    public static int textView1 = R.id.textView1;
    public static int textView2 = R.id.textView2;
    public static int textView8 = R.id.textView8;
    public static int textView9 = R.id.textView9;
    /**
     * tie and til fields come in pairs such as tieEmail and tilEmail, two different IDs for two
     * different views. Code that sets an error on the layout and reads text from the edit text
     * needs both fields, and swapping them targets the wrong view.
     */
    public static int tieConfirmPassword = R.id.tieConfirmPassword;
    public static int tieEmail = R.id.tieEmail;
    public static int tieFullName = R.id.tieFullName;
    public static int tieNewPassword = R.id.tieNewPassword;
    public static int tieOldPassword = R.id.tieOldPassword;
    public static int tiePassword = R.id.tiePassword;
    public static int tiePhone = R.id.tiePhone;
    /**
     * The snake_case pairs do not all share a suffix: tie_birth_date pairs visually with
     * til_birt_day, and tie_gender with til_gender. The field names are copied exactly from R.id,
     * so they must be used as spelled; a name that exists only in the expected spelling would not
     * compile.
     */
    public static int tie_birth_date = R.id.tie_birth_date;
    public static int tie_gender = R.id.tie_gender;
    public static int tilConfirmPassword = R.id.tilConfirmPassword;
    public static int tilEmail = R.id.tilEmail;
    public static int tilFullName = R.id.tilFullName;
    public static int tilNewPassword = R.id.tilNewPassword;
    public static int tilOldPassword = R.id.tilOldPassword;
    public static int tilPassword = R.id.tilPassword;
    public static int tilPhone = R.id.tilPhone;
    public static int tilSearch = R.id.tilSearch;
    public static int til_birt_day = R.id.til_birt_day;
    public static int til_gender = R.id.til_gender;
    public static int toolbar = R.id.toolbar;
    public static int toolbarReader = R.id.toolbarReader;
    /**
     * The tvX fields run from tvAuthor to tvWaterMark1, and the tv_x fields from tv_about_us to
     * tv_wishlist. Matching pairs such as tvTitle and tv_title, or tvAuthor and tv_author, are
     * separate fields that read separate R.id names, so they may refer to views in different
     * layouts.
     */
    public static int tvAuthor = R.id.tvAuthor;
    public static int tvBookBasePrice = R.id.tvBookBasePrice;
    public static int tvBookDescription = R.id.tvBookDescription;
    public static int tvBookTitle = R.id.tvBookTitle;
    public static int tvBookmarkDescription = R.id.tvBookmarkDescription;
    public static int tvBookmarkPosition = R.id.tvBookmarkPosition;
    public static int tvBookmarkTitle = R.id.tvBookmarkTitle;
    public static int tvCamera = R.id.tvCamera;
    public static int tvCancel = R.id.tvCancel;
    public static int tvCatalogAuthor = R.id.tvCatalogAuthor;
    public static int tvCatalogReleaseDate = R.id.tvCatalogReleaseDate;
    public static int tvCatalogTitle = R.id.tvCatalogTitle;
    public static int tvCategoryTitle = R.id.tvCategoryTitle;
    public static int tvContentBottom = R.id.tvContentBottom;
    public static int tvContentHeader = R.id.tvContentHeader;
    public static int tvContentHighlight = R.id.tvContentHighlight;
    public static int tvDeleteAllHistory = R.id.tvDeleteAllHistory;
    public static int tvDescPaymentStatus = R.id.tvDescPaymentStatus;
    public static int tvDescription = R.id.tvDescription;
    public static int tvDescriptionExpandMore = R.id.tvDescriptionExpandMore;
    public static int tvDownload = R.id.tvDownload;
    public static int tvDuration = R.id.tvDuration;
    public static int tvEmptyStateDesc = R.id.tvEmptyStateDesc;
    public static int tvEmptyStateTitle = R.id.tvEmptyStateTitle;
    public static int tvErrorDescription = R.id.tvErrorDescription;
    public static int tvErrorTitle = R.id.tvErrorTitle;
    public static int tvExpiredDescription = R.id.tvExpiredDescription;
    public static int tvExpiredTitle = R.id.tvExpiredTitle;
    public static int tvFontScale = R.id.tvFontScale;
    public static int tvForgotPassword = R.id.tvForgotPassword;
    public static int tvGallery = R.id.tvGallery;
    public static int tvLabelAnimationStyle = R.id.tvLabelAnimationStyle;
    public static int tvLabelAnotherRecommendation = R.id.tvLabelAnotherRecommendation;
    public static int tvLabelBrightness = R.id.tvLabelBrightness;
    public static int tvLabelDescription = R.id.tvLabelDescription;
    public static int tvLabelFontFamily = R.id.tvLabelFontFamily;
    public static int tvLabelNoInternet = R.id.tvLabelNoInternet;
    public static int tvLabelPendingDescription = R.id.tvLabelPendingDescription;
    public static int tvLabelPendingTitle = R.id.tvLabelPendingTitle;
    public static int tvLabelPurchaseOption = R.id.tvLabelPurchaseOption;
    public static int tvLabelReadingMode = R.id.tvLabelReadingMode;
    public static int tvLabelResendEmailDesc = R.id.tvLabelResendEmailDesc;
    public static int tvLabelSwipeToClose = R.id.tvLabelSwipeToClose;
    public static int tvLabelTextAlign = R.id.tvLabelTextAlign;
    public static int tvLabelTheme = R.id.tvLabelTheme;
    public static int tvLabelTitle = R.id.tvLabelTitle;
    public static int tvLineSpacing = R.id.tvLineSpacing;
    public static int tvMyValuePoints = R.id.tvMyValuePoints;
    public static int tvOfferName = R.id.tvOfferName;
    public static int tvOpenDetail = R.id.tvOpenDetail;
    public static int tvOpenSetting = R.id.tvOpenSetting;
    public static int tvPaymentStatus = R.id.tvPaymentStatus;
    public static int tvPremiumDescription = R.id.tvPremiumDescription;
    public static int tvPremiumPackage = R.id.tvPremiumPackage;
    public static int tvPremiumPopular = R.id.tvPremiumPopular;
    public static int tvPremiumPrice = R.id.tvPremiumPrice;
    public static int tvPremiumPriceDiscount = R.id.tvPremiumPriceDiscount;
    public static int tvPremiumTitle = R.id.tvPremiumTitle;
    public static int tvPrice = R.id.tvPrice;
    public static int tvProgressDownload = R.id.tvProgressDownload;
    public static int tvRating = R.id.tvRating;
    public static int tvRegister = R.id.tvRegister;
    public static int tvRegisterSubtitle = R.id.tvRegisterSubtitle;
    public static int tvReminderTransactionDescription = R.id.tvReminderTransactionDescription;
    public static int tvReminderTransactionTitle = R.id.tvReminderTransactionTitle;
    public static int tvSave = R.id.tvSave;
    public static int tvSearch = R.id.tvSearch;
    public static int tvShowAllPremiumPackage = R.id.tvShowAllPremiumPackage;
    public static int tvShowAllPromo = R.id.tvShowAllPromo;
    public static int tvSnackBarMessage = R.id.tvSnackBarMessage;
    public static int tvSubTitleSuccess = R.id.tvSubTitleSuccess;
    public static int tvSubscriptionStatus = R.id.tvSubscriptionStatus;
    public static int tvSubscriptionTitle = R.id.tvSubscriptionTitle;
    public static int tvSubtitle = R.id.tvSubtitle;
    public static int tvTermAndCondition = R.id.tvTermAndCondition;
    public static int tvTitle = R.id.tvTitle;
    public static int tvTitleBenefit = R.id.tvTitleBenefit;
    public static int tvTitleCatalog = R.id.tvTitleCatalog;
    public static int tvTitleDueDate = R.id.tvTitleDueDate;
    public static int tvTitleNotFound = R.id.tvTitleNotFound;
    public static int tvTitlePromo = R.id.tvTitlePromo;
    public static int tvTitleSearch = R.id.tvTitleSearch;
    public static int tvTitleSearchHistory = R.id.tvTitleSearchHistory;
    public static int tvTitleSearchPopular = R.id.tvTitleSearchPopular;
    public static int tvTitleSearchRecommendation = R.id.tvTitleSearchRecommendation;
    public static int tvTitleSuccess = R.id.tvTitleSuccess;
    public static int tvTocPosition = R.id.tvTocPosition;
    public static int tvTocTitle = R.id.tvTocTitle;
    public static int tvToolbarTitle = R.id.tvToolbarTitle;
    public static int tvUpTo = R.id.tvUpTo;
    public static int tvValidationProcess = R.id.tvValidationProcess;
    public static int tvWaterMark1 = R.id.tvWaterMark1;
    /**
     * The snake_case text view IDs start here. Every camelCase tv field sorts above this point, so
     * a camelCase tv field added later belongs in the block above and not in this one.
     */
    public static int tv_about_us = R.id.tv_about_us;
    public static int tv_account = R.id.tv_account;
    public static int tv_agree = R.id.tv_agree;
    public static int tv_app_version = R.id.tv_app_version;
    public static int tv_author = R.id.tv_author;
    public static int tv_author_label = R.id.tv_author_label;
    public static int tv_author_value = R.id.tv_author_value;
    public static int tv_blog = R.id.tv_blog;
    public static int tv_cancel_referral_code = R.id.tv_cancel_referral_code;
    public static int tv_catalog_name = R.id.tv_catalog_name;
    public static int tv_chance = R.id.tv_chance;
    public static int tv_change_password = R.id.tv_change_password;
    public static int tv_change_profile_picture = R.id.tv_change_profile_picture;
    public static int tv_code_will_send = R.id.tv_code_will_send;
    public static int tv_content_preview = R.id.tv_content_preview;
    public static int tv_count_filter = R.id.tv_count_filter;
    public static int tv_counting = R.id.tv_counting;
    public static int tv_coupon_activation = R.id.tv_coupon_activation;
    public static int tv_current_page = R.id.tv_current_page;
    public static int tv_customer_service = R.id.tv_customer_service;
    public static int tv_date = R.id.tv_date;
    public static int tv_date_time = R.id.tv_date_time;
    public static int tv_delete_warning = R.id.tv_delete_warning;
    public static int tv_desc = R.id.tv_desc;
    public static int tv_desc_empty = R.id.tv_desc_empty;
    public static int tv_desc_newsletter = R.id.tv_desc_newsletter;
    public static int tv_detail = R.id.tv_detail;
    public static int tv_detail_label = R.id.tv_detail_label;
    public static int tv_download_desc = R.id.tv_download_desc;
    public static int tv_due_time = R.id.tv_due_time;
    public static int tv_email = R.id.tv_email;
    public static int tv_email_desc = R.id.tv_email_desc;
    public static int tv_email_label = R.id.tv_email_label;
    public static int tv_email_notes = R.id.tv_email_notes;
    public static int tv_empty = R.id.tv_empty;
    public static int tv_empty_content = R.id.tv_empty_content;
    public static int tv_empty_content_desc = R.id.tv_empty_content_desc;
    public static int tv_empty_desc = R.id.tv_empty_desc;
    public static int tv_enter_verification_code = R.id.tv_enter_verification_code;
    public static int tv_expired_date = R.id.tv_expired_date;
    public static int tv_faq = R.id.tv_faq;
    public static int tv_filter = R.id.tv_filter;
    public static int tv_filter_catalog = R.id.tv_filter_catalog;
    public static int tv_font_size = R.id.tv_font_size;
    public static int tv_format = R.id.tv_format;
    public static int tv_format_label = R.id.tv_format_label;
    public static int tv_format_value = R.id.tv_format_value;
    public static int tv_item_name = R.id.tv_item_name;
    public static int tv_item_price = R.id.tv_item_price;
    public static int tv_label_continue_reading = R.id.tv_label_continue_reading;
    public static int tv_label_discount = R.id.tv_label_discount;
    public static int tv_label_info = R.id.tv_label_info;
    public static int tv_label_price = R.id.tv_label_price;
    public static int tv_label_total = R.id.tv_label_total;
    public static int tv_label_transaction_date = R.id.tv_label_transaction_date;
    public static int tv_label_transaction_number = R.id.tv_label_transaction_number;
    public static int tv_language_label = R.id.tv_language_label;
    public static int tv_language_value = R.id.tv_language_value;
    public static int tv_later = R.id.tv_later;
    public static int tv_login = R.id.tv_login;
    public static int tv_logout = R.id.tv_logout;
    public static int tv_menu = R.id.tv_menu;
    public static int tv_menu_bookmark = R.id.tv_menu_bookmark;
    public static int tv_menu_highlight = R.id.tv_menu_highlight;
    public static int tv_menu_list_of_content = R.id.tv_menu_list_of_content;
    public static int tv_menu_notes = R.id.tv_menu_notes;
    public static int tv_menu_setting = R.id.tv_menu_setting;
    public static int tv_more_author = R.id.tv_more_author;
    public static int tv_need_help = R.id.tv_need_help;
    public static int tv_newsletter = R.id.tv_newsletter;
    public static int tv_not_retrieve_verification = R.id.tv_not_retrieve_verification;
    public static int tv_notes = R.id.tv_notes;
    public static int tv_or = R.id.tv_or;
    public static int tv_order_number = R.id.tv_order_number;
    public static int tv_others = R.id.tv_others;
    public static int tv_page_account = R.id.tv_page_account;
    public static int tv_page_number = R.id.tv_page_number;
    public static int tv_percentage_discount = R.id.tv_percentage_discount;
    public static int tv_preview_desc = R.id.tv_preview_desc;
    public static int tv_price = R.id.tv_price;
    public static int tv_price_discount = R.id.tv_price_discount;
    public static int tv_primary_title = R.id.tv_primary_title;
    public static int tv_privacy_policy = R.id.tv_privacy_policy;
    public static int tv_profile_email = R.id.tv_profile_email;
    public static int tv_profile_name = R.id.tv_profile_name;
    public static int tv_publisher_label = R.id.tv_publisher_label;
    public static int tv_publisher_value = R.id.tv_publisher_value;
    public static int tv_reading_reminder = R.id.tv_reading_reminder;
    public static int tv_referral_code = R.id.tv_referral_code;
    public static int tv_release_date_label = R.id.tv_release_date_label;
    public static int tv_release_date_value = R.id.tv_release_date_value;
    public static int tv_reminder = R.id.tv_reminder;
    public static int tv_request_content = R.id.tv_request_content;
    public static int tv_resending = R.id.tv_resending;
    public static int tv_secondary_title = R.id.tv_secondary_title;
    public static int tv_set_time = R.id.tv_set_time;
    public static int tv_show_all = R.id.tv_show_all;
    public static int tv_show_all_blogs = R.id.tv_show_all_blogs;
    public static int tv_source_payment = R.id.tv_source_payment;
    public static int tv_spacing = R.id.tv_spacing;
    public static int tv_status = R.id.tv_status;
    public static int tv_streaks = R.id.tv_streaks;
    public static int tv_subscription_package = R.id.tv_subscription_package;
    public static int tv_summary = R.id.tv_summary;
    public static int tv_term_conditions = R.id.tv_term_conditions;
    public static int tv_text_agree = R.id.tv_text_agree;
    public static int tv_time = R.id.tv_time;
    public static int tv_title = R.id.tv_title;
    public static int tv_title_empty = R.id.tv_title_empty;
    public static int tv_title_newsletter = R.id.tv_title_newsletter;
    public static int tv_title_page = R.id.tv_title_page;
    public static int tv_title_section = R.id.tv_title_section;
    public static int tv_total_label = R.id.tv_total_label;
    public static int tv_total_page_label = R.id.tv_total_page_label;
    public static int tv_total_page_value = R.id.tv_total_page_value;
    public static int tv_total_value = R.id.tv_total_value;
    public static int tv_transaction = R.id.tv_transaction;
    public static int tv_use_referral_code = R.id.tv_use_referral_code;
    public static int tv_validate_payment = R.id.tv_validate_payment;
    public static int tv_value_discount = R.id.tv_value_discount;
    public static int tv_value_price = R.id.tv_value_price;
    public static int tv_value_total = R.id.tv_value_total;
    public static int tv_value_transaction_date = R.id.tv_value_transaction_date;
    public static int tv_value_transaction_number = R.id.tv_value_transaction_number;
    public static int tv_wishlist = R.id.tv_wishlist;
    /**
     * view is the shortest name in the list and the one most easily shadowed by a local or
     * parameter called view. Code that uses it unqualified inside a method that has such a
     * parameter reads the parameter and not this ID.
     */
    public static int view = R.id.view;
    public static int viewEmptySubscription = R.id.viewEmptySubscription;
    public static int viewEmptyTransaction = R.id.viewEmptyTransaction;
    public static int viewLoading = R.id.viewLoading;
    public static int viewNoInternet = R.id.viewNoInternet;
    public static int viewPager = R.id.viewPager;
    public static int viewPagerPreview = R.id.viewPagerPreview;
    public static int view_max_line_preview = R.id.view_max_line_preview;
    public static int view_pager = R.id.view_pager;
    /**
     * The view_require fields, from view_require_capital to view_require_number, are four separate
     * IDs. The class keeps no grouping or order among them beyond their alphabetical position.
     */
    public static int view_require_capital = R.id.view_require_capital;
    public static int view_require_chars = R.id.view_require_chars;
    public static int view_require_match = R.id.view_require_match;
    public static int view_require_number = R.id.view_require_number;
    /**
     * webView closes the list. A field added after it has to follow it in ASCII order, and like
     * every entry above it, it must read the R.id field of the same name so that the name here and
     * the name in the layout stay identical.
     */
    public static int webView = R.id.webView;
}
