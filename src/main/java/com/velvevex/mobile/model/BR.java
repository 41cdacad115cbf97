/*
 * Declares a flat table of named int keys: 0 through 145, then 148 through 243, plus two extra
 * names that reuse 0. Nothing here holds state or runs at call time. Every field is a static final
 * int with a constant initializer, so Java copies each value into the classes that read it when
 * those classes are built. A changed value therefore reaches a caller only after that caller is
 * rebuilt. The mapper in this package turns only id 0 back into a name.
 */
package com.velvevex.mobile.model;

/**
 * The class holds only constants and declares no constructor, so it gets Java's default public
 * one. Callers read the fields statically, and an instance carries nothing.
 */
public class BR {
  /**
   * Zero is the catch-all key: all and anyProperty below are set to this same value.
   * convertBrIdToString in this package maps 0 to "_all" and returns null for any other id.
   */
  public static final int _all = 0;

  /**
   * Ids from 1 to 145 rise by exactly one per field, with no gaps or repeats, so each name in this
   * run owns a distinct value. Slotting a new field into the middle of the run would mean moving
   * every later number to keep that rule.
   */
  public static final int action = 1;

  public static final int anchorLinkModel = 2;

  public static final int anchorModel = 3;

  public static final int evreToModel = 4;

  public static final int availability = 5;

  public static final int bottomSheetTitle = 6;

  public static final int brandLinkModel = 7;

  public static final int brandLinkViewModel = 8;

  public static final int campaign = 9;

  public static final int campaignOverviewModel = 10;

  public static final int campaignTeaserModel = 11;

  public static final int cardElevation = 12;

  public static final int cardMarginBottom = 13;

  public static final int characteristicsModel = 14;

  public static final int choiceTitle = 15;

  public static final int closeable = 16;

  public static final int connectivityErrorViewModel = 17;

  public static final int contentLink = 18;

  public static final int countryModel = 19;

  public static final int ctaButton = 20;

  public static final int description = 21;

  public static final int emotionalTeaserModel = 22;

  public static final int emptyAnimation = 23;

  public static final int emptyText = 24;

  public static final int enableNotificationsButtonListener = 25;

  public static final int enableNotificationsButtonText = 26;

  public static final int enabled = 27;

  public static final int energyLabelModel = 28;

  public static final int energyLabels = 29;

  public static final int errorMessages = 30;

  public static final int expandedHeight = 31;

  public static final int flyer = 32;

  public static final int gridTeaserModel = 33;

  public static final int groupTitleItemModel = 34;

  public static final int hasLiveStock = 35;

  public static final int hasOnlineShop = 36;

  public static final int hasVariants = 37;

  public static final int header = 38;

  public static final int headerMarginStart = 39;

  public static final int headerTeaserModel = 40;

  public static final int headerViewStateModel = 41;

  /**
   * hide (42) and hidden (174) are separate ids, so code keyed on one will not match work keyed on
   * the other. The same holds for other near-twins, such as isSelected (57) and selected (110), or
   * isExpanded (179) and expanded (165).
   */
  public static final int hide = 42;

  public static final int hintText = 43;

  public static final int iconId = 44;

  public static final int iconRes = 45;

  public static final int imageIndicatorVisibility = 46;

  public static final int imageUrl = 47;

  public static final int infoBoxModel = 48;

  public static final int infoMessages = 49;

  public static final int instantFinancingInfoText = 50;

  /**
   * isEnabled (51) and enabled (27) differ only in prefix but are distinct ints.
   */
  public static final int isEnabled = 51;

  public static final int isFocused = 52;

  public static final int isInFullscreen = 53;

  public static final int isLoaded = 54;

  /**
   * isLoading (55), loading (185) and showLoading (209) are three distinct keys.
   */
  public static final int isLoading = 55;

  public static final int isOrientationLandscape = 56;

  public static final int isSelected = 57;

  public static final int isTablet = 58;

  public static final int isVariant = 59;

  /**
   * Four visibility-like names exist: isVisible 60, visibility 140, visible 141 and visibilityFlag
   * 231. A check against one id never matches a value sent under another.
   */
  public static final int isVisible = 60;

