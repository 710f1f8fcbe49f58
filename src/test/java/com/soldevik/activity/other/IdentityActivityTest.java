/*
 * Tests IdentityActivity for member 1 against a TestBackend server. One test submits a name, ID
 * number and photo, then checks both the screen and the stored auth and upload rows. One test
 * tries inputs that should send nothing and checks the toast each one raises. One test seeds an
 * auth row and checks how a passed review and a refused review are shown. The photo comes from
 * TestPhotos and is delivered through callOnActivityResult.
 */
package com.soldevik.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvenia.baselibrary.constant.AppDataUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The identity job: IdentityActivity sends name, ID number and ID photo, and shows the review state. */
@RunWith(RobolectricTestRunner.class)
public class IdentityActivityTest {
    private MallServer server;
    /**
     * Replaced by each open, so after a second open the helpers act on the new screen.
     */
    private IdentityActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.setToken(server.state().issueToken("1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        TestBackend.settle();
    }

    private void fill(String name, String number) {
        ((EditText) activity.findViewById(R.id.et_identity_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_identity_number)).setText(number);
    }

    private String state() {
        return ((TextView) activity.findViewById(R.id.tv_identity_state)).getText().toString();
    }

    @Test
    public void detailsAndPhotoGoToReview() throws Exception {
        open();
        assertEquals("未实名认证", state());
        fill("赵六", "11010519491231002x");
        File photo = TestPhotos.file("card.jpg");
        activity.findViewById(R.id.iv_identity_card).performClick();
        // The photo result is delivered to the activity directly with request code 701, as an OK
        // result carrying the file.
        shadowOf(activity).callOnActivityResult(701, Activity.RESULT_OK, TestPhotos.result(photo));
        activity.findViewById(R.id.tv_identity_submit).performClick();
        TestBackend.settle();

        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("实名认证审核中", state());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_identity_form).getVisibility());
        JsonObject auth = server.state().find("member_auths", "member_id", "1");
        assertEquals(0, auth.get("state").getAsInt());
        // The number was entered ending in a lowercase x and is stored with an uppercase X.
        assertEquals("赵六/11010519491231002X", auth.get("auth_name").getAsString() + "/" + auth.get("auth_card").getAsString());
        // The stored id_card_img path finds the upload row, whose recorded size is 4.
        assertEquals(4, server.state().find("uploads", "file_path", auth.get("id_card_img").getAsString()).get("size").getAsInt());
        // The local photo file is still present after the upload.
        assertTrue(photo.exists());
    }

    @Test
    public void badIdNumberEmptyNameOrNoPhotoSendsNothing() throws Exception {
        open();
        // A 16-digit number is refused before anything is sent.
        fill("赵六", "1101051949123100");
        activity.findViewById(R.id.tv_identity_submit).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        fill("", "11010519491231002X");
        activity.findViewById(R.id.tv_identity_submit).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        // A 15-digit number passes the number check, because the next refusal is about the missing
        // photo.
        fill("赵六", "110105194912310");
        activity.findViewById(R.id.tv_identity_submit).performClick();
        TestBackend.settle();

        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        // None of the three attempts created an auth row for member 1.
        assertNull(server.state().find("member_auths", "member_id", "1"));
    }

    @Test
    public void passedMemberSeesNoFormAndARefusedOneDoes() throws Exception {
        JsonObject auth = new JsonObject();
        auth.addProperty("member_id", "1");
        auth.addProperty("auth_name", "李四");
        // State 1 is a passed review: the screen shows the name and hides the form.
        auth.addProperty("state", 1);
        server.state().list("member_auths").add(auth);
        open();
        assertEquals("已实名认证：李四", state());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_identity_form).getVisibility());

        // State 2 is a refused review: on reopening, the form shows again for a new submission.
        auth.addProperty("state", 2);
        open();
        assertEquals("审核未通过，请重新提交", state());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_identity_form).getVisibility());
    }
}
