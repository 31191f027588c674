/*
 * Feeds a RecyclerView with a list of AlarmConfig alarms. Each row shows the alarm time as HH:MM,
 * then either a repeat label or a one-off date, and a text color that depends on whether the alarm
 * is still ahead. onBindViewHolder formats the time and then branches on unRepeatDate. The value
 * "0000-00-00" means a repeating alarm, whose label and next firing time come from the seven-digit
 * repeatStatus mask. Any other value is a one-off date, which is checked against the current time.
 * Dates and instants come from DateUtil, and row and delete taps go to click listener objects
 * built on each bind.
 */
package com.dalvovik.android.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.deviceopt.model.AlarmConfig;
import com.dalvovik.android.util.DateUtil;

import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so every holder handed back to onBindViewHolder is cast
 * to DeviceHolder. That is the only holder type onCreateViewHolder creates.
 */
public class ClockAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read color resources and look up the day-name strings.
     */
    Context context;
    /**
     * Holds the caller's list reference. A null list shows as empty, and changes to the list only
     * reach the screen after the adapter is notified.
     */
    List<AlarmConfig> alarms;
    /**
     * Callback for row and delete taps. It stays null until setListener is called, because the
     * constructor does not set it.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Neither argument is checked. context must be non-null before the first row is created, since
     * onCreateViewHolder and onBindViewHolder both read it.
     */
    public ClockAdapter(Context context, List<AlarmConfig> alarms) {
        this.context = context;
        this.alarms = alarms;
    }

    @Override
    public int getItemCount() {
        // With a null list RecyclerView asks for no rows, so onBindViewHolder, which reads alarms
        // without a null check, is never reached.
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. Passing parent
        // still lets the layout's own LayoutParams apply.
        return new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_clock_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount, so the list must not shrink
        // without a notify call.
        AlarmConfig alarm = alarms.get(position);
        int alarmH = alarm.getAlarmHour();
        int alarmM = alarm.getAlarmMinute();
        // Pads both parts to two digits: hour 7 and minute 5 become "07:05", and 12 and 30 stay
        // "12:30". temp is reused below as the time part of every "date HH:MM" string passed to
        // DateUtil.getTime.
        String temp = "";
        if (alarmH > 9) {
            temp = alarmH + ":";
        } else {
            temp = "0" + alarmH + ":";
        }
        if (alarmM > 9) {
            temp += alarmM;
        } else {
            temp += "0" + alarmM;
        }
        ((DeviceHolder) holder).tv_time.setText(temp);
        // A null unRepeatDate throws on the equals call below. The exact string "0000-00-00"
        // selects the repeating branch, and any other value is shown as a one-off date.
        String unRepeatDate = alarm.getUnRepeatDate();
        // Both text colors are set again on each bind because holders are recycled. Without this,
        // a row could keep the cl_title_enable color of an expired one-off alarm shown in it
        // earlier.
        if (unRepeatDate.equals("0000-00-00")) {
            ((DeviceHolder) holder).tv_time.setTextColor(context.getResources().getColor(R.color.cl_title));
            ((DeviceHolder) holder).tv_repeat.setTextColor(context.getResources().getColor(R.color.cl_title));
            // repeatStatus goes into a string switch, so a null value throws. Two exact masks get
            // fixed labels, and every other mask falls to the default branch.
            String repeatStatus = alarm.getRepeatStatus();
            // Locals declared in one case, such as dateStr, dateStrT, dateL, time, curTime and
            // day, share the switch block's scope. Later cases therefore assign them instead of
            // declaring them again, and each case must assign them before reading.
            switch (repeatStatus) {
                // All seven digits set. The next firing is today at HH:MM unless that moment has
                // passed, otherwise it is the same time on the date one day on.
                case "1111111":
                    ((DeviceHolder) holder).tv_repeat.setText(R.string.app_every_day);
                    // dateStr is today's date string. The two candidates are that date and the
                    // following one, each with a space and HH:MM appended before conversion with
                    // DateUtil.getTime.
                    String dateStr = DateUtil.getTodayDate();
                    String otherDateStr = DateUtil.getDateByDate(dateStr, 1);
                    otherDateStr = otherDateStr + " "+ temp;
                    String dateStrT = dateStr + " "+ temp;
                    Long dateL = DateUtil.getTime(dateStrT);
                    Long otherDateL = DateUtil.getTime(otherDateStr);
                    Long curTime = DateUtil.getCurTime();
                    // -1 is the marker the checks below test for. Both branches here overwrite it,
                    // so in this case the split always runs.
                    long time = -1;
                    // Example: alarm 07:30 and now 08:00 today. curTime is past dateL, so time is
                    // the gap to 07:30 on the next date, 23.5 hours or 84,600,000 ms. At exactly
                    // 07:30 the difference is 0 and today is kept.
                    if (curTime > dateL){
                        time = otherDateL-curTime;
                    } else {
                        time = dateL-curTime;
                    }
                    if (time != -1) {
                        // Splits time around whole hours. For time 5,430,500 ms, temp1 is 1 and
                        // temp2 is 1,830,500. hour is 30, the whole minutes inside that hour.
                        // temp3 and minute hold the 30,500 leftover milliseconds, so the check
                        // below raises hour to 31.
                        long temp1 = time / (60 * 60 * 1000);
                        long temp2 = time % (60 * 60 * 1000);
                        int hour = (int) temp2 / (60 * 1000);
                        long temp3 = time % (60 * 1000);
                        int minute = (int) temp3;
                        if (minute > 0){
                            hour += 1;
                        }
                    }
                    break;
                // Digits 0 and 1 are clear and 2 to 6 are set. By the digit order noted in the
                // default branch, index 0 is Sunday and index 1 is Saturday, so these are weekday
                // alarms. The target depends on the day value from DateUtil.getDayOfWeek.
                case "0011111":
                    ((DeviceHolder) holder).tv_repeat.setText(R.string.app_work_day);
                    dateStr = DateUtil.getTodayDate();
                    int day = DateUtil.getDayOfWeek(dateStr);
                    time = -1;
                    // Day value 1 never uses today and targets the next date at HH:MM. Example:
                    // now 08:00 and alarm 20:00 give a gap of 36 hours.
                    if (day == 1){
                        otherDateStr = DateUtil.getDateByDate(dateStr, 1);
                        dateStrT = otherDateStr + " "+ temp;
                        dateL = DateUtil.getTime(dateStrT);
                        long curLn = DateUtil.getCurTime();
                        time = dateL-curLn;
                        if (time != -1) {
                            long temp1 = time / (60 * 60 * 1000);
                            long temp2 = time % (60 * 60 * 1000);
                            int hour = (int) temp2 / (60 * 1000);
                            long temp3 = time % (60 * 1000);
                            int minute = (int) temp3;
                            if (minute > 0){
                                hour += 1;
                            }
                        }
                    } else if (day == 6) {
                        otherDateStr = DateUtil.getDateByDate(dateStr, 3);
                        dateStrT = dateStr + " "+ temp;
                        String dateStrT2 = otherDateStr + " "+ temp;
                        dateL = DateUtil.getTime(dateStrT);
                        Long otherDateL2 = DateUtil.getTime(dateStrT2);
                        curTime = DateUtil.getCurTime();
                        if (curTime <= dateL){
                            time = dateL-curTime;
                        } else {
                            time = otherDateL2-curTime;
                        }
                    } else if (day == 7) {
                        otherDateStr = DateUtil.getDateByDate(dateStr, 2);
                        dateStrT = otherDateStr + " "+ temp;
                        dateL = DateUtil.getTime(dateStrT);
                        long curLn = DateUtil.getCurTime();
                        time = dateL-curLn;
                    } else {
                        otherDateStr = DateUtil.getDateByDate(dateStr, 1);
                        dateStrT = dateStr + " "+ temp;
                        String dateStrT2 = otherDateStr + " "+ temp;
                        dateL = DateUtil.getTime(dateStrT);
                        Long otherDateL2 = DateUtil.getTime(dateStrT2);
                        curTime = DateUtil.getCurTime();
                        if (curTime <= dateL){
                            time = dateL-curTime;
                        } else {
                            time = otherDateL2-curTime;
                        }
                    }
                    // Runs for every day value, because each branch above assigns time. The split
                    // is the same as in the every-day case.
                    if (time != -1) {
                        long temp1 = time / (60 * 60 * 1000);
                        long temp2 = time % (60 * 60 * 1000);
                        int hour = (int) temp2 / (60 * 1000);
                        long temp3 = time % (60 * 1000);
                        int minute = (int) temp3;
                        if (minute > 0){
                            hour += 1;
                        }
                    }
                    break;
                // Any other mask builds a label from the set digits, then searches forward day by
                // day for the nearest set digit to find the next firing.
                default:
                    // One digit per weekday: index 0 is Sunday, then Saturday down to Monday at index 6
                    StringBuilder sb = new StringBuilder();
                    // Walks from the last index down to 0, so labels come out Monday first and
                    // Sunday last, each followed by a space. "1000001" gives the Monday string,
                    // then the Sunday string. Indexes above 6 match no case and add nothing, and
                    // an all-zero mask gives an empty label.
                    for (int i = repeatStatus.length() - 1; i >= 0; i--) {
                        // Takes one character. Only the exact character "1" counts as set; any
                        // other character is treated as clear.
                        String tmp = repeatStatus.substring(i, i + 1);
                        switch (i) {
                            case 0:
                                if (tmp.equals("1")) {
                                    sb.append(context.getString(R.string.app_sunday));
                                    sb.append(" ");
                                }
                                break;
                            case 1:
                                if (tmp.equals("1")) {
                                    sb.append(context.getString(R.string.app_saturday));
                                    sb.append(" ");
                                }
                                break;
                            case 2:
                                if (tmp.equals("1")) {
                                    sb.append(context.getString(R.string.app_friday));
                                    sb.append(" ");
                                }
                                break;
                            case 3:
                                if (tmp.equals("1")) {
                                    sb.append(context.getString(R.string.app_thursday));
                                    sb.append(" ");
                                }
                                break;
                            case 4:
                                if (tmp.equals("1")) {
                                    sb.append(context.getString(R.string.app_wednesday));
                                    sb.append(" ");
                                }
                                break;
                            case 5:
                                if (tmp.equals("1")) {
                                    sb.append(context.getString(R.string.app_tuesday));
                                    sb.append(" ");
                                }
                                break;
                            case 6:
                                if (tmp.equals("1")) {
                                    sb.append(context.getString(R.string.app_monday));
                                    sb.append(" ");
                                }
                                break;
                        }
                    }
                    ((DeviceHolder) holder).tv_repeat.setText(sb.toString());
                    // From here on, dateL holds the current time, not an alarm time as in the
                    // cases above. Each dateLn is a candidate alarm instant built from a date
                    // string and HH:MM.
                    dateStr = DateUtil.getTodayDate();
                    dateL = DateUtil.getCurTime();
                    // The day value picks today's digit: value 1 reads index 0, value 2 reads
                    // index 6, and values 3 to 7 read indexes 5 down to 1. One day forward is one
                    // index down, wrapping from 0 to 6. The mask must have at least seven
                    // characters, or the substring calls below throw.
                    day = DateUtil.getDayOfWeek(dateStr);
                    // Stays -1 only when no digit is set or the day value is outside 1 to 7. The
                    // final check then skips the split.
                    time = -1;
                    // All seven day branches follow one pattern. If today's digit is set and HH:MM
                    // is still strictly ahead, the target is today. Otherwise the nearest
                    // following set digit is used, up to seven days on, where offset 7 is today's
                    // own digit, the same weekday a week later.
                    if (day == 1){
                        if (repeatStatus.substring(0, 1).equals("1")){
                            dateStrT = dateStr + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            // The comparison is strict, so at exactly HH:MM the alarm counts as
                            // passed and the search moves on to later days.
                            if (dateL < dateLn){
                                time = dateLn - dateL;
                            } else {
                                // Example for day value 1, mask "1000100" and a passed 07:00.
                                // Indexes 6 and 5 are clear and index 4 is set, so the target is
                                // 07:00 three days on.
                                if (repeatStatus.substring(6, 7).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                                } else if (repeatStatus.substring(5, 6).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                                } else if (repeatStatus.substring(4, 5).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                                } else if (repeatStatus.substring(3, 4).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                                } else if (repeatStatus.substring(2, 3).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                                } else if (repeatStatus.substring(1, 2).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                                } else if (repeatStatus.substring(0, 1).equals("1")){
                                    // Offset 7 re-reads today's digit, which this branch already
                                    // knows is set. Some offset therefore always replaces
                                    // dateStrT, and time is assigned below.
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 7) + " "+ temp;
                                }
                                if (!dateStrT.equals("")){
                                    dateLn = DateUtil.getTime(dateStrT);
                                    time = dateLn - dateL;
                                }
                            }
                        } else if (repeatStatus.substring(6, 7).equals("1")){
                            // Example: mask "0100000" on day value 1. Indexes 6 to 2 are clear,
                            // and index 1 is set at offset 6.
                            dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(5, 6).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(4, 5).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(3, 4).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(2, 3).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(1, 2).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        }
                    } else if (day == 2){
                        if (repeatStatus.substring(6, 7).equals("1")){
                            dateStrT = dateStr + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            if (dateL < dateLn){
                                time = dateLn - dateL;
                            } else {
                                // Example: mask "0100001" with today's 07:00 passed. Indexes 5 to
                                // 2 are clear and index 1 is set, so the target is five days on.
                                if (repeatStatus.substring(5, 6).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                                } else if (repeatStatus.substring(4, 5).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                                } else if (repeatStatus.substring(3, 4).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                                } else if (repeatStatus.substring(2, 3).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                                } else if (repeatStatus.substring(1, 2).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                                } else if (repeatStatus.substring(0, 1).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                                } else if (repeatStatus.substring(6, 7).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 7) + " "+ temp;
                                }
                                if (!dateStrT.equals("")){
                                    dateLn = DateUtil.getTime(dateStrT);
                                    time = dateLn - dateL;
                                }
                            }
                        } else if (repeatStatus.substring(5, 6).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(4, 5).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(3, 4).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(2, 3).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(1, 2).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(0, 1).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        }
                    } else if (day == 3){
                        if (repeatStatus.substring(5, 6).equals("1")){
                            dateStrT =  dateStr + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            if (dateL < dateLn){
                                time = dateLn - dateL;
                            } else {
                                if (repeatStatus.substring(4, 5).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                                } else if (repeatStatus.substring(3, 4).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                                } else if (repeatStatus.substring(2, 3).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                                } else if (repeatStatus.substring(1, 2).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                                } else if (repeatStatus.substring(0, 1).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                                } else if (repeatStatus.substring(6, 7).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                                } else if (repeatStatus.substring(5, 6).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 7) + " "+ temp;
                                }
                                if (!dateStrT.equals("")){
                                    dateLn = DateUtil.getTime(dateStrT);
                                    time = dateLn - dateL;
                                }
                            }
                        } else if (repeatStatus.substring(4, 5).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(3, 4).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(2, 3).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(1, 2).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(0, 1).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(6, 7).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        }
                    } else if (day == 4){
                        if (repeatStatus.substring(4, 5).equals("1")){
                            dateStrT =  dateStr + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            if (dateL < dateLn){
                                time = dateLn - dateL;
                            } else {
                                if (repeatStatus.substring(3, 4).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                                } else if (repeatStatus.substring(2, 3).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                                } else if (repeatStatus.substring(1, 2).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                                } else if (repeatStatus.substring(0, 1).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                                } else if (repeatStatus.substring(6, 7).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                                } else if (repeatStatus.substring(5, 6).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                                } else if (repeatStatus.substring(4, 5).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 7) + " "+ temp;
                                }
                                if (!dateStrT.equals("")){
                                    dateLn = DateUtil.getTime(dateStrT);
                                    time = dateLn - dateL;
                                }
                            }
                        } else if (repeatStatus.substring(3, 4).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(2, 3).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(1, 2).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(0, 1).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(6, 7).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(5, 6).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        }
                    } else if (day == 5){
                        if (repeatStatus.substring(3, 4).equals("1")){
                            dateStrT =  dateStr + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            if (dateL < dateLn){
                                time = dateLn - dateL;
                            } else {
                                if (repeatStatus.substring(2, 3).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                                } else if (repeatStatus.substring(1, 2).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                                } else if (repeatStatus.substring(0, 1).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                                } else if (repeatStatus.substring(6, 7).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                                } else if (repeatStatus.substring(5, 6).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                                } else if (repeatStatus.substring(4, 5).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                                } else if (repeatStatus.substring(3, 4).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 7) + " "+ temp;
                                }
                                if (!dateStrT.equals("")){
                                    dateLn = DateUtil.getTime(dateStrT);
                                    time = dateLn - dateL;
                                }
                            }
                        } else if (repeatStatus.substring(2, 3).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(1, 2).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(0, 1).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(6, 7).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(5, 6).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(4, 5).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        }
                    } else if (day == 6){
                        if (repeatStatus.substring(2, 3).equals("1")){
                            dateStrT =  dateStr + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            if (dateL < dateLn){
                                time = dateLn - dateL;
                            } else {
                                // Example: mask "0010001" with today's time passed. Indexes 1 and
                                // 0 are clear and index 6 is set, so the target is three days on.
                                if (repeatStatus.substring(1, 2).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                                } else if (repeatStatus.substring(0, 1).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                                } else if (repeatStatus.substring(6, 7).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                                } else if (repeatStatus.substring(5, 6).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                                } else if (repeatStatus.substring(4, 5).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                                } else if (repeatStatus.substring(3, 4).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                                } else if (repeatStatus.substring(2, 3).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 7) + " "+ temp;
                                }
                                if (!dateStrT.equals("")){
                                    dateLn = DateUtil.getTime(dateStrT);
                                    time = dateLn - dateL;
                                }
                            }
                        } else if (repeatStatus.substring(1, 2).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(0, 1).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(6, 7).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(5, 6).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(4, 5).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(3, 4).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        }
                    } else if (day == 7){
                        if (repeatStatus.substring(1, 2).equals("1")){
                            dateStrT =  dateStr + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            if (dateL < dateLn){
                                time = dateLn - dateL;
                            } else {
                                if (repeatStatus.substring(0, 1).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                                } else if (repeatStatus.substring(6, 7).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                                } else if (repeatStatus.substring(5, 6).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                                } else if (repeatStatus.substring(4, 5).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                                } else if (repeatStatus.substring(3, 4).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                                } else if (repeatStatus.substring(2, 3).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                                } else if (repeatStatus.substring(1, 2).equals("1")){
                                    dateStrT =  DateUtil.getDateByDate(dateStr, 7) + " "+ temp;
                                }
                                if (!dateStrT.equals("")){
                                    dateLn = DateUtil.getTime(dateStrT);
                                    time = dateLn - dateL;
                                }
                            }
                        } else if (repeatStatus.substring(0, 1).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 1) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(6, 7).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 2) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(5, 6).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 3) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(4, 5).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 4) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(3, 4).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 5) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        } else if (repeatStatus.substring(2, 3).equals("1")){
                            dateStrT =  DateUtil.getDateByDate(dateStr, 6) + " "+ temp;
                            long dateLn = DateUtil.getTime(dateStrT);
                            time = dateLn - dateL;
                        }
                    }
                    // Skipped only when no target was found, that is for an all-zero mask or a day
                    // value outside 1 to 7.
                    if (time != -1) {
                        long temp1 = time / (60 * 60 * 1000);
                        long temp2 = time % (60 * 60 * 1000);
                        int hour = (int) temp2 / (60 * 1000);
                        long temp3 = time % (60 * 1000);
                        int minute = (int) temp3;
                        if (minute > 0) {
                            hour += 1;
                        }
                    }
                    break;
            }
        } else {
            ((DeviceHolder) holder).tv_repeat.setText(unRepeatDate);
            // One-off alarm: the stored date itself is the label, and the alarm instant is that
            // date at HH:MM.
            String dateStr = unRepeatDate + " "+temp;
            long alarmTime = DateUtil.getTime(dateStr);
            long nowTime = DateUtil.getCurTime();
            // An alarm strictly in the past gets the cl_title_enable color on both texts. An alarm
            // exactly at the current time counts as still ahead.
            if (nowTime > alarmTime){
                ((DeviceHolder) holder).tv_time.setTextColor(context.getResources().getColor(R.color.cl_title_enable));
                ((DeviceHolder) holder).tv_repeat.setTextColor(context.getResources().getColor(R.color.cl_title_enable));
            } else {
                // remain is never negative here because nowTime is at most alarmTime. It is split
                // into hours the same way as for repeating alarms.
                long remain = alarmTime - nowTime;
                long temp1 = remain / (60 * 60 * 1000);
                long temp2 = remain % (60 * 60 * 1000);
                int hour = (int) temp2 / (60 * 1000);
                long temp3 = remain % (60 * 1000);
                int minute = (int) temp3;
                if (minute > 0){
                    hour += 1;
                }
                ((DeviceHolder) holder).tv_time.setTextColor(context.getResources().getColor(R.color.cl_title));
                ((DeviceHolder) holder).tv_repeat.setTextColor(context.getResources().getColor(R.color.cl_title));
            }
        }

        ((DeviceHolder) holder).rl_item.setOnClickListener(new ClockAdapterRowClickListener(this, position));

        ((DeviceHolder) holder).btn_delete.setOnClickListener(new ClockAdapterDeleteClickListener(this, position));
    }

    public interface OnItemClickListener {
        void onItemClick(int select);

        void onItemDelete(int select);
    }


    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter. The four fields
     * are package-visible so that ClockAdapter$DeviceHolder_ViewBinding, in the same package, can
     * assign them.
     */
    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_repeat)
        TextView tv_repeat;
        @BindView(R.id.btn_delete)
        Button btn_delete;

        public DeviceHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, before onBindViewHolder reads any field. A missing or
            // wrongly typed view in view_clock_item throws here, not later at bind time.
            ButterKnife.bind(this, itemView);
        }
    }
}
