/*
 * Maps Android layout resource ids to binding objects for the app's layouts, and maps
 * binding-field ids and layout tags back to names and resource ids. getDataBinder turns a resource
 * id into a dense code from 1 to 91 through layoutCodes and requires the root view to carry a tag.
 * It then picks one of two switch methods by (code-1)/50, and that method checks the tag string
 * before building the binding class for that code. getLayoutId reads the same tag strings from
 * InnerLayoutIdLookup to go from a tag back to a resource id, so the code table, the switch cases
 * and that lookup must change together. All tables are static, filled once in static initializers
 * and only read afterwards; collectDependencies returns two further mappers that the data binding
 * library consults alongside this one.
 */
package com.belbera.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.InviteFriendBindingImpl;
import app.ui.binding.ListDialogBindingImpl;
import app.ui.binding.ReturnOrderBindingImpl;
import app.ui.binding.UserProfileBindingImpl;
import app.ui.binding.CouponItemBinding;
import app.ui.binding.MediaItemBinding;
import app.ui.binding.AddressFormBinding2;
import app.ui.binding.LoginOtpBinding;
import app.ui.binding.CancelReasonBinding;
import app.ui.binding.ProfileEditBinding;
import app.ui.binding.SwipeListBinding;
import app.ui.binding.FaqItemBinding2;
import app.ui.binding.OrderItemBinding;
import app.ui.binding.AddressBindingImpl;
import app.ui.binding.SplashBindingImpl;
import app.ui.binding.ReviewFormBindingImpl;
import app.ui.binding.ItemListBindingImpl;
import app.ui.binding.FormBindingImpl;
import app.ui.binding.CategoryItemBindingImpl;
import app.ui.binding.NotificationItemBinding;
import app.ui.binding.OnboardingBinding2;
import app.ui.binding.FrameContentBindingImpl;
import app.ui.binding.OrderCancelBindingImpl;
import app.ui.binding.OrderListBindingImpl;
import app.ui.binding.FaqSurveyBinding;
import app.ui.binding.TypeItemBinding2;
import app.ui.binding.ProductItemBinding2;
import app.ui.binding.CheckoutBinding;
import app.ui.binding.OrderPaymentBinding;
import app.ui.binding.ProductItemBinding3;
import app.ui.binding.QuestionFormBinding;
import app.ui.binding.CounterListBinding;
import app.ui.binding.GenericCheckBoxBinding;
import app.ui.binding.OrderProductItemBinding;
import app.ui.binding.PromotionCouponBinding;
import app.ui.binding.RedeemCodeBinding;
import app.ui.binding.ProductDetailBinding3;
import app.ui.binding.SurveyBinding;
import app.ui.binding.ProgressOverlayBinding;
import app.ui.binding.MenuItemBinding;
import app.ui.binding.ProductCartItemBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.ReviewDialogBinding;
import app.ui.binding.ProductRatingBinding;
import app.ui.binding.PinCodeScreenBinding;
import app.ui.binding.MediaUploadBinding;
import app.ui.binding.MatrixColumnCheckBinding;
import app.ui.binding.ProductItemBinding5;
import app.ui.binding.LocationSearchBinding;
import app.ui.binding.OrderCancelBinding2;
import app.ui.binding.AlertDialogBinding;
import app.ui.binding.ErrorListBinding;
import app.ui.binding.AddressBinding2;
import app.ui.binding.MatrixRowBinding;
import app.ui.binding.MediaImageBinding;
import app.ui.binding.GalleryPagerBinding;
import app.ui.binding.PhotoPickerDialogBinding;
import app.ui.binding.GifTitleBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.PreviewItemBinding;
import app.ui.binding.RadioItemBinding;
import app.ui.binding.ReasonItemBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.FilterDialogBinding;
import app.ui.binding.UserDetailsBinding;
import app.ui.binding.OrderDetailBinding2;
import app.ui.binding.AttributeValueBinding2;
import app.ui.binding.ChoiceItemBinding2;
import app.ui.binding.ReviewItemBinding;
import app.ui.binding.WebViewBinding2;
import app.ui.binding.PinCodeLocationBinding;
import app.ui.binding.RefreshListBinding2;
import app.ui.binding.PlaceholderListBinding;
import app.ui.binding.ProductPriceBinding;
import app.ui.binding.ChoiceItemBinding3;
import app.ui.binding.SettingItemBinding;
import app.ui.binding.ProductDetailBindingImpl;
import app.ui.binding.ReferralCodeBindingImpl;
import app.ui.binding.PinCodeBindingImpl;
import app.ui.binding.SupportFormBindingImpl;
import app.ui.binding.RecordListBindingImpl;
import app.ui.binding.ProductDetailBinding5;
import app.ui.binding.BannerBinding;
import app.ui.binding.CategoryItemBinding3;
import app.ui.binding.ListDialogBinding2;
import app.ui.binding.FrameBinding;
import app.ui.binding.UserProfileBinding2;
import app.ui.binding.CategoryItemBinding4;
import app.ui.binding.ReferralStatusBinding;
import app.ui.binding.FormCardBinding;
import app.ui.binding.ProductDetailBinding6;

