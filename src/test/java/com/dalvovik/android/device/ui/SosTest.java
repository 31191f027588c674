/*
 * Works the SOS screens as a user does. Contacts are added through the add popup and an edit
 * screen opened from the started intent. Refusals are read from the toast and from the edit screen
 * staying open, and the stored list is checked by reopening the SOS screen.
 */
package com.dalvovik.android.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SOS contacts added, refused and removed through the SOS screens, and the SOS mode kept. */
@RunWith(RobolectricTestRunner.class)
public class SosTest {
    @After
    public void tearDown() {
        Tab.closeAll();
    }


    private static int count(SosSettingActivity sos) {
        // The number of contacts the adapter holds, which includes rows that are not laid out.
        return ((RecyclerView) sos.findViewById(R.id.rcy_contract)).getAdapter().getItemCount();
    }

    /** Adds a contact by hand from the SOS screen's add popup; returns the edit screen after saving. */
    private static ContractEditActivity add(SosSettingActivity sos, String name, String number) throws Exception {
        Tab.click(sos, R.id.ib_add);
        // The popup has no activity of its own, so it is found as the application's latest popup
        // window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_input).performClick();
        // Tab.follow opens the screen the popup started, with the intent passed through a Parcel,
        // so its extras must survive marshalling.
        ContractEditActivity edit = Tab.follow(sos);
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_num)).setText(number);
        Tab.click(edit, R.id.tv_save);
        return edit;
    }

    @Test
    public void aContactAddedAndRemovedNoNameNoNumberOrARepeatedNumberRefused() throws Exception {
        SosSettingActivity sos = Tab.open(SosSettingActivity.class);
        // A missing name gives the name toast and the edit screen stays open.
        assertFalse(add(sos, "", "13800000001").isFinishing());
        assertEquals(Tab.string(R.string.app_input_name), Tab.toast());
        ContractEditActivity edit = add(sos, "Mum", "");
        assertEquals(Tab.string(R.string.app_input_num2), Tab.toast());
        assertFalse(edit.isFinishing());
        assertTrue(add(sos, "Mum", "13800000001").isFinishing());
        // A second contact with the same number but another name is refused with the
        // repeated-number toast.
        assertFalse(add(sos, "Dad", "13800000001").isFinishing());
        assertEquals(Tab.string(R.string.app_num_sam), Tab.toast());

        sos = Tab.open(SosSettingActivity.class);
        // Only the one accepted contact was stored; the three refused attempts left nothing
        // behind.
        assertEquals(1, count(sos));
        assertEquals("13800000001", Tab.text(Tab.row(sos, R.id.rcy_contract, 0), R.id.tv_number));
        Tab.row(sos, R.id.rcy_contract, 0).findViewById(R.id.rl_item).performClick();
        edit = Tab.follow(sos);
        Tab.click(edit, R.id.btn_delete);
        assertTrue(edit.isFinishing());
        assertEquals(0, count(Tab.open(SosSettingActivity.class)));
    }

    @Test
    public void atMostThreeContactsAndTheSosModeIsKept() throws Exception {
        SosSettingActivity sos = Tab.open(SosSettingActivity.class);
        for (int i = 1; i <= 3; i++) {
            // The numbers end in 1, 2 and 3, so none is refused as a repeat and the list reaches
            // three.
            add(sos, "C" + i, "1380000000" + i);
        }
        sos = Tab.open(SosSettingActivity.class);
        Tab.click(sos, R.id.ib_add);
        // With three stored, the add button answers with the maximum toast.
        assertEquals(Tab.string(R.string.app_contract_max), Tab.toast());

        Tab.click(sos, R.id.rl_sms);
        // Choosing the SMS row stores SOS mode 1 in preferences, read back through SpUtil.
        assertEquals(1, SpUtil.getSos(RuntimeEnvironment.getApplication()));
    }
}
