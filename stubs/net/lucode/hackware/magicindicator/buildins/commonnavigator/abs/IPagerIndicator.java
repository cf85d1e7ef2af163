// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): an indicator drawn over a
// CommonNavigator's titles, following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
