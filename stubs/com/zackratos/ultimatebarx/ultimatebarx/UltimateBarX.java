// Stand-in for UltimateBarX (com.zackratos.ultimatebarx, not served here): sets the status bar's colour, icon
// shade and whether the content draws under it on the activity's real window, and gives the status bar height.
package com.zackratos.ultimatebarx.ultimatebarx;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig;

public final class UltimateBarX {
    private final Activity mActivity;
    private BarConfig mConfig = BarConfig.newInstance();

    private UltimateBarX(Activity activity) {
        mActivity = activity;
    }

    public static UltimateBarX with(Activity activity) {
        return new UltimateBarX(activity);
    }

    public UltimateBarX config(BarConfig config) {
        mConfig = config;
        return this;
    }

    public void applyStatusBar() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mConfig.getBackground().getColor());
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mConfig.getFitWindow()) {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mConfig.getLight()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Height of the status bar in pixels (the system's status_bar_height dimension). */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    /** Moves the view's content below the status bar: adds its height to the top padding (and to a fixed height). */
    public static void addStatusBarTopPadding(View view) {
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
