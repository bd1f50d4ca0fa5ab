// Stand-in for MagicIndicator's CommonNavigatorAdapter (hackware1993/MagicIndicator, not served by
// Maven Central): supplies a CommonNavigator's titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Unlike MagicIndicator's adapter, this one has no getTitleWeight and no notifyDataSetChanged.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
