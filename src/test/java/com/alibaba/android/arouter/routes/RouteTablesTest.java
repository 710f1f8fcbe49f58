/*
 * Checks the generated route tables under Robolectric. The two root classes fill one map from
 * group name to group class. Each group class is then built by reflection and fills its own map
 * from path to RouteMeta. For each route, the test checks its group, its type and its destination
 * class. Destinations the package manager cannot resolve are gathered rather than failing at once,
 * so one run reports them all. Fixed totals at the end pin the size of the tables.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The route tables: every route of every group the two roots name leads to an activity the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    @Test
    public void everyRouteOpensADeclaredScreen() throws Exception {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // Both roots write into the same map keyed by group name, so a name shared by the two
        // would leave a single entry and lower the group count checked at the end.
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$applibrary().loadInto(groups);
        Application app = RuntimeEnvironment.getApplication();
        List<String> undeclared = new ArrayList<>();
        int routes = 0;
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            Map<String, RouteMeta> atlas = new HashMap<>();
            // Each group class needs a public no-argument constructor; without one, getConstructor
            // throws and the test fails before any route is checked.
            group.getValue().getConstructor().newInstance().loadInto(atlas);
            for (RouteMeta meta : atlas.values()) {
                // The key under which a root listed the group must equal the group recorded in
                // each of that group's routes.
                assertEquals(group.getKey(), meta.getGroup());
                assertEquals(RouteType.ACTIVITY, meta.getType());
                assertTrue(Activity.class.isAssignableFrom(meta.getDestination()));
                try {
                    // getActivityInfo throws NameNotFoundException when the component is absent
                    // from the manifest Robolectric loaded; flags 0 requests no extra data.
                    app.getPackageManager().getActivityInfo(new ComponentName(app, meta.getDestination()), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // Recording the path instead of failing lets the last assertion show every
                    // undeclared route together.
                    undeclared.add(meta.getPath());
                }
                routes++;
            }
        }
        // Totals for both roots combined: 6 groups holding 26 routes in all.
        assertEquals(6, groups.size());
        assertEquals(26, routes);
        // Compared with an empty list so that a failure prints the offending paths.
        assertEquals(new ArrayList<String>(), undeclared);
    }
}
