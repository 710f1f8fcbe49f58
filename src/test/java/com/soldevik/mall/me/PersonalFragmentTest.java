/*
 * Runs the Me tab against the in-process backend, which is started fresh in setUp and stopped in
 * tearDown. open optionally logs a member in by writing an issued token into AppDataUtil. It then
 * attaches a PersonalFragment to a bare FragmentActivity and settles pending backend calls, so the
 * views already show the answers when tests read them. text and tap read from the host field that
 * open sets, so they only work after open. Order rows and members added through server.state()
 * before open are what the fragment loads.
 */
package com.soldevik.mall.me;

import static com.soldevik.mall.TestViews.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.activity.MyfootprintActivity;
import com.soldevik.activity.PersonalInformationActivity;
import com.soldevik.activity.RefundActivity;
import com.soldevik.applibrary.ui.activity.calendar.CheckInAct;
import com.soldevik.applibrary.ui.activity.collectlist.CollectListKotlinActivity;
import com.soldevik.applibrary.ui.activity.core.SettingAct;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.donation.DonationActivity;
import com.soldevik.mall.merch.MerchOrderTabActivity;
import com.soldevik.mall.merch.MerchStoreActivity;
import com.soldevik.mall.merch.MerchTeamActivity;
import com.soldevik.mall.shop.BuyerOrderFgActivity;
import com.soldevik.mall.shop.MyEvaluationActivity;
import com.soldevik.mall.shop.coupon.CouponListActivity;
import com.soldevik.mall.shop.coupon.PointListActivity;
import com.soldevik.mall.shop.service.PlatformServiceActivity;
import com.soldevik.mall.wallet.WalletRefreshActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Me tab: the member's name, balances and order badges from the backend, every entry's screen, and login when logged out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    /**
     * Holds the backend's state, which tests edit through server.state() before opening the
     * fragment.
     */
    private MallServer server;
    /**
     * Set by open; null until then, so text and tap must not be called before it.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // AppDataUtil is static, process-wide state, so the token and login flag are cleared here;
        // otherwise open(null) in a later test would still see the previous member logged in.
        AppDataUtil.setToken("");
        AppDataUtil.setLoginStatus(false);
        server.stop();
    }

    /**
     * A null memberId leaves the login state as it is, which lets the merchant test log in through
     * TestBackend.logIn first and the logged-out test rely on tearDown's reset.
     */
    private void open(String memberId) throws InterruptedException {
        if (memberId != null) {
            AppDataUtil.setToken(server.state().issueToken(memberId));
            AppDataUtil.setLoginStatus(true);
        }
        // setup() drives the activity to resumed, so the fragment committed next gets its view at
        // once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit, so the fragment's views exist before settle and before the
        // findViewById lookups.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        // Lets the fragment's backend requests answer, so names, balances and badges are filled
        // before the assertions.
        TestBackend.settle();
    }

    private TextView text(int id) {
        return host.findViewById(id);
    }

    /**
     * Each getNextStartedActivity call consumes one started intent, so successive taps each see
     * only their own click. If a click starts nothing, the result is null and the caller's
     * getComponent fails.
     */
    private Intent tap(int id) {
        host.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheMemberBalancesAndOrderCountsOfTheBackend() throws Exception {
        // deepCopy keeps member_defaults unchanged while this member gets its own id, name and
        // points.
        JsonObject member = server.state().obj("member_defaults").deepCopy();
        member.addProperty("member_id", "99");
        member.addProperty("user_name", "buyer99");
        member.addProperty("point", "35");
        server.state().list("members").add(member);
        // nextId gives each of the four orders a fresh order_id, all owned by member 99.
        for (String state : new String[]{"20", "20", "40", "0"}) {
            JsonObject order = new JsonObject();
            order.addProperty("order_id", server.state().nextId("orders", "order_id"));
            order.addProperty("buyer_id", "99");
            order.addProperty("order_state", state);
            server.state().list("orders").add(order);
        }
        open("99");
        assertEquals("buyer99", text(R.id.user_name).getText().toString());
        assertEquals("35", text(R.id.tv_fragment_personal_point).getText().toString());
        // The wallet is formatted with two decimals even though this test sets no balance on the
        // member.
        assertEquals("0.00", text(R.id.tv_fragment_personal_wallet).getText().toString());
        // Two paid (20), one done (40), one cancelled (0).
        assertEquals(View.GONE, text(R.id.ll_goods_1_tip).getVisibility());
        // The two state-20 orders give a badge of 2 on the paid entry, and the badge is shown.
        assertEquals("2", text(R.id.ll_goods_2_tip).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.ll_goods_2_tip).getVisibility());
        // The single state-40 order gives a badge of 1 on the fourth entry; the cancelled order
        // counts nowhere.
        assertEquals("1", text(R.id.ll_goods_4_tip).getText().toString());
        // INVISIBLE, not GONE, keeps the donation entry's space in the layout for this member.
        assertEquals(View.INVISIBLE, text(R.id.tv_fragment_personal_donation).getVisibility());

        Intent paid = tap(R.id.ll_goods_2);
        assertEquals(BuyerOrderFgActivity.class.getName(), paid.getComponent().getClassName());
        // The paid entry opens the order list on page 2 through the int extra viewPager, the same
        // extra BuyerOrderFgActivityTest uses.
        assertEquals(2, paid.getIntExtra("viewPager", 0));
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        open("1");
        assertEquals("测试用户", text(R.id.user_name).getText().toString());
        // ids and screens are parallel arrays: entry i must open screens[i], so an entry is added
        // to both at the same index. If screens were shorter, the loop would fail with an index
        // error.
        int[] ids = {R.id.ll_fragment_personal_wallet, R.id.ll_fragment_personal_currency, R.id.ll_fragment_personal_coupon,
                R.id.ll_fragment_personal_point, R.id.user_avatar, R.id.ll_goods_1, R.id.ll_goods_5, R.id.ll_service_1,
                R.id.ll_service_2, R.id.ll_service_3, R.id.ll_service_4, R.id.iv_setting, R.id.tv_fragment_personal_customer_service,
                R.id.tv_fragment_personal_team, R.id.tv_fragment_personal_order, R.id.tv_fragment_personal_store,
                R.id.tv_fragment_personal_donation};
        Class<?>[] screens = {WalletRefreshActivity.class, CurrencyActivity.class, CouponListActivity.class,
                PointListActivity.class, PersonalInformationActivity.class, BuyerOrderFgActivity.class, RefundActivity.class,
                MyfootprintActivity.class, CollectListKotlinActivity.class, MyEvaluationActivity.class, CheckInAct.class,
                SettingAct.class, PlatformServiceActivity.class, MerchTeamActivity.class, MerchOrderTabActivity.class,
                MerchStoreActivity.class, DonationActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), tap(ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void theSeededMerchantLoggedInSeesItsTeamOrdersAndStores() throws Exception {
        // Logs in by phone and password through the backend, so open gets null and does not
        // replace that login.
        TestBackend.logIn("13400134000", "444444");
        open(null);
        // For a merchant the join entry is hidden, and the team, order, store and merch entries
        // are shown.
        assertEquals(View.GONE, text(R.id.tv_fragment_personal_join).getVisibility());
        for (int id : new int[]{R.id.tv_fragment_personal_team, R.id.tv_fragment_personal_order, R.id.tv_fragment_personal_store,
                R.id.tv_fragment_personal_merch}) assertEquals(View.VISIBLE, text(id).getVisibility());
        // Each merchant screen is built from the intent its entry started, so it gets whatever
        // extras the fragment put there.
        MerchTeamActivity team = Robolectric.buildActivity(MerchTeamActivity.class, tap(R.id.tv_fragment_personal_team)).setup().get();
        MerchOrderTabActivity orders = Robolectric.buildActivity(MerchOrderTabActivity.class, tap(R.id.tv_fragment_personal_order)).setup().get();
        MerchStoreActivity stores = Robolectric.buildActivity(MerchStoreActivity.class, tap(R.id.tv_fragment_personal_store)).setup().get();
        // One settle after all three screens are built lets all of their requests answer together.
        TestBackend.settle();
        assertEquals(List.of("王五", "赵六"), rowTexts(team.mBinding.rcActivityMerchTeam, R.id.tv_holder_merch_team_name));
        assertEquals(List.of("订单编号：2024010100004", "订单编号：2024010100003"), rowTexts(orders.getMTeamFragment().requireView()
                .findViewById(R.id.rc_fragment_team), R.id.tv_holder_merch_order_number));
        assertEquals(List.of("孙七小吃店"), rowTexts(stores.mBinding.rcActivityMerchStore, R.id.tv_holder_merch_store_name));
    }

    @Test
    public void leavingBeforeTheAnswersArriveRaisesNoError() throws Exception {
        // Collects anything RxJava sends to its global error handler, such as a response arriving
        // after its subscriber is gone.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            AppDataUtil.setToken(server.state().issueToken("1"));
            AppDataUtil.setLoginStatus(true);
            // The controller is kept so the lifecycle can be driven down to destroy.
            ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
            screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
            // The screen is destroyed before settle, so the backend answers arrive with no
            // fragment left; the test expects that to produce no error.
            screen.pause().stop().destroy();
            TestBackend.settle();
            assertEquals(List.of(), errors);
        } finally {
            // Restores RxJava's default handler even if the assertion fails, so other tests don't
            // inherit the collecting one.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void loggedOutShowsNoMemberAndEntriesAskForLogin() throws Exception {
        // No token is set because tearDown cleared it after the previous test.
        open(null);
        assertEquals("", text(R.id.tv_fragment_personal_wallet).getText().toString());
        assertEquals(View.GONE, text(R.id.ll_goods_2_tip).getVisibility());
        // With no login, an entry opens LoginActivity instead of its own screen.
        assertEquals(LoginActivity.class.getName(), tap(R.id.ll_fragment_personal_wallet).getComponent().getClassName());
    }
}
