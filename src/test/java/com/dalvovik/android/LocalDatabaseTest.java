package com.dalvovik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.model.DeviceInfo_Table;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.BpInfo_Table;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.RateInfo_Table;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SleepInfo_Table;
import com.dalvovik.android.main.model.Spo2Info;
import com.dalvovik.android.main.model.Spo2Info_Table;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.SportInfo_Table;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.main.model.StepInfo_Table;
import com.dalvovik.android.user.model.ContractInfo;
import com.dalvovik.android.user.model.ContractInfo_Table;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.MedalInfo_Table;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.user.model.UserInfo_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Before
    public void startStore() {
        // as FitApplication.onCreate does
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    /** Saves rows 1, 3 and 9, reads back 1..5 newest first, deletes one row, then all of them. */
    private <T extends BaseModel> void roundTrip(Class<T> type, Supplier<T> create, BiConsumer<T, Integer> set,
                                                 ToIntFunction<T> get, Property<Integer> column) {
        for (int value : new int[]{1, 9, 3}) {
            T model = create.get();
            set.accept(model, value);
            assertTrue(model.save());
        }
        List<T> rows = SQLite.select().from(type).where(column.between(1).and(5)).orderBy(column, false).queryList();
        assertEquals(type.getSimpleName(), Arrays.asList(3, 1), values(rows, get));
        assertTrue(rows.get(0).delete());
        rows = SQLite.select().from(type).where(column.is(3)).queryList();
        assertTrue(rows.isEmpty());
        assertEquals(2, SQLite.select().from(type).queryList().size());
        SQLite.delete(type).execute();
        assertTrue(SQLite.select().from(type).queryList().isEmpty());
    }

    private static <T> List<Integer> values(List<T> rows, ToIntFunction<T> get) {
        List<Integer> values = new ArrayList<>();
        for (T row : rows) {
            values.add(get.applyAsInt(row));
        }
        return values;
    }

    @Test
    public void eachDatabaseSavesQueriesAndDeletesRows() {
        roundTrip(UserInfo.class, UserInfo::new, UserInfo::setUserID, UserInfo::getUserID, UserInfo_Table.userID);
        roundTrip(MedalInfo.class, MedalInfo::new, MedalInfo::setTime, MedalInfo::getTime, MedalInfo_Table.time);
        roundTrip(ContractInfo.class, ContractInfo::new, ContractInfo::setContractID, ContractInfo::getContractID,
                ContractInfo_Table.contractID);
        roundTrip(DeviceInfo.class, DeviceInfo::new, DeviceInfo::setDeviceID, DeviceInfo::getDeviceID,
                DeviceInfo_Table.deviceID);
        roundTrip(StepInfo.class, StepInfo::new, StepInfo::setTime, StepInfo::getTime, StepInfo_Table.time);
        roundTrip(RateInfo.class, RateInfo::new, RateInfo::setTime, RateInfo::getTime, RateInfo_Table.time);
        roundTrip(BpInfo.class, BpInfo::new, BpInfo::setTime, BpInfo::getTime, BpInfo_Table.time);
        roundTrip(Spo2Info.class, Spo2Info::new, Spo2Info::setTime, Spo2Info::getTime, Spo2Info_Table.time);
        roundTrip(SportInfo.class, SportInfo::new, SportInfo::setTime, SportInfo::getTime, SportInfo_Table.time);
        roundTrip(SleepInfo.class, SleepInfo::new, SleepInfo::setTime, SleepInfo::getTime, SleepInfo_Table.time);
    }

    @Test
    public void updateAndSaveRewriteTheStoredRow() {
        UserInfo user = new UserInfo();
        user.setNickName("a");
        assertFalse(user.update());
        assertTrue(user.save());
        user.setNickName("b");
        user.setHeight(172.5f);
        assertTrue(user.update());
        user.setStepGoal(8000);
        assertTrue(user.save());

        List<UserInfo> users = SQLite.select().from(UserInfo.class).queryList();
        assertEquals(1, users.size());
        assertEquals(user.getId(), users.get(0).getId());
        assertEquals("b", users.get(0).getNickName());
        assertEquals(172.5f, users.get(0).getHeight(), 0f);
        assertEquals(8000, users.get(0).getStepGoal());
    }

    @Test
    public void spo2DayQuerySkipsZeroReadings() {
        int[][] rows = {{100, 1, 97}, {100, 2, 0}, {200, 3, 95}};
        for (int[] row : rows) {
            Spo2Info info = new Spo2Info();
            info.setDate(row[0]);
            info.setTime(row[1]);
            info.setValue(row[2]);
            info.save();
        }
        // as Spo2Activity queries one day
        List<Spo2Info> day = SQLite.select().from(Spo2Info.class)
                .where(Spo2Info_Table.date.is(100)).and(Spo2Info_Table.value.plus(0)).queryList();
        assertEquals(1, day.size());
        assertEquals(97, day.get(0).getValue());
    }
}
