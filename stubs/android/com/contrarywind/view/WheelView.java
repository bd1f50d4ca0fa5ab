// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served by Maven
// Central): a plain wheel. It draws the visible items around the current one with divider lines
// around the centre row; dragging moves it, and on release it settles on the nearest item and
// tells the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType {
        FILL, WRAP
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private int currentItem;
    private int itemsVisibleCount = 11;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFd5d5d5);
        dividerPaint.setStrokeWidth(2);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    /** The current index, kept within the adapter's items. */
    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) return 0;
        return Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0) count += 1;
        itemsVisibleCount = count;
        requestLayout();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        dividerPaint.setStrokeWidth(dividerWidth);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int current = getCurrentItem();
        int half = itemsVisibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float y = centerY + i * itemHeight + dragOffset;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(centre ? 0xFF2a2a2a : 0xFFa8a8a8);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float textWidth = textPaint.measureText(String.valueOf(adapter.getItem(current)));
            left = Math.max(0, (getWidth() - textWidth) / 2 - itemHeight / 2);
            right = Math.min(getWidth(), (getWidth() + textWidth) / 2 + itemHeight / 2);
        }
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Unlike the library's WheelView, there is no fling or settle animation: the new
                // item comes from the drag distance alone, and the listener is told at once rather
                // than after the scroll settles.
                int count = adapter.getItemsCount();
                int target = getCurrentItem() - Math.round(dragOffset / itemHeight());
                target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
                dragOffset = 0;
                currentItem = target;
                invalidate();
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(target);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
