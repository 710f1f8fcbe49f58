/*
 * Adds a single route to the order group, mapping "/order/PaymentComplainAct" to metadata that
 * launches PaymentComplainAct as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldevik.applibrary.ui.activity.payment.complain.PaymentComplainAct;

import java.util.Map;

/**
 * INTERNAL USE ONLY.
 * DO NOT USE THIS CLASS DIRECTLY!
 */
public class ARouter$$Group$$order implements IRouteGroup {
  /**
   * Fills the caller's map in place instead of returning one, so entries already in it stay unless
   * they share this key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/PaymentComplainAct", RouteMeta.build(RouteType.ACTIVITY, PaymentComplainAct.class, "/order/paymentcomplainact", "order", null, -1, Integer.MIN_VALUE));
  }
}
