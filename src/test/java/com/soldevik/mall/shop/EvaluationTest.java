/*
 * Runs against a backend started per test, signed in as member 1. MyEvaluationActivity lists the
 * member's evaluations with their counts. withPhotos goes from the first row into ShaidanActivity,
 * opens the photo chooser dialog, picks album files and feeds them back as an activity result. A
 * submission is checked through its toast and through the backend's "evaluations" and
 * "evaluate_uploads" records, with three photos as the least that is accepted.
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonArray;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestPhotos;
import com.soldevik.mall.TestViews;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My evaluations (MyEvaluationActivity) and adding photos to one (ShaidanActivity), signed in as member 1. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    /**
     * Started in setUp and stopped in tearDown, so each test sees freshly seeded data.
     */
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Login stores the issued token together with the member's profile fields, so requests go
        // out as member 1.
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the stored image array of one evaluation straight from server state, independent of
     * what the screen shows.
     */
    private JsonArray images(String evaluationId) {
        return server.state().find("evaluations", "geval_id", evaluationId).getAsJsonArray("geval_image");
    }

    /** Opens photo evaluation of the newest evaluation from the list, and picks `photos` pictures in the album. */
    private ShaidanActivity withPhotos(int photos) throws Exception {
        MyEvaluationActivity list = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rows = list.findViewById(R.id.rc_activity_my_evaluation);
        TestViews.rowTexts(rows, R.id.tv_evagoodsname);
        // Row 0 is the first listed goods, which the later assertions expect to be evaluation "5".
        rows.getChildAt(0).findViewById(R.id.tv_holder_my_evaluation).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        ShaidanActivity a = Robolectric.buildActivity(ShaidanActivity.class, started).setup().get();
        RecyclerView grid = a.mBinding.rcActivityShaidan;
        // OR-ing a size with EXACTLY builds an exact measure spec for sizes that fit the spec's
        // size bits. Measuring and laying out are needed because a RecyclerView creates no child
        // views until it is laid out, and getChildAt(0) would otherwise be null.
        grid.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.EXACTLY);
        grid.layout(0, 0, 1080, 1920);
        // Clicking the first grid cell opens the chooser dialog tagged "UpdatePhotosFragment".
        grid.getChildAt(0).performClick();
        TestBackend.settle();
        DialogFragment choose = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("UpdatePhotosFragment");
        choose.getDialog().findViewById(R.id.tv_photo_album).performClick();
        File[] files = new File[photos];
        for (int i = 0; i < photos; i++) files[i] = TestPhotos.file("sd" + i + ".png");
        Intent picked = Matisse.result(a, files);
        // The album click started an activity for result, and answering that same intent with the
        // Matisse result intent delivers the picked files to ShaidanActivity.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        return a;
    }

    @Test
    public void listsMyEvaluationsAndSendsThePhotosOfOne() throws Exception {
        MyEvaluationActivity list = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        TestBackend.settle();
        assertEquals("2", text(list, R.id.tv_activity_my_evaluation_submit_count));
        assertEquals("1", text(list, R.id.tv_activity_my_evaluation_other_count));
        assertEquals(java.util.Arrays.asList("有机五常大米 5kg", "蓝牙降噪耳机"),
                TestViews.rowTexts(list.findViewById(R.id.rc_activity_my_evaluation), R.id.tv_evagoodsname));

        ShaidanActivity a = withPhotos(3);
        assertEquals("有机五常大米 5kg", a.mBinding.tvGname.getText().toString());
        // Three picked photos give four grid items, one more than the number of photos.
        assertEquals(4, a.mBinding.rcActivityShaidan.getAdapter().getItemCount());
        a.mBinding.tvSubmit.performClick();
        TestBackend.settle();
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());
        // All three images reach evaluation "5", and each one produces one upload record.
        assertEquals(3, images("5").size());
        assertEquals(3, server.state().list("evaluate_uploads").size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fewerThanThreePhotosAreNotSent() throws Exception {
        ShaidanActivity a = withPhotos(2);
        a.mBinding.tvSubmit.performClick();
        TestBackend.settle();
        assertEquals("请添加至少3张图片", ShadowToast.getTextOfLatestToast());
        // With two photos the toast is shown, and neither the evaluation's images nor the upload
        // list change.
        assertEquals(0, images("5").size());
        assertEquals(0, server.state().list("evaluate_uploads").size());
    }
}
