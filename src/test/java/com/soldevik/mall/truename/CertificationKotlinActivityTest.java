/*
 * Tests the real-name screen end to end against the test backend. Form fields are typed, the
 * gender is picked from a popup, the area from a dialog, and three photos are fed back as album
 * results; then commit is clicked and both the screen and member 1's member_auths record are
 * checked. Opening the screen again, after a commit or after seeding member_auths by hand, shows
 * which view the screen picks for review state 0, 1 or 2. Each test signs in member 1 and grants
 * permissions through TestPhotos before any activity is built.
 */
package com.soldevik.mall.truename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.backend.ApiException;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The real-name job: CertificationKotlinActivity sends the details and three ID photos and shows the review state. */
@RunWith(RobolectricTestRunner.class)
public class CertificationKotlinActivityTest {
    private MallServer server;
    private CertificationKotlinActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
        TestPhotos.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() throws InterruptedException {
        // Each call builds a new activity and overwrites the field, so after a second open every
        // helper reads the new screen.
        activity = Robolectric.buildActivity(CertificationKotlinActivity.class).setup().get();
        TestBackend.settle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest popup window shown anywhere in the app; it is null if none was shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void pickArea() {
        activity.findViewById(R.id.area_tv).performClick();
        // Confirms the dialog with its default selection, which later reads back as "北京|北京市|东城区".
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Everything but the photos; gender 男 from the bottom pop-up. */
    private void fillDetails(String idNumber) {
        type(R.id.true_name_edit, "王五");
        type(R.id.phone_edit, "13800138000");
        activity.findViewById(R.id.gender_tv).performClick();
        RecyclerView choices = popup().getContentView().findViewById(R.id.popup_recycler);
        // The popup's list is measured and laid out by hand so that a RecyclerView creates its row
        // views; without a layout, getChildAt(0) has nothing to click.
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 400);
        // Row 0 is the choice the server stores as auth_sex 0.
        choices.getChildAt(0).performClick();
        pickArea();
        type(R.id.all_area_edit, "长安街1号");
        type(R.id.identification_number_edit, idNumber);
    }

    /** Each photo slot remembers itself when tapped; the album answers on request 909. */
    private void pickPhotos() throws Exception {
        int[] slots = {R.id.people_book_first_img, R.id.people_book_second_img, R.id.face_card_img};
        String[] names = {"front.jpg", "back.jpg", "hold.jpg"};
        for (int i = 0; i < slots.length; i++) {
            activity.findViewById(slots[i]).performClick();
            // Click and result alternate, so each file goes to the slot clicked just before it;
            // the server fields are later checked by these file names.
            shadowOf(activity).callOnActivityResult(909, Activity.RESULT_OK, TestPhotos.result(TestPhotos.file(names[i])));
        }
    }

    @Test
    public void applicationGoesToReviewAndTheStateIsShownOnReturn() throws Exception {
        open();
        // Before any application the form container is the one visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sl_activity_certification).getVisibility());
        fillDetails("11010519491231002X");
        pickPhotos();
        activity.findViewById(R.id.commit_btn).performClick();
        TestBackend.settle();

        // Success is reported in a popup message, not a toast.
        assertEquals("提交成功", ((TextView) popup().getContentView().findViewById(R.id.tv_success_msg)).getText().toString());
        JsonObject auth = server.state().find("member_auths", "member_id", "1");
        // State 0 is the value the reopened screen shows as under review.
        assertEquals(0, auth.get("state").getAsInt());
        // Name, sex, area code and ID number are joined with "/" so one assertion shows all four;
        // sex 0 comes from the first gender row.
        assertEquals("王五/0/+86/11010519491231002X", auth.get("auth_name").getAsString() + "/" + auth.get("auth_sex").getAsString()
                + "/" + auth.get("code").getAsString() + "/" + auth.get("auth_card").getAsString());
        // The address is the picked area followed directly by the street typed into all_area_edit,
        // with no separator between them.
        assertEquals("北京|北京市|东城区长安街1号", auth.get("auth_address").getAsString());
        assertTrue(auth.get("id_card_img").getAsString().endsWith("front.jpg"));
        assertTrue(auth.get("auth_fm_imgurl").getAsString().endsWith("back.jpg"));
        assertTrue(auth.get("auth_sc_imgurl").getAsString().endsWith("hold.jpg"));

        open();
        // The second open finds the state-0 record and shows the status container instead of the
        // form.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_activity_certification).getVisibility());
        assertEquals("认证审核中", text(R.id.state_tv));
    }

    @Test
    public void refusedApplicationShowsTheServersReasonInsteadOfSuccess() throws Exception {
        open();
        fillDetails("1234567");
        pickPhotos();
        activity.findViewById(R.id.commit_btn).performClick();
        TestBackend.settle();

        // The seven-digit number is refused with the server's message as a toast.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // The latest popup may still be the gender chooser from fillDetails, so the check is that
        // nothing is showing, not that no popup exists.
        assertTrue(popup() == null || !popup().isShowing());
        // No record was stored for the refused application.
        assertNull(server.state().find("member_auths", "member_id", "1"));
    }

    @Test
    public void emptyFieldsAndMissingPhotosAreNamedBeforeAnyUpload() throws Exception {
        open();
        activity.findViewById(R.id.commit_btn).performClick();
        // With every field empty, the name is the first one named.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fillDetails("11010519491231002X");
        // Clearing only the phone makes it the field reported, since the name is now filled.
        type(R.id.phone_edit, "");
        activity.findViewById(R.id.commit_btn).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_edit, "13800138000");
        activity.findViewById(R.id.commit_btn).performClick();
        TestBackend.settle();

        // With the details filled but no photos, the screen asks for the ID photos, and no upload
        // row exists for member 1.
        assertEquals("请上传身份证信息", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().find("uploads", "member_id", "1"));
    }

