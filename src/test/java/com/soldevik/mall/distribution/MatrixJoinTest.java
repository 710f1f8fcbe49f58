package com.soldevik.mall.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.me.PersonalFragment;
import com.soldevik.mall.truename.CertificationKotlinActivity;
import com.soldevik.mall.utils.MenuSwitchUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Joining the matrix (distributor) or applying as special merchant through MatrixJoinActivity. */
@RunWith(RobolectricTestRunner.class)
public class MatrixJoinTest {
    private MallServer server;
    /**
     * Start point for MenuSwitchUtil and host for PersonalFragment.
     */
    private FragmentActivity host;
    /**
     * Kept so a test can drive the join screen's lifecycle itself, as the last test does.
     */
    private ActivityController<MatrixJoinActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens the join form the way the member centre does and agrees to the protocol. */
    private MatrixJoinActivity agreed(boolean merch, String code) throws Exception {
        // Both paths pass the referral code in the intent that MenuSwitchUtil starts.
        if (merch) MenuSwitchUtil.openSimpleMerch(host, code);
        else MenuSwitchUtil.openSimpleDistribution(host, code);
        return agreed(shadowOf(host).getNextStartedActivity());
    }

    private MatrixJoinActivity agreed(Intent started) throws Exception {
        // Builds the activity from the very intent that was started, so its extras (the code,
        // merchant or not) reach the form.
        assertEquals(MatrixJoinActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(MatrixJoinActivity.class, started).setup();
        MatrixJoinActivity join = controller.get();
        // Lets the protocol dialog show before its agree button is looked up; the second idle runs
        // the work posted by the click.
        shadowOf(Looper.getMainLooper()).idle();
        join.getMProtocolDialog().getDialog().findViewById(R.id.tv_dialog_distribution_protocol_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return join;
    }

    private JsonObject member1() {
        return server.state().find("members", "member_id", "1");
    }

    private String commit(MatrixJoinActivity join) throws Exception {
        join.mBinding.btnActivityMatrixCommit.performClick();
        TestBackend.settle();
        // This returns the latest toast of the whole test, so a commit that shows no toast would
        // return an earlier text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void joiningTheMatrixMakesTheMemberAnAgentUnderTheReferrer() throws Exception {
        // Marks the member's real name as approved; the certification-tip test leaves this out and
        // gets the tip dialog instead.
        MemberDataUtil.setMemberAuth("1");
        MatrixJoinActivity join = agreed(false, "MG100003");
        assertEquals("MG100003", join.mBinding.editActivityMatrixCode.getText().toString());
        assertEquals("加入矩阵成功", commit(join));
        assertTrue(join.isFinishing());
        assertEquals("agent", member1().get("member_mark").getAsString());
        // The referral code MG100003 belongs to member 3, who becomes the parent in dist_members.
        assertEquals("3", server.state().find("dist_members", "member_id", "1").get("parent_id").getAsString());
    }

    @Test
    public void theSeededCertifiedMemberJoinsFromTheMeTabWithoutTheCertificationTip() throws Exception {
        // Logs in through the real login screen as the seeded member 9, whose record is checked
        // below.
        TestBackend.logIn("13500135000", "135135");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        TestBackend.settle();
        host.findViewById(R.id.tv_fragment_personal_join_matrix).performClick();
        MatrixJoinActivity join = agreed(shadowOf(host).getNextStartedActivity());
        // This member is already certified, so no certification tip dialog is created.
        assertNull(join.getMAlertDialog());
        assertEquals("加入矩阵成功", commit(join));
        assertEquals("agent", server.state().find("members", "member_id", "9").get("member_mark").getAsString());
    }

    @Test
    public void unknownAndOwnTeamCodesAreRefused() throws Exception {
        MemberDataUtil.setMemberAuth("1");
        // Each attempt builds a new agreed form. The second code belongs to the member's own team,
        // and after both refusals the mark is still "member".
        assertEquals("推荐码不存在", commit(agreed(false, "MG999999")));
        assertEquals("不能填写团队成员的推荐码", commit(agreed(false, "MG100004")));
        assertEquals("member", member1().get("member_mark").getAsString());
    }

    @Test
    public void withoutRealNameApprovalTheTipLeadsToCertification() throws Exception {
        MatrixJoinActivity join = agreed(false, "MG100003");
        View tip = join.getMAlertDialog().findViewById(R.id.btn_dialog_matix_tip_positive);
        // The tip's button both starts certification and finishes the join screen.
        tip.performClick();
        assertEquals(CertificationKotlinActivity.class.getName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName());
        assertTrue(join.isFinishing());
    }

    @Test
    public void specialMerchantNeedsANameAndIsThenWaitingForReview() throws Exception {
        MemberDataUtil.setMemberAuth("1");
        MatrixJoinActivity join = agreed(true, "");
        join.mBinding.editActivityMatrixUsername.setText("");
        // An empty user name is refused on the device with a toast, before any result is read from
        // the server.
        assertEquals("请输入用户名", commit(join));
        join.mBinding.editActivityMatrixUsername.setText("王小明");
        commit(join);
        assertEquals("merch", member1().get("member_mark").getAsString());
        // After the application the member is marked "merch", and to_examine becomes "2".
        assertEquals("2", member1().get("to_examine").getAsString());
    }

    @Test
    public void leavingBeforeTheSpecialMerchantAnswerOpensNoDialog() throws Exception {
        MemberDataUtil.setMemberAuth("1");
        MatrixJoinActivity join = agreed(true, "");
        join.mBinding.editActivityMatrixUsername.setText("王小明");
        join.mBinding.btnActivityMatrixCommit.performClick();
        // The screen is destroyed before settle lets the server answer arrive, so the answer comes
        // after the activity is gone.
        controller.pause().stop().destroy();
        TestBackend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
