/*
 * Adds a single route to the applibrary group, mapping "/applibrary/ReportAct" to metadata that
 * launches ReportAct as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldevik.applibrary.ui.activity.report.ReportAct;

import java.util.Map;

/**
 * INTERNAL USE ONLY.
 * DO NOT USE THIS CLASS DIRECTLY!
 */
public class ARouter$$Group$$applibrary implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the stored path is lowercased; an existing entry under
    // this key is replaced.
    atlas.put("/applibrary/ReportAct", RouteMeta.build(RouteType.ACTIVITY, ReportAct.class, "/applibrary/reportact", "applibrary", null, -1, Integer.MIN_VALUE));
  }
}
