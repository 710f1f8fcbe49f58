package com.soldevik.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.soldevik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goods poster: the goods' name and prices as the goods detail hands them over; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPosterActTest {

    @Test
    public void showsTheGoodsAndClosesOnATap() {
        Intent intent = new Intent()
                .putExtra("IT_GOODS_URL", "http://127.0.0.1/index.php?act=goods&op=index&goods_id=2001")
                .putExtra("IT_GOODS_NAME", "蓝牙降噪耳机")
                .putExtra("IT_GOODS_PRICE_MARKET", "299.00")
                .putExtra("IT_GOODS_PRICE_DISCOUNT", "399.00");
        GoodsPosterAct a = Robolectric.buildActivity(GoodsPosterAct.class, intent).setup().get();

        assertEquals("蓝牙降噪耳机", ((TextView) a.findViewById(R.id.goods_name_tv)).getText().toString());
        assertEquals("\uffe5 299.00", ((TextView) a.findViewById(R.id.goods_market_price_tv)).getText().toString());
        TextView crossed = a.findViewById(R.id.goods_discount_price_tv);
        assertEquals("\uffe5 399.00", crossed.getText().toString());
        assertTrue((crossed.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        a.findViewById(R.id.root_view_rl).performClick();
        assertTrue(a.isFinishing());
    }
}
