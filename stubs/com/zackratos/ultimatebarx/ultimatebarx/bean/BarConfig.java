// Stand-in for UltimateBarX (com.zackratos.ultimatebarx, not served here): how a system bar is drawn (background,
// dark or light icons, whether the content stays out from under it).
package com.zackratos.ultimatebarx.ultimatebarx.bean;

public class BarConfig {
    private boolean mFitWindow = true;
    private boolean mLight = false;
    private BarBackground mBackground = BarBackground.newInstance();

    public static BarConfig newInstance() {
        return new BarConfig();
    }

    /** true: the content is laid out below the bar; false: it draws under the bar. */
    public BarConfig fitWindow(boolean fitWindow) {
        mFitWindow = fitWindow;
        return this;
    }

    public BarConfig background(BarBackground background) {
        mBackground = background;
        return this;
    }

    /** true: dark icons for a light bar. */
    public BarConfig light(boolean light) {
        mLight = light;
        return this;
    }

    public boolean getFitWindow() {
        return mFitWindow;
    }

    public boolean getLight() {
        return mLight;
    }

    public BarBackground getBackground() {
        return mBackground;
    }
}
