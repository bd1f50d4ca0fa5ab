// Stand-in for MagicIndicator's CommonNavigator (hackware1993/MagicIndicator, not served by Maven
// Central): lays the adapter's titles out in a row (scrolling, or sharing the width in adjust
// mode) with the adapter's indicator under them, tells the titles which page is selected, gives
// the indicator the titles' positions and forwards the pager's events to it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (titleContainer != null) notifyDataSetChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        indicator = null;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            // In adjust mode every title gets weight 1 here, while MagicIndicator takes each
            // title's weight from the adapter's getTitleWeight, which this stub adapter lacks.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (selected >= count) selected = 0;
        markTitles();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null || titleContainer == null) return;
        List<PositionData> positions = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mTop = title.getTop();
            data.mRight = title.getRight();
            data.mBottom = title.getBottom();
            // Here the content bounds are a TextView title's measured text, centred, else the
            // title's full width. MagicIndicator asks titles that implement
            // IMeasurablePagerTitleView for these bounds and otherwise uses the title's own
            // bounds.
            int textWidth = title instanceof TextView
                    ? (int) ((TextView) title).getPaint().measureText(String.valueOf(((TextView) title).getText()))
                    : title.getWidth();
            data.mContentLeft = data.mLeft + (title.getWidth() - textWidth) / 2;
            data.mContentRight = data.mContentLeft + textWidth;
            data.mContentTop = data.mTop;
            data.mContentBottom = data.mBottom;
            positions.add(data);
        }
        indicator.onPositionDataProvide(positions);
        indicator.onPageScrolled(selected, 0f, 0);
    }

    private void markTitles() {
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selected) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        markTitles();
        if (indicator != null) indicator.onPageSelected(position);
        if (titleContainer != null && !adjustMode && position >= 0 && position < titleContainer.getChildCount()) {
            View title = titleContainer.getChildAt(position);
            int x = (int) (title.getLeft() + title.getWidth() / 2f - scrollView.getWidth() * scrollPivotX);
            scrollView.smoothScrollTo(x, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
