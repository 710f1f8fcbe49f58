/*
 * Adds a single route to the me group, mapping "/me/ReportTabActivity" to metadata that launches
 * ReportTabActivity as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldevik.mall.me.ReportTabActivity;

import java.util.Map;

/**
 * INTERNAL USE ONLY.
 * DO NOT USE THIS CLASS DIRECTLY!
 */
public class ARouter$$Group$$me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null passes no parameter types, and -1 and Integer.MIN_VALUE fill the priority and extra
    // arguments of RouteMeta.build.
    atlas.put("/me/ReportTabActivity", RouteMeta.build(RouteType.ACTIVITY, ReportTabActivity.class, "/me/reporttabactivity", "me", null, -1, Integer.MIN_VALUE));
  }
}
