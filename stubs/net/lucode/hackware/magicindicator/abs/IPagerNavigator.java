// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what MagicIndicator asks of the
// navigator it shows (stand-in contract, used only inside these stand-ins).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Called once the navigator has been put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
