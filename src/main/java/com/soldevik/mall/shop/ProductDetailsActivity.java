/*
 * Shows one goods and lets the user buy it. load fetches three things for a goods id: the detail,
 * the HTML description and the first page of evaluations. showDetail fills the views from the
 * parsed bean and from the raw datas object. It keeps the goods id, stock, store, images and
 * favourite state in fields that the click listeners read later. Choosing a spec value builds a
 * combination key and reloads through load with the matching goods id. Results from NetRun come
 * back as Messages to handler: cart and favourite toasts, and evaluation pages. Buying, the cart,
 * favourites, reporting and chat all first pass signedIn.
 */
package com.soldevik.mall.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.garvenia.baselibrary.utils.JsonParseHelp;
import com.garvenia.baselibrary.utils.TimeStampsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.soldevik.activity.ShareActivity;
import com.soldevik.activity.store.GoodsPosterAct;
import com.soldevik.applibrary.api.RetrofitShop;
import com.soldevik.applibrary.ui.activity.GoodsVideoActivity;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.shop.combination.DiscountCombinationActivity;
import com.soldevik.mall.shop.combination.DiscountCombinationBean;
import com.soldevik.mall.shop.combination.DiscountCommbinationGoodsAdapter;
import com.soldevik.mall.shop.group.GroupBuyBean;
import com.soldevik.mall.shop.group.GroupBuyMemberAdapter;
import com.soldevik.parse.NetRun;
import com.soldevik.parse.store.ProductDetailParse;
import com.soldevik.task.store.GoodsDetailsBodyTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 商品详情: the goods of the String extra goods_id (goods/goods_detail through ProductDetailParse; the
 * description through GoodsDetailsBodyTask; evaluations, cart and favourites through NetRun). Spec
 * values switch to the goods of the chosen combination; add to cart and buy now take the quantity;
 * open group-buy orders are joined by buying one; bundles open DiscountCombinationActivity.
 */
public class ProductDetailsActivity extends BaseActivity {

    /** order_type of a group-buy order (besides -1 plain and 50 distribution). */
    static final String ORDER_TYPE_SPELL_GROUP = "4";
    /**
     * Replaced by load, so after a spec change every later action uses the new goods.
     */
    private String goodsId;
    private NetRun netRun;
    /**
     * Null until the first detail arrives; the poster and inStock check it before using it.
     */
    private GoodsDetailsInfoBean detail;
    /**
     * These start as "" and showDetail never sets them to null, so the extras they fill are never
     * null.
     */
    private String goodsUrl = "", goodsVideo = "", storeId = "", storeName = "", storeMemberId = "", storeAvatar = "";
    private final List<String> images = new ArrayList<>();
    /**
     * storage is 0 until loaded, and quantity is held between 1 and storage by setQuantity.
     * evaluationPage is the last evaluation page shown.
     */
    private int quantity = 1, storage, evaluationPage = 1;
    /**
     * Mirrors the favourite label; its value decides whether a tap adds or cancels.
     */
    private boolean favorite;

    private ImageView ivImage, ivStoreAvatar;
    private TextView tvVideo, tvPrice, tvMarketPrice, tvName, tvJingle, tvSales, tvStorage, tvQuantity, tvFavorite,
            tvGroupBuyPrice, tvStoreName, tvStoreCredit, tvEvaluationTitle, tvEvaluationMore;
    private LinearLayout llPromotions, llPromotionList, llGroupBuy, llSpec, llCombination;
    private WebView wvBody;
    private GroupBuyMemberAdapter groupBuyAdapter;
    private DiscountCommbinationGoodsAdapter combinationAdapter;
    private EvaluationRowAdapter evaluationAdapter;

