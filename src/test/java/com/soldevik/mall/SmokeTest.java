package com.soldevik.mall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals("商城", c.getString(R.string.app_name));
    }
}
