/*
 * Opens LogisticsActivity for an order id using member 2's token, waits for the backend to answer,
 * and reads the trace rows from its list. A shipped order yields rows sorted newest first. An
 * order without a trace yields an empty list and a toast.
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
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
import org.robolectric.shadows.ShadowToast;

/** Logistics: LogisticsActivity with the "OrderId" extra that the order detail sends. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Only the token is set here, so every request carries member 2's token.
        AppDataUtil.setToken(server.state().issueToken("2"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView open(String orderId) throws Exception {
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class,
                new Intent().putExtra("OrderId", orderId)).setup().get();
        // Settling waits for the request to finish, so the list is filled before it is returned.
        TestBackend.settle();
        return activity.findViewById(R.id.rc_activity_logistics);
    }

    @Test
    public void aShippedOrderShowsItsTraceNewestFirst() throws Exception {
        RecyclerView list = open("9005");
        assertEquals("[2025-12-10 09:12:00, 2025-12-09 18:40:00, 2025-12-08 16:05:00]",
                TestViews.rowTexts(list, R.id.tv_holder_logistics_time).toString());
        // Index 2 is the oldest entry, because the rows come newest first.
        assertEquals("【上海市】顺丰速运已收取快件", TestViews.rowTexts(list, R.id.tv_holder_logistics_msg).get(2));
    }

    @Test
    public void anOrderNotShippedHasNoTrace() throws Exception {
        RecyclerView list = open("9002");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
    }
}
