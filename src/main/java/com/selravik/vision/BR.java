/*
 * Unique int ids, one for each bindable property name, numbered consecutively from 0 to 179 in
 * character-code order of the name. Code passes these ids, not the name strings, to name a
 * property.
 */
package com.selravik.vision;

public class BR {
  /**
   * Id 0 is kept apart from every named property and comes first because '_' sorts before
   * lowercase letters.
   */
  public static final int _all = 0;

  public static final int account = 1;

  public static final int activeTicket = 2;

  public static final int addToCartViewModel = 3;

  public static final int additionalBody = 4;

  public static final int additionalBodyValid = 5;

  public static final int alertVisible = 6;

  public static final int amount = 7;

  public static final int appRemoteConfig = 8;

  public static final int articleViewModel = 9;

  public static final int banner = 10;

  public static final int body = 11;

  public static final int captchaImage = 12;

  public static final int catalogElement = 13;

  public static final int changeDelivery = 14;

  public static final int checked = 15;

  public static final int checkoutCategory = 16;

  public static final int checkoutHelp = 17;

  public static final int childItemsExpandIcon = 18;

  public static final int chooseWishList = 19;

  public static final int closerStoreDisplayName = 20;

  public static final int collected = 21;

  public static final int color = 22;

  public static final int contactSupport = 23;

  public static final int customLabel = 24;

  public static final int data = 25;

  public static final int dataMatrixSupported = 26;

  public static final int dateHeader = 27;

  public static final int deliveryInformation = 28;

  public static final int deliveryOption = 29;

  public static final int deliveryPrice = 30;

  public static final int deliveryPriceValid = 31;

  public static final int discountOption = 32;

  public static final int discounts = 33;

  public static final int displayValue = 34;

  public static final int emptyMessage = 35;

  public static final int emptyReviewsVisible = 36;

  public static final int error = 37;

  public static final int expanded = 38;

  public static final int expiredTimeText = 39;

  public static final int family = 40;

  public static final int familyCardBitmap = 41;

  public static final int familyCardText = 42;

  public static final int familyPrice = 43;

  public static final int familySubTotalPrice = 44;

  public static final int fiche = 45;

  public static final int filter = 46;

  public static final int handler = 47;

  public static final int headerIcon = 48;

  public static final int headerImage = 49;

  public static final int headerText = 50;

  public static final int imageModel = 51;

  public static final int inStoreFamilyPrice = 52;

  public static final int index = 53;

  public static final int infoDrawable = 54;

  public static final int infoImage = 55;

  public static final int infoText = 56;

  public static final int inputType = 57;

  public static final int isAppBarVisible = 58;

  public static final int item = 59;

  public static final int listener = 60;

  public static final int loggedIn = 61;

  public static final int mainActionButtonText = 62;

  public static final int message = 63;

  public static final int model = 64;

  public static final int multiplePackagesDisclaimerText = 65;

  public static final int notAvailable = 66;

  public static final int numberOfItems = 67;

  public static final int onlineStoreViewModel = 68;

  public static final int orderDetails = 69;

  public static final int orderPrice = 70;

  public static final int orderPriceItem = 71;

  public static final int otherStoreCloser = 72;

  public static final int partialStockInfoText = 73;

  public static final int paymentButton = 74;

  public static final int popularTimes = 75;

  public static final int position = 76;

  public static final int possibleToTakeTicket = 77;

  public static final int postalCode = 78;

  public static final int price = 79;

  public static final int priceMessage = 80;

  public static final int primaryValue = 81;

  public static final int product = 82;

  public static final int productColorInfoAndDimenText = 83;

  public static final int productRating = 84;

  public static final int productSummary = 85;

  public static final int products = 86;

  public static final int progressBarVisible = 87;

  public static final int purchasableHeaderModel = 88;

  public static final int quantityArtSelfServeText = 89;

  public static final int quantityText = 90;

  public static final int queueMarketModel = 91;

  public static final int ratingProgressModel = 92;

  public static final int ratingViewModel = 93;

