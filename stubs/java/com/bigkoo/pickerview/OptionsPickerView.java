package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/** Replacement for PickerView 3.x (com.bigkoo.pickerview): only the members this project calls; one wheel of options, each shown by its toString. */
public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private final NumberPicker wheel;

    private OptionsPickerView(Builder builder) {
        super(builder);
        listener = builder.listener;
        selectOption = builder.selectOption;
        wheel = addWheel();
    }

    public void setPicker(List<T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) {
            wheel.setDisplayedValues(names);
        }
        wheel.setValue(Math.min(selectOption, wheel.getMaxValue()));
    }

    @Override
    void onSubmit(View v) {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnOptionsSelectListener listener;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** true: a dialog in the middle of the screen; false (default): a sheet at the bottom. */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        /** The option shown first. */
        public Builder setSelectOptions(int option) {
            selectOption = option;
            return this;
        }

        /** The platform wheel keeps its own text size. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
