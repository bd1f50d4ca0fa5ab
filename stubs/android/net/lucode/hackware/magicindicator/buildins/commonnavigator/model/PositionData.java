// Stand-in for MagicIndicator's PositionData (hackware1993/MagicIndicator, not served by Maven
// Central): a title's bounds in the navigator, and the bounds of its text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * This holds fields only, while MagicIndicator's also offers width() and horizontalCenter().
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
