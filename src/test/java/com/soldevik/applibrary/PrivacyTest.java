/*
 * Checks that PrivacyListManagerActivity's permission switches follow permission state, by editing
 * the requested-permission list Robolectric keeps for the app's package. setGranted switches an
 * entry between its plain name and a "denied:" form, and location and camera look up the two
 * switches. The tests check that the switches are read on create and again on resume. They also
 * check that switching one off starts the app-details settings page for this package, and that
 * switching one on sends a permission request whose denial leaves the switch unchecked once the
 * main looper has run.
 */
package com.soldevik.applibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** PrivacyListManagerActivity: each switch shows its permission's state; switching one off opens the app's settings page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private static Switch location(PrivacyListManagerActivity a) {
        return a.findViewById(R.id.location_switch);
    }

    private static Switch camera(PrivacyListManagerActivity a) {
        return a.findViewById(R.id.camera_switch);
    }

    /**
     * Sets what PackageManager.checkPermission reports for one of the manifest's permissions. Robolectric reports every
     * permission the app's package requests as granted, so a denied one is taken out of the requested list.
     */
    private static void setGranted(String permission, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // The entry is replaced inside this array, and later permission checks in the same test
        // see the change, which the resume test relies on.
        String[] requested = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions;
        // The lookup searches for the entry in its current form: the "denied:" name when granting
        // and the plain name when denying. For example, setGranted(CAMERA, false) finds
        // "android.permission.CAMERA" and writes "denied:android.permission.CAMERA". Each call
        // must flip the state, because a name that is absent makes indexOf return -1 and the next
        // line throws.
        int i = Arrays.asList(requested).indexOf(granted ? "denied:" + permission : permission);
        requested[i] = granted ? permission : "denied:" + permission;
    }

    @Test
    public void switchesFollowThePermissionStateOnEveryResume() {
        setGranted(Manifest.permission.CAMERA, false);
        ActivityController<PrivacyListManagerActivity> c = Robolectric.buildActivity(PrivacyListManagerActivity.class).setup();
        assertTrue(location(c.get()).isChecked());
        assertFalse(camera(c.get()).isChecked());

        setGranted(Manifest.permission.CAMERA, true);
        // Pausing and resuming the same controller, rather than building a new activity, shows
        // that the switch is read again on resume after the grant.
        c.pause().resume();
        assertTrue(camera(c.get()).isChecked());
    }

    @Test
    public void switchingOffOpensTheAppsSettingsPage() {
        PrivacyListManagerActivity a = Robolectric.buildActivity(PrivacyListManagerActivity.class).setup().get();
        location(a).performClick();

        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must carry this app's package as a "package:" URI, so that the
        // details page opens for this app.
        assertEquals(Uri.fromParts("package", a.getPackageName(), null), settings.getData());
    }

    @Test
    public void switchingOnAsksForThePermission() {
        setGranted(Manifest.permission.CAMERA, false);
        PrivacyListManagerActivity a = Robolectric.buildActivity(PrivacyListManagerActivity.class).setup().get();
        camera(a).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // the request is refused: the switch shows the state again
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs whatever the result handler posted before the switch state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera(a).isChecked());
    }
}
