/*
 * Exercises the trade-complaint screens for member 1, whose server-issued token is stored before
 * PaymentComplainAct is built and settled. The activity holds a ViewPager whose three fragment
 * pages list all, open and closed complaints. states switches the pager, then reads each row's
 * status text from that page's RecyclerView. cancel clicks a row's cancel link on the all-list and
 * confirms the dialog that appears. state reads complain_state straight from the server's records,
 * so both the UI and the stored data are checked. The detail test follows a row's detail link into
 * PaymentComplainDetailAct and reads which progress icons are lit.
 */
package com.soldevik.applibrary.ui.activity.payment.complain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.applibrary.ui.activity.core.SettingAct;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Trade complaints: PaymentComplainAct's three lists (all, open, closed), cancelling, and the detail's progress; member 1. */
@RunWith(RobolectricTestRunner.class)
public class PaymentComplainTest {
    private MallServer server;
    private ActivityController<PaymentComplainAct> controller;
    private PaymentComplainAct act;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token is stored before setup so the list requests made while the activity starts
        // carry member 1's session.
        AppDataUtil.setToken(server.state().issueToken("1"));
        controller = Robolectric.buildActivity(PaymentComplainAct.class).setup();
        act = controller.get();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private RecyclerView list(int tab) {
        // Pages are taken by index from the fragment manager, which relies on them being added in
        // tab order 0, 1, 2.
        Fragment page = act.getSupportFragmentManager().getFragments().get(tab);
        return page.requireView().findViewById(R.id.fpc_recyclerview);
    }

    private List<String> states(int tab) throws Exception {
        ((ViewPager) act.findViewById(R.id.pc_content_vp)).setCurrentItem(tab);
        TestBackend.settle();
        return TestViews.rowTexts(list(tab), R.id.status_tv);
    }

    private String state(String id) {
        return server.state().find("complains", "complain_id", id).get("complain_state").getAsString();
    }

    /** Cancels row `row` of the all-list, confirming the question. */
    private void cancel(int row) throws Exception {
        // The confirmation dialog exists only after this click and settle. It is then found by its
        // tag in the all-page's child fragment manager, and its right button confirms.
        list(0).getChildAt(row).findViewById(R.id.cancle_tv).performClick();
        TestBackend.settle();
        Fragment page = act.getSupportFragmentManager().getFragments().get(0);
        DialogFragment ask = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("PaymentComplainAllAdapter_CancleComplain");
        ask.getDialog().findViewById(R.id.tv_tip_right).performClick();
        TestBackend.settle();
    }

    @Test
    public void listsByStateAndCancelsANewComplaint() throws Exception {
        // Member 1 has three complaints in the states new, in dialogue and completed. Tab 1 shows
        // the first two and tab 2 the last.
        assertEquals(Arrays.asList("处理状态：新投诉", "处理状态：对话中", "处理状态：已完成"), states(0));
        assertEquals(Arrays.asList("处理状态：新投诉", "处理状态：对话中"), states(1));
        assertEquals(Arrays.asList("处理状态：已完成"), states(2));

        states(0);
        // Row 0 is complaint 3, the new one. Cancelling it stores state 99, and on reload its row
        // reads as completed.
        cancel(0);
        assertEquals("投诉已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("99", state("3"));
        assertEquals(Arrays.asList("处理状态：已完成", "处理状态：对话中", "处理状态：已完成"), states(0));
    }

    @Test
    public void settingsOpenTheComplaints() {
        Application app = RuntimeEnvironment.getApplication();
        // The settings click navigates through ARouter's launcher, whose static context is set
        // here to the test application before the activity is built.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        Robolectric.buildActivity(SettingAct.class).setup().get().findViewById(R.id.ll_complaint).performClick();
        // Idling the main looper runs the posted navigation before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentComplainAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aComplaintInHandCannotBeCancelled() throws Exception {
        states(0);
        // Row 1 is complaint 2, already in dialogue. The server refuses the cancel and its stored
        // state stays 30.
        cancel(1);
        assertEquals("投诉已在处理中，不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals("30", state("2"));
    }

    @Test
    public void detailShowsTheComplaintAndItsProgress() throws Exception {
        states(0);
        list(0).getChildAt(1).findViewById(R.id.look_detail_tv).performClick();
        // The started intent carries the complaint id under IT_PAYMENT_COMPLAIN_ID. The same
        // intent then builds the detail activity directly.
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals("2", started.getStringExtra("IT_PAYMENT_COMPLAIN_ID"));
        Activity detail = Robolectric.buildActivity(PaymentComplainDetailAct.class, started).setup().get();
        TestBackend.settle();
        assertEquals("被投诉店铺：优品生活馆", ((TextView) detail.findViewById(R.id.complain_store_name_tv)).getText().toString());
        assertEquals("投诉内容：付款一周仍未发货", ((TextView) detail.findViewById(R.id.complain_content_tv)).getText().toString());
        // These are the five progress icons in order. An icon counts as lit when its drawable was
        // created from R.mipmap.complain_suc. For complaint 2, in dialogue, the first three are
        // lit, giving [1, 1, 1, 0, 0].
        int[] steps = {R.id.new_complain_iv, R.id.pending_appeal_iv, R.id.dialogueing_iv, R.id.pending_arbitration_iv, R.id.success_iv};
        int[] lit = new int[steps.length];
        for (int i = 0; i < steps.length; i++) {
            lit[i] = shadowOf(((ImageView) detail.findViewById(steps[i])).getDrawable()).getCreatedFromResId() == R.mipmap.complain_suc ? 1 : 0;
        }
        assertEquals("[1, 1, 1, 0, 0]", Arrays.toString(lit));
    }
}
