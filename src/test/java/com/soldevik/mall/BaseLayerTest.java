/*
 * Checks the shared base layer the screen tests rely on, without any server. It covers
 * CommonBean's reading of response envelopes, RxScheduler's thread switch, SignInterceptor's
 * request signature, and AppDataUtil's session storage with its logout event. The signing test
 * places a recording interceptor after SignInterceptor, so it sees the signed request and answers
 * it itself. sign then recomputes the expected signature on its own for comparison. EventRecorder
 * collects the codes of MessageEvents posted while it is registered.
 */
package com.soldevik.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvenia.baselibrary.bean.MessageEvent;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.CommonBean;
import com.tencent.mmkv.MMKV;
import com.vallavex.http.sign.SignInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The rules every job rests on: the envelope reader, the schedulers, request signing, the session store. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void commonBeanReadsSuccessAndErrorEnvelopes() {
        // getCode follows error_code, not the code field: 200 with 0 gives 0, and 400 with 17
        // gives 17. getData returns datas as raw JSON text.
        CommonBean<String> ok = new CommonBean<>("{\"code\":200,\"error_code\":0,\"message\":\"\",\"datas\":{\"a\":1}}");
        assertEquals(0, ok.getCode());
        assertEquals("{\"a\":1}", ok.getData());

        CommonBean<String> failed = new CommonBean<>("{\"code\":400,\"error_code\":17,\"message\":\"库存不足\",\"datas\":{\"error\":\"x\"}}");
        assertEquals(17, failed.getCode());
        assertEquals("库存不足", failed.getMsg());

        // Without a message field, the message is taken from datas.error.
        CommonBean<String> onlyDatasError = new CommonBean<>("{\"error_code\":5,\"datas\":{\"error\":\"请登录\"}}");
        assertEquals("请登录", onlyDatasError.getMsg());

        // A body that is not JSON yields a non-zero code and null data rather than an exception.
        CommonBean<String> notJson = new CommonBean<>("<html>502</html>");
        assertNotEquals(0, notJson.getCode());
        assertNull(notJson.getData());
    }

    @Test
    public void rxSchedulerWorksOffMainAndDeliversOnMainLooper() {
        List<Thread> work = new ArrayList<>();
        List<Thread> delivery = new ArrayList<>();
        Flowable.fromCallable(() -> {
            work.add(Thread.currentThread());
            return 1;
        }).compose(RxScheduler.Flo_io_main()).subscribe(v -> delivery.add(Thread.currentThread()));
        // Polls at most 100 rounds, each idling the main looper 10 ms and sleeping 10 ms, roughly
        // one second in all, until the value is delivered.
        for (int i = 0; i < 100 && delivery.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // The work must run on a thread other than the main one, while delivery must land on the
        // main looper's thread.
        assertNotEquals(Looper.getMainLooper().getThread(), work.get(0));
        assertSame(Looper.getMainLooper().getThread(), delivery.get(0));
    }

    @Test
    public void signInterceptorSignsGetQueryAndPostForm() throws Exception {
        List<Request> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(chain -> {
                    seen.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();

        // The space in the keyword checks the %20 encoding the signature uses.
        client.newCall(new Request.Builder().url("http://127.0.0.1/index.php?act=goods&op=goods_list&keyword=a b").build()).execute();
        HttpUrl url = seen.get(0).url();
        // The signature covers every query parameter except api_sign itself, sorted by name
        // through TreeMap. That set includes comefrom, client and api_time, which SignInterceptor
        // adds.
        Map<String, String> get = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            if (!name.equals("api_sign")) get.put(name, url.queryParameter(name));
        }
        assertEquals("APP", get.get("comefrom"));
        assertEquals("android", get.get("client"));
        assertTrue(get.containsKey("api_time"));
        assertEquals(sign(get), url.queryParameter("api_sign"));

        // For a POST the signature goes into the form body, and act and op from the URL appear
        // there as signed form fields.
        client.newCall(new Request.Builder().url("http://127.0.0.1/index.php?act=login&op=index")
                .post(new FormBody.Builder().add("username", "testuser").add("password", "123456").build()).build()).execute();
        FormBody body = (FormBody) seen.get(1).body();
        Map<String, String> post = new TreeMap<>();
        String postSign = null;
        for (int i = 0; i < body.size(); i++) {
            if (body.name(i).equals("api_sign")) postSign = body.value(i);
            else post.put(body.name(i), body.value(i));
        }
        assertEquals("login", post.get("act"));
        assertEquals("index", post.get("op"));
        assertEquals("testuser", post.get("username"));
        assertEquals(sign(post), postSign);
    }

    /**
     * Joins the sorted pairs as name=value with & between them. Names and trimmed values are
     * URL-encoded in UTF-8, with + turned into %20. The signing key is appended, and the MD5 is
     * returned as 32 lowercase hex digits, where %032x keeps leading zeros. For example, a with
     * value "x y" and b with value 1 give a=x%20y&b=1, then the key.
     */
    private static String sign(Map<String, String> sorted) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue().trim(), "UTF-8").replace("+", "%20"));
        }
        text.append(SignInterceptor.Companion.getSIGN_KEY());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }

    @Test
    public void sessionStorePersistsLoginAndLogoutClearsIt() {
        // The positional arguments put the token first, the member id second and the member mark
        // seventh, matching the getters read below.
        AppDataUtil.login("tok-1", "7", "name", "", "C7", "0", "member", "1", "0", "张三");
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertEquals("tok-1", AppDataUtil.getToken());
        assertEquals("7", AppDataUtil.getMemberId());
        assertEquals("member", AppDataUtil.getMemberMark());

        EventRecorder subscriber = new EventRecorder();
        EventBus.getDefault().register(subscriber);
        try {
            // The subscriber is unregistered in finally so a failing logout cannot leave it on the
            // default EventBus for later tests.
            AppDataUtil.loginOut();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals("", AppDataUtil.getToken());
        assertEquals("", AppDataUtil.getMemberId());
        // Logout also removes the member mark from the MMKV store named after member id 7.
        assertNull(MMKV.mmkvWithID("7").decodeString(com.garvenia.baselibrary.constant.AppDataConstant.MEMBER_MARK));
        // Logout posts exactly one MessageEvent, with code 1010.
        assertEquals(List.of(1010), subscriber.codes);
    }

    public static class EventRecorder {
        /**
         * Codes are kept in the order the events were posted.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.getCode());
        }
    }
}
