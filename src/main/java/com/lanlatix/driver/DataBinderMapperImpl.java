/*
 * Turns Android layout resource ids into data binding objects, and maps tags and binding-variable
 * ids back to their layout ids and names. A static table turns each R.layout id into a small
 * internal id from 1 to 174. getDataBinder reads the root view's tag and picks one of four switch
 * methods by (internalId - 1) / 50; that method checks the tag text and then constructs the
 * matching BindingImpl class. getLayoutId goes the other way, from a tag string to an R.layout id,
 * and convertBrIdToString maps variable ids to names. The internal ids, the lookup table, the
 * switch cases and the tag map must all agree, so adding or removing a layout means editing all
 * four.
 */
package com.lanlatix.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.databinding.ActivityBookingDetailCollectionBindingImpl;
import com.lanlatix.driver.databinding.ActivityBookingDetailEarningBindingImpl;
import com.lanlatix.driver.databinding.ActivityDepositBindingImpl;
import com.lanlatix.driver.databinding.ActivityHotlineSelectionBindingImpl;
import com.lanlatix.driver.databinding.ActivityLonghaulPodPaperCompletedBindingImpl;
import com.lanlatix.driver.databinding.ActivityLtlBookingManageBindingImpl;
import com.lanlatix.driver.databinding.ActivityMessageBindingImpl;
import com.lanlatix.driver.databinding.ActivityNewAssignedBookingBindingImpl;
import com.lanlatix.driver.databinding.ActivityNewChooseLocationBindingImpl;
import com.lanlatix.driver.databinding.ActivityNewRequestSettingsBindingImpl;
import com.lanlatix.driver.databinding.ActivityPreviewImagesBindingImpl;
import com.lanlatix.driver.databinding.ActivityReimbursementBindingImpl;
import com.lanlatix.driver.databinding.ActivitySignInBindingImpl;
import com.lanlatix.driver.databinding.ActivitySubmitPodBindingImpl;
import com.lanlatix.driver.databinding.ActivityVerificationBindingImpl;
import com.lanlatix.driver.databinding.ActivityWatchSetBindingImpl;
import com.lanlatix.driver.databinding.ActivityWebviewBindingImpl;
import com.lanlatix.driver.databinding.BookingManagerFragmentBindingImpl;
import com.lanlatix.driver.databinding.ConfirmBidChangesFragmentBindingImpl;
import com.lanlatix.driver.databinding.ConfirmBidFragmentBindingImpl;
import com.lanlatix.driver.databinding.CustomTooltipMarkerBindingImpl;
import com.lanlatix.driver.databinding.LanlatixCustomDialogV2BindingImpl;
import com.lanlatix.driver.databinding.LanlatixCustomScrollableMessageDialogV2BindingImpl;
import com.lanlatix.driver.databinding.DialogBalanceSummaryBindingImpl;
import com.lanlatix.driver.databinding.DialogContactV3BindingImpl;
import com.lanlatix.driver.databinding.DialogCountDownChatCsBindingImpl;
import com.lanlatix.driver.databinding.DialogDocumentSignatureBindingImpl;
import com.lanlatix.driver.databinding.DialogDriverFleetHotlineBindingImpl;
import com.lanlatix.driver.databinding.DialogDriverHotlineBindingImpl;
import com.lanlatix.driver.databinding.DialogExtraFeesBindingImpl;
import com.lanlatix.driver.databinding.DialogGpsBindingImpl;
import com.lanlatix.driver.databinding.DialogNoIconWithTimerBindingImpl;
import com.lanlatix.driver.databinding.DialogSignBindingImpl;
import com.lanlatix.driver.databinding.DialogSoundNotificationBindingImpl;
import com.lanlatix.driver.databinding.FragmentAccountSettingsBindingImpl;
import com.lanlatix.driver.databinding.FragmentAttachmentsBindingImpl;
import com.lanlatix.driver.databinding.FragmentBookingListBindingImpl;
import com.lanlatix.driver.databinding.FragmentBookingRequestsV2BindingImpl;
import com.lanlatix.driver.databinding.FragmentRequestLocationPermissionBindingImpl;
import com.lanlatix.driver.databinding.FragmentBookingMapBindingImpl;
import com.lanlatix.driver.databinding.FragmentBottomButtonDialogBindingImpl;
import com.lanlatix.driver.databinding.FragmentCargoAttachmentAndNoteBindingImpl;
import com.lanlatix.driver.databinding.FragmentChangePasswordBindingImpl;
import com.lanlatix.driver.databinding.FragmentChooseLocationViaMapBindingImpl;
import com.lanlatix.driver.databinding.FragmentChooseLocationViaTextSearchBindingImpl;
import com.lanlatix.driver.databinding.FragmentCustomReimbursementBindingImpl;
import com.lanlatix.driver.databinding.FragmentDateTimePickerBindingImpl;
import com.lanlatix.driver.databinding.FragmentDriverOnboardingBindingImpl;
import com.lanlatix.driver.databinding.FragmentDynamicDialogV2BindingImpl;
import com.lanlatix.driver.databinding.FragmentEditPhoneNumberBindingImpl;
import com.lanlatix.driver.databinding.FragmentForgotPasswordBindingImpl;
import com.lanlatix.driver.databinding.FragmentIndoTopUpBindingImpl;
import com.lanlatix.driver.databinding.FragmentLoadBoardBindingImpl;
import com.lanlatix.driver.databinding.FragmentLoadBoardBookingDetailPageBindingImpl;
import com.lanlatix.driver.databinding.FragmentLoadBoardListBindingImpl;
import com.lanlatix.driver.databinding.FragmentLocationAttachmentBindingImpl;
import com.lanlatix.driver.databinding.FragmentLocationListBindingImpl;
import com.lanlatix.driver.databinding.FragmentLowBalanceBindingImpl;
import com.lanlatix.driver.databinding.FragmentLtlFilterDialogBindingImpl;
import com.lanlatix.driver.databinding.FragmentMaintainingHoldBindingImpl;
import com.lanlatix.driver.databinding.FragmentMissionCategoryBindingImpl;
import com.lanlatix.driver.databinding.FragmentNavigationDrawerBindingImpl;
import com.lanlatix.driver.databinding.FragmentNewBookingDetailsBindingImpl;
import com.lanlatix.driver.databinding.FragmentNewBookingRequestV3BindingImpl;
import com.lanlatix.driver.databinding.FragmentNewFeeViewBindingImpl;
import com.lanlatix.driver.databinding.FragmentNewRequestSettingsBindingImpl;
import com.lanlatix.driver.databinding.FragmentNewsBindingImpl;
import com.lanlatix.driver.databinding.FragmentNormalWatchSetDetailBindingImpl;
import com.lanlatix.driver.databinding.FragmentOfflineBindingImpl;
import com.lanlatix.driver.databinding.FragmentPageQuoteSummaryBindingImpl;
import com.lanlatix.driver.databinding.FragmentPreviewBindingImpl;
import com.lanlatix.driver.databinding.FragmentProfileBindingImpl;
import com.lanlatix.driver.databinding.FragmentQrCodeBindingImpl;
import com.lanlatix.driver.databinding.FragmentReUploadSignatureBindingImpl;
import com.lanlatix.driver.databinding.FragmentReimburseFeeViewBindingImpl;
import com.lanlatix.driver.databinding.FragmentReimbursementTimeoutDialogBindingImpl;
import com.lanlatix.driver.databinding.FragmentReportDeliveryDeclinedBindingImpl;
import com.lanlatix.driver.databinding.FragmentReportLocationErrorBindingImpl;
import com.lanlatix.driver.databinding.FragmentRequestLocationAndFullscreenPermissionsBindingImpl;
import com.lanlatix.driver.databinding.FragmentRequestPermissionBindingImpl;
import com.lanlatix.driver.databinding.FragmentRequireSubmitPodBindingImpl;
import com.lanlatix.driver.databinding.FragmentSecurityBondBindingImpl;
import com.lanlatix.driver.databinding.FragmentShipmentDetailsBindingImpl;
import com.lanlatix.driver.databinding.FragmentShoppingBindingImpl;
import com.lanlatix.driver.databinding.FragmentShoppingPriceSummaryBindingImpl;
import com.lanlatix.driver.databinding.FragmentSuspendBannedAppBindingImpl;
import com.lanlatix.driver.databinding.FragmentSuspendNonPaymentBindingImpl;
import com.lanlatix.driver.databinding.FragmentSuspendNormalBindingImpl;
import com.lanlatix.driver.databinding.FragmentSuspendPoliceClearanceBindingImpl;
import com.lanlatix.driver.databinding.FragmentSuspendStickerBindingImpl;
import com.lanlatix.driver.databinding.FragmentSuspendStrikeBindingImpl;
import com.lanlatix.driver.databinding.FragmentSuspendTimerBindingImpl;
import com.lanlatix.driver.databinding.FragmentTermConditionsWebviewBindingImpl;
import com.lanlatix.driver.databinding.FragmentTermsConfitionsBindingImpl;
import com.lanlatix.driver.databinding.FragmentThaiTopUpBindingImpl;
import com.lanlatix.driver.databinding.FragmentTopUpSubmitBindingImpl;
import com.lanlatix.driver.databinding.FragmentTopUpV2BindingImpl;
import com.lanlatix.driver.databinding.FragmentTransactionHistoryBindingImpl;
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentIdBindingImpl;
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentPhBindingImpl;
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBindingImpl;
import com.lanlatix.driver.databinding.FragmentWalletBindingImpl;
import com.lanlatix.driver.databinding.FragmentWalletOptionBottomSheetListDialogBindingImpl;
import com.lanlatix.driver.databinding.FragmentWatchSetV2GoHomeBindingImpl;
import com.lanlatix.driver.databinding.FragmentWatchSetV2NormalBindingImpl;
import com.lanlatix.driver.databinding.FragmentWatchSetV2TimeTypesBindingImpl;
import com.lanlatix.driver.databinding.ItemAddAttachmentBindingImpl;
import com.lanlatix.driver.databinding.ItemAddPhotoBindingImpl;
import com.lanlatix.driver.databinding.ItemAttachmentBindingImpl;
import com.lanlatix.driver.databinding.ItemCargoUnitsBindingImpl;
import com.lanlatix.driver.databinding.ItemDriverFleetHotlineBindingImpl;
import com.lanlatix.driver.databinding.ItemDriverNetPayBindingImpl;
import com.lanlatix.driver.databinding.ItemDriverOnboardingSectionBBindingImpl;
import com.lanlatix.driver.databinding.ItemDriverOnboardingSectionCBindingImpl;
import com.lanlatix.driver.databinding.ItemExtraLocationsBindingImpl;
import com.lanlatix.driver.databinding.ItemImageCarouselBindingImpl;
import com.lanlatix.driver.databinding.ItemListAddressBindingImpl;
import com.lanlatix.driver.databinding.ItemListHorizontalFilterBindingImpl;
import com.lanlatix.driver.databinding.ItemListNewsBindingImpl;
import com.lanlatix.driver.databinding.ItemLoadBindingImpl;
import com.lanlatix.driver.databinding.ItemLoadBoardBookingListBindingImpl;
import com.lanlatix.driver.databinding.ItemLoadingProgressBindingImpl;
import com.lanlatix.driver.databinding.ItemLtlAttachmentsBindingImpl;
import com.lanlatix.driver.databinding.ItemLtlItemBindingImpl;
import com.lanlatix.driver.databinding.ItemLtlLocationFilterBindingImpl;
import com.lanlatix.driver.databinding.ItemNewBookingRequestCardBindingImpl;
import com.lanlatix.driver.databinding.ItemPlaceAutoCompleteBindingImpl;
import com.lanlatix.driver.databinding.ItemPolicyCheckboxBindingImpl;
import com.lanlatix.driver.databinding.ItemPriceSummaryBindingImpl;
import com.lanlatix.driver.databinding.ItemReimburseFeeViewBindingImpl;
import com.lanlatix.driver.databinding.ItemReimbursementInputHeaderBindingImpl;
import com.lanlatix.driver.databinding.ItemReimbursementInputListBindingImpl;
import com.lanlatix.driver.databinding.ItemServiceIconBindingImpl;
import com.lanlatix.driver.databinding.ItemShipmentBindingImpl;
import com.lanlatix.driver.databinding.ItemShipmentStackImageBindingImpl;
import com.lanlatix.driver.databinding.ItemShoppingBindingImpl;
import com.lanlatix.driver.databinding.ItemSmartBookingServiceIconBindingImpl;
import com.lanlatix.driver.databinding.ItemTimeOrServiceBindingImpl;
import com.lanlatix.driver.databinding.ItemWatchSetBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingAlongRouteSettingBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailJobNumberBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsCodBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsLanlatixAttachmentBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsDriverNoteBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsDriverPhotosBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsGoodsToDeliverBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsInstructionsAttachmentBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsPodBindingImpl;
import com.lanlatix.driver.databinding.LayoutBookingDetailsUnitsBindingImpl;
import com.lanlatix.driver.databinding.LayoutDestinationWatchSetBindingImpl;
import com.lanlatix.driver.databinding.LayoutLoadBoardLocationDataViewBindingImpl;
import com.lanlatix.driver.databinding.LayoutLocationWatchSetBindingImpl;
import com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBindingImpl;
import com.lanlatix.driver.databinding.LayoutWatchSetGoHomeItemBindingImpl;
import com.lanlatix.driver.databinding.LayoutWatchSetHeaderBindingImpl;
import com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBindingImpl;
import com.lanlatix.driver.databinding.LoadBoardEmptyBookingBindingImpl;
import com.lanlatix.driver.databinding.LtlBookingDetailsFragmentBindingImpl;
import com.lanlatix.driver.databinding.NumberOfNoticeBindingImpl;
import com.lanlatix.driver.databinding.NumberOfUnreadMessageBindingImpl;
import com.lanlatix.driver.databinding.PageBookingLocationFragmentBindingImpl;
import com.lanlatix.driver.databinding.PlaceBidFragmentBindingImpl;
import com.lanlatix.driver.databinding.QuoteFilterViewItemBindingImpl;
import com.lanlatix.driver.databinding.QuoteFragmentBindingImpl;
import com.lanlatix.driver.databinding.QuoteSummaryViewItemBindingImpl;
import com.lanlatix.driver.databinding.QuoteViewItemBindingImpl;
import com.lanlatix.driver.databinding.SuspendInactivityFragmentBindingImpl;
import com.lanlatix.driver.databinding.TabBookingFragmentBindingImpl;
import com.lanlatix.driver.databinding.TopIntroLayoutBindingImpl;
import com.lanlatix.driver.databinding.UnreadMessageLayoutBindingImpl;
import com.lanlatix.driver.databinding.ViewCircularCountDownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and overrides the methods the library calls
 * when it binds a layout. Every table here is static and filled once during class initialisation,
 * and the class declares no instance fields, so all instances behave alike and share the same
 * data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats any result not above 0 as an unknown layout, so no real layout may
   * be given id 0. Ids 1 to 50 form the first dispatch block, which internalGetViewDataBinding0
   * serves.
   */
  private static final int LAYOUT_ACTIVITYBOOKINGDETAILCOLLECTION = 1;

  /**
   * Each constant is only a key into INTERNAL_LAYOUT_ID_LOOKUP and the switch methods. Its value
   * must be unique and must fall in the 50-wide block served by the method that holds its case.
   * Otherwise getDataBinder would send it to a switch with no matching case, and that switch
   * returns null.
   */
  private static final int LAYOUT_ACTIVITYBOOKINGDETAILEARNING = 2;

  private static final int LAYOUT_ACTIVITYDEPOSIT = 3;

  private static final int LAYOUT_ACTIVITYHOTLINESELECTION = 4;

  private static final int LAYOUT_ACTIVITYLONGHAULPODPAPERCOMPLETED = 5;

  private static final int LAYOUT_ACTIVITYLTLBOOKINGMANAGE = 6;

  private static final int LAYOUT_ACTIVITYMESSAGE = 7;

  private static final int LAYOUT_ACTIVITYNEWASSIGNEDBOOKING = 8;

  private static final int LAYOUT_ACTIVITYNEWCHOOSELOCATION = 9;

  private static final int LAYOUT_ACTIVITYNEWREQUESTSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYPREVIEWIMAGES = 11;

  private static final int LAYOUT_ACTIVITYREIMBURSEMENT = 12;

  private static final int LAYOUT_ACTIVITYSIGNIN = 13;

  private static final int LAYOUT_ACTIVITYSUBMITPOD = 14;

  private static final int LAYOUT_ACTIVITYVERIFICATION = 15;

  private static final int LAYOUT_ACTIVITYWATCHSET = 16;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 17;

  /**
   * Id 18 is the first of the ids that are not activity layouts. The numbering simply continues
   * here, because dispatch depends only on the value and not on the kind of screen the layout
   * belongs to.
   */
  private static final int LAYOUT_BOOKINGMANAGERFRAGMENT = 18;

  private static final int LAYOUT_CONFIRMBIDCHANGESFRAGMENT = 19;

  private static final int LAYOUT_CONFIRMBIDFRAGMENT = 20;

  private static final int LAYOUT_CUSTOMTOOLTIPMARKER = 21;

  /**
   * This constant and the next are linked to the two custom dialog v2 layouts only through the put
   * calls and switch cases that use them, not through their spelling. A search by resource name
   * finds the put and case lines, but not these declarations.
   */
  private static final int LAYOUT_DELIVEREECUSTOMDIALOGV2 = 22;

  private static final int LAYOUT_DELIVEREECUSTOMSCROLLABLEMESSAGEDIALOGV2 = 23;

  private static final int LAYOUT_DIALOGBALANCESUMMARY = 24;

  private static final int LAYOUT_DIALOGCONTACTV3 = 25;

  private static final int LAYOUT_DIALOGCOUNTDOWNCHATCS = 26;

  private static final int LAYOUT_DIALOGDOCUMENTSIGNATURE = 27;

  private static final int LAYOUT_DIALOGDRIVERFLEETHOTLINE = 28;

  private static final int LAYOUT_DIALOGDRIVERHOTLINE = 29;

  private static final int LAYOUT_DIALOGEXTRAFEES = 30;

  private static final int LAYOUT_DIALOGGPS = 31;

  private static final int LAYOUT_DIALOGNOICONWITHTIMER = 32;

  private static final int LAYOUT_DIALOGSIGN = 33;

  private static final int LAYOUT_DIALOGSOUNDNOTIFICATION = 34;

  /**
   * Id 35 starts the fragment_ layouts. They span three dispatch blocks, because their ids run
   * from 35 to 104 and so cross both the 50 and the 100 boundary.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 35;

  private static final int LAYOUT_FRAGMENTATTACHMENTS = 36;

  private static final int LAYOUT_FRAGMENTBOOKINGLIST = 37;

  private static final int LAYOUT_FRAGMENTBOOKINGMAP = 38;

  private static final int LAYOUT_FRAGMENTBOTTOMBUTTONDIALOG = 39;

  private static final int LAYOUT_FRAGMENTCARGOATTACHMENTANDNOTE = 40;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 41;

  private static final int LAYOUT_FRAGMENTCHOOSELOCATIONVIAMAP = 42;

  private static final int LAYOUT_FRAGMENTCHOOSELOCATIONVIATEXTSEARCH = 43;

  private static final int LAYOUT_FRAGMENTCUSTOMREIMBURSEMENT = 44;

  private static final int LAYOUT_FRAGMENTDATETIMEPICKER = 45;

  private static final int LAYOUT_FRAGMENTDRIVERONBOARDING = 46;

  private static final int LAYOUT_FRAGMENTDYNAMICDIALOGV2 = 47;

  private static final int LAYOUT_FRAGMENTEDITPHONENUMBER = 48;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 49;

  /**
   * Id 50 closes the first block: (50 - 1) / 50 = 0, so fragment_indo_top_up is the last case in
   * internalGetViewDataBinding0. Renumbering it to 51 would also require moving its case into
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTINDOTOPUP = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1. This routes fragment_load_board to
   * internalGetViewDataBinding1, which covers ids 51 to 100.
   */
  private static final int LAYOUT_FRAGMENTLOADBOARD = 51;

  private static final int LAYOUT_FRAGMENTLOADBOARDBOOKINGDETAILPAGE = 52;

  private static final int LAYOUT_FRAGMENTLOADBOARDLIST = 53;

  private static final int LAYOUT_FRAGMENTLOCATIONATTACHMENT = 54;

  private static final int LAYOUT_FRAGMENTLOCATIONLIST = 55;

  private static final int LAYOUT_FRAGMENTLOWBALANCE = 56;

  private static final int LAYOUT_FRAGMENTLTLFILTERDIALOG = 57;

  private static final int LAYOUT_FRAGMENTMAINTAININGHOLD = 58;

  private static final int LAYOUT_FRAGMENTMISSIONCATEGORY = 59;

  private static final int LAYOUT_FRAGMENTNAVIGATIONDRAWER = 60;

  private static final int LAYOUT_FRAGMENTNEWBOOKINGDETAILS = 61;

  private static final int LAYOUT_FRAGMENTNEWBOOKINGREQUESTV3 = 62;

  private static final int LAYOUT_FRAGMENTNEWFEEVIEW = 63;

  private static final int LAYOUT_FRAGMENTNEWREQUESTSETTINGS = 64;

  private static final int LAYOUT_FRAGMENTNEWS = 65;

  private static final int LAYOUT_FRAGMENTNORMALWATCHSETDETAIL = 66;

  private static final int LAYOUT_FRAGMENTOFFLINE = 67;

  private static final int LAYOUT_FRAGMENTPAGEQUOTESUMMARY = 68;

  private static final int LAYOUT_FRAGMENTPREVIEW = 69;

  private static final int LAYOUT_FRAGMENTPROFILE = 70;

  /**
   * The next value in numeric order, 72, is not declared directly below. It belongs to
   * LAYOUT_FRAGMENTREUPLOADSIGNATURE further down, so the values from 1 to 172 still have no gap
   * even though the declarations are not in numeric order.
   */
  private static final int LAYOUT_FRAGMENTQRCODE = 71;

  private static final int LAYOUT_FRAGMENTREIMBURSEFEEVIEW = 73;

  private static final int LAYOUT_FRAGMENTREIMBURSEMENTTIMEOUTDIALOG = 74;

  private static final int LAYOUT_FRAGMENTREPORTDELIVERYDECLINED = 75;

  private static final int LAYOUT_FRAGMENTREPORTLOCATIONERROR = 76;

  private static final int LAYOUT_FRAGMENTREQUESTLOCATIONANDFULLSCREENPERMISSIONS = 77;

  private static final int LAYOUT_FRAGMENTREQUESTPERMISSION = 78;

  private static final int LAYOUT_FRAGMENTREQUIRESUBMITPOD = 79;

  /**
   * Declared after id 79 but valued 72, which fills the slot between 71 and 73. Only the value
   * matters: (72 - 1) / 50 = 1 places its case in internalGetViewDataBinding1, and that method
   * does hold it.
   */
  private static final int LAYOUT_FRAGMENTREUPLOADSIGNATURE = 72;

  private static final int LAYOUT_FRAGMENTSECURITYBOND = 80;

  private static final int LAYOUT_FRAGMENTSHIPMENTDETAILS = 81;

  private static final int LAYOUT_FRAGMENTSHOPPING = 82;

  private static final int LAYOUT_FRAGMENTSHOPPINGPRICESUMMARY = 83;

  private static final int LAYOUT_FRAGMENTSUSPENDBANNEDAPP = 84;

  private static final int LAYOUT_FRAGMENTSUSPENDNONPAYMENT = 85;

  private static final int LAYOUT_FRAGMENTSUSPENDNORMAL = 86;

  private static final int LAYOUT_FRAGMENTSUSPENDPOLICECLEARANCE = 87;

  private static final int LAYOUT_FRAGMENTSUSPENDSTICKER = 88;

  private static final int LAYOUT_FRAGMENTSUSPENDSTRIKE = 89;

  private static final int LAYOUT_FRAGMENTSUSPENDTIMER = 90;

  private static final int LAYOUT_FRAGMENTTERMCONDITIONSWEBVIEW = 91;

  private static final int LAYOUT_FRAGMENTTERMSCONFITIONS = 92;

  private static final int LAYOUT_FRAGMENTTHAITOPUP = 93;

  private static final int LAYOUT_FRAGMENTTOPUPSUBMIT = 94;

  private static final int LAYOUT_FRAGMENTTOPUPV2 = 95;

  private static final int LAYOUT_FRAGMENTTRANSACTIONHISTORY = 96;

  private static final int LAYOUT_FRAGMENTWAITINGFOREQUIPMENTID = 97;

  private static final int LAYOUT_FRAGMENTWAITINGFOREQUIPMENTPH = 98;

  private static final int LAYOUT_FRAGMENTWAITINGFOREQUIPMENTTH = 99;

  /**
   * Id 100 is the last of the second block, since (100 - 1) / 50 = 1. The next id, 101, gives (101
   * - 1) / 50 = 2 and moves to the third method.
   */
  private static final int LAYOUT_FRAGMENTWALLET = 100;

  /**
   * Id 101 starts the third block, so this layout and every id up to 150 are built in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTWALLETOPTIONBOTTOMSHEETLISTDIALOG = 101;

  private static final int LAYOUT_FRAGMENTWATCHSETV2GOHOME = 102;

  private static final int LAYOUT_FRAGMENTWATCHSETV2NORMAL = 103;

  private static final int LAYOUT_FRAGMENTWATCHSETV2TIMETYPES = 104;

  /**
   * Id 105 begins the item_ layouts. They lie entirely inside the third block, ids 105 to 137, so
   * all of their cases sit in one switch method.
   */
  private static final int LAYOUT_ITEMADDATTACHMENT = 105;

  private static final int LAYOUT_ITEMADDPHOTO = 106;

  private static final int LAYOUT_ITEMATTACHMENT = 107;

  private static final int LAYOUT_ITEMCARGOUNITS = 108;

  private static final int LAYOUT_ITEMDRIVERFLEETHOTLINE = 109;

  private static final int LAYOUT_ITEMDRIVERNETPAY = 110;

  private static final int LAYOUT_ITEMDRIVERONBOARDINGSECTIONB = 111;

  private static final int LAYOUT_ITEMDRIVERONBOARDINGSECTIONC = 112;

  private static final int LAYOUT_ITEMEXTRALOCATIONS = 113;

  private static final int LAYOUT_ITEMIMAGECAROUSEL = 114;

  private static final int LAYOUT_ITEMLISTADDRESS = 115;

  private static final int LAYOUT_ITEMLISTHORIZONTALFILTER = 116;

  private static final int LAYOUT_ITEMLISTNEWS = 117;

  private static final int LAYOUT_ITEMLOAD = 118;

  private static final int LAYOUT_ITEMLOADBOARDBOOKINGLIST = 119;

  private static final int LAYOUT_ITEMLOADINGPROGRESS = 120;

  private static final int LAYOUT_ITEMLTLATTACHMENTS = 121;

  private static final int LAYOUT_ITEMLTLITEM = 122;

  private static final int LAYOUT_ITEMLTLLOCATIONFILTER = 123;

  private static final int LAYOUT_ITEMNEWBOOKINGREQUESTCARD = 124;

  private static final int LAYOUT_ITEMPLACEAUTOCOMPLETE = 125;

  private static final int LAYOUT_ITEMPOLICYCHECKBOX = 126;

  private static final int LAYOUT_ITEMPRICESUMMARY = 127;

  private static final int LAYOUT_ITEMREIMBURSEFEEVIEW = 128;

  private static final int LAYOUT_ITEMREIMBURSEMENTINPUTHEADER = 129;

  private static final int LAYOUT_ITEMREIMBURSEMENTINPUTLIST = 130;

  private static final int LAYOUT_ITEMSERVICEICON = 131;

  private static final int LAYOUT_ITEMSHIPMENT = 132;

  private static final int LAYOUT_ITEMSHIPMENTSTACKIMAGE = 133;

  private static final int LAYOUT_ITEMSHOPPING = 134;

  private static final int LAYOUT_ITEMSMARTBOOKINGSERVICEICON = 135;

  private static final int LAYOUT_ITEMTIMEORSERVICE = 136;

  private static final int LAYOUT_ITEMWATCHSET = 137;

  /**
   * Id 138 begins the layout_ prefixed resources. Those up to id 150 stay in the third block, and
   * the rest continue in the fourth.
   */
  private static final int LAYOUT_LAYOUTBOOKINGALONGROUTESETTING = 138;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILJOBNUMBER = 139;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSCHARACTERICTICS = 140;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSCOD = 141;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSCUSTOMERATTACHMENT = 142;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSCUSTOMERNOTE = 143;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSDELIVEREEATTACHMENT = 144;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSDRIVERNOTE = 145;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSDRIVERPHOTOS = 146;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSGOODSTODELIVER = 147;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSINSTRUCTIONSATTACHMENT = 148;

  private static final int LAYOUT_LAYOUTBOOKINGDETAILSPOD = 149;

  /**
   * Id 150 ends the third block: (150 - 1) / 50 = 2. Any new id at 150 or below has to be added to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTBOOKINGDETAILSUNITS = 150;

  /**
   * Id 151 begins the fourth block, (151 - 1) / 50 = 3, handled by internalGetViewDataBinding3.
   * That is the last method getDataBinder dispatches to, so an id above 200 would find no branch
   * and produce null.
   */
  private static final int LAYOUT_LAYOUTDESTINATIONWATCHSET = 151;

  private static final int LAYOUT_LAYOUTLOADBOARDLOCATIONDATAVIEW = 152;

  private static final int LAYOUT_LAYOUTLOCATIONWATCHSET = 153;

  private static final int LAYOUT_LAYOUTSWITCHWITHTOOLTIPS = 154;

  private static final int LAYOUT_LAYOUTWATCHSETGOHOMEITEM = 155;

  private static final int LAYOUT_LAYOUTWATCHSETHEADER = 156;

  private static final int LAYOUT_LAYOUTWATCHSETTIMEORSERVICES = 157;

  private static final int LAYOUT_LOADBOARDEMPTYBOOKING = 158;

  private static final int LAYOUT_LTLBOOKINGDETAILSFRAGMENT = 159;

  private static final int LAYOUT_NUMBEROFNOTICE = 160;

  private static final int LAYOUT_NUMBEROFUNREADMESSAGE = 161;

  private static final int LAYOUT_PAGEBOOKINGLOCATIONFRAGMENT = 162;

  private static final int LAYOUT_PLACEBIDFRAGMENT = 163;

  private static final int LAYOUT_QUOTEFILTERVIEWITEM = 164;

  private static final int LAYOUT_QUOTEFRAGMENT = 165;

  private static final int LAYOUT_QUOTESUMMARYVIEWITEM = 166;

  private static final int LAYOUT_QUOTEVIEWITEM = 167;

  private static final int LAYOUT_SUSPENDINACTIVITYFRAGMENT = 168;

  private static final int LAYOUT_TABBOOKINGFRAGMENT = 169;

  private static final int LAYOUT_TOPINTROLAYOUT = 170;

  private static final int LAYOUT_UNREADMESSAGELAYOUT = 171;

  /**
   * Highest id of the alphabetically ordered run. The two constants after it follow it
   * numerically, although their layout names would sort much earlier.
   */
  private static final int LAYOUT_VIEWCIRCULARCOUNTDOWN = 172;

  /**
   * Two layouts whose committed binding classes BookingRequestsFragmentV2 and
   * RequestLocationPermissionFragment inflate through DataBindingUtil. They follow the last id and
   * stay in the fourth dispatch group: (173 - 1) / 50 = (174 - 1) / 50 = 3.
   */
  private static final int LAYOUT_FRAGMENTBOOKINGREQUESTSV2 = 173;

  /**
   * Largest internal id in use. The four switch methods keep covering new ids only up to 200, the
   * top of the fourth block.
   */
  private static final int LAYOUT_FRAGMENTREQUESTLOCATIONPERMISSION = 174;

  /**
   * Maps R.layout ids, which are large values with no fixed pattern, to the small internal ids
   * above. SparseIntArray stores plain ints without boxing and answers 0 for any layout not put
   * here, which getDataBinder uses as its not-found result. The constructor argument only sets the
   * initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(172);

  static {
    // Filled once when the class is initialised, and only read afterwards. Every R.layout id put
    // here needs two matching entries: a case in the switch method chosen by its internal id, and
    // a tag entry in InnerLayoutIdLookup. A put with no case would reach the trailing return null
    // of that method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_detail_collection, LAYOUT_ACTIVITYBOOKINGDETAILCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_detail_earning, LAYOUT_ACTIVITYBOOKINGDETAILEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deposit, LAYOUT_ACTIVITYDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotline_selection, LAYOUT_ACTIVITYHOTLINESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_longhaul_pod_paper_completed, LAYOUT_ACTIVITYLONGHAULPODPAPERCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ltl_booking_manage, LAYOUT_ACTIVITYLTLBOOKINGMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_assigned_booking, LAYOUT_ACTIVITYNEWASSIGNEDBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_choose_location, LAYOUT_ACTIVITYNEWCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_request_settings, LAYOUT_ACTIVITYNEWREQUESTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_images, LAYOUT_ACTIVITYPREVIEWIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reimbursement, LAYOUT_ACTIVITYREIMBURSEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_pod, LAYOUT_ACTIVITYSUBMITPOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification, LAYOUT_ACTIVITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_set, LAYOUT_ACTIVITYWATCHSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_manager_fragment, LAYOUT_BOOKINGMANAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_bid_changes_fragment, LAYOUT_CONFIRMBIDCHANGESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_bid_fragment, LAYOUT_CONFIRMBIDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tooltip_marker, LAYOUT_CUSTOMTOOLTIPMARKER);
    // Links the custom dialog v2 resource to internal id 22, so getDataBinder sends it to the
    // first block. There it is built by the case keyed on the same constant, whose tag literal
    // uses the resource name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lanlatix_custom_dialog_v2, LAYOUT_DELIVEREECUSTOMDIALOGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lanlatix_custom_scrollable_message_dialog_v2, LAYOUT_DELIVEREECUSTOMSCROLLABLEMESSAGEDIALOGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_balance_summary, LAYOUT_DIALOGBALANCESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_v3, LAYOUT_DIALOGCONTACTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_count_down_chat_cs, LAYOUT_DIALOGCOUNTDOWNCHATCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_document_signature, LAYOUT_DIALOGDOCUMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_driver_fleet_hotline, LAYOUT_DIALOGDRIVERFLEETHOTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_driver_hotline, LAYOUT_DIALOGDRIVERHOTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extra_fees, LAYOUT_DIALOGEXTRAFEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gps, LAYOUT_DIALOGGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_icon_with_timer, LAYOUT_DIALOGNOICONWITHTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign, LAYOUT_DIALOGSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sound_notification, LAYOUT_DIALOGSOUNDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attachments, LAYOUT_FRAGMENTATTACHMENTS);
    // fragment_booking_list gets internal id 37 and dispatches to block 0, since (37 - 1) / 50 =
    // 0. The R.layout value itself never enters the dispatch arithmetic; only the internal id
    // does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_list, LAYOUT_FRAGMENTBOOKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_map, LAYOUT_FRAGMENTBOOKINGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_button_dialog, LAYOUT_FRAGMENTBOTTOMBUTTONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cargo_attachment_and_note, LAYOUT_FRAGMENTCARGOATTACHMENTANDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_location_via_map, LAYOUT_FRAGMENTCHOOSELOCATIONVIAMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_location_via_text_search, LAYOUT_FRAGMENTCHOOSELOCATIONVIATEXTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_reimbursement, LAYOUT_FRAGMENTCUSTOMREIMBURSEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_time_picker, LAYOUT_FRAGMENTDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_onboarding, LAYOUT_FRAGMENTDRIVERONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_dialog_v2, LAYOUT_FRAGMENTDYNAMICDIALOGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_phone_number, LAYOUT_FRAGMENTEDITPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_indo_top_up, LAYOUT_FRAGMENTINDOTOPUP);
    // fragment_load_board maps to 51, the first entry whose dispatch, (51 - 1) / 50 = 1, leaves
    // internalGetViewDataBinding0. The put order in this block has no effect on which method is
    // chosen.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_load_board, LAYOUT_FRAGMENTLOADBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_load_board_booking_detail_page, LAYOUT_FRAGMENTLOADBOARDBOOKINGDETAILPAGE);
    // If the same R.layout id were put twice, SparseIntArray would keep only the later internal
    // id. Every layout id therefore has to appear once in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_load_board_list, LAYOUT_FRAGMENTLOADBOARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_attachment, LAYOUT_FRAGMENTLOCATIONATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_list, LAYOUT_FRAGMENTLOCATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_low_balance, LAYOUT_FRAGMENTLOWBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ltl_filter_dialog, LAYOUT_FRAGMENTLTLFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintaining_hold, LAYOUT_FRAGMENTMAINTAININGHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mission_category, LAYOUT_FRAGMENTMISSIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_drawer, LAYOUT_FRAGMENTNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_booking_details, LAYOUT_FRAGMENTNEWBOOKINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_booking_request_v3, LAYOUT_FRAGMENTNEWBOOKINGREQUESTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_fee_view, LAYOUT_FRAGMENTNEWFEEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_request_settings, LAYOUT_FRAGMENTNEWREQUESTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_watch_set_detail, LAYOUT_FRAGMENTNORMALWATCHSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline, LAYOUT_FRAGMENTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_quote_summary, LAYOUT_FRAGMENTPAGEQUOTESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code, LAYOUT_FRAGMENTQRCODE);
    // fragment_re_upload_signature receives id 72 even though its constant is declared after id
    // 79. A SparseIntArray lookup depends on the value alone, so where this line sits does not
    // affect dispatch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_re_upload_signature, LAYOUT_FRAGMENTREUPLOADSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reimburse_fee_view, LAYOUT_FRAGMENTREIMBURSEFEEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reimbursement_timeout_dialog, LAYOUT_FRAGMENTREIMBURSEMENTTIMEOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_delivery_declined, LAYOUT_FRAGMENTREPORTDELIVERYDECLINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_location_error, LAYOUT_FRAGMENTREPORTLOCATIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_location_and_fullscreen_permissions, LAYOUT_FRAGMENTREQUESTLOCATIONANDFULLSCREENPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_permission, LAYOUT_FRAGMENTREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_require_submit_pod, LAYOUT_FRAGMENTREQUIRESUBMITPOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_security_bond, LAYOUT_FRAGMENTSECURITYBOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipment_details, LAYOUT_FRAGMENTSHIPMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping, LAYOUT_FRAGMENTSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_price_summary, LAYOUT_FRAGMENTSHOPPINGPRICESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_banned_app, LAYOUT_FRAGMENTSUSPENDBANNEDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_non_payment, LAYOUT_FRAGMENTSUSPENDNONPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_normal, LAYOUT_FRAGMENTSUSPENDNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_police_clearance, LAYOUT_FRAGMENTSUSPENDPOLICECLEARANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_sticker, LAYOUT_FRAGMENTSUSPENDSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_strike, LAYOUT_FRAGMENTSUSPENDSTRIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspend_timer, LAYOUT_FRAGMENTSUSPENDTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_term_conditions_webview, LAYOUT_FRAGMENTTERMCONDITIONSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_confitions, LAYOUT_FRAGMENTTERMSCONFITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thai_top_up, LAYOUT_FRAGMENTTHAITOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_up_submit, LAYOUT_FRAGMENTTOPUPSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_up_v2, LAYOUT_FRAGMENTTOPUPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_history, LAYOUT_FRAGMENTTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_for_equipment_id, LAYOUT_FRAGMENTWAITINGFOREQUIPMENTID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_for_equipment_ph, LAYOUT_FRAGMENTWAITINGFOREQUIPMENTPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_for_equipment_th, LAYOUT_FRAGMENTWAITINGFOREQUIPMENTTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    // fragment_wallet_option_bottom_sheet_list_dialog maps to 101, so (101 - 1) / 50 = 2 sends it
    // to internalGetViewDataBinding2. It is the first fragment layout that is not built by the
    // second method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_option_bottom_sheet_list_dialog, LAYOUT_FRAGMENTWALLETOPTIONBOTTOMSHEETLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_set_v2_go_home, LAYOUT_FRAGMENTWATCHSETV2GOHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_set_v2_normal, LAYOUT_FRAGMENTWATCHSETV2NORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_set_v2_time_types, LAYOUT_FRAGMENTWATCHSETV2TIMETYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_attachment, LAYOUT_ITEMADDATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_photo, LAYOUT_ITEMADDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cargo_units, LAYOUT_ITEMCARGOUNITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_fleet_hotline, LAYOUT_ITEMDRIVERFLEETHOTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_net_pay, LAYOUT_ITEMDRIVERNETPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_onboarding_section_b, LAYOUT_ITEMDRIVERONBOARDINGSECTIONB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_onboarding_section_c, LAYOUT_ITEMDRIVERONBOARDINGSECTIONC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_extra_locations, LAYOUT_ITEMEXTRALOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_carousel, LAYOUT_ITEMIMAGECAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_address, LAYOUT_ITEMLISTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_horizontal_filter, LAYOUT_ITEMLISTHORIZONTALFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_news, LAYOUT_ITEMLISTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load, LAYOUT_ITEMLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_board_booking_list, LAYOUT_ITEMLOADBOARDBOOKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_progress, LAYOUT_ITEMLOADINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ltl_attachments, LAYOUT_ITEMLTLATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ltl_item, LAYOUT_ITEMLTLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ltl_location_filter, LAYOUT_ITEMLTLLOCATIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_booking_request_card, LAYOUT_ITEMNEWBOOKINGREQUESTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place_auto_complete, LAYOUT_ITEMPLACEAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_policy_checkbox, LAYOUT_ITEMPOLICYCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price_summary, LAYOUT_ITEMPRICESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reimburse_fee_view, LAYOUT_ITEMREIMBURSEFEEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reimbursement_input_header, LAYOUT_ITEMREIMBURSEMENTINPUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reimbursement_input_list, LAYOUT_ITEMREIMBURSEMENTINPUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_icon, LAYOUT_ITEMSERVICEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipment, LAYOUT_ITEMSHIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipment_stack_image, LAYOUT_ITEMSHIPMENTSTACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shopping, LAYOUT_ITEMSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_smart_booking_service_icon, LAYOUT_ITEMSMARTBOOKINGSERVICEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_or_service, LAYOUT_ITEMTIMEORSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_set, LAYOUT_ITEMWATCHSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_along_route_setting, LAYOUT_LAYOUTBOOKINGALONGROUTESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_detail_job_number, LAYOUT_LAYOUTBOOKINGDETAILJOBNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_characterictics, LAYOUT_LAYOUTBOOKINGDETAILSCHARACTERICTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_cod, LAYOUT_LAYOUTBOOKINGDETAILSCOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_customer_attachment, LAYOUT_LAYOUTBOOKINGDETAILSCUSTOMERATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_customer_note, LAYOUT_LAYOUTBOOKINGDETAILSCUSTOMERNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_lanlatix_attachment, LAYOUT_LAYOUTBOOKINGDETAILSDELIVEREEATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_driver_note, LAYOUT_LAYOUTBOOKINGDETAILSDRIVERNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_driver_photos, LAYOUT_LAYOUTBOOKINGDETAILSDRIVERPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_goods_to_deliver, LAYOUT_LAYOUTBOOKINGDETAILSGOODSTODELIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_instructions_attachment, LAYOUT_LAYOUTBOOKINGDETAILSINSTRUCTIONSATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_pod, LAYOUT_LAYOUTBOOKINGDETAILSPOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_booking_details_units, LAYOUT_LAYOUTBOOKINGDETAILSUNITS);
    // layout_destination_watch_set maps to 151, the first id routed to
    // internalGetViewDataBinding3, because (151 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_destination_watch_set, LAYOUT_LAYOUTDESTINATIONWATCHSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_board_location_data_view, LAYOUT_LAYOUTLOADBOARDLOCATIONDATAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_location_watch_set, LAYOUT_LAYOUTLOCATIONWATCHSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch_with_tooltips, LAYOUT_LAYOUTSWITCHWITHTOOLTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_watch_set_go_home_item, LAYOUT_LAYOUTWATCHSETGOHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_watch_set_header, LAYOUT_LAYOUTWATCHSETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_watch_set_time_or_services, LAYOUT_LAYOUTWATCHSETTIMEORSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_board_empty_booking, LAYOUT_LOADBOARDEMPTYBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ltl_booking_details_fragment, LAYOUT_LTLBOOKINGDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_of_notice, LAYOUT_NUMBEROFNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_of_unread_message, LAYOUT_NUMBEROFUNREADMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_booking_location_fragment, LAYOUT_PAGEBOOKINGLOCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_bid_fragment, LAYOUT_PLACEBIDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quote_filter_view_item, LAYOUT_QUOTEFILTERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quote_fragment, LAYOUT_QUOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quote_summary_view_item, LAYOUT_QUOTESUMMARYVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quote_view_item, LAYOUT_QUOTEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suspend_inactivity_fragment, LAYOUT_SUSPENDINACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_booking_fragment, LAYOUT_TABBOOKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_intro_layout, LAYOUT_TOPINTROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unread_message_layout, LAYOUT_UNREADMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circular_count_down, LAYOUT_VIEWCIRCULARCOUNTDOWN);
    // The two layouts numbered after 172 are put last. A SparseIntArray keys by layout id, not by
    // insertion order, so these entries resolve exactly as they would in alphabetical position.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_requests_v2, LAYOUT_FRAGMENTBOOKINGREQUESTSV2);
    // Without this entry getDataBinder would read 0 and return null for
    // fragment_request_location_permission, even though a matching case exists in
    // internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_location_permission, LAYOUT_FRAGMENTREQUESTLOCATIONPERMISSION);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag string,
   * layout/<name>_0, which must be the tag on the root view of that layout. A view carrying any
   * other tag makes the case throw, so it is never handed to a BindingImpl constructor written for
   * a different layout.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder routes an internalId here only when it is positive and (internalId - 1) / 50
    // equals 0. Every case block either returns or throws, so control never falls through from one
    // case into the next.
    switch(internalId) {
      // Id 1. A matching tag creates a new binding on every call; nothing is cached, so binding
      // the same view twice produces two separate objects. The component argument is passed to the
      // constructor unchanged.
      case  LAYOUT_ACTIVITYBOOKINGDETAILCOLLECTION: {
        // equals is called on the literal rather than on tag, so a tag that is not a String, or a
        // String with different text, simply compares unequal and no cast is needed.
        if ("layout/activity_booking_detail_collection_0".equals(tag)) {
          return new ActivityBookingDetailCollectionBindingImpl(component, view);
        }
        // The message appends the received tag by string concatenation, so a tag that is not a
        // String is shown through its toString. getDataBinder rejects a null tag before calling
        // here, so on that path the message never reports null.
        throw new IllegalArgumentException("The tag for activity_booking_detail_collection is invalid. Received: " + tag);
      }
      // Id 2. Like every case, the expected tag is the layout's resource name with the layout/
      // prefix and the _0 suffix. Renaming the layout file without updating this literal would
      // make the case throw for the renamed layout.
      case  LAYOUT_ACTIVITYBOOKINGDETAILEARNING: {
        if ("layout/activity_booking_detail_earning_0".equals(tag)) {
          return new ActivityBookingDetailEarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_booking_detail_earning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEPOSIT: {
        if ("layout/activity_deposit_0".equals(tag)) {
          return new ActivityDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOTLINESELECTION: {
        if ("layout/activity_hotline_selection_0".equals(tag)) {
          return new ActivityHotlineSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hotline_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLONGHAULPODPAPERCOMPLETED: {
        if ("layout/activity_longhaul_pod_paper_completed_0".equals(tag)) {
          return new ActivityLonghaulPodPaperCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_longhaul_pod_paper_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLTLBOOKINGMANAGE: {
        if ("layout/activity_ltl_booking_manage_0".equals(tag)) {
          return new ActivityLtlBookingManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ltl_booking_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWASSIGNEDBOOKING: {
        if ("layout/activity_new_assigned_booking_0".equals(tag)) {
          return new ActivityNewAssignedBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_assigned_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCHOOSELOCATION: {
        if ("layout/activity_new_choose_location_0".equals(tag)) {
          return new ActivityNewChooseLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_choose_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWREQUESTSETTINGS: {
        if ("layout/activity_new_request_settings_0".equals(tag)) {
          return new ActivityNewRequestSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_request_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWIMAGES: {
        if ("layout/activity_preview_images_0".equals(tag)) {
          return new ActivityPreviewImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREIMBURSEMENT: {
        if ("layout/activity_reimbursement_0".equals(tag)) {
          return new ActivityReimbursementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reimbursement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new ActivitySignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBMITPOD: {
        if ("layout/activity_submit_pod_0".equals(tag)) {
          return new ActivitySubmitPodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_pod is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFICATION: {
        if ("layout/activity_verification_0".equals(tag)) {
          return new ActivityVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHSET: {
        if ("layout/activity_watch_set_0".equals(tag)) {
          return new ActivityWatchSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGMANAGERFRAGMENT: {
        if ("layout/booking_manager_fragment_0".equals(tag)) {
          return new BookingManagerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_manager_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMBIDCHANGESFRAGMENT: {
        if ("layout/confirm_bid_changes_fragment_0".equals(tag)) {
          return new ConfirmBidChangesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_bid_changes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMBIDFRAGMENT: {
        if ("layout/confirm_bid_fragment_0".equals(tag)) {
          return new ConfirmBidFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_bid_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOOLTIPMARKER: {
        if ("layout/custom_tooltip_marker_0".equals(tag)) {
          return new CustomTooltipMarkerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_tooltip_marker is invalid. Received: " + tag);
      }
      // Id 22. The expected tag is built from the resource file name, so it is this literal, not
      // the constant's spelling, that has to follow any rename of the dialog layout.
      case  LAYOUT_DELIVEREECUSTOMDIALOGV2: {
        if ("layout/lanlatix_custom_dialog_v2_0".equals(tag)) {
          return new LanlatixCustomDialogV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lanlatix_custom_dialog_v2 is invalid. Received: " + tag);
      }
      // Id 23 works the same way as id 22. Its tag literal and its exception message both name the
      // scrollable message dialog resource.
      case  LAYOUT_DELIVEREECUSTOMSCROLLABLEMESSAGEDIALOGV2: {
        if ("layout/lanlatix_custom_scrollable_message_dialog_v2_0".equals(tag)) {
          return new LanlatixCustomScrollableMessageDialogV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lanlatix_custom_scrollable_message_dialog_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBALANCESUMMARY: {
        if ("layout/dialog_balance_summary_0".equals(tag)) {
          return new DialogBalanceSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_balance_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONTACTV3: {
        if ("layout/dialog_contact_v3_0".equals(tag)) {
          return new DialogContactV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUNTDOWNCHATCS: {
        if ("layout/dialog_count_down_chat_cs_0".equals(tag)) {
          return new DialogCountDownChatCsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_count_down_chat_cs is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOCUMENTSIGNATURE: {
        if ("layout/dialog_document_signature_0".equals(tag)) {
          return new DialogDocumentSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_document_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDRIVERFLEETHOTLINE: {
        if ("layout/dialog_driver_fleet_hotline_0".equals(tag)) {
          return new DialogDriverFleetHotlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_driver_fleet_hotline is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDRIVERHOTLINE: {
        if ("layout/dialog_driver_hotline_0".equals(tag)) {
          return new DialogDriverHotlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_driver_hotline is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXTRAFEES: {
        if ("layout/dialog_extra_fees_0".equals(tag)) {
          return new DialogExtraFeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_extra_fees is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGPS: {
        if ("layout/dialog_gps_0".equals(tag)) {
          return new DialogGpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gps is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOICONWITHTIMER: {
        if ("layout/dialog_no_icon_with_timer_0".equals(tag)) {
          return new DialogNoIconWithTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_icon_with_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGN: {
        if ("layout/dialog_sign_0".equals(tag)) {
          return new DialogSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSOUNDNOTIFICATION: {
        if ("layout/dialog_sound_notification_0".equals(tag)) {
          return new DialogSoundNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sound_notification is invalid. Received: " + tag);
      }
      // Id 35, the first fragment case. From here to the end of this method the cases run in id
      // order, up to id 50.
      case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
        if ("layout/fragment_account_settings_0".equals(tag)) {
          return new FragmentAccountSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTACHMENTS: {
        if ("layout/fragment_attachments_0".equals(tag)) {
          return new FragmentAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGLIST: {
        if ("layout/fragment_booking_list_0".equals(tag)) {
          return new FragmentBookingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGMAP: {
        if ("layout/fragment_booking_map_0".equals(tag)) {
          return new FragmentBookingMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMBUTTONDIALOG: {
        if ("layout/fragment_bottom_button_dialog_0".equals(tag)) {
          return new FragmentBottomButtonDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_button_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARGOATTACHMENTANDNOTE: {
        if ("layout/fragment_cargo_attachment_and_note_0".equals(tag)) {
          return new FragmentCargoAttachmentAndNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cargo_attachment_and_note is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSELOCATIONVIAMAP: {
        if ("layout/fragment_choose_location_via_map_0".equals(tag)) {
          return new FragmentChooseLocationViaMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_location_via_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSELOCATIONVIATEXTSEARCH: {
        if ("layout/fragment_choose_location_via_text_search_0".equals(tag)) {
          return new FragmentChooseLocationViaTextSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_location_via_text_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMREIMBURSEMENT: {
        if ("layout/fragment_custom_reimbursement_0".equals(tag)) {
          return new FragmentCustomReimbursementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_reimbursement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATETIMEPICKER: {
        if ("layout/fragment_date_time_picker_0".equals(tag)) {
          return new FragmentDateTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_date_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERONBOARDING: {
        if ("layout/fragment_driver_onboarding_0".equals(tag)) {
          return new FragmentDriverOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICDIALOGV2: {
        if ("layout/fragment_dynamic_dialog_v2_0".equals(tag)) {
          return new FragmentDynamicDialogV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_dialog_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPHONENUMBER: {
        if ("layout/fragment_edit_phone_number_0".equals(tag)) {
          return new FragmentEditPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      // Id 50, the last case this method can receive. Alphabetically later fragment layouts
      // continue in internalGetViewDataBinding1, because their ids start at 51.
      case  LAYOUT_FRAGMENTINDOTOPUP: {
        if ("layout/fragment_indo_top_up_0".equals(tag)) {
          return new FragmentIndoTopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indo_top_up is invalid. Received: " + tag);
      }
    }
    // Reached only when an id between 1 and 50 matches no case above. Since every id from 1 to 50
    // has a case, ids taken from INTERNAL_LAYOUT_ID_LOOKUP never get here. If one did, the null
    // would be returned straight through getDataBinder to its caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100 under the same tag rule as
   * internalGetViewDataBinding0: one accepted tag per case, and an IllegalArgumentException for
   * any other tag.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the lowest value this switch can receive, because getDataBinder sends ids 51 to
      // 100 here.
      case  LAYOUT_FRAGMENTLOADBOARD: {
        if ("layout/fragment_load_board_0".equals(tag)) {
          return new FragmentLoadBoardBindingImpl(component, view);
        }
        // The exception names the layout and the tag it received. That is usually enough to see
        // which inflated view was bound with the wrong layout id.
        throw new IllegalArgumentException("The tag for fragment_load_board is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOADBOARDBOOKINGDETAILPAGE: {
        if ("layout/fragment_load_board_booking_detail_page_0".equals(tag)) {
          return new FragmentLoadBoardBookingDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_load_board_booking_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOADBOARDLIST: {
        if ("layout/fragment_load_board_list_0".equals(tag)) {
          return new FragmentLoadBoardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_load_board_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONATTACHMENT: {
        if ("layout/fragment_location_attachment_0".equals(tag)) {
          return new FragmentLocationAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONLIST: {
        if ("layout/fragment_location_list_0".equals(tag)) {
          return new FragmentLocationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOWBALANCE: {
        if ("layout/fragment_low_balance_0".equals(tag)) {
          return new FragmentLowBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_low_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLTLFILTERDIALOG: {
        if ("layout/fragment_ltl_filter_dialog_0".equals(tag)) {
          return new FragmentLtlFilterDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ltl_filter_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTAININGHOLD: {
        if ("layout/fragment_maintaining_hold_0".equals(tag)) {
          return new FragmentMaintainingHoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maintaining_hold is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMISSIONCATEGORY: {
        if ("layout/fragment_mission_category_0".equals(tag)) {
          return new FragmentMissionCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mission_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVIGATIONDRAWER: {
        if ("layout/fragment_navigation_drawer_0".equals(tag)) {
          return new FragmentNavigationDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_navigation_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWBOOKINGDETAILS: {
        if ("layout/fragment_new_booking_details_0".equals(tag)) {
          return new FragmentNewBookingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_booking_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWBOOKINGREQUESTV3: {
        if ("layout/fragment_new_booking_request_v3_0".equals(tag)) {
          return new FragmentNewBookingRequestV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_booking_request_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWFEEVIEW: {
        if ("layout/fragment_new_fee_view_0".equals(tag)) {
          return new FragmentNewFeeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_fee_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWREQUESTSETTINGS: {
        if ("layout/fragment_new_request_settings_0".equals(tag)) {
          return new FragmentNewRequestSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_request_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNORMALWATCHSETDETAIL: {
        if ("layout/fragment_normal_watch_set_detail_0".equals(tag)) {
          return new FragmentNormalWatchSetDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_watch_set_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFLINE: {
        if ("layout/fragment_offline_0".equals(tag)) {
          return new FragmentOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAGEQUOTESUMMARY: {
        if ("layout/fragment_page_quote_summary_0".equals(tag)) {
          return new FragmentPageQuoteSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_page_quote_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIEW: {
        if ("layout/fragment_preview_0".equals(tag)) {
          return new FragmentPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // Id 71. The next case is id 72, so the case order here follows the values, not the order of
      // the constant declarations.
      case  LAYOUT_FRAGMENTQRCODE: {
        if ("layout/fragment_qr_code_0".equals(tag)) {
          return new FragmentQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code is invalid. Received: " + tag);
      }
      // Id 72 matches here, even though its constant is declared out of numeric order. Switch
      // cases match on value, so this case could sit anywhere in the switch.
      case  LAYOUT_FRAGMENTREUPLOADSIGNATURE: {
        if ("layout/fragment_re_upload_signature_0".equals(tag)) {
          return new FragmentReUploadSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_re_upload_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREIMBURSEFEEVIEW: {
        if ("layout/fragment_reimburse_fee_view_0".equals(tag)) {
          return new FragmentReimburseFeeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reimburse_fee_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREIMBURSEMENTTIMEOUTDIALOG: {
        if ("layout/fragment_reimbursement_timeout_dialog_0".equals(tag)) {
          return new FragmentReimbursementTimeoutDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reimbursement_timeout_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTDELIVERYDECLINED: {
        if ("layout/fragment_report_delivery_declined_0".equals(tag)) {
          return new FragmentReportDeliveryDeclinedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_delivery_declined is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTLOCATIONERROR: {
        if ("layout/fragment_report_location_error_0".equals(tag)) {
          return new FragmentReportLocationErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_location_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTLOCATIONANDFULLSCREENPERMISSIONS: {
        if ("layout/fragment_request_location_and_fullscreen_permissions_0".equals(tag)) {
          return new FragmentRequestLocationAndFullscreenPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_location_and_fullscreen_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTPERMISSION: {
        if ("layout/fragment_request_permission_0".equals(tag)) {
          return new FragmentRequestPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUIRESUBMITPOD: {
        if ("layout/fragment_require_submit_pod_0".equals(tag)) {
          return new FragmentRequireSubmitPodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_require_submit_pod is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITYBOND: {
        if ("layout/fragment_security_bond_0".equals(tag)) {
          return new FragmentSecurityBondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_bond is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIPMENTDETAILS: {
        if ("layout/fragment_shipment_details_0".equals(tag)) {
          return new FragmentShipmentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shipment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPING: {
        if ("layout/fragment_shopping_0".equals(tag)) {
          return new FragmentShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPINGPRICESUMMARY: {
        if ("layout/fragment_shopping_price_summary_0".equals(tag)) {
          return new FragmentShoppingPriceSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_price_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUSPENDBANNEDAPP: {
        if ("layout/fragment_suspend_banned_app_0".equals(tag)) {
          return new FragmentSuspendBannedAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suspend_banned_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUSPENDNONPAYMENT: {
        if ("layout/fragment_suspend_non_payment_0".equals(tag)) {
          return new FragmentSuspendNonPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suspend_non_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUSPENDNORMAL: {
        if ("layout/fragment_suspend_normal_0".equals(tag)) {
          return new FragmentSuspendNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suspend_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUSPENDPOLICECLEARANCE: {
        if ("layout/fragment_suspend_police_clearance_0".equals(tag)) {
          return new FragmentSuspendPoliceClearanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suspend_police_clearance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUSPENDSTICKER: {
        if ("layout/fragment_suspend_sticker_0".equals(tag)) {
          return new FragmentSuspendStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suspend_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUSPENDSTRIKE: {
        if ("layout/fragment_suspend_strike_0".equals(tag)) {
          return new FragmentSuspendStrikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suspend_strike is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUSPENDTIMER: {
        if ("layout/fragment_suspend_timer_0".equals(tag)) {
          return new FragmentSuspendTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suspend_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMCONDITIONSWEBVIEW: {
        if ("layout/fragment_term_conditions_webview_0".equals(tag)) {
          return new FragmentTermConditionsWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_term_conditions_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMSCONFITIONS: {
        // The literal must match the resource name exactly as spelled, terms_confitions, because
        // equals compares character by character. Renaming the resource without changing this
        // literal would make the case throw.
        if ("layout/fragment_terms_confitions_0".equals(tag)) {
          return new FragmentTermsConfitionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_confitions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHAITOPUP: {
        if ("layout/fragment_thai_top_up_0".equals(tag)) {
          return new FragmentThaiTopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thai_top_up is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPUPSUBMIT: {
        if ("layout/fragment_top_up_submit_0".equals(tag)) {
          return new FragmentTopUpSubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_up_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPUPV2: {
        if ("layout/fragment_top_up_v2_0".equals(tag)) {
          return new FragmentTopUpV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_up_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONHISTORY: {
        if ("layout/fragment_transaction_history_0".equals(tag)) {
          return new FragmentTransactionHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAITINGFOREQUIPMENTID: {
        if ("layout/fragment_waiting_for_equipment_id_0".equals(tag)) {
          return new FragmentWaitingForEquipmentIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting_for_equipment_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAITINGFOREQUIPMENTPH: {
        if ("layout/fragment_waiting_for_equipment_ph_0".equals(tag)) {
          return new FragmentWaitingForEquipmentPhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting_for_equipment_ph is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAITINGFOREQUIPMENTTH: {
        if ("layout/fragment_waiting_for_equipment_th_0".equals(tag)) {
          return new FragmentWaitingForEquipmentThBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting_for_equipment_th is invalid. Received: " + tag);
      }
      // Id 100, the highest id routed to this method. An id of 101 gives (101 - 1) / 50 = 2 and
      // goes to internalGetViewDataBinding2 instead.
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
    }
    // As in the first method, reaching this line needs an id between 51 and 100 with no case. All
    // fifty ids in that range have one, including 72.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, which are mostly item_ and layout_booking_details
   * resources, checking the root tag first in the same way as the other methods.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first value in this block. (101 - 1) / 50 = 2 is exactly the branch of
      // getDataBinder that calls this method.
      case  LAYOUT_FRAGMENTWALLETOPTIONBOTTOMSHEETLISTDIALOG: {
        if ("layout/fragment_wallet_option_bottom_sheet_list_dialog_0".equals(tag)) {
          return new FragmentWalletOptionBottomSheetListDialogBindingImpl(component, view);
        }
        // Throws instead of returning null. This separates a known layout carrying the wrong tag
        // from an unknown layout, which makes getDataBinder return null.
        throw new IllegalArgumentException("The tag for fragment_wallet_option_bottom_sheet_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATCHSETV2GOHOME: {
        if ("layout/fragment_watch_set_v2_go_home_0".equals(tag)) {
          return new FragmentWatchSetV2GoHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_set_v2_go_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATCHSETV2NORMAL: {
        if ("layout/fragment_watch_set_v2_normal_0".equals(tag)) {
          return new FragmentWatchSetV2NormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_set_v2_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWATCHSETV2TIMETYPES: {
        if ("layout/fragment_watch_set_v2_time_types_0".equals(tag)) {
          return new FragmentWatchSetV2TimeTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_set_v2_time_types is invalid. Received: " + tag);
      }
      // Id 105, the first item_ case. Item layouts are usually bound once per list row, so this
      // check runs once per row that is bound, not once per screen.
      case  LAYOUT_ITEMADDATTACHMENT: {
        if ("layout/item_add_attachment_0".equals(tag)) {
          return new ItemAddAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDPHOTO: {
        if ("layout/item_add_photo_0".equals(tag)) {
          return new ItemAddPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTACHMENT: {
        if ("layout/item_attachment_0".equals(tag)) {
          return new ItemAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARGOUNITS: {
        if ("layout/item_cargo_units_0".equals(tag)) {
          return new ItemCargoUnitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cargo_units is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVERFLEETHOTLINE: {
        if ("layout/item_driver_fleet_hotline_0".equals(tag)) {
          return new ItemDriverFleetHotlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driver_fleet_hotline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVERNETPAY: {
        if ("layout/item_driver_net_pay_0".equals(tag)) {
          return new ItemDriverNetPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driver_net_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVERONBOARDINGSECTIONB: {
        if ("layout/item_driver_onboarding_section_b_0".equals(tag)) {
          return new ItemDriverOnboardingSectionBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driver_onboarding_section_b is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVERONBOARDINGSECTIONC: {
        if ("layout/item_driver_onboarding_section_c_0".equals(tag)) {
          return new ItemDriverOnboardingSectionCBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driver_onboarding_section_c is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXTRALOCATIONS: {
        if ("layout/item_extra_locations_0".equals(tag)) {
          return new ItemExtraLocationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_extra_locations is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGECAROUSEL: {
        if ("layout/item_image_carousel_0".equals(tag)) {
          return new ItemImageCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTADDRESS: {
        if ("layout/item_list_address_0".equals(tag)) {
          return new ItemListAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTHORIZONTALFILTER: {
        if ("layout/item_list_horizontal_filter_0".equals(tag)) {
          return new ItemListHorizontalFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_horizontal_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTNEWS: {
        if ("layout/item_list_news_0".equals(tag)) {
          return new ItemListNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_news is invalid. Received: " + tag);
      }
      // Id 118, item_load. Its tag literal is a prefix of the one two cases below, but equals
      // needs the whole string to match, so the two tags never match each other's case.
      case  LAYOUT_ITEMLOAD: {
        if ("layout/item_load_0".equals(tag)) {
          return new ItemLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_load is invalid. Received: " + tag);
      }
      // Id 119. The exact-match rule from the previous case applies here too:
      // layout/item_load_board_booking_list_0 matches only this case.
      case  LAYOUT_ITEMLOADBOARDBOOKINGLIST: {
        if ("layout/item_load_board_booking_list_0".equals(tag)) {
          return new ItemLoadBoardBookingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_load_board_booking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADINGPROGRESS: {
        if ("layout/item_loading_progress_0".equals(tag)) {
          return new ItemLoadingProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLTLATTACHMENTS: {
        if ("layout/item_ltl_attachments_0".equals(tag)) {
          return new ItemLtlAttachmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ltl_attachments is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLTLITEM: {
        if ("layout/item_ltl_item_0".equals(tag)) {
          return new ItemLtlItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ltl_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLTLLOCATIONFILTER: {
        if ("layout/item_ltl_location_filter_0".equals(tag)) {
          return new ItemLtlLocationFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ltl_location_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWBOOKINGREQUESTCARD: {
        if ("layout/item_new_booking_request_card_0".equals(tag)) {
          return new ItemNewBookingRequestCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_booking_request_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLACEAUTOCOMPLETE: {
        if ("layout/item_place_auto_complete_0".equals(tag)) {
          return new ItemPlaceAutoCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_place_auto_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOLICYCHECKBOX: {
        if ("layout/item_policy_checkbox_0".equals(tag)) {
          return new ItemPolicyCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_policy_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRICESUMMARY: {
        if ("layout/item_price_summary_0".equals(tag)) {
          return new ItemPriceSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_price_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREIMBURSEFEEVIEW: {
        if ("layout/item_reimburse_fee_view_0".equals(tag)) {
          return new ItemReimburseFeeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reimburse_fee_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREIMBURSEMENTINPUTHEADER: {
        if ("layout/item_reimbursement_input_header_0".equals(tag)) {
          return new ItemReimbursementInputHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reimbursement_input_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREIMBURSEMENTINPUTLIST: {
        if ("layout/item_reimbursement_input_list_0".equals(tag)) {
          return new ItemReimbursementInputListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reimbursement_input_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICEICON: {
        if ("layout/item_service_icon_0".equals(tag)) {
          return new ItemServiceIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_service_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIPMENT: {
        if ("layout/item_shipment_0".equals(tag)) {
          return new ItemShipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIPMENTSTACKIMAGE: {
        if ("layout/item_shipment_stack_image_0".equals(tag)) {
          return new ItemShipmentStackImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipment_stack_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPING: {
        if ("layout/item_shopping_0".equals(tag)) {
          return new ItemShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTBOOKINGSERVICEICON: {
        if ("layout/item_smart_booking_service_icon_0".equals(tag)) {
          return new ItemSmartBookingServiceIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_booking_service_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMEORSERVICE: {
        if ("layout/item_time_or_service_0".equals(tag)) {
          return new ItemTimeOrServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_or_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWATCHSET: {
        if ("layout/item_watch_set_0".equals(tag)) {
          return new ItemWatchSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_watch_set is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGALONGROUTESETTING: {
        if ("layout/layout_booking_along_route_setting_0".equals(tag)) {
          return new LayoutBookingAlongRouteSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_along_route_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILJOBNUMBER: {
        if ("layout/layout_booking_detail_job_number_0".equals(tag)) {
          return new LayoutBookingDetailJobNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_detail_job_number is invalid. Received: " + tag);
      }
      // Id 140. The tag literal keeps the resource name's spelling, characterictics, so any rename
      // must change this literal, the exception text and the matching InnerLayoutIdLookup key
      // together.
      case  LAYOUT_LAYOUTBOOKINGDETAILSCHARACTERICTICS: {
        if ("layout/layout_booking_details_characterictics_0".equals(tag)) {
          return new LayoutBookingDetailsCharactericticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_characterictics is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSCOD: {
        if ("layout/layout_booking_details_cod_0".equals(tag)) {
          return new LayoutBookingDetailsCodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_cod is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSCUSTOMERATTACHMENT: {
        if ("layout/layout_booking_details_customer_attachment_0".equals(tag)) {
          return new LayoutBookingDetailsCustomerAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_customer_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSCUSTOMERNOTE: {
        if ("layout/layout_booking_details_customer_note_0".equals(tag)) {
          return new LayoutBookingDetailsCustomerNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_customer_note is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSDELIVEREEATTACHMENT: {
        if ("layout/layout_booking_details_lanlatix_attachment_0".equals(tag)) {
          return new LayoutBookingDetailsLanlatixAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_lanlatix_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSDRIVERNOTE: {
        if ("layout/layout_booking_details_driver_note_0".equals(tag)) {
          return new LayoutBookingDetailsDriverNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_driver_note is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSDRIVERPHOTOS: {
        if ("layout/layout_booking_details_driver_photos_0".equals(tag)) {
          return new LayoutBookingDetailsDriverPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_driver_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSGOODSTODELIVER: {
        if ("layout/layout_booking_details_goods_to_deliver_0".equals(tag)) {
          return new LayoutBookingDetailsGoodsToDeliverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_goods_to_deliver is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSINSTRUCTIONSATTACHMENT: {
        if ("layout/layout_booking_details_instructions_attachment_0".equals(tag)) {
          return new LayoutBookingDetailsInstructionsAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_instructions_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKINGDETAILSPOD: {
        if ("layout/layout_booking_details_pod_0".equals(tag)) {
          return new LayoutBookingDetailsPodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_pod is invalid. Received: " + tag);
      }
      // Id 150, the top of this block; the next id, 151, belongs to internalGetViewDataBinding3.
      case  LAYOUT_LAYOUTBOOKINGDETAILSUNITS: {
        if ("layout/layout_booking_details_units_0".equals(tag)) {
          return new LayoutBookingDetailsUnitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_booking_details_units is invalid. Received: " + tag);
      }
    }
    // Reached only for an id between 101 and 150 with no case. Every id in that range has one, so
    // lookups from the table do not end here.
    return null;
  }

  /**
   * Builds bindings for internal ids from 151 up. It is the only method serving the fourth block,
   * so it also holds the two ids numbered after 172.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151. (151 - 1) / 50 = 3 is the last branch in getDataBinder.
      case  LAYOUT_LAYOUTDESTINATIONWATCHSET: {
        if ("layout/layout_destination_watch_set_0".equals(tag)) {
          return new LayoutDestinationWatchSetBindingImpl(component, view);
        }
        // This throw is reached for a view from another layout that was handed to the id of
        // layout_destination_watch_set. A null tag never gets here, because getDataBinder throws
        // its own RuntimeException first.
        throw new IllegalArgumentException("The tag for layout_destination_watch_set is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADBOARDLOCATIONDATAVIEW: {
        if ("layout/layout_load_board_location_data_view_0".equals(tag)) {
          return new LayoutLoadBoardLocationDataViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_load_board_location_data_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONWATCHSET: {
        if ("layout/layout_location_watch_set_0".equals(tag)) {
          return new LayoutLocationWatchSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_watch_set is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSWITCHWITHTOOLTIPS: {
        if ("layout/layout_switch_with_tooltips_0".equals(tag)) {
          return new LayoutSwitchWithTooltipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_switch_with_tooltips is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWATCHSETGOHOMEITEM: {
        if ("layout/layout_watch_set_go_home_item_0".equals(tag)) {
          return new LayoutWatchSetGoHomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_watch_set_go_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWATCHSETHEADER: {
        if ("layout/layout_watch_set_header_0".equals(tag)) {
          return new LayoutWatchSetHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_watch_set_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWATCHSETTIMEORSERVICES: {
        if ("layout/layout_watch_set_time_or_services_0".equals(tag)) {
          return new LayoutWatchSetTimeOrServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_watch_set_time_or_services is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADBOARDEMPTYBOOKING: {
        if ("layout/load_board_empty_booking_0".equals(tag)) {
          return new LoadBoardEmptyBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for load_board_empty_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_LTLBOOKINGDETAILSFRAGMENT: {
        if ("layout/ltl_booking_details_fragment_0".equals(tag)) {
          return new LtlBookingDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ltl_booking_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NUMBEROFNOTICE: {
        if ("layout/number_of_notice_0".equals(tag)) {
          return new NumberOfNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for number_of_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_NUMBEROFUNREADMESSAGE: {
        if ("layout/number_of_unread_message_0".equals(tag)) {
          return new NumberOfUnreadMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for number_of_unread_message is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEBOOKINGLOCATIONFRAGMENT: {
        if ("layout/page_booking_location_fragment_0".equals(tag)) {
          return new PageBookingLocationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_booking_location_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEBIDFRAGMENT: {
        if ("layout/place_bid_fragment_0".equals(tag)) {
          return new PlaceBidFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_bid_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QUOTEFILTERVIEWITEM: {
        if ("layout/quote_filter_view_item_0".equals(tag)) {
          return new QuoteFilterViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quote_filter_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUOTEFRAGMENT: {
        if ("layout/quote_fragment_0".equals(tag)) {
          return new QuoteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quote_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QUOTESUMMARYVIEWITEM: {
        if ("layout/quote_summary_view_item_0".equals(tag)) {
          return new QuoteSummaryViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quote_summary_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUOTEVIEWITEM: {
        if ("layout/quote_view_item_0".equals(tag)) {
          return new QuoteViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quote_view_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUSPENDINACTIVITYFRAGMENT: {
        if ("layout/suspend_inactivity_fragment_0".equals(tag)) {
          return new SuspendInactivityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for suspend_inactivity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TABBOOKINGFRAGMENT: {
        if ("layout/tab_booking_fragment_0".equals(tag)) {
          return new TabBookingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_booking_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPINTROLAYOUT: {
        if ("layout/top_intro_layout_0".equals(tag)) {
          return new TopIntroLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_intro_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UNREADMESSAGELAYOUT: {
        if ("layout/unread_message_layout_0".equals(tag)) {
          return new UnreadMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unread_message_layout is invalid. Received: " + tag);
      }
      // Id 172, the last of the alphabetically ordered run. The two cases after it are ordered by
      // value, not by name.
      case  LAYOUT_VIEWCIRCULARCOUNTDOWN: {
        if ("layout/view_circular_count_down_0".equals(tag)) {
          return new ViewCircularCountDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_circular_count_down is invalid. Received: " + tag);
      }
      // Id 173. Its case sits after id 172 because the switch is written in value order. The tag
      // still follows the usual layout/<name>_0 form.
      case  LAYOUT_FRAGMENTBOOKINGREQUESTSV2: {
        if ("layout/fragment_booking_requests_v2_0".equals(tag)) {
          return new FragmentBookingRequestsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_requests_v2 is invalid. Received: " + tag);
      }
      // Id 174, the largest case. Adding a layout with a higher id means adding its case here as
      // well, as long as the id stays at or below 200.
      case  LAYOUT_FRAGMENTREQUESTLOCATIONPERMISSION: {
        if ("layout/fragment_request_location_permission_0".equals(tag)) {
          return new FragmentRequestLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_location_permission is invalid. Received: " + tag);
      }
    }
    // Reached for an id in the fourth block with no case here, for example a value between 175 and
    // 200. Every id put in INTERNAL_LAYOUT_ID_LOOKUP has a case.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It maps layoutId to an internal id, requires
   * the root view to carry a tag, and hands off to the switch method for that id's block of 50. It
   * returns null for an unknown layout, throws RuntimeException for an untagged root, and passes
   * on the switch method's IllegalArgumentException when the tag names another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP yields 0, for example any R.layout id that
    // the static block never put.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // The tag is read only after the layout is found in the table. Untagged views of layouts not
      // listed here therefore get null instead of an exception.
      Object tag = view.getTag();
      // A null tag fails before dispatch, so the switch methods can assume a non-null tag when
      // they build their exception message.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50: id 1 gives 0, id 50 gives 49 / 50 = 0,
      // id 51 gives 1, id 100 gives 1, id 101 gives 2, and id 174 gives 173 / 50 = 3. Subtracting
      // 1 first keeps each multiple of 50 in the block below it.
      switch ((internalId - 1) / 50) {
        case 0: {
          // Each branch returns the callee's result directly, so a tag mismatch surfaces as the
          // callee's IllegalArgumentException and nothing is retried or wrapped.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // The last branch. An id of 201 or more would compute 4, match no branch and fall through
        // to the return null below.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Null here has two causes: the layout is unknown, or its block has no branch. The caller
    // cannot tell them apart from the return value.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several top-level views. No layout in the table is
   * built here: for a known layoutId the method only checks that views[0] has a tag, then returns
   * null, so every call ends in null or in that RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] is read only
    // when the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is checked; the other elements of the array are never read.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in the switch methods: given a root tag such as
   * layout/fragment_wallet_0 it returns R.layout.fragment_wallet. Any string not in
   * InnerLayoutIdLookup returns 0, including a tag that differs only in its suffix, such as
   * layout/fragment_wallet_1.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns the same 0 as a lookup miss, without touching the map at all.
    if (tag == null) {
      return 0;
    }
    // This is the first reference to InnerLayoutIdLookup, and it triggers the nested class's
    // static initialiser. The tag map is therefore built on the first tag lookup, not when this
    // mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check. Returning a missing entry directly as an
    // int would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup, for example 17 gives
   * viewModel and 0 gives _all. An id outside 0 to 18 returns null, because SparseArray.get
   * answers null for a missing key, and that null is returned to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first access here initialises the nested holder class, so the name
    // table is built only when a name is first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one further mapper, the data binding library's base adapters mapper, as the only
   * dependency. The library can then consult that mapper alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, so a caller that changes the returned list does not
    // affect later calls. The capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with the fully qualified name because its simple name is the same as this class's,
    // so importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table behind convertBrIdToString. As a nested static class it is
   * initialised on first use, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys run without gaps from 0 to 18, one per put below, matching the 19 passed as initial
     * capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is _all, the name the data binding library uses for a change notification covering
      // every property at once, not for one variable.
      sKeys.put(0, "_all");
      // Ids 1 to 18 follow the alphabetical order of their names, from 1 for adapter to 18 for
      // width. Given a name, its id can be found by its position in this list.
      sKeys.put(1, "adapter");
      sKeys.put(2, "attachment");
      sKeys.put(3, "bankCode");
      sKeys.put(4, "bcaNumber");
      sKeys.put(5, "file");
      sKeys.put(6, "invalid");
      sKeys.put(7, "item");
      sKeys.put(8, "listener");
      sKeys.put(9, "location");
      // manageViewModel, parentViewModel and viewModel are three separate ids, 10, 11 and 17. A
      // lookup returns exactly one name per id, so they never collide.
      sKeys.put(10, "manageViewModel");
      sKeys.put(11, "parentViewModel");
      sKeys.put(12, "position");
      sKeys.put(13, "quote");
      sKeys.put(14, "summary");
      sKeys.put(15, "title");
      sKeys.put(16, "type");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "width");
    }
  }

  /**
   * Holds the tag-to-layout map behind getLayoutId. Like InnerBrLookup it is initialised lazily,
   * on the first access to its field.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same literal tags the switch methods compare against. If a tag were spelled
     * differently here than in its case, getLayoutId and getDataBinder would disagree about the
     * same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(172);

    static {
      // Each key is a root tag and each value an R.layout id. For example,
      // layout/activity_deposit_0 gives R.layout.activity_deposit, which INTERNAL_LAYOUT_ID_LOOKUP
      // then turns into internal id 3. A repeated key would keep only its last value.
      sKeys.put("layout/activity_booking_detail_collection_0", R.layout.activity_booking_detail_collection);
      sKeys.put("layout/activity_booking_detail_earning_0", R.layout.activity_booking_detail_earning);
      sKeys.put("layout/activity_deposit_0", R.layout.activity_deposit);
      sKeys.put("layout/activity_hotline_selection_0", R.layout.activity_hotline_selection);
      sKeys.put("layout/activity_longhaul_pod_paper_completed_0", R.layout.activity_longhaul_pod_paper_completed);
      sKeys.put("layout/activity_ltl_booking_manage_0", R.layout.activity_ltl_booking_manage);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_new_assigned_booking_0", R.layout.activity_new_assigned_booking);
      sKeys.put("layout/activity_new_choose_location_0", R.layout.activity_new_choose_location);
      sKeys.put("layout/activity_new_request_settings_0", R.layout.activity_new_request_settings);
      sKeys.put("layout/activity_preview_images_0", R.layout.activity_preview_images);
      sKeys.put("layout/activity_reimbursement_0", R.layout.activity_reimbursement);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_submit_pod_0", R.layout.activity_submit_pod);
      sKeys.put("layout/activity_verification_0", R.layout.activity_verification);
      sKeys.put("layout/activity_watch_set_0", R.layout.activity_watch_set);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/booking_manager_fragment_0", R.layout.booking_manager_fragment);
      sKeys.put("layout/confirm_bid_changes_fragment_0", R.layout.confirm_bid_changes_fragment);
      sKeys.put("layout/confirm_bid_fragment_0", R.layout.confirm_bid_fragment);
      sKeys.put("layout/custom_tooltip_marker_0", R.layout.custom_tooltip_marker);
      // The custom dialog tags are keyed by resource name, exactly as in their switch cases. The
      // constant names play no part in this map.
      sKeys.put("layout/lanlatix_custom_dialog_v2_0", R.layout.lanlatix_custom_dialog_v2);
      sKeys.put("layout/lanlatix_custom_scrollable_message_dialog_v2_0", R.layout.lanlatix_custom_scrollable_message_dialog_v2);
      sKeys.put("layout/dialog_balance_summary_0", R.layout.dialog_balance_summary);
      sKeys.put("layout/dialog_contact_v3_0", R.layout.dialog_contact_v3);
      sKeys.put("layout/dialog_count_down_chat_cs_0", R.layout.dialog_count_down_chat_cs);
      sKeys.put("layout/dialog_document_signature_0", R.layout.dialog_document_signature);
      sKeys.put("layout/dialog_driver_fleet_hotline_0", R.layout.dialog_driver_fleet_hotline);
      sKeys.put("layout/dialog_driver_hotline_0", R.layout.dialog_driver_hotline);
      sKeys.put("layout/dialog_extra_fees_0", R.layout.dialog_extra_fees);
      sKeys.put("layout/dialog_gps_0", R.layout.dialog_gps);
      sKeys.put("layout/dialog_no_icon_with_timer_0", R.layout.dialog_no_icon_with_timer);
      sKeys.put("layout/dialog_sign_0", R.layout.dialog_sign);
      sKeys.put("layout/dialog_sound_notification_0", R.layout.dialog_sound_notification);
      sKeys.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_attachments_0", R.layout.fragment_attachments);
      sKeys.put("layout/fragment_booking_list_0", R.layout.fragment_booking_list);
      sKeys.put("layout/fragment_booking_map_0", R.layout.fragment_booking_map);
      sKeys.put("layout/fragment_bottom_button_dialog_0", R.layout.fragment_bottom_button_dialog);
      sKeys.put("layout/fragment_cargo_attachment_and_note_0", R.layout.fragment_cargo_attachment_and_note);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_choose_location_via_map_0", R.layout.fragment_choose_location_via_map);
      sKeys.put("layout/fragment_choose_location_via_text_search_0", R.layout.fragment_choose_location_via_text_search);
      sKeys.put("layout/fragment_custom_reimbursement_0", R.layout.fragment_custom_reimbursement);
      sKeys.put("layout/fragment_date_time_picker_0", R.layout.fragment_date_time_picker);
      sKeys.put("layout/fragment_driver_onboarding_0", R.layout.fragment_driver_onboarding);
      sKeys.put("layout/fragment_dynamic_dialog_v2_0", R.layout.fragment_dynamic_dialog_v2);
      sKeys.put("layout/fragment_edit_phone_number_0", R.layout.fragment_edit_phone_number);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_indo_top_up_0", R.layout.fragment_indo_top_up);
      sKeys.put("layout/fragment_load_board_0", R.layout.fragment_load_board);
      sKeys.put("layout/fragment_load_board_booking_detail_page_0", R.layout.fragment_load_board_booking_detail_page);
      sKeys.put("layout/fragment_load_board_list_0", R.layout.fragment_load_board_list);
      sKeys.put("layout/fragment_location_attachment_0", R.layout.fragment_location_attachment);
      sKeys.put("layout/fragment_location_list_0", R.layout.fragment_location_list);
      sKeys.put("layout/fragment_low_balance_0", R.layout.fragment_low_balance);
      sKeys.put("layout/fragment_ltl_filter_dialog_0", R.layout.fragment_ltl_filter_dialog);
      sKeys.put("layout/fragment_maintaining_hold_0", R.layout.fragment_maintaining_hold);
      sKeys.put("layout/fragment_mission_category_0", R.layout.fragment_mission_category);
      sKeys.put("layout/fragment_navigation_drawer_0", R.layout.fragment_navigation_drawer);
      sKeys.put("layout/fragment_new_booking_details_0", R.layout.fragment_new_booking_details);
      sKeys.put("layout/fragment_new_booking_request_v3_0", R.layout.fragment_new_booking_request_v3);
      sKeys.put("layout/fragment_new_fee_view_0", R.layout.fragment_new_fee_view);
      sKeys.put("layout/fragment_new_request_settings_0", R.layout.fragment_new_request_settings);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_normal_watch_set_detail_0", R.layout.fragment_normal_watch_set_detail);
      sKeys.put("layout/fragment_offline_0", R.layout.fragment_offline);
      sKeys.put("layout/fragment_page_quote_summary_0", R.layout.fragment_page_quote_summary);
      sKeys.put("layout/fragment_preview_0", R.layout.fragment_preview);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_qr_code_0", R.layout.fragment_qr_code);
      // HashMap order does not matter, so the entry for the re-upload signature sits in name
      // order, even though its internal id of 72 is declared out of order elsewhere.
      sKeys.put("layout/fragment_re_upload_signature_0", R.layout.fragment_re_upload_signature);
      sKeys.put("layout/fragment_reimburse_fee_view_0", R.layout.fragment_reimburse_fee_view);
      sKeys.put("layout/fragment_reimbursement_timeout_dialog_0", R.layout.fragment_reimbursement_timeout_dialog);
      sKeys.put("layout/fragment_report_delivery_declined_0", R.layout.fragment_report_delivery_declined);
      sKeys.put("layout/fragment_report_location_error_0", R.layout.fragment_report_location_error);
      sKeys.put("layout/fragment_request_location_and_fullscreen_permissions_0", R.layout.fragment_request_location_and_fullscreen_permissions);
      sKeys.put("layout/fragment_request_permission_0", R.layout.fragment_request_permission);
      sKeys.put("layout/fragment_require_submit_pod_0", R.layout.fragment_require_submit_pod);
      sKeys.put("layout/fragment_security_bond_0", R.layout.fragment_security_bond);
      sKeys.put("layout/fragment_shipment_details_0", R.layout.fragment_shipment_details);
      sKeys.put("layout/fragment_shopping_0", R.layout.fragment_shopping);
      sKeys.put("layout/fragment_shopping_price_summary_0", R.layout.fragment_shopping_price_summary);
      sKeys.put("layout/fragment_suspend_banned_app_0", R.layout.fragment_suspend_banned_app);
      sKeys.put("layout/fragment_suspend_non_payment_0", R.layout.fragment_suspend_non_payment);
      sKeys.put("layout/fragment_suspend_normal_0", R.layout.fragment_suspend_normal);
      sKeys.put("layout/fragment_suspend_police_clearance_0", R.layout.fragment_suspend_police_clearance);
      sKeys.put("layout/fragment_suspend_sticker_0", R.layout.fragment_suspend_sticker);
      sKeys.put("layout/fragment_suspend_strike_0", R.layout.fragment_suspend_strike);
      sKeys.put("layout/fragment_suspend_timer_0", R.layout.fragment_suspend_timer);
      sKeys.put("layout/fragment_term_conditions_webview_0", R.layout.fragment_term_conditions_webview);
      sKeys.put("layout/fragment_terms_confitions_0", R.layout.fragment_terms_confitions);
      sKeys.put("layout/fragment_thai_top_up_0", R.layout.fragment_thai_top_up);
      sKeys.put("layout/fragment_top_up_submit_0", R.layout.fragment_top_up_submit);
      sKeys.put("layout/fragment_top_up_v2_0", R.layout.fragment_top_up_v2);
      sKeys.put("layout/fragment_transaction_history_0", R.layout.fragment_transaction_history);
      sKeys.put("layout/fragment_waiting_for_equipment_id_0", R.layout.fragment_waiting_for_equipment_id);
      sKeys.put("layout/fragment_waiting_for_equipment_ph_0", R.layout.fragment_waiting_for_equipment_ph);
      sKeys.put("layout/fragment_waiting_for_equipment_th_0", R.layout.fragment_waiting_for_equipment_th);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_wallet_option_bottom_sheet_list_dialog_0", R.layout.fragment_wallet_option_bottom_sheet_list_dialog);
      sKeys.put("layout/fragment_watch_set_v2_go_home_0", R.layout.fragment_watch_set_v2_go_home);
      sKeys.put("layout/fragment_watch_set_v2_normal_0", R.layout.fragment_watch_set_v2_normal);
      sKeys.put("layout/fragment_watch_set_v2_time_types_0", R.layout.fragment_watch_set_v2_time_types);
      sKeys.put("layout/item_add_attachment_0", R.layout.item_add_attachment);
      sKeys.put("layout/item_add_photo_0", R.layout.item_add_photo);
      sKeys.put("layout/item_attachment_0", R.layout.item_attachment);
      sKeys.put("layout/item_cargo_units_0", R.layout.item_cargo_units);
      sKeys.put("layout/item_driver_fleet_hotline_0", R.layout.item_driver_fleet_hotline);
      sKeys.put("layout/item_driver_net_pay_0", R.layout.item_driver_net_pay);
      sKeys.put("layout/item_driver_onboarding_section_b_0", R.layout.item_driver_onboarding_section_b);
      sKeys.put("layout/item_driver_onboarding_section_c_0", R.layout.item_driver_onboarding_section_c);
      sKeys.put("layout/item_extra_locations_0", R.layout.item_extra_locations);
      sKeys.put("layout/item_image_carousel_0", R.layout.item_image_carousel);
      sKeys.put("layout/item_list_address_0", R.layout.item_list_address);
      sKeys.put("layout/item_list_horizontal_filter_0", R.layout.item_list_horizontal_filter);
      sKeys.put("layout/item_list_news_0", R.layout.item_list_news);
      sKeys.put("layout/item_load_0", R.layout.item_load);
      sKeys.put("layout/item_load_board_booking_list_0", R.layout.item_load_board_booking_list);
      sKeys.put("layout/item_loading_progress_0", R.layout.item_loading_progress);
      sKeys.put("layout/item_ltl_attachments_0", R.layout.item_ltl_attachments);
      sKeys.put("layout/item_ltl_item_0", R.layout.item_ltl_item);
      sKeys.put("layout/item_ltl_location_filter_0", R.layout.item_ltl_location_filter);
      sKeys.put("layout/item_new_booking_request_card_0", R.layout.item_new_booking_request_card);
      sKeys.put("layout/item_place_auto_complete_0", R.layout.item_place_auto_complete);
      sKeys.put("layout/item_policy_checkbox_0", R.layout.item_policy_checkbox);
      sKeys.put("layout/item_price_summary_0", R.layout.item_price_summary);
      sKeys.put("layout/item_reimburse_fee_view_0", R.layout.item_reimburse_fee_view);
      sKeys.put("layout/item_reimbursement_input_header_0", R.layout.item_reimbursement_input_header);
      sKeys.put("layout/item_reimbursement_input_list_0", R.layout.item_reimbursement_input_list);
      sKeys.put("layout/item_service_icon_0", R.layout.item_service_icon);
      sKeys.put("layout/item_shipment_0", R.layout.item_shipment);
      sKeys.put("layout/item_shipment_stack_image_0", R.layout.item_shipment_stack_image);
      sKeys.put("layout/item_shopping_0", R.layout.item_shopping);
      sKeys.put("layout/item_smart_booking_service_icon_0", R.layout.item_smart_booking_service_icon);
      sKeys.put("layout/item_time_or_service_0", R.layout.item_time_or_service);
      sKeys.put("layout/item_watch_set_0", R.layout.item_watch_set);
      sKeys.put("layout/layout_booking_along_route_setting_0", R.layout.layout_booking_along_route_setting);
      sKeys.put("layout/layout_booking_detail_job_number_0", R.layout.layout_booking_detail_job_number);
      // This key must keep the same spelling as the resource and the tag literal in the switch
      // case. If it differed, getLayoutId would return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/layout_booking_details_characterictics_0", R.layout.layout_booking_details_characterictics);
      sKeys.put("layout/layout_booking_details_cod_0", R.layout.layout_booking_details_cod);
      sKeys.put("layout/layout_booking_details_customer_attachment_0", R.layout.layout_booking_details_customer_attachment);
      sKeys.put("layout/layout_booking_details_customer_note_0", R.layout.layout_booking_details_customer_note);
      sKeys.put("layout/layout_booking_details_lanlatix_attachment_0", R.layout.layout_booking_details_lanlatix_attachment);
      sKeys.put("layout/layout_booking_details_driver_note_0", R.layout.layout_booking_details_driver_note);
      sKeys.put("layout/layout_booking_details_driver_photos_0", R.layout.layout_booking_details_driver_photos);
      sKeys.put("layout/layout_booking_details_goods_to_deliver_0", R.layout.layout_booking_details_goods_to_deliver);
      sKeys.put("layout/layout_booking_details_instructions_attachment_0", R.layout.layout_booking_details_instructions_attachment);
      sKeys.put("layout/layout_booking_details_pod_0", R.layout.layout_booking_details_pod);
      sKeys.put("layout/layout_booking_details_units_0", R.layout.layout_booking_details_units);
      sKeys.put("layout/layout_destination_watch_set_0", R.layout.layout_destination_watch_set);
      sKeys.put("layout/layout_load_board_location_data_view_0", R.layout.layout_load_board_location_data_view);
      sKeys.put("layout/layout_location_watch_set_0", R.layout.layout_location_watch_set);
      sKeys.put("layout/layout_switch_with_tooltips_0", R.layout.layout_switch_with_tooltips);
      sKeys.put("layout/layout_watch_set_go_home_item_0", R.layout.layout_watch_set_go_home_item);
      sKeys.put("layout/layout_watch_set_header_0", R.layout.layout_watch_set_header);
      sKeys.put("layout/layout_watch_set_time_or_services_0", R.layout.layout_watch_set_time_or_services);
      sKeys.put("layout/load_board_empty_booking_0", R.layout.load_board_empty_booking);
      sKeys.put("layout/ltl_booking_details_fragment_0", R.layout.ltl_booking_details_fragment);
      sKeys.put("layout/number_of_notice_0", R.layout.number_of_notice);
      sKeys.put("layout/number_of_unread_message_0", R.layout.number_of_unread_message);
      sKeys.put("layout/page_booking_location_fragment_0", R.layout.page_booking_location_fragment);
      sKeys.put("layout/place_bid_fragment_0", R.layout.place_bid_fragment);
      sKeys.put("layout/quote_filter_view_item_0", R.layout.quote_filter_view_item);
      sKeys.put("layout/quote_fragment_0", R.layout.quote_fragment);
      sKeys.put("layout/quote_summary_view_item_0", R.layout.quote_summary_view_item);
      sKeys.put("layout/quote_view_item_0", R.layout.quote_view_item);
      sKeys.put("layout/suspend_inactivity_fragment_0", R.layout.suspend_inactivity_fragment);
      sKeys.put("layout/tab_booking_fragment_0", R.layout.tab_booking_fragment);
      sKeys.put("layout/top_intro_layout_0", R.layout.top_intro_layout);
      sKeys.put("layout/unread_message_layout_0", R.layout.unread_message_layout);
      sKeys.put("layout/view_circular_count_down_0", R.layout.view_circular_count_down);
      // The two layouts numbered after 172 need entries here too. Without them getLayoutId would
      // return 0 for their tags, even though getDataBinder can build their bindings.
      sKeys.put("layout/fragment_booking_requests_v2_0", R.layout.fragment_booking_requests_v2);
      // The last entry; the map then holds one key per layout in INTERNAL_LAYOUT_ID_LOOKUP, 174 in
      // all. A layout added to one table but not the other would work in one direction only.
      sKeys.put("layout/fragment_request_location_permission_0", R.layout.fragment_request_location_permission);
    }
  }
}
