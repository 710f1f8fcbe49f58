/*
 * Tests the address form, a RecyclerView whose rows are addressed by child index. Row 0 holds the
 * save button, rows 1, 2 and 4 hold text fields, row 3 opens the region picker and row 5 holds the
 * default checkbox. open builds the activity and lays the list out so those rows exist. save
 * clicks save, accepts the confirm DialogFragment and settles the backend call. The result is then
 * read from the success popup or a toast. Extra "type" 0 adds a new address; 1 edits the
 * AddressInfo passed under "addressInfo".
 */
package com.soldevik.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.view.wheel.widget.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.model.AddressInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address form job: AddAddressKotlinActivity adds (optionally as the default) and edits an address. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressKotlinActivityTest {
    private MallServer server;
    private AddAddressKotlinActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Member 1 owns address 1, which the edit and default tests rely on.
        AppDataUtil.setToken(server.state().issueToken("1"));
        AppDataUtil.setMemberId("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(AddAddressKotlinActivity.class, intent).setup().get();
        TestBackend.settle();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates child views only when it is measured and laid out: width is
        // exactly 1080, and height spec 0 is UNSPECIFIED. Without this step getChildAt returns
        // null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, 1920);
    }

    /**
     * position is a child index, not an adapter position.
     */
    private View row(int position, int id) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position).findViewById(id);
    }

    /**
     * Every text row uses the same view id, so the row index alone selects the field.
     */
    private void type(int position, String text) {
        ((EditText) row(position, R.id.password_edit)).setText(text);
    }

    /**
     * Opens the region dialog from row 3, turns the first wheel to the given index and confirms.
     * Index 1 yields the area text and ids the first test asserts.
     */
    private void pickRegion(int province) {
        row(3, R.id.password_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel1)).setCurrentItem(province);
        dialog.findViewById(R.id.confirm).performClick();
    }

    /** The title bar's save, then yes in the confirm dialog. */
    private void save() throws InterruptedException {
        // Idling the main looper lets the confirm DialogFragment be added before it is looked up
        // by tag; tv_tip_right is its confirm button.
        row(0, R.id.tv_right_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AddAddressKotlinActivity_OnCommitInterface");
        confirm.getDialog().findViewById(R.id.tv_tip_right).performClick();
        TestBackend.settle();
    }

    private static String popupText() {
        // The success message is shown in a PopupWindow, read through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(R.id.tv_success_msg)).getText().toString();
    }

    @Test
    public void newAddressTickedAsDefaultIsSavedAndTakesTheDefaultOver() throws Exception {
        open(new Intent().putExtra("type", 0));
        type(1, "王五");
        type(2, "13700137000");
        pickRegion(1);
        type(4, "人民路8号");
        // Ticks the default checkbox, so the new address should become the default.
        row(5, R.id.tv_cbox).performClick();
        save();

        assertEquals("添加成功", popupText());
        JsonObject added = server.state().find("addresses", "true_name", "王五");
        assertEquals("13700137000", added.get("mob_phone").getAsString());
        assertEquals("上海 上海市 黄浦区", added.get("area_info").getAsString());
        assertEquals("人民路8号", added.get("address").getAsString());
        // City id, area id and code are compared as one slash-joined string.
        assertEquals("39/40/+86", added.get("city_id").getAsString() + "/" + added.get("area_id").getAsString()
                + "/" + added.get("code").getAsString());
        assertEquals("1", added.get("is_default").getAsString());
        // Taking the default over clears is_default on the member's existing address.
        assertEquals("0", server.state().find("addresses", "address_id", "1").get("is_default").getAsString());
        // The popup's OK button closes the form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_success_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editedAddressIsUpdatedInPlace() throws Exception {
        // The extra is built from the stored JSON through Gson, so the form starts with the
        // backend's values.
        AddressInfo info = new Gson().fromJson(server.state().find("addresses", "address_id", "1"), AddressInfo.class);
        open(new Intent().putExtra("type", 1).putExtra("addressInfo", info));
        assertEquals("张三", ((EditText) row(1, R.id.password_edit)).getText().toString());
        type(1, "张小三");
        save();

        assertEquals("修改成功", popupText());
        JsonObject edited = server.state().find("addresses", "address_id", "1");
        assertEquals("张小三", edited.get("true_name").getAsString());
        // The area and default flag not touched in the form keep their stored values.
        assertEquals("3004", edited.get("area_id").getAsString());
        assertEquals("1", edited.get("is_default").getAsString());
        // The count stays at one because the edit updated address 1 instead of adding another.
        assertEquals(1, server.state().list("addresses").size());
    }

    @Test
    public void emptyFieldOrShortPhoneIsRefusedBeforeSending() throws Exception {
        open(new Intent().putExtra("type", 0));
        // With every field empty, the name check refuses first.
        save();
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());

        type(1, "王五");
        // A ten-digit phone fails the format check after all other fields are filled.
        type(2, "1370013700");
        pickRegion(0);
        type(4, "人民路8号");
        save();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the backend, so only the existing address remains.
        assertEquals(1, server.state().list("addresses").size());
    }
}
