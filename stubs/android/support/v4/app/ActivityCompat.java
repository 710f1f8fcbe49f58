// Stand-in for the support library's android.support.v4.app.ActivityCompat (pre-AndroidX support-compat, not on
// the class path here): arouter-api 1.5.2's _ARouter starts every routed activity through these two calls. They
// hand over to androidx.core's ActivityCompat / ContextCompat.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
