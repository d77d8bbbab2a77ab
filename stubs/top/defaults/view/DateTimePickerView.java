// Stand-in for top.defaults pickers (top.defaults.view): only the members this app calls.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A date picker: year, month and day PickerViews side by side, starting at today. */
public class DateTimePickerView extends LinearLayout {
    private final PickerView yearView, monthView, dayView;
    private final int firstYear;

    private static class Item implements PickerView.PickerItem {
        final int value;

        Item(int value) {
            this.value = value;
        }

        @Override
        public String getText() {
            return String.valueOf(value);
        }
    }

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        // Only last year and this year can be picked here, while the library's picker takes its
        // range from start and end dates the caller can set.
        firstYear = today.get(Calendar.YEAR) - 1;
        yearView = add(range(firstYear, firstYear + 1));
        monthView = add(range(1, 12));
        dayView = add(null);
        yearView.select(1);
        monthView.select(today.get(Calendar.MONTH));
        updateDays();
        dayView.select(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private PickerView add(List<Item> items) {
        PickerView view = new PickerView(getContext());
        if (items != null) view.setItems(items, item -> updateDays());
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static List<Item> range(int from, int to) {
        List<Item> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(new Item(i));
        return list;
    }

    // The day list follows the chosen month's length.
    private void updateDays() {
        int day = dayView.getSelectedItemPosition();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(firstYear + yearView.getSelectedItemPosition(), monthView.getSelectedItemPosition(), 1);
        dayView.setItems(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)), null);
        dayView.select(day);
    }

    /** The chosen day at midnight. */
    public Calendar getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(firstYear + yearView.getSelectedItemPosition(), monthView.getSelectedItemPosition(), dayView.getSelectedItemPosition() + 1);
        return c;
    }
}
