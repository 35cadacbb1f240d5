/*
 * Drives the shipping-address screens against the test server. The settings screen opens the
 * address list, and the add/edit screen is filled through its text fields and its area picker
 * dialog. Each save or delete is checked both on screen and in server.addresses. The helpers act
 * on an EditAdressActivity that is already set up, and pickArea relies on the dialog opened by the
 * area field being the latest dialog shown. Tests that reach the server log in first, while the
 * picker test writes its own area file before opening the picker.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;

import com.elsara.picker.AreaFileProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AddressEndpoints;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static com.org.lovemoney_android.activity.ShopTest.all;
import static com.org.lovemoney_android.activity.ShopTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddressTest extends ServerTest {

    /**
     * Opens the area picker by clicking the area field and confirms it without scrolling. The text
     * left in the field therefore depends on the area data the picker reads. The area-file test
     * shows that this takes the first entry at each level.
     */
    private static void pickArea(EditAdressActivity edit) {
        click(edit.findViewById(R.id.tv_adress));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * Writes the text straight into the EditText with setText rather than simulating key presses.
     */
    private static void type(EditAdressActivity edit, int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    @Test
    public void anAddressIsAddedWithItsAreaFromThePickerThenEditedAndDeleted() {
        logIn("13800000005", "secret5", "小张");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_address));
        AdressActivity addresses = next(settings, AdressActivity.class);
        View list = addresses.findViewById(R.id.swipe_target);
        // A newly logged-in user has no addresses, so the list must settle on its empty image
        // before anything is added. This wait also lets the first list request finish.
        await(() -> addresses.findViewById(R.id.im_empty).isShown());

        click(addresses.findViewById(R.id.tv_add));
        EditAdressActivity add = next(addresses, EditAdressActivity.class);
        type(add, R.id.et_people, "张三");
        type(add, R.id.et_phone, "13700000001");
        pickArea(add);
        assertEquals("浙江省杭州市桐庐县", ((TextView) add.findViewById(R.id.tv_adress)).getText().toString());
        type(add, R.id.et_detail, "学院路 5 号");
        // Toggles the default-address switch. Both the isdefault of 1 on the server record and the
        // visible default tag checked below depend on this click.
        click(add.findViewById(R.id.rl_select));
        click(add.findViewById(R.id.tv_save));
        // Saving finishes the edit screen, and the refreshed list shows the area and the detail
        // joined with no separator between them.
        await(() -> add.isFinishing() && shows(all(list), "浙江省杭州市桐庐县学院路 5 号"));
        // This is the first and only server record. The same object is checked again after
        // editing, so the edit must update it in place rather than add a second record.
        AddressEndpoints.Address saved = server.addresses.addresses.get(0);
        assertEquals("张三", saved.userName);
        assertEquals(1, saved.isdefault);
        assertTrue(list.findViewById(R.id.tv_moren).isShown());

        click(list.findViewById(R.id.tv_bianji));
        EditAdressActivity edit = next(addresses, EditAdressActivity.class);
        // The edit screen loads the address from the server after it opens, so its fields are
        // awaited rather than read at once.
        await(() -> "学院路 5 号".equals(((TextView) edit.findViewById(R.id.et_detail)).getText().toString()));
        assertEquals("张三", ((TextView) edit.findViewById(R.id.et_people)).getText().toString());
        type(edit, R.id.et_detail, "文一路 9 号");
        click(edit.findViewById(R.id.tv_save));
        await(() -> edit.isFinishing() && shows(all(list), "浙江省杭州市桐庐县文一路 9 号"));
        assertEquals("文一路 9 号", saved.addressDrtail);

        // With one address in the list, findViewById reaches that row's delete button.
        click(list.findViewById(R.id.tv_delete));
        await(() -> addresses.findViewById(R.id.im_empty).isShown());
        assertTrue(server.addresses.addresses.isEmpty());
    }

    @Test
    public void thePickerShowsTheDistrictsOfTheAreaFile() throws IOException {
        EditAdressActivity add = Robolectric.buildActivity(EditAdressActivity.class).setup().get();
        // Writes an area file with one province, one city and two districts to the path the picker
        // reads. It is written before the picker is opened, so the picker lists exactly these
        // districts.
        try (FileOutputStream out = new FileOutputStream(AreaFileProvider.getFilesPath(add))) {
            out.write(("{\"categories\":[{\"id\":1,\"name\":\"浙江省\",\"subCategories\":[{\"id\":101,\"name\":\"杭州市\","
                    + "\"items\":[{\"id\":10101,\"name\":\"西湖区\"},{\"id\":10102,\"name\":\"桐庐县\"}]}]}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        click(add.findViewById(R.id.tv_adress));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(all(picker), "西湖区") && shows(picker, "桐庐县"));
        tap(picker, "确定");
        // Confirming without scrolling takes the first entry at each level, giving province, city
        // and the first district joined into one string.
        assertEquals("浙江省杭州市西湖区", ((TextView) add.findViewById(R.id.tv_adress)).getText().toString());
    }

    @Test
    public void emptyFieldsAreRefusedOneByOne() {
        logIn("13800000006", "secret6", "小王");
        EditAdressActivity add = Robolectric.buildActivity(EditAdressActivity.class).setup().get();
        // Each save shows the message for the first empty field, in the order recipient, phone,
        // area, detail. Filling one field moves the message on to the next.
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_people, "王五");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13700000002");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        pickArea(add);
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // No save reached the server, because every attempt stopped at a missing field.
        assertTrue(server.addresses.addresses.isEmpty());
    }

    @Test
    public void anAddressGoneFromTheServerShowsItsRefusal() {
        logIn("13800000007", "secret7", "小赵");
        // Asks the screen to load address 999, which the server never stored. The load is refused,
        // and the server's message appears as a toast.
        Intent intent = new Intent().putExtra("type", 1).putExtra("adressId", "999");
        Robolectric.buildActivity(EditAdressActivity.class, intent).setup();
        await(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