  public static final int reassurance = 94;

  public static final int reassuranceHolder = 95;

  public static final int requiresReenter = 96;

  /**
   * retailItemComm and retailItemCommunication are separate properties with separate ids, 97 and
   * 98.
   */
  public static final int retailItemComm = 97;

  public static final int retailItemCommunication = 98;

  public static final int reviewsViewModel = 99;

  public static final int scanInfo = 100;

  public static final int scannerEnabled = 101;

  public static final int search = 102;

  public static final int searchButtonEnabled = 103;

  public static final int searchViewModel = 104;

  public static final int secondaryValue = 105;

  public static final int service = 106;

  public static final int serviceName = 107;

  public static final int shoppingStoreViewModel = 108;

  public static final int showAdditionalProducts = 109;

  public static final int showAisleAndLocation = 110;

  public static final int showArTile = 111;

  public static final int showCheckoutButton = 112;

  public static final int showChildItemDivider = 113;

  public static final int showDeliveryPriceButton = 114;

  public static final int showDeliveryPriceView = 115;

  public static final int showDepartmentDisclaimer = 116;

  public static final int showDigitalTicketTile = 117;

  public static final int showFamilyPrice = 118;

  public static final int showFloatingHint = 119;

  public static final int showHidePackagesText = 120;

  public static final int showInStorePriceView = 121;

  public static final int showItemDivider = 122;

  public static final int showLocationDisclaimer = 123;

  public static final int showMessage = 124;

  public static final int showMultiplePackagesDisclaimer = 125;

  public static final int showOnlineFamilyMessage = 126;

  public static final int showOnlinePriceView = 127;

  public static final int showPartialStockInfo = 128;

  public static final int showPickerButton = 129;

  public static final int showPrice = 130;

  public static final int showProductColorInfoAndDimen = 131;

  public static final int showScanAnItem = 132;

  public static final int showStockInfo = 133;

  public static final int showWarning = 134;

  public static final int showingDataMatrix = 135;

  public static final int showingFullCard = 136;

  public static final int signUpModel = 137;

  public static final int slider = 138;

  public static final int snackBarViewModel = 139;

  public static final int spinnerVisible = 140;

  public static final int stockInfoText = 141;

  public static final int store = 142;

  public static final int storeDetailCallBack = 143;

  public static final int storeDisplayName = 144;

  public static final int storeImage = 145;

  public static final int storeItem = 146;

  public static final int storeName = 147;

  public static final int storeRef = 148;

  /**
   * Ordering is by character code, so uppercase letters come before lowercase ones: subTitle (149)
   * sorts before subTotalPrice (150) and subtitle (151). These are distinct property names with
   * different ids.
   */
  public static final int subTitle = 149;

  public static final int subTotalPrice = 150;

  public static final int subtitle = 151;

  public static final int technicalInformation = 152;

  public static final int ticket = 153;

  public static final int ticketHistory = 154;

  public static final int ticketNumber = 155;

  public static final int tileActionDivided = 156;

  public static final int tileType = 157;

  public static final int tiles = 158;

  public static final int timeWindow = 159;

  public static final int title = 160;

  public static final int toolbarViewModel = 161;

  public static final int totalProductCount = 162;

  /**
   * Names are used exactly as written, including all-lowercase ones such as trackoptionitem.
   */
  public static final int trackoptionitem = 163;

  public static final int type = 164;

  public static final int unavailableItemsHeader = 165;

  public static final int userDetails = 166;

  public static final int userDetailsInputFields = 167;

  public static final int userFirstName = 168;

  public static final int valid = 169;

  public static final int value = 170;

  public static final int variant = 171;

  public static final int viewModel = 172;

  public static final int visitingHours = 173;

  public static final int visualSearchEnabled = 174;

  public static final int warningText = 175;

  public static final int welcomeText = 176;

  public static final int whatIsIncluded = 177;

  public static final int whatIsIncludedOption = 178;

  /**
   * Highest id, so ids 0 through 179 give 180 constants.
   */
  public static final int wifiShowing = 179;
}
