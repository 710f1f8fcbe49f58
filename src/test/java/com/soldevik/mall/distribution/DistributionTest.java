package com.soldevik.mall.distribution;

import static com.soldevik.mall.TestViews.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.king.zxing.util.CodeUtils;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The distribution jobs of the member testuser (code MG100001): QR card, matrix home, commissions, orders, team, ranking. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token comes from the server's own state for member id "1", so it matches the login
        // stored in the app.
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows the card of one kind, saves it (toast) and reads the QR code of the picture it shows and saves. */
    private String savedQrCode(FragmentActivity host, int type, String account) throws Exception {
        // The dialog picks the card kind from KEY_TYPE in its arguments; each call uses its own
        // tag ("card" plus the type).
        DistrbutionDialog card = new DistrbutionDialog();
        Bundle args = new Bundle();
        args.putInt(DistrbutionDialog.KEY_TYPE, type);
        card.setArguments(args);
        card.show(host.getSupportFragmentManager(), "card" + type);
        // Runs the pending fragment transaction so the dialog's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(account, ((TextView) card.requireView().findViewById(R.id.tv_dialog_acount)).getText().toString());
        card.requireView().findViewById(R.id.tv_dialog_save).performClick();
        // Saving reports success with a toast, and the toast is the only result checked here.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        card.dismiss();
        // The picture is held in the private field mQrCode, so it is read by reflection and then
        // decoded.
        Field shown = DistrbutionDialog.class.getDeclaredField("mQrCode");
        shown.setAccessible(true);
        return CodeUtils.parseQRCode((Bitmap) shown.get(card));
    }

    @Test
    public void qrCardEncodesTheMemberCodeForDistributionAndTheMemberIdForMerchants() throws Exception {
        // A bare FragmentActivity is enough to host the dialog.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The label uses a full-width colon ("MGID：MG100001"), but the encoded URL uses an ASCII
        // one. The distribution card carries the member code, and the merchant card carries member
        // id 1.
        assertEquals("https://test.mall.example/download/go_app.html?MGID:MG100001",
                savedQrCode(host, DistrbutionDialog.VALUE_DISTRBUTION, "MGID：MG100001"));
        assertEquals("https://test.mall.example/download/go_app.html?MGTZ:1",
                savedQrCode(host, DistrbutionDialog.VALUE_MERCH, "MGTZ：1"));
    }

    @Test
    public void matrixHomeShowsTheSummaryAndOpensEachMenu() throws Exception {
        MatrixActivity home = Robolectric.buildActivity(MatrixActivity.class).setup().get();
        TestBackend.settle();
        // The name, invite code, fans, withdrawal and balance texts all come from the summary the
        // server returns for member 1.
        assertEquals("名称：testuser", home.mBinding.tvActivityMatrixHomeName.getText().toString());
        assertEquals("我的邀请码：MG100001", home.mBinding.tvActivityMatrixHomeCode.getText().toString());
        assertEquals("2", home.mBinding.tvActivityMatrixHomeFans.getText().toString());
        assertEquals("50.00", home.mBinding.tvActivityMatrixHomeWithdrawal.getText().toString());
        assertEquals("100.00", home.mBinding.tvActivityMatrixHomeBalance.getText().toString());

        RecyclerView menu = home.mBinding.rcActivityMatrixHomeMenu;
        // The menu row order has to match the screens array below, because row i is expected to
        // open screens[i].
        assertEquals(List.of("佣金明细", "分销订单", "我的团队", "富豪榜"), rowTexts(menu, R.id.tv_holder_matrix_menu));
        Class<?>[] screens = {CommissionDetailsActivity.class, DistributionOrderTabActivity.class, MyTeamTabActivity.class,
                WealthRankingRefreshActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Every click starts one activity, and getNextStartedActivity takes it off the queue,
            // so each loop pass sees only its own start.
            menu.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void commissionLogPagesByTenNewestFirstAndRefreshStartsOver() throws Exception {
        CommissionDetailsActivity log = Robolectric.buildActivity(CommissionDetailsActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rows = log.mBinding.rcActivityCommissionDetails;
        List<String> amounts = rowTexts(rows, R.id.tv_holder_commission_details_amount);
        // The first page holds 10 entries, newest first, and the top entry is ￥15.00.
        assertEquals(10, amounts.size());
        assertEquals("￥15.00", amounts.get(0));

        log.mRefreshLayout.autoLoadMore();
        TestBackend.settle();
        amounts = rowTexts(rows, R.id.tv_holder_commission_details_amount);
        // Loading more appends the two remaining entries: 10 + 2 = 12, with the oldest entry
        // (￥13.00) last.
        assertEquals(12, amounts.size());
        assertEquals("￥13.00", amounts.get(11));

        log.mRefreshLayout.autoRefresh();
        TestBackend.settle();
        // A refresh loads page one again, replacing the list instead of adding to it, so the count
        // falls back from 12 to 10.
        assertEquals(10, rowTexts(rows, R.id.tv_holder_commission_details_amount).size());
    }

    @Test
    public void commissionRefreshThatFindsNoEntriesEmptiesTheList() throws Exception {
        CommissionDetailsActivity log = Robolectric.buildActivity(CommissionDetailsActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rows = log.mBinding.rcActivityCommissionDetails;
        assertEquals(10, rowTexts(rows, R.id.tv_holder_commission_details_amount).size());

        while (server.state().list("commission_logs").size() > 0) server.state().list("commission_logs").remove(0);
        log.mRefreshLayout.autoRefresh();
        TestBackend.settle();
        assertEquals(List.of(), rowTexts(rows, R.id.tv_holder_commission_details_amount));
    }

    /**
     * Every order and team tab fragment shows its rows in a recycler with id rc_fragment_team.
     */
    private static List<String> rowsOf(Fragment tab, int textId) {
        return rowTexts(tab.requireView().findViewById(R.id.rc_fragment_team), textId);
    }

    @Test
    public void distributionOrdersAreSplitByStateWithTheCommissionOfTheBuyersLevel() throws Exception {
        DistributionOrderTabActivity orders = Robolectric.buildActivity(DistributionOrderTabActivity.class).setup().get();
        TestBackend.settle();
        int number = R.id.tv_holder_distribution_order_number;
        // The first tab holds all 8 orders, and the second holds only order 2024010100002.
        assertEquals(8, rowsOf(orders.getMTeamFragment(), number).size());
        assertEquals(List.of("订单编号：2024010100002"), rowsOf(orders.getMTeamFragment2(), number));
        // buyer 李四 is on level 1: 10% of 88.00
        assertEquals(List.of("预计佣金：8.80"), rowsOf(orders.getMTeamFragment2(), R.id.tv_holder_distribution_order_commission));
        // The third tab holds the orders waiting to ship or to be received, in the order the
        // server returns them.
        assertEquals(List.of("待发货", "待收货", "待发货"), rowsOf(orders.getMTeamFragment3(), R.id.tv_holder_distribution_order_status));
        // The fourth tab lists its orders with the newest order number first. Its second row is
        // the 300.00 order, checked below.
        assertEquals(List.of("订单编号：2024010100008", "订单编号：2024010100004", "订单编号：2024010100001"),
                rowsOf(orders.getMTeamFragment4(), number));
        // buyer 赵六 is on level 2: 5% of 300.00
        assertEquals("预计佣金：15.00", rowsOf(orders.getMTeamFragment4(), R.id.tv_holder_distribution_order_commission).get(1));
    }

    @Test
    public void myTeamShowsEachOfTheThreeLevels() throws Exception {
        MyTeamTabActivity team = Robolectric.buildActivity(MyTeamTabActivity.class).setup().get();
        TestBackend.settle();
        int name = R.id.tv_holder_wealth_ranking_name;
        // Each of the three fragments shows one team level, with two members in each.
        assertEquals(List.of("buyer2", "李四"), rowsOf(team.getMTeamFragment(), name));
        assertEquals(List.of("王五", "赵六"), rowsOf(team.getMTeamFragment2(), name));
        assertEquals(List.of("孙七", "周八"), rowsOf(team.getMTeamFragment3(), name));
    }

    @Test
    public void myTeamIsShownAgainAfterTheScreenIsRecreated() throws Exception {
        ActivityController<MyTeamTabActivity> team = Robolectric.buildActivity(MyTeamTabActivity.class).setup();
        TestBackend.settle();
        // Recreating the activity destroys it and builds it again from saved state; the settle
        // that follows lets the new screen's requests answer.
        team.recreate();
        TestBackend.settle();
        // Takes the level-one tab from the fragment manager of the new activity instance.
        Fragment levelOne = team.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(List.of("buyer2", "李四"), rowsOf(levelOne, R.id.tv_holder_wealth_ranking_name));
    }

    @Test
    public void wealthRankingListsDistributorsByCommissionEarned() throws Exception {
        WealthRankingRefreshActivity ranking = Robolectric.buildActivity(WealthRankingRefreshActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rows = ranking.mBinding.rcActivityWealthRanking;
        assertEquals(List.of("testuser", "李四", "buyer2"), rowTexts(rows, R.id.tv_holder_wealth_ranking_name));
        // Rows are sorted by commission earned, highest first: 130.90 > 30.00 > 14.80.
        assertEquals(List.of("130.90", "30.00", "14.80"), rowTexts(rows, R.id.tv_holder_wealth_ranking_grand_total));
    }
}
