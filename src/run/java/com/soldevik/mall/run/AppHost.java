/*
 * Drives the app under Robolectric as a scripted run, with system properties choosing the start
 * activity, the steps, the device position and the screenshot path. The main loop builds one
 * activity per started intent and lets queued work finish through settle. It then prints the
 * screen's texts and runs the steps once, on the first screen not already finishing. find, print
 * and collect also look into the dialog fragments the activity shows. The chain stops when no
 * further activity is started or after eight screens, and only the last screen is drawn to a PNG.
 */
package com.soldevik.mall.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soldevik.mall.TestLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start: opens the activity named by the "activity" property, runs the "steps" property on the
 * first screen that stays open (a splash that hands over at once is passed by; ";"-separated: "view_id=text" types
 * into a view, "click:view_id" clicks one, also in the screen's dialogs), follows the activities it starts, prints
 * each screen (activity name and visible texts, dialogs included) and writes a PNG of the last one. The device is
 * at mall.location.lat / mall.location.lng (default central Shanghai), which the geocoder names
 * mall.location.province / city / district, and the app may read its position.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final int MAX_SCREENS = 8;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The position is set before any activity is built, so the first screen already sees it.
        TestLocation.at(Double.parseDouble(System.getProperty("mall.location.lat", "31.2304")),
                Double.parseDouble(System.getProperty("mall.location.lng", "121.4737")),
                System.getProperty("mall.location.province", "上海"), System.getProperty("mall.location.city", "上海市"),
                System.getProperty("mall.location.district", "黄浦区"));
        String name = System.getProperty("activity", "com.soldevik.mall.launcher.SplashActivity");
        Intent intent = new Intent(app, Class.forName(name));
        String steps = System.getProperty("steps", "");
        Activity last = null;
        // With no steps the flag starts true, so no step runs and no screen is printed twice.
        boolean stepsDone = steps.isEmpty();
        for (int screen = 0; intent != null && screen < MAX_SCREENS; screen++) {
            // The class is read from the intent's explicit component. setup() takes the activity
            // through create, start, resume and visible.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            print(activity);
            if (!stepsDone && !activity.isFinishing()) {
                stepsDone = true;
                runSteps(activity, steps);
                print(activity);
            }
            last = activity;
            // getNextStartedActivity takes the next recorded start; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (last != null) screenshot(last);
    }

    private static void runSteps(Activity activity, String steps) throws InterruptedException {
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // "click:back_iv" clicks the view with id back_iv. Any other step must be name=text
            // and is split at the first '=', so "a=b=c" types "b=c" into a.
            if (step.startsWith("click:")) {
                View view = find(activity, step.substring(6));
                System.out.println("> click " + step.substring(6));
                view.performClick();
            } else {
                int eq = step.indexOf('=');
                ((TextView) find(activity, step.substring(0, eq))).setText(step.substring(eq + 1));
                System.out.println("> type into " + step.substring(0, eq));
            }
            settle();
        }
    }

    private static View find(Activity activity, String idName) {
        // getIdentifier returns 0 for an unknown name; the lookups are then skipped and the
        // exception names the id.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        // Dialogs are searched only while nothing has been found, so the activity's own view wins
        // and the first dialog match is kept.
        for (View dialog : dialogViews(activity)) {
            if (view == null && id != 0) view = dialog.findViewById(id);
        }
        if (view == null) throw new IllegalArgumentException("no view with id " + idName + " on " + activity);
        return view;
    }

    /** The views of the dialogs (DialogFragments) the activity shows. */
    private static List<View> dialogViews(Activity activity) {
        List<View> views = new ArrayList<>();
        if (!(activity instanceof FragmentActivity)) return views;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.isAdded()) views.add(f.getView());
        }
        return views;
    }

    /** Lets background requests answer and the main looper run what they post. */
    private static void settle() throws InterruptedException {
        // Forty rounds of 50 ms give background threads about two seconds of real time, and idling
        // the main looper after each round runs the callbacks they posted.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (View dialog : dialogViews(activity)) {
            texts.add("[dialog]");
            collect(dialog, texts);
        }
        for (String text : texts) System.out.println("   " + text);
        // This is the latest toast of the whole run, so a toast from an earlier screen is printed
        // again under later ones.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("   [toast] " + toast);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text != null && text.length() > 0) {
                texts.add((view instanceof EditText ? "[edit] " : "") + text);
            } else if (view instanceof EditText && tv.getHint() != null) {
                texts.add("[edit, hint] " + tv.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out reports 0, so 720 by 1280 is used. Measuring exactly
        // and laying out again fit the tree to the bitmap before drawing.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/screen.png"));
        // A bare file name has no parent directory and is written to the working directory.
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
