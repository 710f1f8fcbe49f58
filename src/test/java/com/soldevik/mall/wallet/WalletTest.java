/*
 * Covers the wallet against the test backend with member 1 signed in. It checks the wallet
 * screen's balance and ledger, the withdrawal screen with its local and server-side checks, the
 * two-tab account picker, adding an account, and the currency ledger with paging. Screens that
 * pass results to each other are linked by hand: the test takes the intent the withdrawal screen
 * started for a result and builds the picker with it. The picker's result code and intent are then
 * fed back with receiveResult. Server-side checks read the members row, the pd_cash withdrawals
 * and bank_accounts from server.state().
 */
package com.soldevik.mall.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.activity.RedPackageActivityList;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.me.CurrencyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet: balance and ledger, withdrawal to a picked account, the account picker, adding an account, and the
 * direct-currency ledger (member 1 holds 100.00, one bank card id 1 and one Alipay account id 2).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject member() {
        // Looks up member 1's row on each call, so values changed by a request are seen.
        return server.state().find("members", "member_id", "1");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static WithdrawTabRefreshFragment tab(WithdrawTabActivity picker, int i) {
        // Tab 0 holds the bank cards; tab 1 holds the second account type, whose picked item has
        // item type 2.
        return i == 0 ? picker.getMTeamFragment() : picker.getMTeamFragment2();
    }

    private static RecyclerView accounts(WithdrawTabActivity picker, int i) {
        // getView is null until the fragment's view exists, so this is only called after the
        // picker has been set up and settled.
        return tab(picker, i).getView().findViewById(R.id.rc_fragment_withdraw);
    }

    private WithdrawActivity withdrawWith(String balance) {
        // The balance travels as the BALANCE string extra, as the wallet sends it; the screen
        // checks amounts against it, while the server checks against the stored balance.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("BALANCE", balance);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    private static void submit(WithdrawActivity withdraw, String amount) {
        withdraw.mBinding.editActivityWithdrawAmount.setText(amount);
        // Sets the amount and clicks without settling; callers settle only when a request is
        // expected.
        withdraw.mBinding.btnActivityWithdraw.performClick();
    }

    @Test
    public void walletShowsBalanceAndLedgerAndOpensWithdrawAndRedEnvelopes() throws Exception {
        WalletRefreshActivity wallet = Robolectric.buildActivity(WalletRefreshActivity.class).setup().get();
        TestBackend.settle();

        assertEquals("100.00", wallet.mBinding.tvActivityWalletBalance.getText().toString());
        assertEquals("0.00", wallet.mBinding.tvActivityWalletFrozen.getText().toString());
        // Three ledger entries, the first of them an income of 12.00.
        assertEquals(3, wallet.mBinding.rcActivityWallet.getAdapter().getItemCount());
        assertEquals("收入：12.00", text(wallet.mBinding.rcActivityWallet.getChildAt(0), R.id.tv_holder_wallet_acount));

        ShadowActivity shadow = shadowOf(wallet);
        // The title bar's right action opens the withdrawal screen with the shown balance as its
        // extra.
        wallet.findViewById(R.id._tx_right).performClick();
        Intent withdraw = shadow.getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("100.00", withdraw.getStringExtra("BALANCE"));
        wallet.findViewById(R.id.tv_activity_wallet_red_envelope).performClick();
        // getNextStartedActivity returns started screens in order, so this reads the second one.
        assertEquals(RedPackageActivityList.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawingToAPickedAccountFreezesTheAmount() throws Exception {
        WithdrawActivity withdraw = withdrawWith("100.00");
        withdraw.mBinding.tvActivityWithdrawSelectAccount.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        // The picker is built from the intent the withdrawal screen started for a result, so it
        // runs as that screen launched it.
        WithdrawTabActivity picker = Robolectric.buildActivity(WithdrawTabActivity.class, pick.intent).setup().get();
        TestBackend.settle();
        accounts(picker, 0).getChildAt(0).performClick();
        // Tapping an account sets the picker's result and finishes it.
        assertTrue(picker.isFinishing());
        // The two activities are built separately, so the picker's result is handed back to the
        // withdrawal screen with receiveResult.
        shadowOf(withdraw).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("银行卡号：6222020200001234567", withdraw.mBinding.tvActivityWithdrawAccount.getText().toString());

        submit(withdraw, "30");
        TestBackend.settle();

        assertEquals("提现成功", toast());
        assertTrue(withdraw.isFinishing());
        // 100.00 - 30 = 70.00 stays available and 30.00 moves to frozen; the amount is held, not
        // removed.
        assertEquals("70.00", member().get("available_predeposit").getAsString());
        assertEquals("30.00", member().get("freeze_predeposit").getAsString());
        // The withdrawal row records the id of the picked card.
        assertEquals("1", server.state().list("pd_cash").get(0).getAsJsonObject().get("card_id").getAsString());
    }

    @Test
    public void withdrawRefusesAnEmptyOrTooLargeAmountAndAMissingAccount() throws Exception {
        WithdrawActivity withdraw = withdrawWith("100.00");
        // The checks run in this order: empty amount, amount over the passed balance (150 >
        // 100.00), then no account; each answers at once, without a settle.
        submit(withdraw, "");
        assertEquals("请输入提现金额", toast());
        submit(withdraw, "150");
        assertEquals("请输入正确提现金额", toast());
        submit(withdraw, "30");
        assertEquals("请选择提现账户", toast());

        // a stale balance passed by the wallet: the server still refuses more than is available
        WithdrawActivity stale = withdrawWith("1000");
        // Skips the picker: a card with id 1 and type 1 is returned as its result.
        BankCardBean card = new BankCardBean();
        card.setId("1");
        card.setType("1");
        stale.mBinding.tvActivityWithdrawSelectAccount.performClick();
        shadowOf(stale).receiveResult(shadowOf(stale).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("BALANCE_INFO", card));
        // 500 passes the screen's check against 1000 but exceeds the 100.00 the server holds, so
        // the server refuses it and nothing is moved.
        submit(stale, "500");
        TestBackend.settle();

        assertEquals("提现金额不能大于可用余额", toast());
        assertFalse(stale.isFinishing());
        assertEquals("100.00", member().get("available_predeposit").getAsString());
    }

    /** A withdrawal screen with the bank card (id 1) picked. */
    private WithdrawActivity withdrawToCard(String balance) {
        WithdrawActivity withdraw = withdrawWith(balance);
        BankCardBean card = new BankCardBean();
        card.setId("1");
        card.setType("1");
        // The click is needed so there is an intent started for a result for receiveResult to
        // answer.
        withdraw.mBinding.tvActivityWithdrawSelectAccount.performClick();
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("BALANCE_INFO", card));
        return withdraw;
    }

    /** A finger tap (down, up) as the touch system delivers it, so a disabled button ignores it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, at point (1, 1) with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The view posts the click when the up event arrives, so the main looper is idled to run
        // it before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawRefusesAnAmountThatIsNotANumber() throws Exception {
        WithdrawActivity withdraw = withdrawToCard("100.00");
        // "." gets past the empty check but is not a number; it gets the same message as a
        // too-large amount, and no withdrawal row is made.
        submit(withdraw, ".");
        TestBackend.settle();

        assertEquals("请输入正确提现金额", toast());
        assertEquals(0, server.state().list("pd_cash").size());
    }

    @Test
    public void aDoubleTapOnWithdrawSendsOneWithdrawal() throws Exception {
        WithdrawActivity withdraw = withdrawToCard("100.00");
        withdraw.mBinding.editActivityWithdrawAmount.setText("30");
        tap(withdraw.mBinding.btnActivityWithdraw);
        // The second tap comes before any settle, while the first request is still pending, yet
        // only one row is stored and 30 is taken once.
        tap(withdraw.mBinding.btnActivityWithdraw);
        TestBackend.settle();

        assertEquals(1, server.state().list("pd_cash").size());
        assertEquals("70.00", member().get("available_predeposit").getAsString());
    }

    @Test
    public void accountPickerListsDeletesPicksAndAddsAccounts() throws Exception {
        WithdrawTabActivity picker = Robolectric.buildActivity(WithdrawTabActivity.class).setup().get();
        TestBackend.settle();
        // Each tab starts with its one account from the server's data.
        assertEquals(1, accounts(picker, 0).getAdapter().getItemCount());
        assertEquals(1, accounts(picker, 1).getAdapter().getItemCount());

        // The delete button inside the first bank card row removes the card on the server and from
        // the list.
        accounts(picker, 0).getChildAt(0).findViewById(R.id.tv_holder_bankcard_del).performClick();
        TestBackend.settle();
        assertEquals(0, accounts(picker, 0).getAdapter().getItemCount());
        assertNull(server.state().find("bank_accounts", "id", "1"));

        tab(picker, 1).getView().findViewById(R.id.btn_fragment_withdraw).performClick();
        Intent add = shadowOf(picker).getNextStartedActivity();
        assertEquals(BankCardActivity.class.getName(), add.getComponent().getClassName());
        // The add button on tab 1 opens the add screen with LUNCHER_TYPE 2, that tab's account
        // type.
        assertEquals(2, add.getIntExtra("LUNCHER_TYPE", 0));

        accounts(picker, 1).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked account comes back as a serializable extra under BALANCE_INFO with RESULT_OK.
        BankCardBean picked = (BankCardBean) shadowOf(picker).getResultIntent().getSerializableExtra("BALANCE_INFO");
        assertEquals(2, picked.getItemType());
        assertEquals("zhangsan@example.com", picked.getAlipay_number());
        assertTrue(picker.isFinishing());
    }

    private BankCardActivity addAccount(int type, String name, String number, String bank) {
        // LUNCHER_TYPE selects the form: 1 for a bank card, 2 for the second account type; the
        // form is submitted without a settle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class).putExtra("LUNCHER_TYPE", type);
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        activity.mBinding.editActivityBankcardName.setText(name);
        activity.mBinding.editActivityBankcardNumber.setText(number);
        activity.mBinding.editActivityBankcardBankname.setText(bank);
        activity.mBinding.btnActivityBankcard.performClick();
        return activity;
    }

    @Test
    public void aRefreshThatFindsNoAccountsEmptiesThePicker() throws Exception {
        WithdrawTabActivity picker = Robolectric.buildActivity(WithdrawTabActivity.class).setup().get();
        TestBackend.settle();
        assertEquals(1, accounts(picker, 0).getAdapter().getItemCount());
        // The account is removed from the server only, so the refresh must replace the list with
        // the empty result.
        server.state().list("bank_accounts").remove(server.state().find("bank_accounts", "id", "1"));
        tab(picker, 0).mRefreshLayout.autoRefresh();
        TestBackend.settle();
        assertEquals(0, accounts(picker, 0).getAdapter().getItemCount());
    }

    @Test
    public void addingABankCardStoresItOnTheServer() throws Exception {
        BankCardActivity activity = addAccount(1, "李四", "6228480000000000", "中国农业银行");
        TestBackend.settle();

        assertEquals("添加成功", toast());
        assertTrue(activity.isFinishing());
        JsonObject card = server.state().find("bank_accounts", "number", "6228480000000000");
        assertEquals("中国农业银行", card.get("bankname").getAsString());
        // The new card is found by its number and belongs to the signed-in member 1.
        assertEquals("1", card.get("member_id").getAsString());
    }

    @Test
    public void addingAnAccountNeedsABankNameAndRefusesADuplicate() throws Exception {
        BankCardActivity noBank = addAccount(1, "李四", "6228480000000000", "");
        // An empty bank name is refused by the screen for type 1, which stays open.
        assertEquals("请输入银行名称", toast());
        assertFalse(noBank.isFinishing());

        BankCardActivity alipay = addAccount(2, "张三", "zhangsan@example.com", "");
        // Type 2 hides the bank name row, so an empty bank name passes and the request is sent.
        assertEquals(View.GONE, alipay.mBinding.llActivityBankcardBankname.getVisibility());
        TestBackend.settle();

        // The server refuses an account number that is already stored, and the list keeps its two
        // seeded accounts.
        assertEquals("该账户已添加", toast());
        assertFalse(alipay.isFinishing());
        assertEquals(2, server.state().list("bank_accounts").size());
    }

    @Test
    public void currencyLedgerListsTheMembersEntriesNewestFirst() throws Exception {
        CurrencyActivity currency = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        TestBackend.settle();

        RecyclerView list = currency.mBinding.rcActivityCurrency;
        assertEquals(2, list.getAdapter().getItemCount());
        // The newest entry, an expense of 10.00, is drawn first.
        assertEquals("支出：-10.00", text(list.getChildAt(0), R.id.tv_holder_currency_status));
        assertEquals("商家赠送直迈币", text(list.getChildAt(1), R.id.tv_holder_currency_desc));
    }

    @Test
    public void currencyLedgerLoadsItsNextPageOnLoadMore() throws Exception {
        JsonObject entry = server.state().find("direct_currency_log", "id", "1");
        // Ten copies of entry 1 with ids 3 to 12 bring the ledger to 12 entries.
        for (int id = 3; id <= 12; id++) {
            JsonObject more = entry.deepCopy();
            more.addProperty("id", String.valueOf(id));
            server.state().list("direct_currency_log").add(more);
        }
        CurrencyActivity currency = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        TestBackend.settle();
        // The first page shows 10 of the 12.
        assertEquals(10, currency.mBinding.rcActivityCurrency.getAdapter().getItemCount());

        currency.mBinding.refreshlayoutActivityCurrency.autoLoadMore();
        TestBackend.settle();
        // Loading more appends the remaining 2 to the rows already shown.
        assertEquals(12, currency.mBinding.rcActivityCurrency.getAdapter().getItemCount());
    }
}
