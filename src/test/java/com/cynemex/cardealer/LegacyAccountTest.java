/*
 * Exercises the company account screens as admin: the account list with its total, creating an
 * account, the details screen with its password-change dialog, and editing from there. Child
 * screens are started by taps and taken with TestSupport.next. Once a child finishes,
 * TestSupport.back passes its result to the parent, which reloads. The second test checks that a
 * destroyed details screen is not left in BaseApplication's static lists field.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.cardealer.activity.AccountDetailsActivity;
import com.cynemex.cardealer.activity.AccountListActivity;
import com.cynemex.cardealer.activity.CreateNewAccountActivity;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The company ("车小二") accounts: list, create, details with a new password, edit. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountTest {
    private static ListView list(Activity a) {
        return a.findViewById(R.id.list_view);
    }

    /**
     * A row reads as contact name and phone, for example 周嘉 13900000077 for the account created
     * below.
     */
    private static String row(Activity a, int i) {
        android.view.View v = list(a).getAdapter().getView(i, null, list(a));
        return ((TextView) v.findViewById(R.id.item_account_name)).getText() + " " + ((TextView) v.findViewById(R.id.item_account_phone)).getText();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aCreatedAccountIsListedGetsANewPasswordAndIsEdited() throws Exception {
        TestSupport.login("admin", "123456");
        AccountListActivity accounts = TestSupport.open(AccountListActivity.class, 0, null);
        // Waiting for at least two rows marks the list as loaded before its count is taken as the
        // baseline.
        TestSupport.await(() -> list(accounts).getAdapter().getCount() >= 2);
        int before = list(accounts).getAdapter().getCount();
        // The total label must match the loaded row count.
        assertEquals("共" + before + "个账号", ((TextView) accounts.findViewById(R.id.account_total_num_text)).getText().toString());

        accounts.findViewById(R.id.title_right_text).performClick();
        CreateNewAccountActivity create = TestSupport.next(accounts);
        type(create, R.id.account_company_account, "czjx001");
        type(create, R.id.account_company_nick_name, "常州嘉兴");
        type(create, R.id.account_company_connect_people, "周嘉");
        type(create, R.id.account_company_connect_phone, "13900000077");
        type(create, R.id.account_company_city, "常州");
        type(create, R.id.account_password, "123456");
        create.findViewById(R.id.account_save).performClick();
        TestSupport.await(create::isFinishing);
        assertEquals("新建账号成功", ShadowToast.getTextOfLatestToast());
        // back passes the create screen's result to the list, which must reload with one more row;
        // the new account is expected last, at index before.
        TestSupport.back(accounts, create);
        TestSupport.await(() -> list(accounts).getAdapter().getCount() == before + 1);
        assertEquals("周嘉 13900000077", row(accounts, before));

        TestSupport.pick(list(accounts), before);
        AccountDetailsActivity details = TestSupport.next(accounts);
        assertEquals("13900000077", ((TextView) details.findViewById(R.id.account_details_phone)).getText().toString());
        details.findViewById(R.id.account_details_change_pas).performClick();
        // The password prompt is an AlertDialog whose custom view is the EditText filled below.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("654321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));

        details.findViewById(R.id.account_details_modify_message).performClick();
        CreateNewAccountActivity edit = TestSupport.next(details);
        // The same create screen, opened from details for editing, with flags 2.
        assertEquals(2, edit.getIntent().getFlags());
        type(edit, R.id.account_company_connect_people, "周嘉华");
        edit.findViewById(R.id.account_save).performClick();
        TestSupport.await(edit::isFinishing);
        assertEquals("更新账号信息成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(details, edit);
        // Handing the edit result to details makes details finish too, so its result is passed on
        // to the list next.
        assertTrue(details.isFinishing());
        TestSupport.back(accounts, details);
        TestSupport.await(() -> list(accounts).getAdapter().getCount() == before + 1);
        // The edited contact shows in the same last row, and no row is added.
        assertEquals("周嘉华 13900000077", row(accounts, before));
    }

    @Test
    public void aClosedDetailsScreenIsNotKept() throws Exception {
        TestSupport.login("admin", "123456");
        AccountListActivity accounts = TestSupport.open(AccountListActivity.class, 0, null);
        TestSupport.await(() -> list(accounts).getAdapter().getCount() >= 2);
        TestSupport.pick(list(accounts), 0);
        // Built from the intent the row tap started, then set up and destroyed at once, so only
        // its creation and teardown run.
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class,
                shadowOf(accounts).getNextStartedActivity()).setup().destroy().get();
        // lists is a private static field, so it is read by reflection, and get(null) needs no
        // instance.
        Field registered = BaseApplication.class.getDeclaredField("lists");
        registered.setAccessible(true);
        // A destroyed details screen must no longer be in that list.
        assertFalse(((List<?>) registered.get(null)).contains(details));
    }
}
