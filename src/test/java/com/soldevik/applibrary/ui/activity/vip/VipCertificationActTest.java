/*
 * Tests VipCertificationAct, whose submit button is enabled only once name, ID number, mobile,
 * area and a photo of each ID card side are in place. Before each test, member 1 is logged in
 * through AppDataUtil.login with a server-issued token, and then the activity is built. pickPhoto
 * clicks an image view, takes the picker intent it started, and answers it with a Matisse result
 * pointing at a file in the temporary folder. Settling afterwards lets the photo's server round
 * trip finish. After submit, the stored auth record's two image fields end with the picked file
 * names.
 */
package com.soldevik.applibrary.ui.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.applibrary.R;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.TestBackend;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The VIP certification job: details and both ID card photos sent for review. */
@RunWith(RobolectricTestRunner.class)
public class VipCertificationActTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MallServer server;
    private VipCertificationAct act;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppDataUtil.login(server.state().issueToken("1"), "1", "testuser", "", "MG100001", "0", "member", "1", "0", "张三");
        act = Robolectric.buildActivity(VipCertificationAct.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    private void pickPhoto(int imageId, String name) throws Exception {
        act.findViewById(imageId).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        File photo = folder.newFile(name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Matisse.result(act, photo));
        TestBackend.settle();
    }

    private void fillDetails(String idNumber, String mobile) {
        type(R.id.name_et, "张三");
        type(R.id.idcard_et, idNumber);
        type(R.id.mobile_et, mobile);
        type(R.id.area_et, "北京市");
    }

    @Test
    public void detailsAndUploadedPhotosAreSentForReview() throws Exception {
        fillDetails("110101199001011234", "13800138000");
        pickPhoto(R.id.id_card_front_iv, "front.jpg");
        // One side alone is not enough; submit stays disabled until both photos are in.
        assertFalse(act.findViewById(R.id.vip_commit_tv).isEnabled());
        pickPhoto(R.id.id_card_reverse_iv, "back.jpg");
        assertTrue(act.findViewById(R.id.vip_commit_tv).isEnabled());
        act.findViewById(R.id.vip_commit_tv).performClick();
        TestBackend.settle();

        JsonObject auth = server.state().find("member_auths", "member_id", "1");
        // A new request is stored with state 0, awaiting review.
        assertEquals(0, auth.get("state").getAsInt());
        assertEquals("110101199001011234", auth.get("auth_card").getAsString());
        assertTrue(auth.get("id_card_img").getAsString().endsWith("front.jpg"));
        assertTrue(auth.get("auth_fm_imgurl").getAsString().endsWith("back.jpg"));
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void submitWaitsForAValidIdNumberMobileAndBothPhotos() throws Exception {
        // A 17-digit ID number keeps submit disabled and a 15-digit one enables it. A 10-digit
        // mobile then disables it again, as does an empty name.
        fillDetails("11010119900101123", "13800138000");
        pickPhoto(R.id.id_card_front_iv, "front.jpg");
        pickPhoto(R.id.id_card_reverse_iv, "back.jpg");
        assertFalse(act.findViewById(R.id.vip_commit_tv).isEnabled());
        type(R.id.idcard_et, "110101900101123");
        assertTrue(act.findViewById(R.id.vip_commit_tv).isEnabled());
        type(R.id.mobile_et, "1380013800");
        assertFalse(act.findViewById(R.id.vip_commit_tv).isEnabled());
        type(R.id.mobile_et, "13800138000");
        type(R.id.name_et, "");
        assertFalse(act.findViewById(R.id.vip_commit_tv).isEnabled());
    }

    @Test
    public void bothSidesPickedBeforeEitherUploadAnswersAreBothKept() throws Exception {
        fillDetails("110101199001011234", "13800138000");
        // Both picks are answered before any settle, so both photo requests are pending at once.
        // Submit enabling shows that neither answer overwrote the other.
        for (int side : new int[]{R.id.id_card_front_iv, R.id.id_card_reverse_iv}) {
            act.findViewById(side).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
            // Naming the files after the view ids keeps the two photos distinct.
            File photo = folder.newFile(side + ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Matisse.result(act, photo));
        }
        TestBackend.settle();

        assertTrue(act.findViewById(R.id.vip_commit_tv).isEnabled());
    }
}
