package com.soldevik.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.view.wheel.widget.WheelView;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestPhotos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** The profile job: PersonalInformationActivity reads, edits and saves the member's profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        // Lets the album picker open without a permission prompt.
        TestPhotos.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PersonalInformationActivity open() throws InterruptedException {
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets a wheel's selected index directly, as if the user had scrolled it.
     */
    private static void wheel(Dialog dialog, int id, int item) {
        ((WheelView) dialog.findViewById(id)).setCurrentItem(item);
    }

    @Test
    public void editedProfileAndAvatarAreSavedAndComeBackOnReload() throws Exception {
        PersonalInformationActivity activity = open();
        // Seeded values of member 1 before any edit.
        assertEquals("测试用户", text(activity, R.id.et_truename));
        assertEquals("testuser", text(activity, R.id.tv_name));
        assertEquals("13800138000", text(activity, R.id.et_phone));

        ((EditText) activity.findViewById(R.id.et_truename)).setText("小张");
        // Choosing the female button is stored as member_sex "2".
        activity.findViewById(R.id.rb_gril_gender).performClick();
        activity.findViewById(R.id.rl_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Indices are zero-based: year 20, month 4 and day 11 give 1990-05-12, so the year wheel
        // starts at 1970.
        wheel(picker, R.id.wheel_year, 20);
        wheel(picker, R.id.wheel_month, 4);
        wheel(picker, R.id.wheel_day, 11);
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("1990-05-12", text(activity, R.id.tv_brithday));
        activity.findViewById(R.id.rl_address).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        // Area indices 2, 1 and 1 select province, city and district ids 19, 290 and 3004; on
        // reload these read as 广东深圳市南山区.
        wheel(areas, R.id.wheel1, 2);
        wheel(areas, R.id.wheel2, 1);
        wheel(areas, R.id.wheel3, 1);
        areas.findViewById(R.id.confirm).performClick();
        ((EditText) activity.findViewById(R.id.et_address_deail)).setText("科技园路2号");
        // the album refuses a second opening within 800 ms, whichever screen opened it before
        Thread.sleep(810);
        // Tapping the avatar asks for the album; idling the main looper lets the request start.
        activity.findViewById(R.id.rl_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // 909 is the request code the screen uses for the album.
        assertEquals(909, album.requestCode);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, TestPhotos.result(TestPhotos.file("face.png")));
        activity.findViewById(R.id.tv_save).performClick();
        // Save uploads the avatar and the profile; settle waits for the replies.
        TestBackend.settle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the screen.
        assertTrue(activity.isFinishing());
        JsonObject member = server.state().find("members", "member_id", "1");
        assertEquals("小张", member.get("nickname").getAsString());
        assertEquals("2", member.get("member_sex").getAsString());
        assertEquals("1990-05-12", member.get("member_birthday").getAsString());
        assertEquals("19/290/3004", member.get("member_provinceid").getAsString() + "/"
                + member.get("member_cityid").getAsString() + "/" + member.get("member_areaid").getAsString());
        JsonObject upload = server.state().find("uploads", "member_id", "1");
        // The uploaded file is 4 bytes, and the member's avatar points at the uploaded file's URL.
        assertEquals(4, upload.get("size").getAsInt());
        assertEquals(upload.get("file_url").getAsString(), member.get("avator").getAsString());
        // Downloading the avatar returns exactly bytes 1, 2, 3 and 4, so the image was stored
        // unaltered.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, new URL(member.get("avator").getAsString()).openStream().readAllBytes());

        PersonalInformationActivity reloaded = open();
        assertEquals("小张", text(reloaded, R.id.et_truename));
        assertTrue(((RadioButton) reloaded.findViewById(R.id.rb_gril_gender)).isChecked());
        assertEquals("1990-05-12", text(reloaded, R.id.tv_brithday));
        // The stored area text is split back into the picked region and the typed detail.
        assertEquals("广东深圳市南山区", text(reloaded, R.id.tv_address));
        assertEquals("科技园路2号", text(reloaded, R.id.et_address_deail));
    }

    @Test
    public void aDetailAddressWithSpacesComesBackWhole() throws Exception {
        // Seeds an address whose detail contains a space: region, space, then "88 科技园路".
        server.state().find("members", "member_id", "1").addProperty("member_areainfo", "广东深圳市南山区 88 科技园路");
        PersonalInformationActivity activity = open();
        assertEquals("广东深圳市南山区", text(activity, R.id.tv_address));
        // Only the first space separates region from detail, so the detail keeps its inner space.
        assertEquals("88 科技园路", text(activity, R.id.et_address_deail));
    }

    @Test
    public void refusedSaveKeepsTheScreenAndTheStoredProfile() throws Exception {
        PersonalInformationActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_truename)).setText("一个超过二十个字的昵称一个超过二十个字的昵称");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.settle();

        // The refusal shows the generic network-error text.
        assertEquals(activity.getString(R.string.act_net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("测试用户", server.state().find("members", "member_id", "1").get("nickname").getAsString());
    }
}