  /**
   * item (61) and items (181) are unrelated numbers; no fixed offset links a singular to its
   * plural, so neither can be computed from the other.
   */
  public static final int item = 61;

  public static final int lastSeenSliderModel = 62;

  public static final int listener = 63;

  public static final int mapViewModel = 64;

  public static final int marginHorizontal = 65;

  public static final int marginSide = 66;

  public static final int marginTop = 67;

  public static final int marginVertical = 68;

  public static final int mediaItem = 69;

  /**
   * model at 70 also appears in the more package's mapper, but that mapper numbers it 14 in its
   * own table, so ids from the two sets cannot be mixed.
   */
  public static final int model = 70;

  public static final int modelFlyer = 71;

  public static final int modelPreview = 72;

  public static final int moreMenuModel = 73;

  public static final int name = 74;

  public static final int nextFocus = 75;

  public static final int noSuggestHintText = 76;

  public static final int notificationPermissionMessage = 77;

  public static final int notificationPermissionTitle = 78;

  public static final int okHttpBuilderSvg = 79;

  public static final int onClick = 80;

  public static final int onSizeFitClickListener = 81;

  public static final int onlyAvailableStoresSwitch = 82;

  public static final int onlyUpperSideCorner = 83;

  public static final int openingHoursModel = 84;

  public static final int priceAndCtaTopBottomSpace = 85;

  public static final int priceModel = 86;

  public static final int primaryCtaButton = 87;

  public static final int product = 88;

  public static final int productContentModel = 89;

  public static final int productDetailModel = 90;

  public static final int productOverviewProductModel = 91;

  public static final int lanteDex = 92;

  public static final int productRecommendationsViewModel = 93;

  public static final int productReminder = 94;

  public static final int productResultModel = 95;

  public static final int promotionModel = 96;

  public static final int quickAccessMode = 97;

  public static final int rating = 98;

  public static final int ratingModel = 99;

  public static final int ratings = 100;

  public static final int recipe = 101;

  public static final int recommendation = 102;

  public static final int recommendations = 103;

  public static final int recommendationsTitle = 104;

  public static final int ribbonModel = 105;

  public static final int ribbonModelDealOfTheDay = 106;

  public static final int searchViewModel = 107;

  public static final int secondaryCtaButton = 108;

  public static final int sectionTitleModel = 109;

  public static final int selected = 110;

  public static final int selectionsViewId = 111;

  public static final int showLastSeenProducts = 112;

  public static final int showProductStrap = 113;

  public static final int showRatingFilter = 114;

  public static final int showStoreLocationButton = 115;

  public static final int signet = 116;

  public static final int signetModel = 117;

  public static final int signetModels = 118;

  public static final int sizeFitModel = 119;

  public static final int sizeTextId = 120;

  public static final int soldOut = 121;

  public static final int starTextLinkModel = 122;

  public static final int starTextTeaserModel = 123;

  public static final int store = 124;

  public static final int storeResources = 125;

  public static final int storeViewStateModel = 126;

  public static final int suggest = 127;

  public static final int sumOfRatings = 128;

  public static final int switchViewState = 129;

  public static final int text = 130;

  public static final int textId = 131;

  public static final int title = 132;

  public static final int toolbar = 133;

  public static final int topRibbonVisible = 134;

  public static final int userStoreSwitch = 135;

  public static final int variantOptionText = 136;

  public static final int viewHolder = 137;

  public static final int viewModel = 138;

  public static final int viewState = 139;

  public static final int visibility = 140;

  public static final int visible = 141;

  public static final int vm = 142;

  public static final int vmFlyer = 143;

  public static final int voucher = 144;

  /**
   * 145 ends the first run. No field in the class is set to 146 or 147, because the next two
   * fields reuse 0 and numbering picks up again at 148.
   */
  public static final int webLinkModel = 145;

  /**
   * all is defined as _all rather than as a literal, so it is still a constant expression equal to
   * 0 and stays equal to _all wherever that is set.
   */
  public static final int all = _all;

