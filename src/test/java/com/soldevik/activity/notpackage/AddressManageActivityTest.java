/*
 * Exercises AddressManageActivity against a TestBackend server, whose address rows are read and
 * changed directly through server.state(). setUp logs in as member 1 and adds a second address
 * cloned from address 1, with a new id, another name and is_default 0, so each test starts with
 * two rows and row 0 as the default. Tests click views inside RecyclerView rows, then compare
 * three things: the list on screen, the started or result intents, and the server rows. Opening
 * with the cb_out extra puts the screen in choosing mode, where tapping a row finishes it with
 * that address as the result.
 */
package com.soldevik.activity.notpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.google.gson.JsonObject;
import com.soldevik.backend.MallServer;
import com.soldevik.mall.R;
import com.soldevik.mall.TestBackend;
import com.soldevik.mall.TestViews;
import com.soldevik.mall.model.AddressInfo;
import com.soldevik.mall.shop.AddAddressKotlinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The address list job: AddressManageActivity lists, switches the default, deletes and hands an address back. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    private MallServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Issuing and storing a token for member 1 makes the activity load that member's
        // addresses.
        AppDataUtil.setToken(server.state().issueToken("1"));
        // deepCopy makes the clone a separate object, so the new id, name and flag leave address 1
        // untouched.
        JsonObject second = server.state().find("addresses", "address_id", "1").deepCopy();
        second.addProperty("address_id", "2");
        second.addProperty("true_name", "李四");
        second.addProperty("is_default", "0");
        server.state().list("addresses").add(second);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Settles the backend before returning, so the list request has been answered when tests read
     * rows.
     */
    private AddressManageActivity open(Intent intent) throws InterruptedException {
        AddressManageActivity activity = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static List<String> names(AddressManageActivity activity) {
        return TestViews.rowTexts(activity.findViewById(R.id.rv_address), R.id.tv_address_name);
    }

    private static View row(AddressManageActivity activity, int position, int id) {
        // getChildAt indexes the attached child views, so position is the on-screen row and the
        // rows must already be laid out.
        return ((RecyclerView) activity.findViewById(R.id.rv_address)).getChildAt(position).findViewById(id);
    }

    /**
     * find returns null for a missing address, as the delete test shows, so calling this for a
     * deleted id throws a NullPointerException.
     */
    private static String isDefault(MallServer server, String id) {
        return server.state().find("addresses", "address_id", id).get("is_default").getAsString();
    }

    @Test
    public void listsTheAddressesAndSwitchesTheDefault() throws Exception {
        AddressManageActivity activity = open(new Intent());
        assertEquals(Arrays.asList("张三", "李四"), names(activity));
        assertFalse(((CheckBox) row(activity, 1, R.id.cb_address_default)).isChecked());

        // Clicking the checkbox of the non-default row asks the server to make address 2 the
        // default.
        row(activity, 1, R.id.cb_address_default).performClick();
        TestBackend.settle();

        assertEquals("已设为默认地址", ShadowToast.getTextOfLatestToast());
        // The server keeps a single default: address 2 becomes "1" and address 1 drops to "0".
        assertEquals("1", isDefault(server, "2"));
        assertEquals("0", isDefault(server, "1"));
        names(activity);
        // The checkboxes are read after the reply, so they reflect the list reloaded or updated
        // from the server.
        assertTrue(((CheckBox) row(activity, 1, R.id.cb_address_default)).isChecked());
        assertFalse(((CheckBox) row(activity, 0, R.id.cb_address_default)).isChecked());
    }

    @Test
    public void deletingTheDefaultAfterConfirmingPassesTheDefaultOn() throws Exception {
        AddressManageActivity activity = open(new Intent());
        names(activity);
        row(activity, 0, R.id.tv_address_delete).performClick();
        // Idling the main looper lets the confirmation DialogFragment be shown before it is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressManageActivity_delete");
        // tv_tip_right is the confirm button; the delete request is sent only after this click.
        confirm.getDialog().findViewById(R.id.tv_tip_right).performClick();
        TestBackend.settle();

        assertNull(server.state().find("addresses", "address_id", "1"));
        // Deleting the default address moves the default flag to the remaining address 2.
        assertEquals("1", isDefault(server, "2"));
        assertEquals(Arrays.asList("李四"), names(activity));
    }

    @Test
    public void memberWithoutAddressesSeesTheEmptyHint() throws Exception {
        // Member 2 has no address rows, so the list comes back empty.
        AppDataUtil.setToken(server.state().issueToken("2"));
        AddressManageActivity activity = open(new Intent());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_address_empty).getVisibility());
        assertTrue(names(activity).isEmpty());
    }

    @Test
    public void rowsOpenTheFormAndOnlyTheOrderScreenGetsAnAddressBack() throws Exception {
        AddressManageActivity activity = open(new Intent());
        names(activity);
        row(activity, 0, R.id.tv_address_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAddressKotlinActivity.class.getName(), edit.getComponent().getClassName());
        // The edit click passes type 1 with the row's AddressInfo, while the add click below
        // passes type 0.
        assertEquals(1, edit.getIntExtra("type", -1));
        assertEquals("1", ((AddressInfo) edit.getSerializableExtra("addressInfo")).getAddress_id());
        activity.findViewById(R.id.tv_address_add).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
        ((RecyclerView) activity.findViewById(R.id.rv_address)).getChildAt(1).performClick();
        // Without the cb_out extra a row tap does not finish the screen, so only the order
        // screen's mode returns an address.
        assertFalse(activity.isFinishing());

        AddressManageActivity choosing = open(new Intent().putExtra("cb_out", "out"));
        names(choosing);
        ((RecyclerView) choosing.findViewById(R.id.rv_address)).getChildAt(1).performClick();

        assertTrue(choosing.isFinishing());
        assertEquals(AddressManageActivity.RESULT_ADDRESS, shadowOf(choosing).getResultCode());
        Intent result = shadowOf(choosing).getResultIntent();
        assertEquals("addres", result.getStringExtra("addres"));
        assertEquals("2", result.getStringExtra("address_id"));
        // The city id and area id are joined with a slash so that both can be checked in one
        // assertion.
        assertEquals("290/3004", result.getStringExtra("city_id") + "/" + result.getStringExtra("area_id"));
        assertEquals("李四", ((AddressInfo) result.getSerializableExtra("addressInfos")).getTrue_name());
    }
}
