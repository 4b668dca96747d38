package com.syvitia.app.music;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int alpha_black = 2131099675;

    public static int bg_gradient = 2131099693;

    public static int black = 2131099694;

    public static int blue = 2131099695;

    public static int button_tint = 2131099704;

    public static int colorAccent = 2131099729;

    public static int colorPrimary = 2131099730;

    public static int colorPrimaryDark = 2131099731;

    public static int cyan = 2131099743;

    public static int gray_900 = 2131099797;

    public static int green = 2131099798;

    public static int light_grey = 2131099801;

    public static int light_white = 2131099802;

    public static int orange = 2131100429;

    public static int pink = 2131100430;

    public static int purple = 2131100439;

    public static int red = 2131100440;

    public static int ripple = 2131100441;

    public static int shadow = 2131100448;

    public static int transparent = 2131100457;

    public static int white = 2131100461;

    public static int white_50 = 2131100462;

    public static int yellow = 2131100463;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int code_line_height_active = 2131165308;

    public static int code_line_height_not_active = 2131165309;

    public static int code_line_width = 2131165310;

    public static int create_block_height = 2131165318;

    public static int dot_size = 2131165370;

    public static int fab_margin = 2131165371;

    public static int grey_oval_size = 2131165384;

    public static int grey_ring_size = 2131165385;

    public static int grey_ring_step_size = 2131165386;

    public static int image_stub_size = 2131165394;

    public static int item_radius = 2131165396;

    public static int item_stream_height = 2131165397;

    public static int margin_extra_small = 2131165763;

    public static int margin_large = 2131165764;

    public static int margin_least = 2131165765;

    public static int margin_medium = 2131165766;

    public static int margin_normal = 2131165767;

    public static int margin_small = 2131165768;

    public static int nav_header_height = 2131166008;

    public static int nav_header_vertical_spacing = 2131166009;

    public static int play_list_end_line_margin = 2131166025;

    public static int play_list_item_radius = 2131166026;

    public static int playlist_image_size = 2131166027;

    public static int search_padding_text = 2131166028;

    public static int track_item_height = 2131166042;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_glow_review = 2131232151;

    public static int bg_image_party = 2131232152;

    public static int bg_leaderboard_place_1 = 2131232153;

    public static int bg_leaderboard_place_2 = 2131232154;

    public static int bg_leaderboard_place_3 = 2131232155;

    public static int bg_leaderboard_place_4 = 2131232156;

    public static int bg_purchase_discount_label = 2131232157;

    public static int bg_white_black_rect = 2131232158;

    public static int bg_white_button = 2131232159;

    public static int bg_white_gradient = 2131232160;

    public static int bg_white_rect = 2131232161;

    public static int bg_white_rect_black_solid = 2131232162;

    public static int bg_white_rect_button = 2131232163;

    public static int bg_white_rect_solid = 2131232164;

    public static int bg_white_rect_solid_r17 = 2131232165;

    public static int ellipse_7 = 2131232297;

    public static int ellipse_8 = 2131232298;

    public static int ellipse_9 = 2131232299;

    public static int ic_add = 2131232391;

    public static int ic_add_white = 2131232392;

    public static int ic_apple = 2131232393;

    public static int ic_arrow_down_white = 2131232395;

    public static int ic_arrow_forward = 2131232396;

    public static int ic_audiotrack = 2131232397;

    public static int ic_broken_image = 2131232400;

    public static int ic_broken_image_black = 2131232401;

    public static int ic_close = 2131232414;

    public static int ic_done_24dp = 2131232417;

    public static int ic_dot = 2131232418;

    public static int ic_edit_24dp = 2131232419;

    public static int ic_equalizer = 2131232420;

    public static int ic_equalizer_2 = 2131232421;

    public static int ic_error_outline_24dp = 2131232422;

    public static int ic_face_24dp = 2131232423;

    public static int ic_fast_forward = 2131232424;

    public static int ic_fast_rewind = 2131232425;

    public static int ic_flash = 2131232426;

    public static int ic_flash_off = 2131232427;

    public static int ic_group = 2131232428;

    public static int ic_keyboard_24dp = 2131232461;

    public static int ic_launcher_background = 2131232463;

    public static int ic_leader_board = 2131232464;

    public static int ic_live_music = 2131232465;

    public static int ic_menu_camera = 2131232475;

    public static int ic_menu_gallery = 2131232476;

    public static int ic_menu_slideshow = 2131232477;

    public static int ic_more_white = 2131232478;

    public static int ic_music_note = 2131232612;

    public static int ic_music_off = 2131232613;

    public static int ic_panda = 2131232614;

    public static int ic_pause_circle = 2131232615;

    public static int ic_person = 2131232616;

    public static int ic_person_small = 2131232617;

    public static int ic_play_circle = 2131232618;

    public static int ic_play_list = 2131232619;

    public static int ic_pro = 2131232620;

    public static int ic_search = 2131232621;

    public static int ic_share = 2131232623;

    public static int ic_spotify = 2131232624;

    public static int ic_strobe = 2131232625;

    public static int ic_strobe_on = 2131232626;

    public static int ic_subscriptions = 2131232627;

    public static int ic_tap = 2131232628;

    public static int intro_bg = 2131232641;

    public static int shape_light_grey_oval = 2131232868;

    public static int shape_light_grey_round_rect = 2131232869;

    public static int shape_white_oval = 2131232870;

    public static int shape_white_ring = 2131232871;

    public static int shape_white_ring_bold = 2131232872;
  }

  public static final class font {
    private font() {}

    public static int font = 2131296256;

    public static int light = 2131296257;

    public static int montserrat_bold = 2131296258;

    public static int montserrat_extra_bold = 2131296259;

    public static int montserrat_light = 2131296260;

    public static int montserrat_medium = 2131296261;

    public static int montserrat_regular = 2131296262;

    public static int regular = 2131296263;

    public static int semibold = 2131296264;
  }

  public static final class id {
    private id() {}

    public static int action_HomeFragment_to_HomeSecondFragment = 2131361844;

    public static int action_HomeSecondFragment_to_HomeFragment = 2131361845;

    public static int action_add_track = 2131361846;

    public static int action_nav_join_to_leaderboardFragment = 2131361863;

    public static int action_nav_join_to_reviewFragment = 2131361864;

    public static int action_nav_join_to_streamsFragment = 2131361865;

    public static int action_remove = 2131361866;

    public static int action_report_track = 2131361867;

    public static int action_report_user = 2131361868;

    public static int action_settings = 2131361869;

    public static int add = 2131361882;

    public static int addNewTrackTextView = 2131361883;

    public static int addTrack = 2131361884;

    public static int addTrackText = 2131361885;

    public static int allLayout = 2131361891;

    public static int animationView = 2131361903;

    public static int animationView2 = 2131361904;

    public static int appBar = 2131361907;

    public static int appBarHome = 2131361908;

    public static int artistName = 2131361910;

    public static int axis = 2131361921;

    public static int background = 2131361922;

    public static int barrier = 2131361926;

    public static int bgImage = 2131361931;

    public static int border = 2131361935;

    public static int bottom = 2131361936;

    public static int c1 = 2131361949;

    public static int c2 = 2131361950;

    public static int c3 = 2131361951;

    public static int c4 = 2131361952;

    public static int c5 = 2131361953;

    public static int card = 2131361959;

    public static int center = 2131361974;

    public static int chatLayout = 2131361986;

    public static int chatMessagesList = 2131361987;

    public static int chatTouchArea = 2131361988;

    public static int chatTouchAreaExternal = 2131361989;

    public static int clearSearch = 2131361994;

    public static int close = 2131362000;

    public static int closeImageView = 2131362001;

    public static int code = 2131362003;

    public static int colorStrobe = 2131362005;

    public static int createParty = 2131362025;

    public static int createPartyHeader = 2131362026;

    public static int createPartyLayout = 2131362027;

    public static int create_party = 2131362028;

    public static int currentTime = 2131362030;

    public static int divider = 2131362061;

    public static int divider1 = 2131362062;

    public static int done = 2131362063;

    public static int doneImageView = 2131362064;

    public static int dotsIndicator = 2131362066;

    public static int down = 2131362067;

    public static int drawer_layout = 2131362076;

    public static int emptyChatGroup = 2131362089;

    public static int emptyChatMessage = 2131362090;

    public static int endGuideline = 2131362093;

    public static int endLine = 2131362094;

    public static int equalizer_icon = 2131362101;

    public static int feature1Tv = 2131362110;

    public static int feature2Tv = 2131362111;

    public static int feature3Tv = 2131362112;

    public static int flag = 2131362124;

    public static int flash = 2131362125;

    public static int forward = 2131362130;

    public static int freeTrialGuideline = 2131362133;

    public static int fullTime = 2131362135;

    public static int giphy = 2131362154;

    public static int grantAccess = 2131362181;

    public static int grantAccessLayout = 2131362182;

    public static int guideline2 = 2131362188;

    public static int guideline3 = 2131362189;

    public static int guideline4 = 2131362190;

    public static int guideline5 = 2131362191;

    public static int headerProBtn = 2131362195;

    public static int headerProSubtitleTv = 2131362196;

    public static int i1 = 2131362205;

    public static int i2 = 2131362206;

    public static int i3 = 2131362207;

    public static int icon = 2131362208;

    public static int image = 2131362215;

    public static int imageLayout = 2131362216;

    public static int initials = 2131362223;

    public static int initialsLayout = 2131362224;

    public static int inviteFriends = 2131362227;

    public static int inviteFriendsLabel = 2131362228;

    public static int isPro = 2131362230;

    public static int isProIv = 2131362231;

    public static int joinToParty = 2131362235;

    public static int l1 = 2131362238;

    public static int l2 = 2131362239;

    public static int l3 = 2131362240;

    public static int l4 = 2131362241;

    public static int l5 = 2131362242;

    public static int label = 2131362243;

    public static int label1 = 2131362244;

    public static int label2 = 2131362245;

    public static int layout = 2131362247;

    public static int leaderboardFragment = 2131362248;

    public static int leaderboard_list = 2131362249;

    public static int left = 2131362250;

    public static int line = 2131362254;

    public static int memberName = 2131362298;

    public static int members = 2131362299;

    public static int message = 2131362302;

    public static int messageEditText = 2131362303;

    public static int mobile_navigation = 2131362306;

    public static int modeButton = 2131362307;

    public static int more = 2131362314;

    public static int name = 2131362388;

    public static int nav_home_second = 2131362390;

    public static int nav_host_fragment = 2131362391;

    public static int nav_join = 2131362393;

    public static int nav_leaderboard = 2131362394;

    public static int nav_live_music = 2131362395;

    public static int nav_subscriptions = 2131362396;

    public static int nav_tap_light = 2131362397;

    public static int nav_view = 2131362398;

    public static int next = 2131362409;

    public static int noFiles = 2131362410;

    public static int oval = 2131362424;

    public static int partyCode = 2131362433;

    public static int partyList = 2131362434;

    public static int partyName = 2131362435;

    public static int partyNameEditText = 2131362436;

    public static int partyNameTitleTextView = 2131362437;

    public static int partyStatus = 2131362438;

    public static int place = 2131362446;

    public static int place1 = 2131362447;

    public static int place1_flag = 2131362448;

    public static int place1_name = 2131362449;

    public static int place1_score = 2131362450;

    public static int place1_text = 2131362451;

    public static int place2 = 2131362452;

    public static int place2_flag = 2131362453;

    public static int place2_name = 2131362454;

    public static int place2_score = 2131362455;

    public static int place2_text = 2131362456;

    public static int place3 = 2131362457;

    public static int place3_flag = 2131362458;

    public static int place3_name = 2131362459;

    public static int place3_score = 2131362460;

    public static int place3_text = 2131362461;

    public static int play = 2131362462;

    public static int playList = 2131362463;

    public static int plus = 2131362465;

    public static int progress = 2131362470;

    public static int progressLabel = 2131362472;

    public static int progressLayout = 2131362473;

    public static int purchaseAutomaticBillTv = 2131362476;

    public static int purchaseFreeTrialButton = 2131362477;

    public static int purchaseHeaderTv = 2131362478;

    public static int purchaseInfoTv = 2131362479;

    public static int purchaseMonthPrice = 2131362480;

    public static int purchaseMonthSubscription = 2131362481;

    public static int purchasePrivacyPolicyTv = 2131362482;

    public static int purchaseSubtitleTv = 2131362483;

    public static int purchaseTermsOfUseTv = 2131362484;

    public static int purchaseYearPrice = 2131362485;

    public static int purchaseYearSubscription = 2131362486;

    public static int remove = 2131362492;

    public static int rename = 2131362493;

    public static int reviewFragment = 2131362499;

    public static int rewind = 2131362500;

    public static int right = 2131362502;

    public static int score = 2131362514;

    public static int search = 2131362521;

    public static int selected = 2131362552;

    public static int sendMessageLayout = 2131362555;

    public static int share = 2131362556;

    public static int songDuration = 2131362576;

    public static int songName = 2131362577;

    public static int songProgress = 2131362578;

    public static int startGuideline = 2131362597;

    public static int streamDetails = 2131362608;

    public static int streamName = 2131362609;

    public static int streamsFragment = 2131362610;

    public static int streamsHeader = 2131362611;

    public static int streamsLayout = 2131362612;

    public static int streamsList = 2131362613;

    public static int strobe = 2131362615;

    public static int strobeBackground = 2131362616;

    public static int stubLabel = 2131362617;

    public static int subscriptionsUnsubscribeTv = 2131362620;

    public static int subtitle = 2131362621;

    public static int suggestList = 2131362625;

    public static int text_gallery = 2131362655;

    public static int text_slideshow = 2131362660;

    public static int timerText = 2131362668;

    public static int title = 2131362669;

    public static int title1 = 2131362670;

    public static int title2 = 2131362671;

    public static int title3 = 2131362672;

    public static int toolbar = 2131362678;

    public static int toolbarLayout = 2131362679;

    public static int toolbar_title = 2131362680;

    public static int trackList = 2131362687;

    public static int userCount = 2131362703;

    public static int viewContainer = 2131362711;

    public static int viewPager = 2131362712;

    public static int youtubePlayer = 2131362735;

    public static int youtubePlayerCurrentTime = 2131362736;

    public static int youtubePlayerProgress = 2131362737;

    public static int youtubePlayerTotalTime = 2131362738;

    public static int youtubePlayerView = 2131362739;
  }

  public static final class layout {
    private layout() {}

    public static int activity_create_rename_party = 2131558428;

    public static int activity_home = 2131558429;

    public static int activity_join_party = 2131558430;

    public static int activity_onboarding = 2131558431;

    public static int activity_party = 2131558432;

    public static int activity_purchase = 2131558433;

    public static int activity_rename_party = 2131558434;

    public static int activity_select_track = 2131558435;

    public static int activity_streams = 2131558436;

    public static int activity_subscriptions = 2131558437;

    public static int activity_you_tube = 2131558438;

    public static int app_bar_home = 2131558441;

    public static int content_home = 2131558452;

    public static int fragment_gallery = 2131558470;

    public static int fragment_home = 2131558471;

    public static int fragment_leaderboard = 2131558472;

    public static int fragment_onboarding_page = 2131558473;

    public static int fragment_play_list = 2131558474;

    public static int fragment_review = 2131558475;

    public static int fragment_slideshow = 2131558476;

    public static int fragment_streams = 2131558477;

    public static int item_chat_message = 2131558497;

    public static int item_found_sound = 2131558498;

    public static int item_leaderboard_user = 2131558499;

    public static int item_party = 2131558500;

    public static int item_playlist = 2131558501;

    public static int item_playlist_add_track = 2131558502;

    public static int item_search_playlist = 2131558503;

    public static int item_stream = 2131558504;

    public static int item_suggest = 2131558505;

    public static int nav_header_home = 2131558571;

    public static int v_chat_layout = 2131558592;

    public static int v_empty_chat_layout = 2131558593;

    public static int v_light_grey_oval = 2131558594;

    public static int v_progress_sound = 2131558595;

    public static int v_search_anim_layout = 2131558596;

    public static int v_send_message_layout = 2131558597;

    public static int v_white_ring = 2131558598;

    public static int v_youtube_player = 2131558599;
  }

  public static final class menu {
    private menu() {}

    public static int activity_home_drawer = 2131689472;

    public static int home = 2131689473;

    public static int track = 2131689474;

    public static int track_additional_options_menu = 2131689475;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation = 2131820544;
  }

  public static final class raw {
    private raw() {}

    public static int intro_01 = 2131951618;

    public static int intro_flashes = 2131951619;

    public static int where_is_the_love = 2131951620;
  }

  public static final class string {
    private string() {}

    public static int _00_00 = 2132017152;

    public static int action_settings = 2132017180;

    public static int add_a_track = 2132017181;

    public static int add_music_and_create = 2132017182;

    public static int add_my_track = 2132017183;

    public static int add_track = 2132017184;

    public static int add_track_format = 2132017185;

    public static int add_track_to_party = 2132017186;

    public static int add_track_underline = 2132017187;

    public static int app_name = 2132017195;

    public static int automatic_bill_attention_month = 2132017197;

    public static int automatic_bill_attention_year = 2132017198;

    public static int base_on_the_number_of_members_in_the_last_30_days = 2132017206;

    public static int cancel = 2132017220;

    public static int chat = 2132017268;

    public static int code_hint = 2132017272;

    public static int code_zero = 2132017273;

    public static int color_strobe = 2132017274;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017275;

    public static int create_new_party = 2132017294;

    public static int create_party = 2132017295;

    public static int create_party_question = 2132017296;

    public static int default_web_client_id = 2132017299;

    public static int done = 2132017301;

    public static int error_join_connect = 2132017305;

    public static int error_player = 2132017306;

    public static int event_name_format = 2132017307;

    public static int feature_1 = 2132017311;

    public static int feature_2 = 2132017312;

    public static int feature_3 = 2132017313;

    public static int flash = 2132017314;

    public static int friend_s_parties = 2132017315;

    public static int gcm_defaultSenderId = 2132017316;

    public static int google_api_key = 2132017317;

    public static int google_app_id = 2132017318;

    public static int google_crash_reporting_api_key = 2132017319;

    public static int google_storage_bucket = 2132017320;

    public static int grant_access = 2132017358;

    public static int home_second = 2132017360;

    public static int invite = 2132017364;

    public static int invite_friends = 2132017365;

    public static int join = 2132017367;

    public static int join_member_fromat = 2132017368;

    public static int join_to_party_manually = 2132017369;

    public static int leaderboard = 2132017370;

    public static int leave = 2132017371;

    public static int leave_party = 2132017372;

    public static int leave_stream = 2132017373;

    public static int lets_start = 2132017374;

    public static int light_show_fav_music = 2132017375;

    public static int listen_and_share_label = 2132017376;

    public static int live_music = 2132017377;

    public static int load_track_message = 2132017378;

    public static int loading = 2132017379;

    public static int members_format = 2132017417;

    public static int menu_gallery = 2132017418;

    public static int menu_home = 2132017419;

    public static int menu_slideshow = 2132017420;

    public static int message = 2132017421;

    public static int month_price = 2132017422;

    public static int month_subscription_billed_info = 2132017423;

    public static int my_party = 2132017510;

    public static int name = 2132017511;

    public static int nav_bar_pro_subtitle = 2132017514;

    public static int nav_header_desc = 2132017515;

    public static int nav_header_subtitle = 2132017516;

    public static int nav_header_title = 2132017517;

    public static int navigation_drawer_close = 2132017518;

    public static int navigation_drawer_open = 2132017519;

    public static int next = 2132017521;

    public static int no = 2132017522;

    public static int no_audio_files_found = 2132017523;

    public static int on_boarding_subtitle_1 = 2132017527;

    public static int on_boarding_subtitle_2 = 2132017528;

    public static int on_boarding_subtitle_3 = 2132017529;

    public static int on_boarding_subtitle_4 = 2132017530;

    public static int on_boarding_title_1 = 2132017531;

    public static int on_boarding_title_2 = 2132017532;

    public static int on_boarding_title_3 = 2132017533;

    public static int on_boarding_title_4 = 2132017534;

    public static int options = 2132017535;

    public static int party_code_format = 2132017536;

    public static int party_created = 2132017537;

    public static int party_name_cant_be_empty = 2132017538;

    public static int playlist = 2132017544;

    public static int please_try_again = 2132017545;

    public static int privacy_policy_link = 2132017546;

    public static int pro = 2132017547;

    public static int pro_streams_feature = 2132017548;

    public static int project_id = 2132017549;

    public static int public_parties = 2132017550;

    public static int purchase_subtitle = 2132017551;

    public static int remove = 2132017554;

    public static int report_message = 2132017555;

    public static int report_track = 2132017556;

    public static int report_user = 2132017557;

    public static int restore = 2132017558;

    public static int save_50_percents = 2132017559;

    public static int search = 2132017560;

    public static int searching_nearby = 2132017563;

    public static int share_subject = 2132017567;

    public static int share_using = 2132017568;

    public static int start_a_party = 2132017571;

    public static int start_free_trial = 2132017572;

    public static int subscription_info = 2132017574;

    public static int subscription_unsubscribe = 2132017575;

    public static int subscriptions = 2132017576;

    public static int tap_to_light = 2132017579;

    public static int terms_of_use_link = 2132017581;

    public static int title_activity_home = 2132017582;

    public static int track_successful_added = 2132017583;

    public static int unknown = 2132017584;

    public static int user_name_format = 2132017585;

    public static int what_do_you_think_nabout_our_app = 2132017586;

    public static int write_a_review = 2132017587;

    public static int year_price = 2132017588;

    public static int year_subscription_billed_info = 2132017589;

    public static int yes = 2132017590;

    public static int your_5_stars_nalways_inspire_more_amazing_feature = 2132017591;

    public static int your_name = 2132017592;

    public static int your_party_code = 2132017593;

    public static int your_party_invitation_code = 2132017594;

    public static int your_party_name = 2132017595;

    public static int your_party_name_can_edit = 2132017596;
  }

  public static final class style {
    private style() {}

    public static int AlertDialogCustom = 2132082690;

    public static int AppTheme = 2132082698;

    public static int AppTheme_AppBarOverlay = 2132082699;

    public static int AppTheme_NoActionBar = 2132082700;

    public static int AppTheme_NoActionBar_Fullscreen = 2132082701;

    public static int AppTheme_PopupOverlay = 2132082702;

    public static int AppTheme_Toolbar = 2132082703;

    public static int PopupMenu = 2132083026;

    public static int PopupTextAppearanceLarge = 2132083027;

    public static int PopupTextAppearanceSmall = 2132083028;

    public static int ShapeAppearance = 2132083046;

    public static int TextAppearance_BigTitle = 2132083154;

    public static int TextAppearance_BoldText = 2132083155;

    public static int TextAppearance_Light = 2132083183;

    public static int TextAppearance_MainButton = 2132083199;

    public static int TextAppearance_Medium = 2132083241;

    public static int TextAppearance_Regular = 2132083242;

    public static int TextAppearance_Regular_Big = 2132083243;

    public static int TextAppearance_Regular_Bold = 2132083244;

    public static int TextAppearance_Regular_Small = 2132083245;

    public static int TextAppearance_SubTitle = 2132083246;

    public static int TextAppearance_SubTitle_Regular = 2132083247;

    public static int TextAppearance_Title = 2132083248;

    public static int Theme_AppCompat_Translucent = 2132083274;

    public static int Widget_App_CheckBox = 2132083473;

    public static int Widget_App_MainButton = 2132083474;

    public static int Widget_App_MainButton_Negative = 2132083475;
  }
}