/**
 * Extends the data binding library's DataBinderMapper, so the library calls getDataBinder,
 * getLayoutId, convertBrIdToString and collectDependencies on an instance; the class holds no
 * instance fields, only static tables shared by every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to an internal code from 1 to 91. SparseIntArray.get returns 0
   * for an absent key, and no code here is 0, so a result of 0 means the layout does not belong to
   * this mapper; getDataBinder relies on that. The initial capacity of 91 equals the number of
   * entries put below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(91);

  static {
    // Codes follow the alphabetical order of the layout names and start at 1, which keeps 0 free
    // as the absent marker. Each code must match exactly one case in createFirstGroupBinding or
    // createSecondGroupBinding, and that case must check the tag for the same layout.
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_address_form, 1);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_address_list, 2);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_app_preview, 3);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_cart, 4);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_coupons, 5);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_home, 6);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_location_picker, 7);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_media_viewer, 8);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_page_content, 9);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_payment, 10);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_product_detail, 11);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_refer_nearn, 12);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_review_rating, 13);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_share_referral_code, 14);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_sign_in, 15);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_splash, 16);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_survey_forms, 17);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_thank_you, 18);
    layoutCodes.put(com.fortuneonline.app.R.layout.activity_use_referral_code, 19);
    // Codes 20 to 31 cover the bottom_sheet layouts; they still fall in the first group because
    // (31-1)/50 = 0.
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_add_review, 20);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_cancel_order, 21);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_file_picker, 22);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_filter, 23);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_for_change_pincode, 24);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_for_delivery_pincode, 25);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_for_list_view, 26);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_for_qauntity, 27);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_join_survey, 28);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_order_feedback, 29);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_return_order, 30);
    layoutCodes.put(com.fortuneonline.app.R.layout.bottom_sheet_return_product, 31);
    layoutCodes.put(com.fortuneonline.app.R.layout.content_product_detail, 32);
    layoutCodes.put(com.fortuneonline.app.R.layout.content_rating_reviews, 33);
    layoutCodes.put(com.fortuneonline.app.R.layout.dialog_alert, 34);
    layoutCodes.put(com.fortuneonline.app.R.layout.dialog_order_progress, 35);
    layoutCodes.put(com.fortuneonline.app.R.layout.dialog_survey_user_details, 36);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_categories, 37);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_contact_us, 38);
    // fragment_container gets code 39, and it is looked up like any other layout, with no special
    // routing.
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_container, 39);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_customer_help, 40);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_edit_profile, 41);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_faqs, 42);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_favourite, 43);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_field_types, 44);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_form, 45);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_home, 46);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_notification, 47);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_offer_tab, 48);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_order_details, 49);
    // Code 50 is the last one routed to createFirstGroupBinding, because (50-1)/50 = 49/50 = 0 in
    // integer division.
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_orders, 50);
    // Code 51 is the first one routed to createSecondGroupBinding, because (51-1)/50 = 1.
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_products, 51);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_profile, 52);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_settings, 53);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_sub_categories, 54);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_survery_startpage, 55);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_survey_enrollment, 56);
    layoutCodes.put(com.fortuneonline.app.R.layout.fragment_survey_list, 57);
    // The two include_layout entries get codes 58 and 59 and are resolved the same way as full
    // screens, so the included view must also carry its own "layout/..._0" tag.
    layoutCodes.put(com.fortuneonline.app.R.layout.include_layout_error, 58);
    layoutCodes.put(com.fortuneonline.app.R.layout.include_layout_media_upload, 59);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_address, 60);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_app_preview, 61);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_attribute_value, 62);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_cart_price_change, 63);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_cart_product, 64);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_category, 65);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_coupon, 66);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_faq, 67);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_filter_category, 68);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_filter_type, 69);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_filter_value, 70);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_for_bottom_list, 71);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_for_matrix_column, 72);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_for_matrix_row, 73);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_for_mode_of_communication, 74);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_for_survey_choice, 75);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_for_survey_picture_choice, 76);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_home_banner, 77);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_invitee, 78);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_media_viewer, 79);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_my_order, 80);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_notification, 81);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_notification_product, 82);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_order_detail_product, 83);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_order_list_product, 84);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_product, 85);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_product_gallery, 86);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_reason, 87);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_review, 88);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_setting, 89);
    layoutCodes.put(com.fortuneonline.app.R.layout.item_sub_category, 90);
    // The highest code, 91, gives (91-1)/50 = 1 and stays in the second group. A code above 100
    // would give 2, which getDataBinder's switch has no case for, so such a layout would get null
    // unless a new group method and case were added.
    layoutCodes.put(com.fortuneonline.app.R.layout.item_survey, 91);
  }

  /**
   * Builds the binding for codes 1 to 50. Each case accepts only the exact tag string for its
   * layout and constructs the matching binding class from component and view. Any other tag value
   * fails equals and raises IllegalArgumentException naming the layout and the received tag. A
   * non-String tag also fails, because equals is called on the literal. That same order means a
   * null tag would not cause a NullPointerException here, though getDataBinder already rejects
   * null before calling.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the code from layoutCodes, not a resource id; passing a raw R.layout value
    // here would match no case and return null.
    switch(internalId) {
      // Example: the resource id of activity_address_form maps to code 1. With the tag
      // "layout/activity_address_form_0" this returns a new AddressFormBinding2; with any other
      // tag the next throw runs.
      case  1:{
        if ("layout/activity_address_form_0".equals(tag)) {
          return new AddressFormBinding2(component, view);
        }
        // The throw ends the case, so control never falls through into case 2 even though no break
        // is written.
        throw new IllegalArgumentException("The tag for activity_address_form is invalid. Received: " + tag);
      }
      // Code 2, activity_address_list, builds AddressBindingImpl, while code 60, item_address,
      // builds AddressBinding2. Similar names do not share a binding class, so each case must keep
      // its own pairing.
      case  2:{
        if ("layout/activity_address_list_0".equals(tag)) {
          return new AddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
      }
      case  3:{
        if ("layout/activity_app_preview_0".equals(tag)) {
          return new OnboardingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_preview is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/activity_cart_0".equals(tag)) {
          return new CheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
      }
      case  5:{
        if ("layout/activity_coupons_0".equals(tag)) {
          return new PromotionCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupons is invalid. Received: " + tag);
      }
      // activity_home (code 6) is bound to MainActivityBinding. Every binding here is created
      // fresh on each call, so nothing is cached between inflations.
      case  6:{
        if ("layout/activity_home_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/activity_location_picker_0".equals(tag)) {
          return new LocationSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_picker is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/activity_media_viewer_0".equals(tag)) {
          return new GalleryPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_viewer is invalid. Received: " + tag);
      }
      // Codes 9 and 10 build two different classes, WebViewBinding and WebViewBinding2, for
      // activity_page_content and activity_payment. Swapping the tag checks would hand a layout
      // the wrong binding type.
      case  9:{
        if ("layout/activity_page_content_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_page_content is invalid. Received: " + tag);
      }
      case  10:{
        if ("layout/activity_payment_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      // activity_product_detail (code 11) builds ProductDetailBindingImpl. content_product_detail
      // (code 32), activity_review_rating (code 13) and item_cart_product (code 64) build
      // ProductDetailBinding3, ProductDetailBinding6 and ProductDetailBinding5, so the numbered
      // suffixes do not follow the code order.
      case  11:{
        if ("layout/activity_product_detail_0".equals(tag)) {
          return new ProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/activity_refer_nearn_0".equals(tag)) {
          return new ReferralCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refer_nearn is invalid. Received: " + tag);
      }
      case  13:{
        if ("layout/activity_review_rating_0".equals(tag)) {
          return new ProductDetailBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_rating is invalid. Received: " + tag);
      }
      case  14:{
        if ("layout/activity_share_referral_code_0".equals(tag)) {
          return new InviteFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_referral_code is invalid. Received: " + tag);
      }
      case  15:{
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new LoginOtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Code 17 builds FrameContentBindingImpl for activity_survey_forms; (17-1)/50 = 0 keeps it
      // in this group.
      case  17:{
        if ("layout/activity_survey_forms_0".equals(tag)) {
          return new FrameContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_forms is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/activity_thank_you_0".equals(tag)) {
          return new OrderPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_thank_you is invalid. Received: " + tag);
      }
      case  19:{
        if ("layout/activity_use_referral_code_0".equals(tag)) {
          return new RedeemCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_referral_code is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/bottom_sheet_add_review_0".equals(tag)) {
          return new ReviewDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_add_review is invalid. Received: " + tag);
      }
      case  21:{
        if ("layout/bottom_sheet_cancel_order_0".equals(tag)) {
          return new OrderCancelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_cancel_order is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/bottom_sheet_file_picker_0".equals(tag)) {
          return new PhotoPickerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_file_picker is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/bottom_sheet_filter_0".equals(tag)) {
          return new FilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_filter is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/bottom_sheet_for_change_pincode_0".equals(tag)) {
          return new PinCodeLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_for_change_pincode is invalid. Received: " + tag);
      }
      // Codes 24 and 25 are the two pincode bottom sheets and build PinCodeLocationBinding and
      // PinCodeBindingImpl respectively. The tag decides which one is valid for the view passed
      // in.
      case  25:{
        if ("layout/bottom_sheet_for_delivery_pincode_0".equals(tag)) {
          return new PinCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_for_delivery_pincode is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/bottom_sheet_for_list_view_0".equals(tag)) {
          return new ListDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_for_list_view is invalid. Received: " + tag);
      }
      // The layout name keeps the spelling "qauntity"; the tag compared here must match it
      // exactly, letter for letter, or the IllegalArgumentException below is raised.
      case  27:{
        if ("layout/bottom_sheet_for_qauntity_0".equals(tag)) {
          return new ListDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_for_qauntity is invalid. Received: " + tag);
      }
      // bottom_sheet_join_survey (code 28) builds CancelReasonBinding. The pairing is fixed only
      // by this case, not by any naming rule, so it is the place to check when a layout gets the
      // wrong binding.
      case  28:{
        if ("layout/bottom_sheet_join_survey_0".equals(tag)) {
          return new CancelReasonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_join_survey is invalid. Received: " + tag);
      }
      case  29:{
        if ("layout/bottom_sheet_order_feedback_0".equals(tag)) {
          return new ReviewFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_order_feedback is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/bottom_sheet_return_order_0".equals(tag)) {
          return new OrderCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_return_order is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/bottom_sheet_return_product_0".equals(tag)) {
          return new ProductItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_return_product is invalid. Received: " + tag);
      }
      case  32:{
        if ("layout/content_product_detail_0".equals(tag)) {
          return new ProductDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product_detail is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/content_rating_reviews_0".equals(tag)) {
          return new ProductRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_rating_reviews is invalid. Received: " + tag);
      }
      // dialog_alert is code 34; (34-1)/50 = 0 sends it here.
      case  34:{
        if ("layout/dialog_alert_0".equals(tag)) {
          return new AlertDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/dialog_order_progress_0".equals(tag)) {
          return new GifTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_progress is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/dialog_survey_user_details_0".equals(tag)) {
          return new UserDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_survey_user_details is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/fragment_categories_0".equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/fragment_contact_us_0".equals(tag)) {
          return new SupportFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
      }
      // fragment_container (code 39) builds FrameBinding from the same component and view
      // arguments as every other case; no case uses extra parameters.
      case  39:{
        if ("layout/fragment_container_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/fragment_customer_help_0".equals(tag)) {
          return new ReturnOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_help is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new ProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/fragment_faqs_0".equals(tag)) {
          return new ItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faqs is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/fragment_favourite_0".equals(tag)) {
          return new OrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/fragment_field_types_0".equals(tag)) {
          return new QuestionFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_field_types is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/fragment_form_0".equals(tag)) {
          return new SurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
      }
      // fragment_home (code 46) builds PinCodeScreenBinding, a pairing that again comes only from
      // this case.
      case  46:{
        if ("layout/fragment_home_0".equals(tag)) {
          return new PinCodeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/fragment_notification_0".equals(tag)) {
          return new ErrorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/fragment_offer_tab_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offer_tab is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/fragment_order_details_0".equals(tag)) {
          return new OrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
      }
      // Code 50 is the upper edge of this method. Adding a layout whose code lands between 1 and
      // 50 would need a case here, and every code after it would shift in all three tables.
      case  50:{
        if ("layout/fragment_orders_0".equals(tag)) {
          return new PlaceholderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 1 to 50. getDataBinder sends a code here only when
    // (code-1)/50 is 0, and layoutCodes holds no code below 1, so that path only brings codes 1 to
    // 50.
    return null;
  }

  /**
   * Builds the binding for codes 51 to 91, using the same tag check and IllegalArgumentException
   * as createFirstGroupBinding.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: fragment_products maps to code 51, and (51-1)/50 = 1 routes it here. With the tag
      // "layout/fragment_products_0" the result is a new RecordListBindingImpl.
      case  51:{
        if ("layout/fragment_products_0".equals(tag)) {
          return new RecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
      }
      // Codes 52 and 53, fragment_profile and fragment_settings, build UserProfileBinding2 and
      // UserProfileBindingImpl. Two layouts use two distinct classes, so each tag stays with its
      // own class.
      case  52:{
        if ("layout/fragment_profile_0".equals(tag)) {
          return new UserProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/fragment_settings_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/fragment_sub_categories_0".equals(tag)) {
          return new SwipeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_categories is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/fragment_survery_startpage_0".equals(tag)) {
          return new FormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survery_startpage is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/fragment_survey_enrollment_0".equals(tag)) {
          return new FaqSurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_enrollment is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/fragment_survey_list_0".equals(tag)) {
          return new CounterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_list is invalid. Received: " + tag);
      }
      // include_layout_error (code 58) builds ProgressOverlayBinding; as with every case, the
      // included root view must carry the tag checked here.
      case  58:{
        if ("layout/include_layout_error_0".equals(tag)) {
          return new ProgressOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_error is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/include_layout_media_upload_0".equals(tag)) {
          return new MediaUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_media_upload is invalid. Received: " + tag);
      }
      // item_address starts the item_ layouts at code 60; these are the row layouts, but the tag
      // rule is the same as for screens.
      case  60:{
        if ("layout/item_address_0".equals(tag)) {
          return new AddressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/item_app_preview_0".equals(tag)) {
          return new PreviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_preview is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/item_attribute_value_0".equals(tag)) {
          return new AttributeValueBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attribute_value is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/item_cart_price_change_0".equals(tag)) {
          return new ProductPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_price_change is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/item_cart_product_0".equals(tag)) {
          return new ProductDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_product is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/item_category_0".equals(tag)) {
          return new CategoryItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/item_coupon_0".equals(tag)) {
          return new CouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/item_faq_0".equals(tag)) {
          return new FaqItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/item_filter_category_0".equals(tag)) {
          return new CategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_category is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/item_filter_type_0".equals(tag)) {
          return new TypeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_type is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/item_filter_value_0".equals(tag)) {
          return new GenericCheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_value is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/item_for_bottom_list_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_bottom_list is invalid. Received: " + tag);
      }
      // Codes 72 and 73 build MatrixColumnCheckBinding and MatrixRowBinding for the matrix column
      // and row items; each checks only its own tag.
      case  72:{
        if ("layout/item_for_matrix_column_0".equals(tag)) {
          return new MatrixColumnCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_matrix_column is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/item_for_matrix_row_0".equals(tag)) {
          return new MatrixRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_matrix_row is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/item_for_mode_of_communication_0".equals(tag)) {
          return new RadioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_mode_of_communication is invalid. Received: " + tag);
      }
      // Codes 75 and 76 are the two survey choice items and build ChoiceItemBinding2 and
      // ChoiceItemBinding3.
      case  75:{
        if ("layout/item_for_survey_choice_0".equals(tag)) {
          return new ChoiceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_survey_choice is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/item_for_survey_picture_choice_0".equals(tag)) {
          return new ChoiceItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_for_survey_picture_choice is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/item_home_banner_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/item_invitee_0".equals(tag)) {
          return new ReferralStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitee is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/item_media_viewer_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_viewer is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/item_my_order_0".equals(tag)) {
          return new OrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_order is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/item_notification_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/item_notification_product_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_product is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/item_order_detail_product_0".equals(tag)) {
          return new OrderProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_detail_product is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/item_order_list_product_0".equals(tag)) {
          return new ProductCartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_list_product is invalid. Received: " + tag);
      }
      // item_product (code 85) builds ProductItemBinding5, while item_notification_product (82)
      // and bottom_sheet_return_product (31) build ProductItemBinding2 and ProductItemBinding3.
      case  85:{
        if ("layout/item_product_0".equals(tag)) {
          return new ProductItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/item_product_gallery_0".equals(tag)) {
          return new MediaImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_gallery is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/item_reason_0".equals(tag)) {
          return new ReasonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reason is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/item_review_0".equals(tag)) {
          return new ReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/item_setting_0".equals(tag)) {
          return new SettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/item_sub_category_0".equals(tag)) {
          return new CategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_category is invalid. Received: " + tag);
      }
      // Code 91 is the last layout. A new layout needs a code in layoutCodes, a case here or in
      // the first group, and its tag in InnerLayoutIdLookup; if codes pass 100, it also needs a
      // new group method and a case 2 in getDataBinder.
      case  91:{
        if ("layout/item_survey_0".equals(tag)) {
          return new FormCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_survey is invalid. Received: " + tag);
      }
    }
    // Reached only for codes outside 51 to 91. getDataBinder sends a code here only when
    // (code-1)/50 is 1, which for the codes in layoutCodes means 51 to 91.
    return null;
  }

  /**
   * Returns the other mappers the data binding library should consult alongside this one. Each
   * call builds a new list with new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data binding library's own base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from a second library package bundled with the app, so that library's layouts can
    // be bound too.
    result.add(new paytm.assist.easypay.easypay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single inflated root view. The resource id is first mapped to a code;
   * 0 (unknown layout) gives null without reading the tag. For a known layout, a null tag raises
   * RuntimeException, and a wrong tag raises IllegalArgumentException from the group method.
   * Example: R.layout.item_survey gives code 91, (91-1)/50 = 1, so createSecondGroupBinding checks
   * for "layout/item_survey_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is confirmed as one of this mapper's, so views of
      // other layouts are never required to have a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the codes into blocks of 50: codes 1 to 50 give 0 and codes 51 to
      // 91 give 1. Subtracting 1 first keeps code 50 in block 0 (49/50 = 0) rather than block 1
      // (50/50 = 1).
      switch((localizedLayoutId-1)/50) {
        case  0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case  1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned both for layouts not in layoutCodes and for any code whose block has no case in the
    // switch.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. A null or empty array returns null at
   * once. For a known layout, only the first view's tag is checked and a null tag raises
   * RuntimeException. Otherwise this overload returns null for all 91 layouts, since it has no
   * switch, so bindings for these layouts come only from the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first means views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a binding-field id into its name through InnerBrLookup. SparseArray.get returns null for
   * an absent key, so ids with no entry, such as 1, 8 or 20, yield null, and 0 yields "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys runs that class's static initializer, so the name
    // table is built only when this method is first called.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Turns a root-view tag string into a layout resource id, returning 0 when the tag is null or
   * unknown. Example: "layout/item_survey_0" returns R.layout.item_survey, which getDataBinder
   * then maps to code 91, whereas "layout/item_survey_1" is absent and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check returns 0 before the map is touched, so a view without a tag maps to 0.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static initializer, so the tag map is
    // built only when this method is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent key gives a null Integer. The conditional returns 0 in that case instead of
    // unboxing null, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the binding-field id to name table in its own static class, so the table is created on
   * first use by convertBrIdToString rather than when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 83 entries, matching the initial capacity. The keys are sparse (0, 2 to 7, 9 to 19, 35
     * and up to 296), so most ids in that range have no name and look up as null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(83);

    static {
      // Key 0 maps to "_all"; every other key below is a distinct id with one name, and a repeated
      // put for the same key would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(2, "adapter");
      sKeys.put(3, "sliderHandler");
      sKeys.put(4, "presenter");
      sKeys.put(5, "brandAdapter");
      sKeys.put(6, "couponViewModel");
      sKeys.put(7, "sizeAdapter");
      sKeys.put(9, "promoHandler");
      sKeys.put(10, "bannerHandler");
      sKeys.put(11, "callback");
      sKeys.put(12, "itemAdapter");
      sKeys.put(13, "handler");
      sKeys.put(14, "sectionOneAdapter");
      sKeys.put(15, "listener");
      sKeys.put(16, "productHandler");
      sKeys.put(17, "categoryHandler");
      sKeys.put(18, "categoryAdapter");
      sKeys.put(19, "address");
      // Keys jump from 19 to 35 here; ids 20 to 34 have no entry, so convertBrIdToString returns
      // null for them.
      sKeys.put(35, "attributeValue");
      sKeys.put(36, "backgroundImage");
      sKeys.put(45, "cancelReason");
      sKeys.put(48, "state");
      sKeys.put(53, "category");
      sKeys.put(55, "choice");
      sKeys.put(63, "matrixColumn");
      sKeys.put(72, "coupon");
      sKeys.put(81, "currentPosition");
      sKeys.put(84, "label");
      sKeys.put(85, "date");
      sKeys.put(103, "field");
      sKeys.put(104, "fields");
      sKeys.put(107, "filterData");
      sKeys.put(110, "formId");
      sKeys.put(111, "formTitle");
      sKeys.put(123, "hasSentFeedback");
      sKeys.put(126, "faq");
      sKeys.put(128, "id");
      sKeys.put(129, "image");
      sKeys.put(133, "invoiceNo");
      sKeys.put(142, "imageUrl");
      sKeys.put(145, "loading");
      sKeys.put(150, "media");
      sKeys.put(164, "name");
      sKeys.put(165, "noOfQuestion");
      sKeys.put(167, "notification");
      sKeys.put(171, "order");
      sKeys.put(174, "orderPaymentDetails");
      sKeys.put(175, "orderTotal");
      sKeys.put(176, "organizationCode");
      sKeys.put(177, "organizationName");
      sKeys.put(182, "paymentInfo");
      sKeys.put(183, "paymentMode");
      sKeys.put(184, "paymentURL");
      sKeys.put(189, "pinCode");
      sKeys.put(192, "selectedValue");
      sKeys.put(193, "preview");
      sKeys.put(199, "info");
      sKeys.put(206, "productInfo");
      sKeys.put(213, "products");
      sKeys.put(214, "promotion");
      sKeys.put(224, "reason");
      sKeys.put(225, "couponCode");
      sKeys.put(229, "refundStatus");
      sKeys.put(231, "review");
      sKeys.put(233, "matrixRow");
      sKeys.put(237, "selected");
      sKeys.put(244, "sellerDetails");
      sKeys.put(248, "setting");
      sKeys.put(250, "shippingAddress");
      sKeys.put(251, "checked");
      sKeys.put(259, "status");
      sKeys.put(265, "surveyMedia");
      sKeys.put(266, "form");
      sKeys.put(269, "thankyouIcon");
      sKeys.put(270, "thankyouMessage");
      sKeys.put(271, "title");
      sKeys.put(279, "transactionDetails");
      sKeys.put(281, "data");
      sKeys.put(288, "url");
      sKeys.put(289, "user");
      sKeys.put(294, "welcomeIcon");
      sKeys.put(295, "welcomeMessage");
      // The largest key is 296; any id above it, and any id not listed, looks up as null.
      sKeys.put(296, "welcomeTitle");
    }
  }

  /**
   * Maps each layout's tag string to its resource id, with one entry for each of the 91 layouts in
   * layoutCodes. Values are R.layout ids, not the internal codes, so getLayoutId's result must
   * still pass through layoutCodes in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are Strings compared by equals, so a tag must match the stored text exactly, including
     * case and the "_0" ending.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(91);

    static {
      // Each key here repeats, letter for letter, the string that the matching switch case
      // compares against. If the two differ for a layout, getLayoutId and getDataBinder stop
      // agreeing about that layout's tag.
      sKeys.put("layout/activity_address_form_0", com.fortuneonline.app.R.layout.activity_address_form);
      sKeys.put("layout/activity_address_list_0", com.fortuneonline.app.R.layout.activity_address_list);
      sKeys.put("layout/activity_app_preview_0", com.fortuneonline.app.R.layout.activity_app_preview);
      sKeys.put("layout/activity_cart_0", com.fortuneonline.app.R.layout.activity_cart);
      sKeys.put("layout/activity_coupons_0", com.fortuneonline.app.R.layout.activity_coupons);
      sKeys.put("layout/activity_home_0", com.fortuneonline.app.R.layout.activity_home);
      sKeys.put("layout/activity_location_picker_0", com.fortuneonline.app.R.layout.activity_location_picker);
      sKeys.put("layout/activity_media_viewer_0", com.fortuneonline.app.R.layout.activity_media_viewer);
      sKeys.put("layout/activity_page_content_0", com.fortuneonline.app.R.layout.activity_page_content);
      sKeys.put("layout/activity_payment_0", com.fortuneonline.app.R.layout.activity_payment);
      sKeys.put("layout/activity_product_detail_0", com.fortuneonline.app.R.layout.activity_product_detail);
      sKeys.put("layout/activity_refer_nearn_0", com.fortuneonline.app.R.layout.activity_refer_nearn);
      sKeys.put("layout/activity_review_rating_0", com.fortuneonline.app.R.layout.activity_review_rating);
      sKeys.put("layout/activity_share_referral_code_0", com.fortuneonline.app.R.layout.activity_share_referral_code);
      sKeys.put("layout/activity_sign_in_0", com.fortuneonline.app.R.layout.activity_sign_in);
      sKeys.put("layout/activity_splash_0", com.fortuneonline.app.R.layout.activity_splash);
      sKeys.put("layout/activity_survey_forms_0", com.fortuneonline.app.R.layout.activity_survey_forms);
      sKeys.put("layout/activity_thank_you_0", com.fortuneonline.app.R.layout.activity_thank_you);
      sKeys.put("layout/activity_use_referral_code_0", com.fortuneonline.app.R.layout.activity_use_referral_code);
      sKeys.put("layout/bottom_sheet_add_review_0", com.fortuneonline.app.R.layout.bottom_sheet_add_review);
      sKeys.put("layout/bottom_sheet_cancel_order_0", com.fortuneonline.app.R.layout.bottom_sheet_cancel_order);
      sKeys.put("layout/bottom_sheet_file_picker_0", com.fortuneonline.app.R.layout.bottom_sheet_file_picker);
      sKeys.put("layout/bottom_sheet_filter_0", com.fortuneonline.app.R.layout.bottom_sheet_filter);
      sKeys.put("layout/bottom_sheet_for_change_pincode_0", com.fortuneonline.app.R.layout.bottom_sheet_for_change_pincode);
      sKeys.put("layout/bottom_sheet_for_delivery_pincode_0", com.fortuneonline.app.R.layout.bottom_sheet_for_delivery_pincode);
      sKeys.put("layout/bottom_sheet_for_list_view_0", com.fortuneonline.app.R.layout.bottom_sheet_for_list_view);
      sKeys.put("layout/bottom_sheet_for_qauntity_0", com.fortuneonline.app.R.layout.bottom_sheet_for_qauntity);
      sKeys.put("layout/bottom_sheet_join_survey_0", com.fortuneonline.app.R.layout.bottom_sheet_join_survey);
      sKeys.put("layout/bottom_sheet_order_feedback_0", com.fortuneonline.app.R.layout.bottom_sheet_order_feedback);
      sKeys.put("layout/bottom_sheet_return_order_0", com.fortuneonline.app.R.layout.bottom_sheet_return_order);
      sKeys.put("layout/bottom_sheet_return_product_0", com.fortuneonline.app.R.layout.bottom_sheet_return_product);
      sKeys.put("layout/content_product_detail_0", com.fortuneonline.app.R.layout.content_product_detail);
      sKeys.put("layout/content_rating_reviews_0", com.fortuneonline.app.R.layout.content_rating_reviews);
      sKeys.put("layout/dialog_alert_0", com.fortuneonline.app.R.layout.dialog_alert);
      sKeys.put("layout/dialog_order_progress_0", com.fortuneonline.app.R.layout.dialog_order_progress);
      sKeys.put("layout/dialog_survey_user_details_0", com.fortuneonline.app.R.layout.dialog_survey_user_details);
      sKeys.put("layout/fragment_categories_0", com.fortuneonline.app.R.layout.fragment_categories);
      sKeys.put("layout/fragment_contact_us_0", com.fortuneonline.app.R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_container_0", com.fortuneonline.app.R.layout.fragment_container);
      sKeys.put("layout/fragment_customer_help_0", com.fortuneonline.app.R.layout.fragment_customer_help);
      sKeys.put("layout/fragment_edit_profile_0", com.fortuneonline.app.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_faqs_0", com.fortuneonline.app.R.layout.fragment_faqs);
      sKeys.put("layout/fragment_favourite_0", com.fortuneonline.app.R.layout.fragment_favourite);
      sKeys.put("layout/fragment_field_types_0", com.fortuneonline.app.R.layout.fragment_field_types);
      sKeys.put("layout/fragment_form_0", com.fortuneonline.app.R.layout.fragment_form);
      sKeys.put("layout/fragment_home_0", com.fortuneonline.app.R.layout.fragment_home);
      sKeys.put("layout/fragment_notification_0", com.fortuneonline.app.R.layout.fragment_notification);
      sKeys.put("layout/fragment_offer_tab_0", com.fortuneonline.app.R.layout.fragment_offer_tab);
      sKeys.put("layout/fragment_order_details_0", com.fortuneonline.app.R.layout.fragment_order_details);
      // fragment_orders closes the block whose codes go to createFirstGroupBinding; this map has
      // no such split and treats all 91 tags alike.
      sKeys.put("layout/fragment_orders_0", com.fortuneonline.app.R.layout.fragment_orders);
      sKeys.put("layout/fragment_products_0", com.fortuneonline.app.R.layout.fragment_products);
      sKeys.put("layout/fragment_profile_0", com.fortuneonline.app.R.layout.fragment_profile);
      sKeys.put("layout/fragment_settings_0", com.fortuneonline.app.R.layout.fragment_settings);
      sKeys.put("layout/fragment_sub_categories_0", com.fortuneonline.app.R.layout.fragment_sub_categories);
      sKeys.put("layout/fragment_survery_startpage_0", com.fortuneonline.app.R.layout.fragment_survery_startpage);
      sKeys.put("layout/fragment_survey_enrollment_0", com.fortuneonline.app.R.layout.fragment_survey_enrollment);
      sKeys.put("layout/fragment_survey_list_0", com.fortuneonline.app.R.layout.fragment_survey_list);
      sKeys.put("layout/include_layout_error_0", com.fortuneonline.app.R.layout.include_layout_error);
      sKeys.put("layout/include_layout_media_upload_0", com.fortuneonline.app.R.layout.include_layout_media_upload);
      sKeys.put("layout/item_address_0", com.fortuneonline.app.R.layout.item_address);
      sKeys.put("layout/item_app_preview_0", com.fortuneonline.app.R.layout.item_app_preview);
      sKeys.put("layout/item_attribute_value_0", com.fortuneonline.app.R.layout.item_attribute_value);
      sKeys.put("layout/item_cart_price_change_0", com.fortuneonline.app.R.layout.item_cart_price_change);
      sKeys.put("layout/item_cart_product_0", com.fortuneonline.app.R.layout.item_cart_product);
      sKeys.put("layout/item_category_0", com.fortuneonline.app.R.layout.item_category);
      sKeys.put("layout/item_coupon_0", com.fortuneonline.app.R.layout.item_coupon);
      sKeys.put("layout/item_faq_0", com.fortuneonline.app.R.layout.item_faq);
      sKeys.put("layout/item_filter_category_0", com.fortuneonline.app.R.layout.item_filter_category);
      sKeys.put("layout/item_filter_type_0", com.fortuneonline.app.R.layout.item_filter_type);
      sKeys.put("layout/item_filter_value_0", com.fortuneonline.app.R.layout.item_filter_value);
      sKeys.put("layout/item_for_bottom_list_0", com.fortuneonline.app.R.layout.item_for_bottom_list);
      sKeys.put("layout/item_for_matrix_column_0", com.fortuneonline.app.R.layout.item_for_matrix_column);
      sKeys.put("layout/item_for_matrix_row_0", com.fortuneonline.app.R.layout.item_for_matrix_row);
      sKeys.put("layout/item_for_mode_of_communication_0", com.fortuneonline.app.R.layout.item_for_mode_of_communication);
      sKeys.put("layout/item_for_survey_choice_0", com.fortuneonline.app.R.layout.item_for_survey_choice);
      sKeys.put("layout/item_for_survey_picture_choice_0", com.fortuneonline.app.R.layout.item_for_survey_picture_choice);
      sKeys.put("layout/item_home_banner_0", com.fortuneonline.app.R.layout.item_home_banner);
      sKeys.put("layout/item_invitee_0", com.fortuneonline.app.R.layout.item_invitee);
      sKeys.put("layout/item_media_viewer_0", com.fortuneonline.app.R.layout.item_media_viewer);
      sKeys.put("layout/item_my_order_0", com.fortuneonline.app.R.layout.item_my_order);
      sKeys.put("layout/item_notification_0", com.fortuneonline.app.R.layout.item_notification);
      sKeys.put("layout/item_notification_product_0", com.fortuneonline.app.R.layout.item_notification_product);
      sKeys.put("layout/item_order_detail_product_0", com.fortuneonline.app.R.layout.item_order_detail_product);
      sKeys.put("layout/item_order_list_product_0", com.fortuneonline.app.R.layout.item_order_list_product);
      sKeys.put("layout/item_product_0", com.fortuneonline.app.R.layout.item_product);
      sKeys.put("layout/item_product_gallery_0", com.fortuneonline.app.R.layout.item_product_gallery);
      sKeys.put("layout/item_reason_0", com.fortuneonline.app.R.layout.item_reason);
      sKeys.put("layout/item_review_0", com.fortuneonline.app.R.layout.item_review);
      sKeys.put("layout/item_setting_0", com.fortuneonline.app.R.layout.item_setting);
      sKeys.put("layout/item_sub_category_0", com.fortuneonline.app.R.layout.item_sub_category);
      // The last of the 91 entries. A layout added to layoutCodes and a switch case also needs its
      // tag here, or getLayoutId returns 0 for views carrying that tag.
      sKeys.put("layout/item_survey_0", com.fortuneonline.app.R.layout.item_survey);
    }
  }
}
