package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * INTERNAL USE ONLY.
 * DO NOT USE THIS CLASS DIRECTLY!
 */
public class ARouter$$Providers$$applibrary implements IProviderGroup {
  /**
   * This module declares no providers, so the given map is left unchanged.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // There is nothing.
  }
}
