/*
 * Opens ProductDetailsActivity for a goods id against a fresh backend with member 1's token, lets
 * its requests settle, and then reads both the views and backend state. Every click goes through
 * click(), which settles afterwards so a server reply is applied before the next step. cartLine
 * and the find calls read the "cart", "goods_browse" and "favorites" records directly. The tests
 * cover what is shown, quantity limits, favourites, the guest redirect, spec switching, unknown
 * goods, and the intent each entry starts, read with shadowOf(a).getNextStartedActivity().
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldevik.activity.ShareActivity;
import com.soldevik.activity.store.GoodsPosterAct;
import com.soldevik.applibrary.ui.activity.GoodsVideoActivity;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.shop.combination.DiscountCombinationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goods detail: ProductDetailsActivity against the backend stand-in, signed in as member 1. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Every test starts as member 1, and the guest test clears the token again before it opens
        // the screen.
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The goods id goes in the "goods_id" extra, and settling lets the detail requests answer
     * before any view is read.
     */
    private ProductDetailsActivity open(String goodsId) throws InterruptedException {
        Intent intent = new Intent().putExtra("goods_id", goodsId);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static String text(ProductDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(ProductDetailsActivity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter().getItemCount();
    }

    /**
     * Settling after the click applies the server's reply before the next click or assertion.
     */
    private void click(ProductDetailsActivity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        TestBackend.settle();
    }

    /**
     * Scans every cart record and returns the first one with buyer "1" and the given goods id, or
     * null when none matches; ids are compared as strings.
     */
    private JsonObject cartLine(String goodsId) {
        for (JsonElement e : server.state().list("cart")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("buyer_id").getAsString().equals("1") && c.get("goods_id").getAsString().equals(goodsId)) return c;
        }
        return null;
    }

    @Test
    public void showsTheGoodsItsOffersAndEvaluationsAndRecordsTheFootprint() throws Exception {
        ProductDetailsActivity a = open("2001");

        assertEquals("蓝牙降噪耳机", text(a, R.id.tv_product_detail_name));
        assertEquals("￥299.00", text(a, R.id.tv_product_detail_price));
        assertEquals("库存 50", text(a, R.id.tv_product_detail_storage));
        assertEquals("自营旗舰店", text(a, R.id.tv_product_detail_store_name));
        // Goods 2001 shows the video entry, whose path is checked in
        // theEntriesOpenTheirScreensWithThisGoods.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_product_detail_video).getVisibility());
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.ll_product_detail_promotion_list)).getChildCount());
        assertEquals(2, rows(a, R.id.rv_product_detail_group_buy));
        assertEquals(1, rows(a, R.id.rv_product_detail_combination));
        assertEquals(3, rows(a, R.id.rv_product_detail_evaluation));
        assertEquals("收藏", text(a, R.id.tv_product_detail_favorite));
        // Opening the screen while signed in stores a browse record for the goods.
        assertNotNull(server.state().find("goods_browse", "goods_id", "2001"));
    }

    @Test
    public void addToCartSendsTheChosenQuantityWithinTheStock() throws Exception {
        ProductDetailsActivity a = open("3001");
        click(a, R.id.tv_product_detail_plus);
        click(a, R.id.tv_product_detail_plus);
        click(a, R.id.tv_product_detail_plus);
        // After three clicks the quantity reads 3 and the latest toast is the stock toast, so the
        // plus button stops at the stock.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(a, R.id.tv_product_detail_quantity));

        click(a, R.id.btn_product_detail_add_cart);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // The cart line carries the chosen quantity of 3, not a default of one.
        assertEquals("3", cartLine("3001").get("goods_num").getAsString());

        click(a, R.id.tv_product_detail_minus);
        click(a, R.id.btn_product_detail_add_cart);
        // After the minus click the add is refused with the failure toast, and the stored line
        // keeps its 3.
        assertEquals("加入购物车失败", ShadowToast.getTextOfLatestToast());
        assertEquals("3", cartLine("3001").get("goods_num").getAsString());
    }

    @Test
    public void favouriteTurnsOnAndOff() throws Exception {
        ProductDetailsActivity a = open("2001");
        click(a, R.id.tv_product_detail_favorite);
        assertEquals("已收藏", text(a, R.id.tv_product_detail_favorite));
        // The favourite is stored with fav_id equal to the goods id.
        assertNotNull(server.state().find("favorites", "fav_id", "2001"));

        // A second screen for the same goods reads the stored favourite and also shows it as on.
        assertEquals("已收藏", text(open("2001"), R.id.tv_product_detail_favorite));

        // Clicking on the first screen again removes the record and restores the plain label.
        click(a, R.id.tv_product_detail_favorite);
        assertEquals("收藏", text(a, R.id.tv_product_detail_favorite));
        assertNull(server.state().find("favorites", "fav_id", "2001"));
    }

    @Test
    public void aGuestIsSentToLoginAndNothingIsAdded() throws Exception {
        // An empty token makes the screen behave as a guest's.
        AppDataUtil.setToken("");
        ProductDetailsActivity a = open("2001");
        click(a, R.id.btn_product_detail_add_cart);

        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(cartLine("2001"));
        // As a guest, not even the browse footprint is recorded.
        assertNull(server.state().find("goods_browse", "goods_id", "2001"));
    }

    @Test
    public void aSpecValueOpensTheGoodsOfThatCombination() throws Exception {
        ProductDetailsActivity a = open("1001");
        // Each child of the spec container is one spec row, colours first and sizes second, and
        // each row's children are its values; index 2 is the value picked.
        LinearLayout colours = (LinearLayout) ((LinearLayout) a.findViewById(R.id.ll_product_detail_spec)).getChildAt(0);
        colours.getChildAt(2).performClick(); // 蓝色
        TestBackend.settle();
        // Choosing a value loads the goods of that combination, so the name changes to it.
        assertEquals("纯棉圆领T恤 蓝色 M", text(a, R.id.tv_product_detail_name));

        LinearLayout sizes = (LinearLayout) ((LinearLayout) a.findViewById(R.id.ll_product_detail_spec)).getChildAt(1);
        sizes.getChildAt(2).performClick(); // L, sold out
        TestBackend.settle();
        assertEquals("纯棉圆领T恤 蓝色 L", text(a, R.id.tv_product_detail_name));
        click(a, R.id.btn_product_detail_buy);
        assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());
        // A sold-out combination answers buy with the sold-out toast and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() throws Exception {
        open("999999");
        // The toast carries the message the server returned for an id it does not know.
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEntriesOpenTheirScreensWithThisGoods() throws Exception {
        ProductDetailsActivity a = open("2001");

        click(a, R.id.btn_product_detail_buy);
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals("com.soldevik.mall.shop.order.OrderSureActivity", buy.getComponent().getClassName());
        // A direct buy sends "goods id|quantity" with ifcart "0", whereas checkout from the cart
        // sends "cart id|quantity" pairs with "1".
        assertEquals("2001|1", buy.getStringExtra("cart_id"));
        assertEquals("0", buy.getStringExtra("ifcart"));

        RecyclerView bundles = a.findViewById(R.id.rv_product_detail_combination);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout call is what makes the first row
        // a child that can be clicked.
        bundles.measure(0, 0);
        bundles.layout(0, 0, 1000, 1000);
        bundles.getChildAt(0).performClick();
        Intent bundle = shadowOf(a).getNextStartedActivity();
        assertEquals("com.soldevik.mall.shop.combination.DiscountCombinationActivity", bundle.getComponent().getClassName());
        // The combination bean is handed over whole as the serializable "Data" extra.
        assertEquals("1", ((DiscountCombinationBean) bundle.getSerializableExtra("Data")).getId());

        click(a, R.id.tv_product_detail_chat);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(DialogueActivity.class.getName(), chat.getComponent().getClassName());
        // Chat opens with user id "3", the same id that DialogueActivityTest opens.
        assertEquals("3", chat.getStringExtra("user_id"));

        click(a, R.id.tv_product_detail_video);
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("video/20.mp4", video.getStringExtra("VideoUri"));

        click(a, R.id.tv_product_detail_share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Only the end of the share URL is checked, so everything before the goods id is left
        // unconstrained.
        assertTrue(share.getStringExtra("shareUrl").endsWith("goods_id=2001"));

        click(a, R.id.tv_product_detail_poster);
        Intent poster = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsPosterAct.class.getName(), poster.getComponent().getClassName());
        assertEquals("蓝牙降噪耳机", poster.getStringExtra("IT_GOODS_NAME"));
    }
}
