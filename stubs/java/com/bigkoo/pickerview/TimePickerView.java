package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Replacement for PickerView 3.x (com.bigkoo.pickerview): only the members this project calls. One
 * wheel per field that setType turns on (year, month, day, hour, minute, second); each wheel's
 * range follows the wheels before it, so no date outside the range can be picked.
 */
public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean cyclic;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder);
        listener = builder.listener;
        cyclic = builder.cyclic;
        start = builder.start;
        end = builder.end;
        date = (Calendar) builder.date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    readWheels();
                    refresh();
                });
            }
        }
        refresh();
    }

    /** Month wheels show 1 to 12 for Calendar's 0 to 11. */
    private static int shown(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    private void readWheels() {
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = wheels[i].getValue() - shown(FIELDS[i]);
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    day = value;
                } else {
                    date.set(FIELDS[i], value);
                }
            }
        }
        // 31 March moved to February becomes the last day of February.
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Keeps the date in range and sets each wheel's bounds and value from it. */
    private void refresh() {
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        } else if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = date.get(field);
            if (wheels[i] != null) {
                int min = atStart ? start.get(field) : date.getActualMinimum(field);
                int max = atEnd ? end.get(field) : date.getActualMaximum(field);
                wheels[i].setMinValue(min + shown(field));
                wheels[i].setMaxValue(max + shown(field));
                wheels[i].setValue(value + shown(field));
                wheels[i].setWrapSelectorWheel(cyclic);
            }
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    @Override
    void onSubmit(View v) {
        readWheels();
        refresh();
        listener.onTimeSelect(date.getTime(), v);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean cyclic;
        private Calendar date = Calendar.getInstance();
        private Calendar start = yearStart(1900);
        private Calendar end = yearEnd(2100);

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        private static Calendar yearStart(int year) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, Calendar.JANUARY, 1);
            return c;
        }

        private static Calendar yearEnd(int year) {
            Calendar c = yearStart(year + 1);
            c.add(Calendar.SECOND, -1);
            return c;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        /** Text size of the submit and cancel buttons. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        /** Whether a wheel runs on past its last value to its first. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** From 1 January of startYear to the end of endYear. */
        public Builder setRange(int startYear, int endYear) {
            start = yearStart(startYear);
            end = yearEnd(endYear);
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The date the wheels show first. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
