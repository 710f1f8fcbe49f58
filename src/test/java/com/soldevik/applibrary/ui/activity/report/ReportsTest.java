/*
 * Tests goods reports as member 1, with a server-issued token and login status set before any
 * activity is built. start builds an activity from an intent and settles, so each screen built
 * through it has loaded its server data before assertions. reportOn opens ReportAct for one goods
 * id. The filing test fills the type and subject spinners, the text and a picture, then reads the
 * inform record the server stored. The list test reads ReportListAct's first fragment, opens a
 * detail from the started intent, and cancels the untreated report through its confirmation
 * dialog.
 */
package com.soldevik.applibrary.ui.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldevik.applibrary.R;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Reports: filing one on a goods (ReportAct), the report list with its cancel and detail (ReportListAct,
 * ReportAllFragment, ReportDetailAct). Member 1 has report 1 (goods 9003, treated) and 2 (goods 9002, untreated).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        AppDataUtil.setLoginStatus(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static ReportAct reportOn(String goodsId) throws InterruptedException {
        return start(ReportAct.class, new Intent().putExtra("IT_GOODS_ID", goodsId));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aReportWithTypeSubjectTextAndPictureIsFiled() throws Exception {
        ReportAct activity = reportOn("9001");
        assertEquals("会员严选店", text(activity.getWindow().getDecorView(), R.id.report_store_name_tv));
        ((Spinner) activity.findViewById(R.id.report_type_spanner)).setSelection(1);
        // Each spinner choice is settled before the next, so any load it starts finishes first.
        TestBackend.settle();
        ((Spinner) activity.findViewById(R.id.report_theme_spanner)).setSelection(1);
        TestBackend.settle();
        ((EditText) activity.findViewById(R.id.report_content_et)).setText("图片与实物不符");
        // Type, subject and text alone leave commit disabled; a picture is also needed.
        assertFalse(activity.findViewById(R.id.commit_report_tv).isEnabled());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evidence.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // The pick comes back as an activity result with request code 909 carrying one LocalMedia.
        // ReportAct's result handling must use that code for the picture to be taken.
        shadowOf(activity).callOnActivityResult(909, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(activity.findViewById(R.id.commit_report_tv).isEnabled());

        activity.findViewById(R.id.commit_report_tv).performClick();
        TestBackend.settle();

        JsonObject filed = server.state().find("informs", "inform_goods_id", "9001");
        // Index 1 in both spinners must yield subject id 4 in the stored report, with state 1.
        assertEquals("4", filed.get("inform_subject_id").getAsString());
        assertEquals("图片与实物不符", filed.get("inform_content").getAsString());
        assertEquals(1, filed.get("inform_state").getAsInt());
        assertTrue(filed.get("inform_pic1").getAsString().endsWith("evidence.jpg"));
        // Only one picture was given, so the second picture slot is stored as an empty string.
        assertEquals("", filed.get("inform_pic2").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGoodsAlreadyReportedShowsTheDialog() throws Exception {
        ReportAct activity = reportOn("9002");
        // Goods 9002 already has untreated report 2, so the screen shows this dialog. Its right
        // button finishes the activity.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReportAct_showDialog");
        assertEquals("该商品已经被举报，请等待处理！", text(dialog.getView(), R.id.tv_tip_content));

        dialog.getView().findViewById(R.id.tv_tip_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theListShowsReportsByStateCancelsAnUntreatedOneAndOpensADetail() throws Exception {
        ReportListAct activity = start(ReportListAct.class, new Intent());
        Fragment all = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = all.getView().findViewById(R.id.fpc_recyclerview);
        // Both of member 1's reports are listed, the untreated one first.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("纯棉毛巾 三条装", text(rows.getChildAt(0), R.id.title_tv));
        assertEquals("处理状态：未处理", text(rows.getChildAt(0), R.id.status_tv));
        assertEquals("处理状态：已处理", text(rows.getChildAt(1), R.id.status_tv));

        rows.getChildAt(1).findViewById(R.id.look_detail_tv).performClick();
        // Row 1 is report 1, the treated one. The detail is built from the intent its link
        // started.
        ReportDetailAct detail = start(ReportDetailAct.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("实物与图片颜色差别很大", text(detail.getWindow().getDecorView(), R.id.report_contente_tv));
        assertEquals("描述不符", text(detail.getWindow().getDecorView(), R.id.report_theme_tv));

        rows.getChildAt(0).findViewById(R.id.cancle_tv).performClick();
        TestBackend.settle();
        // Confirming the cancel deletes report 2 on the server, and the list reloads to the one
        // remaining report.
        DialogFragment confirm = (DialogFragment) all.getChildFragmentManager().findFragmentByTag("PaymentComplainAllAdapter_CancelReport");
        confirm.getView().findViewById(R.id.tv_tip_right).performClick();
        TestBackend.settle();

        assertNull(server.state().find("informs", "inform_id", "2"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("陶瓷餐具套装", text(rows.getChildAt(0), R.id.title_tv));
    }
}