    @Test
    public void passedAndRefusedStatesAreShownAndARefusedMemberCanApplyAgain() throws Exception {
        JsonObject auth = new JsonObject();
        // A record seeded straight into the server state with only member_id and state set.
        auth.addProperty("member_id", "1");
        auth.addProperty("state", 1);
        server.state().list("member_auths").add(auth);
        open();
        assertEquals("审核通过", text(R.id.state_tv));

        // The same object sits in the server's list, so changing its state changes what the next
        // open reads.
        auth.addProperty("state", 2);
        open();
        assertEquals("审核不通过", text(R.id.state_tv));
        // The reapply button on a refused record brings the form back.
        activity.findViewById(R.id.overing_btn).performClick();
        TestBackend.settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.sl_activity_certification).getVisibility());
        // Reapplying loads the area code into codeTag.
        assertEquals("+86", activity.codeTag);
        pickArea();
        // Picking an area still works on the form shown again.
        assertEquals("北京|北京市|东城区", text(R.id.area_tv));
    }

    @Test
    public void refusedMemberCommittingWithoutAnAreaCodeIsAskedToRetryInsteadOfCrashing() throws Exception {
        JsonObject auth = new JsonObject();
        auth.addProperty("member_id", "1");
        auth.addProperty("state", 2);
        server.state().list("member_auths").add(auth);
        // getAreaCode is made to fail, so after reapplying there is no area code when commit is
        // clicked.
        server.on("index", "getAreaCode", r -> {
            throw new ApiException(500, "区号获取失败");
        });
        open();
        activity.findViewById(R.id.overing_btn).performClick();
        TestBackend.settle();
        fillDetails("11010519491231002X");
        pickPhotos();
        activity.findViewById(R.id.commit_btn).performClick();
        TestBackend.settle();

        // The commit ends in a retry message, and the stored record keeps state 2.
        assertEquals("请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.state().find("member_auths", "member_id", "1").get("state").getAsInt());
    }
}