    /**
     * Runs on the main thread, so each case can touch views. In each case, an obj equal to "1"
     * counts as success and anything else as failure.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1015:
                    ToastUtils.show("1".equals(msg.obj) ? "加入购物车成功" : "加入购物车失败");
                    break;
                case 2015:
                    ToastUtils.show("加入购物车失败");
                    break;
                case 1017:
                    // The state changes only on success, and the toast always reports the outcome.
                    if ("1".equals(msg.obj)) setFavorite(true);
                    ToastUtils.show("1".equals(msg.obj) ? "收藏成功" : "收藏失败");
                    break;
                case 1018:
                    if ("1".equals(msg.obj)) setFavorite(false);
                    ToastUtils.show("1".equals(msg.obj) ? "已取消收藏" : "取消收藏失败");
                    break;
                case 2017:
                case 2018:
                    ToastUtils.show("操作失败");
                    break;
                case 1075:
                    // The evaluation page's datas, handed on unchanged; showEvaluations ignores it
                    // unless it is a JSON object.
                    showEvaluations((JsonElement) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_product_details);
    }

    @Override
    protected void initView() {
        ivImage = findViewById(R.id.iv_product_detail_image);
        tvVideo = findViewById(R.id.tv_product_detail_video);
        tvPrice = findViewById(R.id.tv_product_detail_price);
        tvMarketPrice = findViewById(R.id.tv_product_detail_market_price);
        tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvName = findViewById(R.id.tv_product_detail_name);
        tvJingle = findViewById(R.id.tv_product_detail_jingle);
        tvSales = findViewById(R.id.tv_product_detail_sales);
        tvStorage = findViewById(R.id.tv_product_detail_storage);
        tvQuantity = findViewById(R.id.tv_product_detail_quantity);
        tvFavorite = findViewById(R.id.tv_product_detail_favorite);
        llPromotions = findViewById(R.id.ll_product_detail_promotions);
        llPromotionList = findViewById(R.id.ll_product_detail_promotion_list);
        llGroupBuy = findViewById(R.id.ll_product_detail_group_buy);
        tvGroupBuyPrice = findViewById(R.id.tv_product_detail_group_buy_price);
        llSpec = findViewById(R.id.ll_product_detail_spec);
        llCombination = findViewById(R.id.ll_product_detail_combination);
        ivStoreAvatar = findViewById(R.id.iv_product_detail_store_avatar);
        tvStoreName = findViewById(R.id.tv_product_detail_store_name);
        tvStoreCredit = findViewById(R.id.tv_product_detail_store_credit);
        tvEvaluationTitle = findViewById(R.id.tv_product_detail_evaluation_title);
        tvEvaluationMore = findViewById(R.id.tv_product_detail_evaluation_more);
        wvBody = findViewById(R.id.wv_product_detail_body);

        // "0" is the starting group size, replaced by setPersonNum once the group-buy info is
        // known.
        groupBuyAdapter = new GroupBuyMemberAdapter(R.layout.holder_product_detail_group_buy, new ArrayList<>(), "0");
        combinationAdapter = new DiscountCommbinationGoodsAdapter(R.layout.holder_discount_combination_goods, new ArrayList<>());
        evaluationAdapter = new EvaluationRowAdapter();
        list(R.id.rv_product_detail_group_buy, groupBuyAdapter);
        list(R.id.rv_product_detail_combination, combinationAdapter);
        list(R.id.rv_product_detail_evaluation, evaluationAdapter);
        // handler is passed to NetRun, so its requests report back through the cases above.
        netRun = new NetRun(this, handler);
    }

    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the lists scroll with the page instead of inside it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_product_detail_back).setOnClickListener(v -> finish());
        // setQuantity stops at 1, so minus at 1 has no effect.
        findViewById(R.id.tv_product_detail_minus).setOnClickListener(v -> setQuantity(quantity - 1));
        findViewById(R.id.tv_product_detail_plus).setOnClickListener(v -> {
            // Plus stops at the stock with a toast, while setQuantity would clamp silently.
            if (quantity >= storage) {
                ToastUtils.show("库存不足");
            } else {
                setQuantity(quantity + 1);
            }
        });
        findViewById(R.id.btn_product_detail_add_cart).setOnClickListener(v -> {
            // signedIn comes first, so a logged-out user goes to login without the stock check
            // running.
            if (signedIn() && inStock()) netRun.addInCart(goodsId, String.valueOf(quantity));
        });
        findViewById(R.id.btn_product_detail_buy).setOnClickListener(v -> buy(quantity, null));
        // Favourite add or cancel is chosen by the current state; the state changes only when
        // handler gets a success.
        tvFavorite.setOnClickListener(v -> {
            if (!signedIn()) return;
            if (favorite) {
                netRun.cancelGoodsFavorite(goodsId, "goods");
            } else {
                netRun.addFavorites(goodsId, "goods");
            }
        });
        tvVideo.setOnClickListener(v -> {
            Intent intent = new Intent(this, GoodsVideoActivity.class);
            intent.putExtra("VideoUri", goodsVideo);
            // With no images, the video URL also serves as the preview image.
            intent.putExtra("ImageUri", images.isEmpty() ? goodsVideo : images.get(0));
            startActivity(intent);
        });
        findViewById(R.id.tv_product_detail_share).setOnClickListener(v -> {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("shareUrl", goodsUrl);
            intent.putExtra("shareImg", images.isEmpty() ? "" : images.get(0));
            startActivity(intent);
        });
        findViewById(R.id.tv_product_detail_poster).setOnClickListener(v -> {
            // Returns early until a detail with goods_info has loaded.
            if (detail == null || detail.goods_info == null) return;
            Intent intent = new Intent(this, GoodsPosterAct.class);
            intent.putExtra("IT_GOODS_URL", goodsUrl);
            intent.putExtra("IT_GOODS_NAME", detail.goods_info.goods_name);
            // The poster shows IT_GOODS_PRICE_MARKET large and IT_GOODS_PRICE_DISCOUNT struck through: the
            // selling price and the market price.
            intent.putExtra("IT_GOODS_PRICE_MARKET", price(detail.goods_info));
            intent.putExtra("IT_GOODS_PRICE_DISCOUNT", detail.goods_info.goods_marketprice);
            intent.putExtra("IT_GOODS_IMAGE_URL", images.isEmpty() ? "" : images.get(0));
            startActivity(intent);
        });
        findViewById(R.id.tv_product_detail_report).setOnClickListener(v -> {
            if (signedIn()) ARouter.getInstance().build("/applibrary/ReportAct").withString("IT_GOODS_ID", goodsId).navigation(this);
        });
        // With no store_info, storeId is "" and the store page gets an empty store_id.
        View.OnClickListener toStore = v -> ARouter.getInstance().build("/awd/ShopHomeActivity").withString("store_id", storeId).navigation(this);
        findViewById(R.id.tv_product_detail_store).setOnClickListener(toStore);
        findViewById(R.id.tv_product_detail_store_enter).setOnClickListener(toStore);
        findViewById(R.id.tv_product_detail_chat).setOnClickListener(v -> {
            // A missing store member id blocks the chat, because DialogueActivity needs a user id.
            if (!signedIn() || TextUtils.isEmpty(storeMemberId)) return;
            Intent intent = new Intent(this, DialogueActivity.class);
            intent.putExtra("user_id", storeMemberId);
            intent.putExtra("user_name", storeName);
            intent.putExtra("user_faceUrl", storeAvatar);
            startActivity(intent);
        });
        // Joining an open group always buys one unit under that group's serial number.
        groupBuyAdapter.setOnItemChildClickListener((adapter, view, position) -> buy(1, groupBuyAdapter.getData().get(position).getSpellGroup_sn()));
        combinationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DiscountCombinationActivity.class);
            intent.putExtra("Data", combinationAdapter.getData().get(position));
            intent.putExtra("StoreId", storeId);
            startActivity(intent);
        });
        // Asks for the page after the last one shown; showEvaluations appends it because its
        // current page is above 1.
        tvEvaluationMore.setOnClickListener(v -> netRun.GoodsEvaluateList(goodsId, "", String.valueOf(evaluationPage + 1)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The goods id must arrive as a String extra; without one the screen closes at once.
        goodsId = getIntent().getStringExtra("goods_id");
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtils.show("商品不存在");
            finish();
            return;
        }
        load(goodsId);
    }

    /** Loads (or, after a spec change, reloads) the detail, description and first evaluations of a goods. */
    private void load(String id) {
        // The id is stored before any reply comes in, so chooseSpec, the cart and buy already use
        // the new goods.
        goodsId = id;
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop.class)
                .getGoodsDetail(AppDataUtil.getToken(), id)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    // The raw body is needed twice: once for ProductDetailParse and once, through
                    // CommonBean, for the datas object.
                    String body = responseBody.string();
                    CommonBean<String> bean = new CommonBean<>(body);
                    // A non-zero code shows the server's message, or "商品不存在" when it is empty, and
                    // leaves the views as they were.
                    if (bean.getCode() != 0) {
                        ToastUtils.show(TextUtils.isEmpty(bean.getMsg()) ? "商品不存在" : bean.getMsg());
                        return;
                    }
                    // The bean has goods_info and spec; images, store, favourite, promotions and
                    // bundles are read straight from datas.
                    showDetail(ProductDetailParse.parse(body), JsonParser.parseString(bean.getData()).getAsJsonObject());
                }, throwable -> ToastUtils.show("网络异常，请稍后再试"));
        new GoodsDetailsBodyTask(id) {
            @Override
            public void doSuccess(String html) {
                // A null description loads an empty page.
                wvBody.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
            }
        }.onPostExecute();
        // Resetting before the request makes the next "more" tap ask for page 2.
        evaluationPage = 1;
        netRun.GoodsEvaluateList(id, "", "1");
    }

    /**
     * Returns "" for a null object, a missing key, a JSON null, or an object or array value, so
     * callers can test with isEmpty.
     */
    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /**
     * The promotion price wins when present. For example, goods_price "99" with
     * goods_promotion_price "79" gives "79".
     */
    private static String price(GoodsInfo info) {
        return TextUtils.isEmpty(info.goods_promotion_price) ? info.goods_price : info.goods_promotion_price;
    }

    private void showDetail(GoodsDetailsInfoBean bean, JsonObject datas) {
        detail = bean;
        GoodsInfo info = bean.goods_info;
        // detail is already set here, so without goods_info the poster still returns early and the
        // views keep their old contents.
        if (info == null) return;
        goodsUrl = info.goods_url == null ? "" : info.goods_url;
        goodsVideo = info.goods_video == null ? "" : info.goods_video;
        tvName.setText(info.goods_name);
        tvJingle.setText(info.goods_jingle);
        tvPrice.setText("￥" + price(info));
        tvMarketPrice.setText("￥" + info.goods_marketprice);
        tvSales.setText("已售 " + info.goods_salenum);
        // Stock that is not a number becomes 0, so inStock fails and the quantity stays at 1.
        storage = parseInt(info.goods_storage);
        tvStorage.setText("库存 " + storage);
        // Re-clamps the kept quantity to the new stock. For example, quantity 5 with a new stock
        // of 3 gives 3.
        setQuantity(quantity);
        tvEvaluationTitle.setText("商品评价(" + info.evaluation_count + ")  好评 " + info.evaluation_good_star + " 星");

        // Cleared first so a spec reload doesn't keep the old goods' images.
        images.clear();
        // goods_image is a comma list and empty pieces are skipped. "a,,b" gives a and b; a
        // missing key gives "", which adds nothing.
        for (String image : text(datas, "goods_image").split(",")) {
            if (!image.isEmpty()) images.add(image);
        }
        if (!images.isEmpty()) Glide.with(this).load(images.get(0)).into(ivImage);
        tvVideo.setVisibility(goodsVideo.isEmpty() ? View.GONE : View.VISIBLE);

        // Null unless store_info is an object; text() then returns "" for each store field.
        JsonObject store = datas.has("store_info") && datas.get("store_info").isJsonObject() ? datas.getAsJsonObject("store_info") : null;
        storeId = text(store, "store_id");
        storeName = text(store, "store_name");
        storeMemberId = text(store, "member_id");
        storeAvatar = text(store, "store_avatar");
        tvStoreName.setText(storeName);
        if (!storeAvatar.isEmpty()) Glide.with(this).load(storeAvatar).into(ivStoreAvatar);
        if (store != null && store.has("store_credit") && store.get("store_credit").isJsonObject()) {
            store_credit_info credit = new Gson().fromJson(store.get("store_credit"), store_credit_info.class);
            StringBuilder sb = new StringBuilder();
            for (DescCreditBean c : new DescCreditBean[]{credit.getStore_desccredit(), credit.getStore_servicecredit(), credit.getStore_deliverycredit()}) {
                // Null ratings are skipped, and the rest are joined as "text credit" with two
                // spaces between them.
                if (c != null) sb.append(sb.length() == 0 ? "" : "  ").append(c.text).append(" ").append(c.credit);
            }
            tvStoreCredit.setText(sb);
        }

        // The flag is read as a boolean and is false when absent.
        setFavorite(datas.has("is_favorate") && datas.get("is_favorate").getAsBoolean());

        List<RulesBean> rules = new ArrayList<>();
        if (datas.has("mansong_info") && datas.get("mansong_info").isJsonObject() && datas.getAsJsonObject("mansong_info").has("rules")) {
            rules = AppJsonUtil.parseStringToList(datas.getAsJsonObject("mansong_info").get("rules").toString(), RulesBean.class);
        }
        // The helper is called even with no rules; the block is hidden right after when the list
        // is empty.
        ProductDetailsViewHelp.INSTANCE.addPromotionView(this, llPromotionList, rules);
        llPromotions.setVisibility(rules.isEmpty() ? View.GONE : View.VISIBLE);

        GroupBuyBean group = info.getSpellgroupInfo();
        // A null open-group list becomes empty, so setList always gets a list.
        List<AvatarBean> open = info.getSpellgroupList() == null ? new ArrayList<>() : info.getSpellgroupList();
        if (group != null) {
            tvGroupBuyPrice.setText("拼团价 ￥" + group.getSpellGroup_price() + "（" + group.getSpellGroup_personNum() + "人团）");
            // A missing group size is passed as "0".
            groupBuyAdapter.setPersonNum(group.getSpellGroup_personNum() == null ? "0" : group.getSpellGroup_personNum());
        }
        // Open groups are set even when there is no group info, but then the whole section is
        // hidden.
        groupBuyAdapter.setList(open);
        llGroupBuy.setVisibility(group == null ? View.GONE : View.VISIBLE);

        // Any bundling value other than an array counts as no bundles.
        List<DiscountCombinationBean> bundles = datas.has("bundling") && datas.get("bundling").isJsonArray()
                ? AppJsonUtil.parseStringToList(datas.get("bundling").toString(), DiscountCombinationBean.class) : new ArrayList<>();
        combinationAdapter.setList(bundles);
        llCombination.setVisibility(bundles.isEmpty() ? View.GONE : View.VISIBLE);

        // Runs last because it reads detail, which was set at the top.
        showSpecs();
    }

    /** One row per spec (e.g. 颜色) with its values; the current goods' values are marked. */
    private void showSpecs() {
        // The rows are cleared first, so reloading after a spec choice does not stack them.
        llSpec.removeAllViews();
        // With no spec names, the section stays empty.
        if (detail.spec == null || detail.spec.spec_name == null) return;
        // The current set is built once and checked by every chip.
        Set<String> current = currentSpecIds();
        for (GoodsDetailsInfoBean.Spec.SpecValues spec : detail.spec.spec_name) {
            // A spec without values gets no row at all, not even a label.
            if (spec.spec_value == null) continue;
            LinearLayout row = new LinearLayout(this);
            row.setPadding(0, 0, 0, 16);
            TextView label = new TextView(this);
            label.setText(spec.value);
            label.setPadding(0, 8, 24, 8);
            row.addView(label);
            for (GoodsDetailsInfoBean.Spec.SpecValues.SpecValue value : spec.spec_value) {
                TextView chip = new TextView(this);
                chip.setText(value.value);
                chip.setPadding(24, 8, 24, 8);
                boolean selected = current.contains(value.key);
                chip.setSelected(selected);
                chip.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
                chip.setBackgroundColor(selected ? getResources().getColor(R.color.colorPrimary) : 0xFFEEEEEE);
                // Each chip captures its own spec and value for chooseSpec.
                chip.setOnClickListener(v -> chooseSpec(spec, value));
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                lp.setMarginEnd(16);
                row.addView(chip, lp);
            }
            llSpec.addView(row);
        }
    }

    /**
     * Returns the goods_spec keys as they are, or an empty set when goods_spec is null.
     */
    private Set<String> currentSpecIds() {
        Set<String> ids = new HashSet<>();
        if (detail.spec.goods_spec != null) {
            for (GoodsDetailsInfoBean.Spec.GoodsSpec s : detail.spec.goods_spec) ids.add(s.key);
        }
        return ids;
    }

    /** Swaps the chosen value into the current combination and opens the goods spec_list names for it. */
    private void chooseSpec(GoodsDetailsInfoBean.Spec.SpecValues spec, GoodsDetailsInfoBean.Spec.SpecValues.SpecValue value) {
        // The set is rebuilt on each tap, so earlier taps that found no goods leave no trace.
        Set<String> ids = currentSpecIds();
        // Every value of the tapped spec is removed, so only the new one stays for that spec and
        // the other specs keep theirs.
        for (GoodsDetailsInfoBean.Spec.SpecValues.SpecValue v : spec.spec_value) ids.remove(v.key);
        ids.add(value.key);
        // Sorting as integers gives numeric order, with 9 before 10. Ids that aren't numbers
        // become 0.
        TreeSet<Integer> sorted = new TreeSet<>();
        for (String id : ids) sorted.add(parseInt(id));
        // For example, current {"21","30"}, with 30 replaced by 31 from the same spec, gives
        // sorted 21, 31 and the key "21|31".
        String key = TextUtils.join("|", sorted);
        if (detail.spec.spec_list != null) {
            for (GoodsDetailsInfoBean.Spec.SpecList s : detail.spec.spec_list) {
                if (s.key.equals(key)) {
                    // A key that matches the current goods returns without a reload.
                    if (!s.value.equals(goodsId)) load(s.value);
                    return;
                }
            }
        }
        // Reached only when no spec_list entry has the key; the selection and views stay as they
        // were.
        ToastUtils.show("该规格暂无商品");
    }

    /**
     * Null, blank and non-numeric text all give 0; a null s throws NullPointerException, which is
     * a RuntimeException and so is caught here.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 1 to the stock (at least 1). */
    private void setQuantity(int value) {
        // Examples: with storage 5, 7 gives 5 and 0 gives 1. With storage 0 the result is still 1.
        quantity = Math.max(1, Math.min(value, storage));
        tvQuantity.setText(String.valueOf(quantity));
    }

    private void setFavorite(boolean value) {
        favorite = value;
        tvFavorite.setText(value ? "已收藏" : "收藏");
        tvFavorite.setSelected(value);
    }

    /**
     * Opens login as a side effect, so callers only need to return on false.
     */
    private boolean signedIn() {
        if (!TextUtils.isEmpty(AppDataUtil.getToken())) return true;
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    private boolean inStock() {
        // Fails before load and when the stock is 0 or could not be read.
        if (detail != null && storage > 0) return true;
        ToastUtils.show("商品已售罄");
        return false;
    }

    /**
     * Buy now: the confirm-order screen for this goods × count, not through the cart. Joining the open group
     * spellGroupSn when given, as a group-buy order (order_type) shown and charged at the group price.
     */
    private void buy(int count, String spellGroupSn) {
        // signedIn runs first, so a logged-out user sees login and not the sold-out toast.
        if (!signedIn() || !inStock()) return;
        Intent intent = new Intent(this, com.soldevik.mall.shop.order.OrderSureActivity.class);
        // Goods and count joined by "|". For example, goods 100 × 2 gives "100|2". ifcart "0"
        // marks it as not from the cart.
        intent.putExtra("cart_id", goodsId + "|" + count);
        intent.putExtra("ifcart", "0");
        // Null for a plain purchase, which is when the group extras below are left out.
        intent.putExtra("SpellGroup_sn", spellGroupSn);
        if (spellGroupSn != null) {
            intent.putExtra("order_type", ORDER_TYPE_SPELL_GROUP);
            intent.putExtra("bargainPrice", detail.goods_info.getSpellgroupInfo().getSpellGroup_price());
        }
        startActivity(intent);
    }

    /** A page of goods/goods_evaluate: the first replaces the rows, later ones are appended. */
    private void showEvaluations(JsonElement datas) {
        // Anything that is not an object leaves the rows and the page count unchanged.
        if (datas == null || !datas.isJsonObject()) return;
        JsonObject d = datas.getAsJsonObject();
        JsonElement rows = d.get("goods_eval_list");
        List<JsonObject> list = new ArrayList<>();
        if (rows != null && rows.isJsonArray()) {
            for (JsonElement e : (JsonArray) rows) list.add(e.getAsJsonObject());
        }
        // With no paged object, the page counts as 1, so the rows are replaced.
        int page = d.has("paged") ? parseInt(text(d.getAsJsonObject("paged"), "current")) : 1;
        if (page <= 1) {
            evaluationAdapter.setList(list);
        } else {
            evaluationAdapter.addData(list);
        }
        // Stored as at least 1, so the next "more" tap asks for page 2 or later.
        evaluationPage = Math.max(page, 1);
        // The "more" button shows only while JsonParseHelp finds further pages in d.
        tvEvaluationMore.setVisibility(JsonParseHelp.Page.INSTANCE.objectHasMore(d) ? View.VISIBLE : View.GONE);
    }

    /**
     * Rows are raw evaluation objects read through text(), so missing fields show as blank.
     */
    static class EvaluationRowAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
        EvaluationRowAdapter() {
            super(R.layout.holder_product_detail_evaluation, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonObject item) {
            holder.setText(R.id.tv_holder_product_detail_evaluation_name, text(item, "geval_frommembername"));
            holder.setText(R.id.tv_holder_product_detail_evaluation_content, text(item, "geval_content"));
            // Stars are the whole-number score; text that is not one gives 0.
            holder.<RatingBar>getView(R.id.rb_holder_product_detail_evaluation).setRating(parseInt(text(item, "geval_scores")));
            String time = text(item, "geval_addtime");
            // geval_addtime is read as a long for dateFormat; an empty time shows blank.
            holder.setText(R.id.tv_holder_product_detail_evaluation_time,
                    time.isEmpty() ? "" : TimeStampsUtil.Companion.dateFormat("yyyy-MM-dd", Long.parseLong(time)));
        }
    }
}
