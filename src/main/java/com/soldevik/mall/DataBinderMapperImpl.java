/*
 * Turns this module's layout resource ids and root-view tags into concrete ViewDataBinding
 * objects, and answers the reverse and name lookups the data binding library asks of a
 * DataBinderMapper. Each R.layout id is first translated through a static SparseIntArray into a
 * dense local number from 1 to 56. getDataBinder splits that number into blocks of 50 and hands it
 * to one of two switch methods. Each case checks the root view's tag against the exact
 * "layout/<name>_0" string, then either constructs the matching binding class or throws.
 * getLayoutId goes the other way, from tag string back to the resource id, and convertBrIdToString
 * turns a small integer variable id into its name. collectDependencies returns the mappers of the
 * libraries this module links to, and the static tables are filled once when their class is
 * initialized and are only read afterward.
 */
package com.soldevik.mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldevik.mall.databinding.ActicityMainBindingImpl;
import com.soldevik.mall.databinding.ActicityRegisteredBindingImpl;
import com.soldevik.mall.databinding.ActivityAdvisoryBindingImpl;
import com.soldevik.mall.databinding.ActivityAdvisoryDetailBindingImpl;
import com.soldevik.mall.databinding.ActivityBankcardBindingImpl;
import com.soldevik.mall.databinding.ActivityCouponBindingImpl;
import com.soldevik.mall.databinding.ActivityCouponExchangeBindingImpl;
import com.soldevik.mall.databinding.ActivityCouponMyBindingImpl;
import com.soldevik.mall.databinding.ActivityCurrencyBindingImpl;
import com.soldevik.mall.databinding.ActivityDiscountCombinationBindingImpl;
import com.soldevik.mall.databinding.ActivityDiscountGoodsBindingImpl;
import com.soldevik.mall.databinding.ActivityDistributionCommissionBindingImpl;
import com.soldevik.mall.databinding.ActivityDistributionOrderBindingImpl;
import com.soldevik.mall.databinding.ActivityEditMsgBindingImpl;
import com.soldevik.mall.databinding.ActivityFlagShipStoreBindingImpl;
import com.soldevik.mall.databinding.ActivityGroupBuyBindingImpl;
import com.soldevik.mall.databinding.ActivityGroupBuyDetailBindingImpl;
import com.soldevik.mall.databinding.ActivityInvoiceAddBindingImpl;
import com.soldevik.mall.databinding.ActivityInvoiceBindingImpl;
import com.soldevik.mall.databinding.ActivityLimitedTimeTabBindingImpl;
import com.soldevik.mall.databinding.ActivityLogisticsBindingImpl;
import com.soldevik.mall.databinding.ActivityMatrixHomeBindingImpl;
import com.soldevik.mall.databinding.ActivityMatrixJoinBindingImpl;
import com.soldevik.mall.databinding.ActivityMerchStoreBindingImpl;
import com.soldevik.mall.databinding.ActivityMerchTeamBindingImpl;
import com.soldevik.mall.databinding.ActivityMessage2BindingImpl;
import com.soldevik.mall.databinding.ActivityMsgDetailBindingImpl;
import com.soldevik.mall.databinding.ActivityMyGroupBuyBindingImpl;
import com.soldevik.mall.databinding.ActivityMyMsgBindingImpl;
import com.soldevik.mall.databinding.ActivityMyteamBindingImpl;
import com.soldevik.mall.databinding.ActivityPlatformServiceBindingImpl;
import com.soldevik.mall.databinding.ActivityPointBindingImpl;
import com.soldevik.mall.databinding.ActivityProtocolBindingImpl;
import com.soldevik.mall.databinding.ActivityShaidanBindingImpl;
import com.soldevik.mall.databinding.ActivitySnapupGoodsBindingImpl;
import com.soldevik.mall.databinding.ActivityTransportBindingImpl;
import com.soldevik.mall.databinding.ActivityWalletBindingImpl;
import com.soldevik.mall.databinding.ActivityWealthRankingBindingImpl;
import com.soldevik.mall.databinding.ActivityWithdrawBindingImpl;
import com.soldevik.mall.databinding.ActivityWithdrawTabBindingImpl;
import com.soldevik.mall.databinding.FragmentHouseMainBindingImpl;
import com.soldevik.mall.databinding.FragmentLocationMainNBindingImpl;
import com.soldevik.mall.databinding.FragmentLoveMainBindingImpl;
import com.soldevik.mall.databinding.FragmentPersonalMainBindingImpl;
import com.soldevik.mall.databinding.FragmentShopCartBindingImpl;
import com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfo2BindingImpl;
import com.soldevik.mall.databinding.IcActivityGroupBuyDetailInfoBindingImpl;
import com.soldevik.mall.databinding.IcActivityGroupBuyDetailUserinfoBindingImpl;
import com.soldevik.mall.databinding.IcFlagShipStoreMainBindingImpl;
import com.soldevik.mall.databinding.IcFlagShipStoreMenuBindingImpl;
import com.soldevik.mall.databinding.ItemMainfragmentGoodsListBindingImpl;
import com.soldevik.mall.databinding.ItemMainfragmentHome3IconBindingImpl;
import com.soldevik.mall.databinding.ItemMainfragmentTopIconBindingImpl;
import com.soldevik.mall.databinding.ItemMainfragmentTwoIconBindingImpl;
import com.soldevik.mall.databinding.ItemNearSopMvvmBindingImpl;
import com.soldevik.mall.databinding.MvvmItemGuesslikeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper, holding no instance state: every method
 * reads only the static tables below or builds new objects. Callers pass the platform resource id
 * from R.layout, never the small LAYOUT_ constants, which stay private to this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, so 0 can only mean "not a layout of this module". They run without gaps in the same order
   * as the switch cases. A value's range also selects the handler: (n - 1) / 50 is 0 for 1 through
   * 50 and 1 for 51 through 56. Adding a layout therefore means a new constant, a put in both
   * lookup tables, and a case in the right internalGetViewDataBinding method.
   */
  private static final int LAYOUT_ACTICITYMAIN = 1;

  private static final int LAYOUT_ACTICITYREGISTERED = 2;

  private static final int LAYOUT_ACTIVITYADVISORY = 3;

  private static final int LAYOUT_ACTIVITYADVISORYDETAIL = 4;

  private static final int LAYOUT_ACTIVITYBANKCARD = 5;

  private static final int LAYOUT_ACTIVITYCOUPON = 6;

  private static final int LAYOUT_ACTIVITYCOUPONEXCHANGE = 7;

  private static final int LAYOUT_ACTIVITYCOUPONMY = 8;

  private static final int LAYOUT_ACTIVITYCURRENCY = 9;

  private static final int LAYOUT_ACTIVITYDISCOUNTCOMBINATION = 10;

  private static final int LAYOUT_ACTIVITYDISCOUNTGOODS = 11;

  private static final int LAYOUT_ACTIVITYDISTRIBUTIONCOMMISSION = 12;

  private static final int LAYOUT_ACTIVITYDISTRIBUTIONORDER = 13;

  private static final int LAYOUT_ACTIVITYEDITMSG = 14;

  private static final int LAYOUT_ACTIVITYFLAGSHIPSTORE = 15;

  private static final int LAYOUT_ACTIVITYGROUPBUY = 16;

  private static final int LAYOUT_ACTIVITYGROUPBUYDETAIL = 17;

  private static final int LAYOUT_ACTIVITYINVOICE = 18;

  private static final int LAYOUT_ACTIVITYINVOICEADD = 19;

  private static final int LAYOUT_ACTIVITYLIMITEDTIMETAB = 20;

  private static final int LAYOUT_ACTIVITYLOGISTICS = 21;

  private static final int LAYOUT_ACTIVITYMATRIXHOME = 22;

  private static final int LAYOUT_ACTIVITYMATRIXJOIN = 23;

  private static final int LAYOUT_ACTIVITYMERCHSTORE = 24;

  private static final int LAYOUT_ACTIVITYMERCHTEAM = 25;

  private static final int LAYOUT_ACTIVITYMESSAGE2 = 26;

  private static final int LAYOUT_ACTIVITYMSGDETAIL = 27;

  private static final int LAYOUT_ACTIVITYMYGROUPBUY = 28;

  private static final int LAYOUT_ACTIVITYMYMSG = 29;

  private static final int LAYOUT_ACTIVITYMYTEAM = 30;

  private static final int LAYOUT_ACTIVITYPLATFORMSERVICE = 31;

  private static final int LAYOUT_ACTIVITYPOINT = 32;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 33;

  private static final int LAYOUT_ACTIVITYSHAIDAN = 34;

  private static final int LAYOUT_ACTIVITYSNAPUPGOODS = 35;

  private static final int LAYOUT_ACTIVITYTRANSPORT = 36;

  private static final int LAYOUT_ACTIVITYWALLET = 37;

  private static final int LAYOUT_ACTIVITYWEALTHRANKING = 38;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 39;

  private static final int LAYOUT_ACTIVITYWITHDRAWTAB = 40;

  private static final int LAYOUT_FRAGMENTHOUSEMAIN = 41;

  private static final int LAYOUT_FRAGMENTLOCATIONMAINN = 42;

  private static final int LAYOUT_FRAGMENTLOVEMAIN = 43;

  private static final int LAYOUT_FRAGMENTPERSONALMAIN = 44;

  private static final int LAYOUT_FRAGMENTSHOPCART = 45;

  private static final int LAYOUT_ICACTIVITYGROUPBUYDETAILINFO = 46;

  private static final int LAYOUT_ICACTIVITYGROUPBUYDETAILINFO2 = 47;

  private static final int LAYOUT_ICACTIVITYGROUPBUYDETAILUSERINFO = 48;

  private static final int LAYOUT_ICFLAGSHIPSTOREMAIN = 49;

  /**
   * Value 50 is the last one handled by internalGetViewDataBinding0, since (50 - 1) / 50 is 0.
   * This layout and ic_flag_ship_store_main are the only two also accepted by the View[] overload
   * of getDataBinder.
   */
  private static final int LAYOUT_ICFLAGSHIPSTOREMENU = 50;

  /**
   * Value 51 is the first in the second block: (51 - 1) / 50 is 1, so this layout and the five
   * after it are built in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMMAINFRAGMENTGOODSLIST = 51;

  private static final int LAYOUT_ITEMMAINFRAGMENTHOME3ICON = 52;

  private static final int LAYOUT_ITEMMAINFRAGMENTTOPICON = 53;

  private static final int LAYOUT_ITEMMAINFRAGMENTTWOICON = 54;

  private static final int LAYOUT_ITEMNEARSOPMVVM = 55;

  private static final int LAYOUT_MVVMITEMGUESSLIKELAYOUT = 56;

  /**
   * R.layout ids are large, scattered resource integers, so they cannot index an array directly,
   * and a sparse map is used to bring them down to 1..56. The initial capacity of 56 equals the
   * number of puts in the static block that follows, so the map is sized for every entry from the
   * start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // The static block runs once, when the class is first initialized, so the table is complete
    // before any getDataBinder call can read it. Each put pairs a resource id with its local
    // number. A layout that is left out here returns null from getDataBinder even when it has a
    // case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acticity_main, LAYOUT_ACTICITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acticity_registered, LAYOUT_ACTICITYREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advisory, LAYOUT_ACTIVITYADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advisory_detail, LAYOUT_ACTIVITYADVISORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bankcard, LAYOUT_ACTIVITYBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_exchange, LAYOUT_ACTIVITYCOUPONEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_my, LAYOUT_ACTIVITYCOUPONMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount_combination, LAYOUT_ACTIVITYDISCOUNTCOMBINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discount_goods, LAYOUT_ACTIVITYDISCOUNTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_distribution_commission, LAYOUT_ACTIVITYDISTRIBUTIONCOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_distribution_order, LAYOUT_ACTIVITYDISTRIBUTIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_msg, LAYOUT_ACTIVITYEDITMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flag_ship_store, LAYOUT_ACTIVITYFLAGSHIPSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_buy, LAYOUT_ACTIVITYGROUPBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_buy_detail, LAYOUT_ACTIVITYGROUPBUYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice, LAYOUT_ACTIVITYINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_add, LAYOUT_ACTIVITYINVOICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limited_time_tab, LAYOUT_ACTIVITYLIMITEDTIMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics, LAYOUT_ACTIVITYLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matrix_home, LAYOUT_ACTIVITYMATRIXHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matrix_join, LAYOUT_ACTIVITYMATRIXJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merch_store, LAYOUT_ACTIVITYMERCHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merch_team, LAYOUT_ACTIVITYMERCHTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message2, LAYOUT_ACTIVITYMESSAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_group_buy, LAYOUT_ACTIVITYMYGROUPBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_msg, LAYOUT_ACTIVITYMYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myteam, LAYOUT_ACTIVITYMYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_service, LAYOUT_ACTIVITYPLATFORMSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point, LAYOUT_ACTIVITYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shaidan, LAYOUT_ACTIVITYSHAIDAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snapup_goods, LAYOUT_ACTIVITYSNAPUPGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transport, LAYOUT_ACTIVITYTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wealth_ranking, LAYOUT_ACTIVITYWEALTHRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_tab, LAYOUT_ACTIVITYWITHDRAWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_house_main, LAYOUT_FRAGMENTHOUSEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_main_n, LAYOUT_FRAGMENTLOCATIONMAINN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_love_main, LAYOUT_FRAGMENTLOVEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_main, LAYOUT_FRAGMENTPERSONALMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_cart, LAYOUT_FRAGMENTSHOPCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_activity_group_buy_detail_info, LAYOUT_ICACTIVITYGROUPBUYDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_activity_group_buy_detail_info_2, LAYOUT_ICACTIVITYGROUPBUYDETAILINFO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_activity_group_buy_detail_userinfo, LAYOUT_ICACTIVITYGROUPBUYDETAILUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_flag_ship_store_main, LAYOUT_ICFLAGSHIPSTOREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_flag_ship_store_menu, LAYOUT_ICFLAGSHIPSTOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainfragment_goods_list, LAYOUT_ITEMMAINFRAGMENTGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainfragment_home3_icon, LAYOUT_ITEMMAINFRAGMENTHOME3ICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainfragment_top_icon, LAYOUT_ITEMMAINFRAGMENTTOPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainfragment_two_icon, LAYOUT_ITEMMAINFRAGMENTTWOICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_near_sop_mvvm, LAYOUT_ITEMNEARSOPMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mvvm_item_guesslike_layout, LAYOUT_MVVMITEMGUESSLIKELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table gives 0 and skips straight to the final return null. That
    // covers layouts from the library mappers listed in collectDependencies as well as ids that
    // are not layouts at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, here, and passed down, so each case compares against the same
      // object. A missing tag throws a plain RuntimeException. A tag that is present but wrong
      // instead throws IllegalArgumentException inside the case, so the two failures can be told
      // apart.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Dividing by 50 splits the cases between two methods. Worked example: local id 45
      // (fragment_shop_cart) gives 44 / 50 = 0, and local id 56 gives 55 / 50 = 1. Any local id
      // above 100 would give 2, which matches no case and falls through to null.
      int index = (localizedLayoutId - 1) / 50;
      switch(index) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // null is returned only for layout ids not in the lookup table, or for an index the switch
    // does not cover. A known layout with a bad tag never gets here, because its case throws
    // first.
    return null;
  }

  /**
   * Handles local ids 1 through 50. Each case tests the tag with "literal".equals(tag), so a tag
   * that is not a String, or a String for another layout, fails the test without error, and the
   * case then throws IllegalArgumentException quoting the received tag.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTICITYMAIN: {
        // The expected tag is "layout/" plus the layout's resource name plus "_0". The same
        // strings are the keys of InnerLayoutIdLookup, so getLayoutId maps this tag back to
        // R.layout.acticity_main. The spelling acticity is kept exactly as the resource name, and
        // both tables must use it the same way.
        if ("layout/acticity_main_0".equals(tag)) {
          return new ActicityMainBindingImpl(component, view);
        }
        // Throwing here, instead of returning null, stops a view whose tag belongs to a different
        // layout from being bound with the wrong binding class. The message includes the tag,
        // which may be any object's toString.
        throw new IllegalArgumentException("The tag for acticity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTICITYREGISTERED: {
        if ("layout/acticity_registered_0".equals(tag)) {
          return new ActicityRegisteredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for acticity_registered is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVISORY: {
        if ("layout/activity_advisory_0".equals(tag)) {
          return new ActivityAdvisoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advisory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVISORYDETAIL: {
        if ("layout/activity_advisory_detail_0".equals(tag)) {
          return new ActivityAdvisoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advisory_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANKCARD: {
        if ("layout/activity_bankcard_0".equals(tag)) {
          return new ActivityBankcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bankcard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPON: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONEXCHANGE: {
        if ("layout/activity_coupon_exchange_0".equals(tag)) {
          return new ActivityCouponExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONMY: {
        if ("layout/activity_coupon_my_0".equals(tag)) {
          return new ActivityCouponMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_my is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURRENCY: {
        if ("layout/activity_currency_0".equals(tag)) {
          return new ActivityCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOUNTCOMBINATION: {
        if ("layout/activity_discount_combination_0".equals(tag)) {
          return new ActivityDiscountCombinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount_combination is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISCOUNTGOODS: {
        if ("layout/activity_discount_goods_0".equals(tag)) {
          return new ActivityDiscountGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_discount_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISTRIBUTIONCOMMISSION: {
        if ("layout/activity_distribution_commission_0".equals(tag)) {
          return new ActivityDistributionCommissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_distribution_commission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISTRIBUTIONORDER: {
        if ("layout/activity_distribution_order_0".equals(tag)) {
          return new ActivityDistributionOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_distribution_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITMSG: {
        if ("layout/activity_edit_msg_0".equals(tag)) {
          return new ActivityEditMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLAGSHIPSTORE: {
        if ("layout/activity_flag_ship_store_0".equals(tag)) {
          return new ActivityFlagShipStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flag_ship_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPBUY: {
        if ("layout/activity_group_buy_0".equals(tag)) {
          return new ActivityGroupBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPBUYDETAIL: {
        if ("layout/activity_group_buy_detail_0".equals(tag)) {
          return new ActivityGroupBuyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_buy_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICE: {
        if ("layout/activity_invoice_0".equals(tag)) {
          return new ActivityInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEADD: {
        if ("layout/activity_invoice_add_0".equals(tag)) {
          return new ActivityInvoiceAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIMITEDTIMETAB: {
        if ("layout/activity_limited_time_tab_0".equals(tag)) {
          return new ActivityLimitedTimeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_limited_time_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGISTICS: {
        if ("layout/activity_logistics_0".equals(tag)) {
          return new ActivityLogisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATRIXHOME: {
        if ("layout/activity_matrix_home_0".equals(tag)) {
          return new ActivityMatrixHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_matrix_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATRIXJOIN: {
        if ("layout/activity_matrix_join_0".equals(tag)) {
          return new ActivityMatrixJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_matrix_join is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHSTORE: {
        if ("layout/activity_merch_store_0".equals(tag)) {
          return new ActivityMerchStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merch_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHTEAM: {
        if ("layout/activity_merch_team_0".equals(tag)) {
          return new ActivityMerchTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merch_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE2: {
        if ("layout/activity_message2_0".equals(tag)) {
          return new ActivityMessage2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGDETAIL: {
        if ("layout/activity_msg_detail_0".equals(tag)) {
          return new ActivityMsgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGROUPBUY: {
        if ("layout/activity_my_group_buy_0".equals(tag)) {
          return new ActivityMyGroupBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_group_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYMSG: {
        if ("layout/activity_my_msg_0".equals(tag)) {
          return new ActivityMyMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYTEAM: {
        if ("layout/activity_myteam_0".equals(tag)) {
          return new ActivityMyteamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myteam is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLATFORMSERVICE: {
        if ("layout/activity_platform_service_0".equals(tag)) {
          return new ActivityPlatformServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_platform_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINT: {
        if ("layout/activity_point_0".equals(tag)) {
          return new ActivityPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROTOCOL: {
        if ("layout/activity_protocol_0".equals(tag)) {
          return new ActivityProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAIDAN: {
        if ("layout/activity_shaidan_0".equals(tag)) {
          return new ActivityShaidanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shaidan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSNAPUPGOODS: {
        if ("layout/activity_snapup_goods_0".equals(tag)) {
          return new ActivitySnapupGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_snapup_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSPORT: {
        if ("layout/activity_transport_0".equals(tag)) {
          return new ActivityTransportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transport is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEALTHRANKING: {
        if ("layout/activity_wealth_ranking_0".equals(tag)) {
          return new ActivityWealthRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wealth_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWTAB: {
        if ("layout/activity_withdraw_tab_0".equals(tag)) {
          return new ActivityWithdrawTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOUSEMAIN: {
        if ("layout/fragment_house_main_0".equals(tag)) {
          return new FragmentHouseMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_house_main is invalid. Received: " + tag);
      }
      // The trailing "_n" is part of the resource name, and "_0" follows it, giving
      // "fragment_location_main_n_0". Only that exact string passes.
      case  LAYOUT_FRAGMENTLOCATIONMAINN: {
        if ("layout/fragment_location_main_n_0".equals(tag)) {
          return new FragmentLocationMainNBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_main_n is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOVEMAIN: {
        if ("layout/fragment_love_main_0".equals(tag)) {
          return new FragmentLoveMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_love_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALMAIN: {
        if ("layout/fragment_personal_main_0".equals(tag)) {
          return new FragmentPersonalMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPCART: {
        if ("layout/fragment_shop_cart_0".equals(tag)) {
          return new FragmentShopCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_cart is invalid. Received: " + tag);
      }
      // This tag ends in "info_0", while the next case's ends in "info_2_0", because "_0" is
      // appended after the resource name's own "_2". The two are distinct strings, so neither
      // layout's tag can match the other's case.
      case  LAYOUT_ICACTIVITYGROUPBUYDETAILINFO: {
        if ("layout/ic_activity_group_buy_detail_info_0".equals(tag)) {
          return new IcActivityGroupBuyDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ic_activity_group_buy_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ICACTIVITYGROUPBUYDETAILINFO2: {
        if ("layout/ic_activity_group_buy_detail_info_2_0".equals(tag)) {
          return new IcActivityGroupBuyDetailInfo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ic_activity_group_buy_detail_info_2 is invalid. Received: " + tag);
      }
      // Like the two info cases above, this layout builds its binding with the single-view
      // constructor, so the View[] overload further down returns null for it.
      case  LAYOUT_ICACTIVITYGROUPBUYDETAILUSERINFO: {
        if ("layout/ic_activity_group_buy_detail_userinfo_0".equals(tag)) {
          return new IcActivityGroupBuyDetailUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ic_activity_group_buy_detail_userinfo is invalid. Received: " + tag);
      }
      // Unlike the other cases in this method, this binding is built from a one-element View[]
      // wrapping the single view. Its constructor takes an array, the same form that the View[]
      // overload of getDataBinder passes through unchanged.
      case  LAYOUT_ICFLAGSHIPSTOREMAIN: {
        if ("layout/ic_flag_ship_store_main_0".equals(tag)) {
          return new IcFlagShipStoreMainBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ic_flag_ship_store_main is invalid. Received: " + tag);
      }
      // Local id 50, the last value this method handles. The one-element array wrapping matches
      // the case just above.
      case  LAYOUT_ICFLAGSHIPSTOREMENU: {
        if ("layout/ic_flag_ship_store_menu_0".equals(tag)) {
          return new IcFlagShipStoreMenuBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ic_flag_ship_store_menu is invalid. Received: " + tag);
      }
    }
    // Reached only when the local id matches none of the cases above. The dispatch in
    // getDataBinder sends only ids 1 through 50 here, and each of those has a case.
    return null;
  }

  /**
   * Handles local ids 51 through 56, the ones left over after the first block of 50. The tag check
   * and the exceptions work exactly as in internalGetViewDataBinding0.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first value this method receives, since (51 - 1) / 50 is 1.
      case  LAYOUT_ITEMMAINFRAGMENTGOODSLIST: {
        if ("layout/item_mainfragment_goods_list_0".equals(tag)) {
          return new ItemMainfragmentGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainfragment_goods_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINFRAGMENTHOME3ICON: {
        if ("layout/item_mainfragment_home3_icon_0".equals(tag)) {
          return new ItemMainfragmentHome3IconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainfragment_home3_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINFRAGMENTTOPICON: {
        if ("layout/item_mainfragment_top_icon_0".equals(tag)) {
          return new ItemMainfragmentTopIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainfragment_top_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINFRAGMENTTWOICON: {
        if ("layout/item_mainfragment_two_icon_0".equals(tag)) {
          return new ItemMainfragmentTwoIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainfragment_two_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARSOPMVVM: {
        if ("layout/item_near_sop_mvvm_0".equals(tag)) {
          return new ItemNearSopMvvmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_near_sop_mvvm is invalid. Received: " + tag);
      }
      // Local id 56, the highest local number, and the last entry in both lookup tables.
      case  LAYOUT_MVVMITEMGUESSLIKELAYOUT: {
        if ("layout/mvvm_item_guesslike_layout_0".equals(tag)) {
          return new MvvmItemGuesslikeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mvvm_item_guesslike_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for local ids in this block's range that have no case here. All of 51 through
    // 56 are covered.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null without touching the lookup table, so views[0] below is
    // always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, a missing key yields 0, which skips to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the other views in the array are neither read nor
      // checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only two layouts are handled in this form. Any other known layout, for example
      // activity_wallet at local id 37, falls through to null here even though the single-view
      // overload would build it.
      switch(localizedLayoutId) {
        case  LAYOUT_ICFLAGSHIPSTOREMAIN: {
          if ("layout/ic_flag_ship_store_main_0".equals(tag)) {
            // The caller's array is passed on as it is, so the binding receives every root view,
            // not just the tagged first one.
            return new IcFlagShipStoreMainBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ic_flag_ship_store_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ICFLAGSHIPSTOREMENU: {
          if ("layout/ic_flag_ship_store_menu_0".equals(tag)) {
            return new IcFlagShipStoreMenuBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ic_flag_ship_store_menu is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap value is a boxed Integer. Testing it for null before returning avoids the
    // NullPointerException that unboxing a missing entry would cause.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the base adapters mapper that ships with the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.soldevik.applibrary.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so under Java class-initialization rules this table is only built the
   * first time convertBrIdToString touches sKeys, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten puts, ids 0 through 9, with names stored in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 maps to "_all", the data binding library's reserved name for all variables of a
      // binding. The other ids map one to one to variable names used in this module's layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "advertisementItemBindingAdapter");
      sKeys.put(4, "goodsListItemBindingAdapter");
      sKeys.put(5, "info2_visibility");
      sKeys.put(6, "info_visibility");
      sKeys.put(7, "mainHouse3RecyViewHolder");
      sKeys.put(8, "user_visibility");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * A second nested holder, first built when getLayoutId runs. Its keys are exactly the tag
   * strings compared in the switch cases, and its values are the R.layout ids that
   * INTERNAL_LAYOUT_ID_LOOKUP maps forward, so the two tables must list the same 56 layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the key is a String tag. The SparseIntArray above only takes
     * integer keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Key format "layout/" plus resource name plus "_0". Renaming a layout means changing this
      // key, the matching equals test in its case, and the R.layout reference together.
      sKeys.put("layout/acticity_main_0", com.soldevik.mall.R.layout.acticity_main);
      sKeys.put("layout/acticity_registered_0", com.soldevik.mall.R.layout.acticity_registered);
      sKeys.put("layout/activity_advisory_0", com.soldevik.mall.R.layout.activity_advisory);
      sKeys.put("layout/activity_advisory_detail_0", com.soldevik.mall.R.layout.activity_advisory_detail);
      sKeys.put("layout/activity_bankcard_0", com.soldevik.mall.R.layout.activity_bankcard);
      sKeys.put("layout/activity_coupon_0", com.soldevik.mall.R.layout.activity_coupon);
      sKeys.put("layout/activity_coupon_exchange_0", com.soldevik.mall.R.layout.activity_coupon_exchange);
      sKeys.put("layout/activity_coupon_my_0", com.soldevik.mall.R.layout.activity_coupon_my);
      sKeys.put("layout/activity_currency_0", com.soldevik.mall.R.layout.activity_currency);
      sKeys.put("layout/activity_discount_combination_0", com.soldevik.mall.R.layout.activity_discount_combination);
      sKeys.put("layout/activity_discount_goods_0", com.soldevik.mall.R.layout.activity_discount_goods);
      sKeys.put("layout/activity_distribution_commission_0", com.soldevik.mall.R.layout.activity_distribution_commission);
      sKeys.put("layout/activity_distribution_order_0", com.soldevik.mall.R.layout.activity_distribution_order);
      sKeys.put("layout/activity_edit_msg_0", com.soldevik.mall.R.layout.activity_edit_msg);
      sKeys.put("layout/activity_flag_ship_store_0", com.soldevik.mall.R.layout.activity_flag_ship_store);
      sKeys.put("layout/activity_group_buy_0", com.soldevik.mall.R.layout.activity_group_buy);
      sKeys.put("layout/activity_group_buy_detail_0", com.soldevik.mall.R.layout.activity_group_buy_detail);
      sKeys.put("layout/activity_invoice_0", com.soldevik.mall.R.layout.activity_invoice);
      sKeys.put("layout/activity_invoice_add_0", com.soldevik.mall.R.layout.activity_invoice_add);
      sKeys.put("layout/activity_limited_time_tab_0", com.soldevik.mall.R.layout.activity_limited_time_tab);
      sKeys.put("layout/activity_logistics_0", com.soldevik.mall.R.layout.activity_logistics);
      sKeys.put("layout/activity_matrix_home_0", com.soldevik.mall.R.layout.activity_matrix_home);
      sKeys.put("layout/activity_matrix_join_0", com.soldevik.mall.R.layout.activity_matrix_join);
      sKeys.put("layout/activity_merch_store_0", com.soldevik.mall.R.layout.activity_merch_store);
      sKeys.put("layout/activity_merch_team_0", com.soldevik.mall.R.layout.activity_merch_team);
      sKeys.put("layout/activity_message2_0", com.soldevik.mall.R.layout.activity_message2);
      sKeys.put("layout/activity_msg_detail_0", com.soldevik.mall.R.layout.activity_msg_detail);
      sKeys.put("layout/activity_my_group_buy_0", com.soldevik.mall.R.layout.activity_my_group_buy);
      sKeys.put("layout/activity_my_msg_0", com.soldevik.mall.R.layout.activity_my_msg);
      sKeys.put("layout/activity_myteam_0", com.soldevik.mall.R.layout.activity_myteam);
      sKeys.put("layout/activity_platform_service_0", com.soldevik.mall.R.layout.activity_platform_service);
      sKeys.put("layout/activity_point_0", com.soldevik.mall.R.layout.activity_point);
      sKeys.put("layout/activity_protocol_0", com.soldevik.mall.R.layout.activity_protocol);
      sKeys.put("layout/activity_shaidan_0", com.soldevik.mall.R.layout.activity_shaidan);
      sKeys.put("layout/activity_snapup_goods_0", com.soldevik.mall.R.layout.activity_snapup_goods);
      sKeys.put("layout/activity_transport_0", com.soldevik.mall.R.layout.activity_transport);
      sKeys.put("layout/activity_wallet_0", com.soldevik.mall.R.layout.activity_wallet);
      sKeys.put("layout/activity_wealth_ranking_0", com.soldevik.mall.R.layout.activity_wealth_ranking);
      sKeys.put("layout/activity_withdraw_0", com.soldevik.mall.R.layout.activity_withdraw);
      sKeys.put("layout/activity_withdraw_tab_0", com.soldevik.mall.R.layout.activity_withdraw_tab);
      sKeys.put("layout/fragment_house_main_0", com.soldevik.mall.R.layout.fragment_house_main);
      sKeys.put("layout/fragment_location_main_n_0", com.soldevik.mall.R.layout.fragment_location_main_n);
      sKeys.put("layout/fragment_love_main_0", com.soldevik.mall.R.layout.fragment_love_main);
      sKeys.put("layout/fragment_personal_main_0", com.soldevik.mall.R.layout.fragment_personal_main);
      sKeys.put("layout/fragment_shop_cart_0", com.soldevik.mall.R.layout.fragment_shop_cart);
      sKeys.put("layout/ic_activity_group_buy_detail_info_0", com.soldevik.mall.R.layout.ic_activity_group_buy_detail_info);
      // This key keeps the resource name's own "_2" before the "_0" suffix, so it does not collide
      // with the ic_activity_group_buy_detail_info entry just above.
      sKeys.put("layout/ic_activity_group_buy_detail_info_2_0", com.soldevik.mall.R.layout.ic_activity_group_buy_detail_info_2);
      sKeys.put("layout/ic_activity_group_buy_detail_userinfo_0", com.soldevik.mall.R.layout.ic_activity_group_buy_detail_userinfo);
      sKeys.put("layout/ic_flag_ship_store_main_0", com.soldevik.mall.R.layout.ic_flag_ship_store_main);
      sKeys.put("layout/ic_flag_ship_store_menu_0", com.soldevik.mall.R.layout.ic_flag_ship_store_menu);
      sKeys.put("layout/item_mainfragment_goods_list_0", com.soldevik.mall.R.layout.item_mainfragment_goods_list);
      sKeys.put("layout/item_mainfragment_home3_icon_0", com.soldevik.mall.R.layout.item_mainfragment_home3_icon);
      sKeys.put("layout/item_mainfragment_top_icon_0", com.soldevik.mall.R.layout.item_mainfragment_top_icon);
      sKeys.put("layout/item_mainfragment_two_icon_0", com.soldevik.mall.R.layout.item_mainfragment_two_icon);
      sKeys.put("layout/item_near_sop_mvvm_0", com.soldevik.mall.R.layout.item_near_sop_mvvm);
      // The last of the 56 entries. Its count matches INTERNAL_LAYOUT_ID_LOOKUP and the constants
      // 1 through 56, so every tag that passes a switch case also resolves here.
      sKeys.put("layout/mvvm_item_guesslike_layout_0", com.soldevik.mall.R.layout.mvvm_item_guesslike_layout);
    }
  }
}