  /**
   * This is a third name for 0. A switch over these ids cannot list all, anyProperty and _all as
   * separate cases, since Java rejects duplicate case labels.
   */
  public static final int anyProperty = _all;

  /**
   * The second run starts here and climbs by one per field up to 243. Its names from 148 to 231
   * are sorted; actions at 232 starts the alphabet again through 242, and showProgress takes 243.
   */
  public static final int badgeViewState = 148;

  public static final int bottomMargin = 149;

  public static final int brand = 150;

  public static final int buttonText = 151;

  public static final int campaignGroupTitle = 152;

  public static final int campaignModel = 153;

  public static final int campaignOverview = 154;

  public static final int checked = 155;

  public static final int clickListener = 156;

  public static final int clickable = 157;

  public static final int connectivityViewModel = 158;

  public static final int count = 159;

  public static final int couponModel = 160;

  public static final int data = 161;

  public static final int detailModel = 162;

  public static final int entries = 163;

  public static final int errorViewModel = 164;

  public static final int expanded = 165;

  public static final int favorite = 166;

  public static final int filter = 167;

  public static final int filterModel = 168;

  public static final int flyerOverviewViewModel = 169;

  public static final int galleryModel = 170;

  public static final int handler = 171;

  public static final int headerModel = 172;

  public static final int headerTeaser = 173;

  public static final int hidden = 174;

  public static final int highlighted = 175;

  public static final int imageModel = 176;

  public static final int isAvailable = 177;

  public static final int isCompact = 178;

  public static final int isExpanded = 179;

  public static final int isPromoted = 180;

  public static final int items = 181;

  public static final int leftValue = 182;

  public static final int limit = 183;

  public static final int listModel = 184;

  public static final int loading = 185;

  public static final int marginOffset = 186;

  public static final int maxLength = 187;

  public static final int maxQuantity = 188;

  public static final int onShoppingList = 189;

  public static final int overviewViewModel = 190;

  public static final int position = 191;

  public static final int priceInfo = 192;

  public static final int primaryRibbon = 193;

  public static final int productInfo = 194;

  public static final int productModel = 195;

  public static final int productRecommendation = 196;

  public static final int productViewModel = 197;

  public static final int quantity = 198;

  public static final int ratingOffset = 199;

  public static final int ratingVisible = 200;

  public static final int ratio = 201;

  public static final int reminder = 202;

  public static final int resources = 203;

  public static final int ribbon = 204;

  public static final int searchSuggestionModel = 205;

  public static final int secondaryRibbon = 206;

  public static final int sheetViewModel = 207;

  public static final int showBadge = 208;

  public static final int showLoading = 209;

  public static final int showNewBadge = 210;

  public static final int showPrice = 211;

  public static final int showPromo = 212;

  public static final int showStock = 213;

  public static final int signetInfo = 214;

  public static final int sortFilter = 215;

  public static final int stockInfo = 216;

  public static final int storeInfo = 217;

  public static final int storeItem = 218;

  public static final int subtitle = 219;

  public static final int subtitleRes = 220;

  public static final int subtitleText = 221;

  public static final int suggestEmptyText = 222;

  public static final int suggestText = 223;

  public static final int suggestionModel = 224;

  public static final int titleRes = 225;

  public static final int titleText = 226;

  public static final int toolbarModel = 227;

  public static final int topMargin = 228;

  public static final int urlTransformer = 229;

  public static final int value = 230;

  public static final int visibilityFlag = 231;

  public static final int actions = 232;

  public static final int buyState = 233;

  public static final int dimension = 234;

  public static final int label = 235;

  public static final int mapState = 236;

  public static final int sellState = 237;

  public static final int signetListModel = 238;

  public static final int state = 239;

  public static final int teaserModel = 240;

  public static final int urlViewModel = 241;

  public static final int variantState = 242;

  /**
   * 243 is the highest id in the class, so a new field following the pattern would take 244.
   * Reusing a number already present would make two names indistinguishable to any lookup keyed by
   * int.
   */
  public static final int showProgress = 243;
}
