// Stand-in for top.defaults pickers (top.defaults.view): only the members this app calls.
package top.defaults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shows the selected item between its neighbours; a vertical drag moves the selection by whole items. */
public class PickerView extends View {
    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private final List<PickerItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selected;
    private int dragStart;
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Selects the first item. */
    public void setItems(List<? extends PickerItem> items, OnItemSelectedListener listener) {
        this.items.clear();
        this.items.addAll(items);
        this.listener = listener;
        selected = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    void select(int position) {
        selected = Math.max(0, Math.min(position, items.size() - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -1; i <= 1; i++) {
            int p = selected + i;
            if (p < 0 || p >= items.size()) continue;
            paint.setColor(i == 0 ? 0xff333333 : 0xffbbbbbb);
            canvas.drawText(items.get(p).getText(), getWidth() / 2f, cy + i * itemHeight, paint);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragStart = selected;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The selection jumps one whole item per itemHeight dragged, with no fling or
                // smooth scroll, while the library's PickerView scrolls with inertia and settles
                // on an item.
                select(dragStart + (int) ((downY - event.getY()) / itemHeight));
                return true;
            case MotionEvent.ACTION_UP:
                // The listener fires only on release, and only if the selection moved, not from
                // setItems or select, which is why DateTimePickerView calls updateDays itself.
                if (selected != dragStart && listener != null) listener.onItemSelected(items.get(selected));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
