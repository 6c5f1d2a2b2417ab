// Stand-in for Android-PickerView's OptionsPickerView: up to three independent wheels under a
// Cancel / title / Confirm bar; Confirm hands the wheels' indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private final WheelView[] wheels = new WheelView[3];
    private final TextView title;

    public OptionsPickerView(PickerOptions options) {
        super(options.context);
        mPickerOptions = options;
        setDialogOutSideCancelable();
        initViews();
        LinearLayout row = new LinearLayout(context);
        String[] labels = {options.label1, options.label2, options.label3};
        int[] offsets = {options.x_offset_one, options.x_offset_two, options.x_offset_three};
        boolean[] cyclic = {options.cyclic1, options.cyclic2, options.cyclic3};
        for (int i = 0; i < 3; i++) {
            WheelView w = new WheelView(context);
            PickerViews.style(w, options);
            w.setLabel(labels[i]);
            w.setTextXOffset(offsets[i]);
            w.setCyclic(cyclic[i]);
            final int column = i;
            w.setOnItemSelectedListener(index -> {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    int[] c = getCurrentItems();
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(c[0], c[1], c[2]);
                }
            });
            wheels[i] = w;
            row.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Neither layoutRes nor customListener is read here; the sheet is always built in code.
        // The library inflates layoutRes and, when a customListener is set, hands it that inflated
        // layout instead of its default bar.
        title = buildSheet(row, this)[1];
        setOutSideCancelable(options.cancelable);
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
        }
        applySelection();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        applySelection();
    }

    private void applySelection() {
        wheels[0].setCurrentItem(mPickerOptions.option1);
        wheels[1].setCurrentItem(mPickerOptions.option2);
        wheels[2].setCurrentItem(mPickerOptions.option3);
    }

    public int[] getCurrentItems() {
        return new int[] {wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            if (mPickerOptions.optionsSelectListener != null) {
                int[] c = getCurrentItems();
                mPickerOptions.optionsSelectListener.onOptionsSelect(c[0], c[1], c[2], v);
            }
        } else if (mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onClick(v);
        }
        dismiss();
    }
}
