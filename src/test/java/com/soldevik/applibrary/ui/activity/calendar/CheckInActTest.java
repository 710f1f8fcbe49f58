/*
 * Runs CheckInAct against the backend that TestBackend starts, signed in as member 1 through a
 * token that backend issues. open builds the activity and calls TestBackend.settle so its requests
 * have answered. todayMarked finds today's cell in the CalendarView, todaysSignIns counts the
 * backend's sign-in records dated today, and dialogText reads the tip dialog attached under
 * "CheckInAct_checkIn". One test signs in and checks the counters, the button, the calendar mark
 * and the stored record. The other signs in from a second activity first, so the first activity's
 * tap lands on a day that is already signed.
 */
package com.soldevik.applibrary.ui.activity.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonElement;
import com.haibin.calendarview.CalendarView;
import com.soldevik.applibrary.R;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Check-in: CheckInAct against the backend stand-in (member 1 signed yesterday, the day before and 5 days ago). */
@RunWith(RobolectricTestRunner.class)
public class CheckInActTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token and login status are set before any activity is built, because open settles
        // right after setup and expects the screen's requests to have been answered for this
        // member.
        AppDataUtil.setToken(server.state().issueToken("1"));
        AppDataUtil.setLoginStatus(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CheckInAct open() throws InterruptedException {
        CheckInAct activity = Robolectric.buildActivity(CheckInAct.class).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static String text(CheckInAct a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The calendar cell of today's day number (the month shown first is the current one). */
    private static boolean todayMarked(CheckInAct a) {
        CalendarView calendar = a.findViewById(R.id.calendarView);
        String day = String.valueOf(LocalDate.now().getDayOfMonth());
        // Child 0 of the calendar is skipped; each later child is treated as a row whose children
        // are day cells.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View cell = row.getChildAt(c);
                // contentEquals compares the day number with the cell's CharSequence text
                // directly, and the first matching cell ends the search with its selected state.
                if (day.contentEquals(((TextView) cell).getText())) return cell.isSelected();
            }
        }
        // This line is reached only when no row holds a cell showing today's number.
        throw new AssertionError("no cell for today");
    }

    private static long todaysSignIns(MallServer server) {
        // The date is built without zero padding: a month of 3 and a day of 5 end in "-3-5", not
        // "-03-05", and the string must equal the stored "date" exactly to be counted.
        String today = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue() + "-" + LocalDate.now().getDayOfMonth();
        long n = 0;
        for (JsonElement e : server.state().list("sign_ins")) if (e.getAsJsonObject().get("date").getAsString().equals(today)) n++;
        return n;
    }

    private static String dialogText(CheckInAct a) {
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CheckInAct_checkIn");
        return ((TextView) dialog.getView().findViewById(R.id.tv_tip_content)).getText().toString();
    }

    @Test
    public void signingInCountsMarksTodayAndDisablesTheButton() throws Exception {
        CheckInAct activity = open();
        // Starting counts come from the seeded sign-ins: yesterday and the day before make a run
        // of 2, and adding the one from 5 days ago makes a total of 3.
        assertEquals("连续签到：2天", text(activity, R.id.continuous_check_in_tv));
        assertEquals("累计签到：3天", text(activity, R.id.all_check_in_tv));
        assertEquals("点击签到", text(activity, R.id.check_in_tv));
        assertFalse(todayMarked(activity));

        activity.findViewById(R.id.check_in_tv).performClick();
        TestBackend.settle();

        assertTrue(dialogText(activity).startsWith("签到成功，获得购物金5"));
        assertEquals(1, todaysSignIns(server));
        // Today's sign-in extends the run from 2 to 3 and the total from 3 to 4.
        assertEquals("连续签到：3天", text(activity, R.id.continuous_check_in_tv));
        assertEquals("累计签到：4天", text(activity, R.id.all_check_in_tv));
        assertEquals("已签到", text(activity, R.id.check_in_tv));
        assertFalse(activity.findViewById(R.id.check_in_tv).isEnabled());
        assertTrue(todayMarked(activity));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        CheckInAct activity = open();
        // signed meanwhile elsewhere (another device): the screen still offers the button
        open().findViewById(R.id.check_in_tv).performClick();
        TestBackend.settle();

        activity.findViewById(R.id.check_in_tv).performClick();
        TestBackend.settle();

        assertEquals("今天已经签到过了", dialogText(activity));
        // The backend holds a single sign-in for today, so the refused tap stored nothing.
        assertEquals(1, todaysSignIns(server));
    }
}
