/*
 * Tests the points log, the exchange of points for vouchers, the voucher tabs and the deletion of
 * expired vouchers against the test backend, with member "1" given a token, a member id and a
 * name. Assertions read the screens through bindings, shadows and toasts, then check the server's
 * "members" and "vouchers" records directly, so each test covers both what was shown and what was
 * stored. Both exchange tests go through exchangeFromList. The deletion tests work on the
 * expired-voucher screen, and one of them overrides the delete handler so that a single request
 * fails.
 */
package com.soldevik.mall.shop.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.applibrary.ui.activity.coupon.CouponKotlinActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.backend.Page;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Points and vouchers: the points log, exchanging points for a voucher, my vouchers by state and deleting expired
 * ones (member 1 has 500 points; vouchers 1, 2, 9001-9003 unused, 3 used, 4, 5 expired; templates cost 100, 200 and
 * 1000 points).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * A fresh backend per test, whose state starts from the seed described in the class comment.
     */
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        // The member id matches the member that the token was issued for, which is the owner that
        // the voucher assertions expect.
        AppDataUtil.setMemberId("1");
        MemberDataUtil.setMemberName("testuser");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks the record up again on every call, so point and vouchercount reflect the server after
     * the last request.
     */
    private JsonObject member() {
        return server.state().find("members", "member_id", "1");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsLogListsTheMembersEntriesNewestFirst() throws Exception {
        PointListActivity points = Robolectric.buildActivity(PointListActivity.class).setup().get();
        TestBackend.settle();

        RecyclerView list = points.mBinding.rcActivityCoupon;
        // Newest first: the top row is a spend of 100 points and the third, bottom row is the
        // sign-up bonus.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("支出：-100", text(list.getChildAt(0), R.id.tv_holder_currency_status));
        assertEquals("注册赠送积分", text(list.getChildAt(2), R.id.tv_holder_currency_desc));
    }

    /** Opens the voucher list, taps the template in the given cell and presses exchange on the confirmation. */
    private ExchangeActivity exchangeFromList(int cell) throws InterruptedException {
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        TestBackend.settle();
        // One cell for each of the three templates; cell 0 costs 100 points and cell 2 costs 1000
        // points.
        assertEquals(3, coupons.mBinding.rcActivityCoupon.getAdapter().getItemCount());
        coupons.mBinding.rcActivityCoupon.getChildAt(cell).performClick();
        Intent confirm = shadowOf(coupons).getNextStartedActivity();
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, confirm).setup().get();
        exchange.mBinding.btnActivityExchange.performClick();
        TestBackend.settle();
        return exchange;
    }

    @Test
    public void exchangingAVoucherPaysItsPointsAndGivesTheVoucher() throws Exception {
        // The new voucher is expected at index before, that is, appended after the existing ones.
        int before = server.state().list("vouchers").size();
        ExchangeActivity exchange = exchangeFromList(0);

        assertEquals("5元店铺代金券", exchange.mBinding.tvActivityExchangeTitle.getText().toString());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 500 − 100 = 400 points remain, and the count goes to 6, one more than the five unused
        // vouchers in the seed.
        assertEquals("400", member().get("point").getAsString());
        assertEquals("6", member().get("vouchercount").getAsString());
        JsonObject voucher = server.state().list("vouchers").get(before).getAsJsonObject();
        assertEquals("5元店铺代金券", voucher.get("voucher_title").getAsString());
        assertEquals("1", voucher.get("voucher_owner_id").getAsString());
    }

    @Test
    public void anExchangeBeyondThePointsIsRefused() throws Exception {
        int before = server.state().list("vouchers").size();
        // Cell 2 costs 1000 points, more than the 500 the member has.
        ExchangeActivity exchange = exchangeFromList(2);

        assertEquals("50元店铺代金券", exchange.mBinding.tvActivityExchangeTitle.getText().toString());
        assertEquals("您的积分不足，暂时不能兑换该代金券", ShadowToast.getTextOfLatestToast());
        // A refused exchange leaves both the points and the voucher list exactly as they were.
        assertEquals("500", member().get("point").getAsString());
        assertEquals(before, server.state().list("vouchers").size());
    }

    /**
     * Each tab fragment holds its own list under the same view id, so the lookup must go through
     * that fragment's view.
     */
    private static RecyclerView vouchers(MyCouponTabFragment tab) {
        return tab.getView().findViewById(R.id.rc_fragment_coupon);
    }

    @Test
    public void myVouchersTabsFilterByStateAndLeadToTheExpiredList() throws Exception {
        MyCouponTabActivity mine = Robolectric.buildActivity(MyCouponTabActivity.class).setup().get();
        TestBackend.settle();

        // Tabs hold all (8 = 5 unused + 1 used + 2 expired), used (1), unused (5) and expired (2)
        // vouchers, in that order.
        assertEquals(8, vouchers(mine.getMCouponFragment()).getAdapter().getItemCount());
        assertEquals(1, vouchers(mine.getMCouponFragment2()).getAdapter().getItemCount());
        assertEquals(5, vouchers(mine.getMCouponFragment3()).getAdapter().getItemCount());
        RecyclerView expired = vouchers(mine.getMCouponFragment4());
        assertEquals(2, expired.getAdapter().getItemCount());
        assertEquals("已过期", text(expired.getChildAt(0), R.id.tv_holder_my_coupon_status));

        // The toolbar's right text leads to the expired-voucher screen, which the deletion tests
        // drive.
        mine.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals(CouponKotlinActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myVouchersSurviveARecreate() throws Exception {
        // recreate() destroys and rebuilds the activity, so the tabs are found through the
        // fragment manager rather than the activity's getters.
        MyCouponTabActivity mine = Robolectric.buildActivity(MyCouponTabActivity.class).setup().recreate().get();
        TestBackend.settle();
        // the fragment manager has rebuilt the four tabs; the "all" tab lists all eight vouchers again
        for (androidx.fragment.app.Fragment tab : mine.getSupportFragmentManager().getFragments()) {
            // The "all" tab is the one whose luncher_Type argument is the empty string, and
            // arguments survive the rebuild.
            if (tab instanceof MyCouponTabFragment && "".equals(tab.getArguments().getString("luncher_Type"))) {
                assertEquals(8, vouchers((MyCouponTabFragment) tab).getAdapter().getItemCount());
                return;
            }
        }
        // Reached only when no restored fragment matched the "all" tab.
        throw new AssertionError("the all tab was not rebuilt");
    }

    @Test
    public void selectedExpiredVouchersAreDeleted() throws Exception {
        CouponKotlinActivity expired = Robolectric.buildActivity(CouponKotlinActivity.class).setup().get();
        TestBackend.settle();
        // The two expired vouchers in the seed are 4 and 5.
        assertEquals(2, expired.getMDatasList().size());

        expired.findViewById(R.id.clear_btn).performClick();
        // With nothing selected, pressing clear only produces the prompt to choose vouchers.
        assertEquals("请选择需要删除的优惠券", ShadowToast.getTextOfLatestToast());

        ((CheckBox) expired.findViewById(R.id.overring_checkbox)).setChecked(true);
        // Once the checkbox is checked, both expired vouchers are sent for deletion, as the checks
        // below show.
        expired.findViewById(R.id.clear_btn).performClick();
        TestBackend.settle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, expired.getMDatasList().size());
        assertNull(server.state().find("vouchers", "voucher_id", "4"));
        assertNull(server.state().find("vouchers", "voucher_id", "5"));
        // The unused voucher 1 must survive, so the deletion is limited to the selection.
        assertNotNull(server.state().find("vouchers", "voucher_id", "1"));
    }

    @Test
    public void aFailedDeleteStillReloadsTheList() throws Exception {
        // Keeps the default delete handler so the override can pass every other request through to
        // it.
        MallServer.Handler delete = TestBackend.handler("member_voucher", "voucher_delete");
        // the answer for voucher 5 is a gateway's error page, not JSON
        server.on("member_voucher", "voucher_delete",
                r -> "5".equals(r.param("voucher_id", "")) ? new Page("502", "Bad Gateway") : delete.handle(r));
        CouponKotlinActivity expired = Robolectric.buildActivity(CouponKotlinActivity.class).setup().get();
        TestBackend.settle();

        ((CheckBox) expired.findViewById(R.id.overring_checkbox)).setChecked(true);
        expired.findViewById(R.id.clear_btn).performClick();
        TestBackend.settle();

        // Voucher 4 is gone, and the list reloaded after the mixed outcome shows voucher 5 alone.
        assertNull(server.state().find("vouchers", "voucher_id", "4"));
        assertEquals(1, expired.getMDatasList().size());
        assertEquals("5", expired.getMDatasList().get(0).getVoucher_id());
    }
}
