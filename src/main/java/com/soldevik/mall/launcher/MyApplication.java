package com.soldevik.mall.launcher;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvenia.baselibrary.basekotlin.BaseApplication;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.AppManager;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own start: the key-value store, the toast library, the router with its generated route tables, and the
 * activity stack that AppManager reports.
 */
public class MyApplication extends BaseApplication {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ToastUtils.init(this);
        registerRouteTables();
        ARouter.init(this);
        AppManager.getInstance().register(this);
    }

    /**
     * ARouter finds its generated route groups by scanning the APK's dex files. Where the classes come from a plain
     * class path (a JVM host) that scan finds nothing, so the groups found there are handed to it here.
     */
    private void registerRouteTables() {
        try {
            Enumeration<URL> dirs = getClassLoader().getResources(ROUTES_PACKAGE.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                if (!"file".equals(dir.getProtocol())) continue;
                File[] files = new File(dir.toURI()).listFiles();
                if (files == null) continue;
                for (File file : files) {
                    String name = file.getName();
                    // A group's anonymous inner classes (ARouter$$Group$$x$1, its param maps) are no groups.
                    if (!name.startsWith("ARouter$$Group$$") || !name.endsWith(".class") || name.indexOf('$', 16) >= 0) continue;
                    Class<?> type = Class.forName(ROUTES_PACKAGE + "." + name.substring(0, name.length() - 6));
                    IRouteGroup group = (IRouteGroup) type.getConstructor().newInstance();
                    Map<String, RouteMeta> routes = new HashMap<>();
                    group.loadInto(routes);
                    if (routes.isEmpty()) continue;
                    LogisticsCenter.addRouteGroupDynamic(routes.values().iterator().next().getGroup(), group);
                }
            }
        } catch (Exception e) {
            AppLogUtil.e(e);
        }
    }
}
