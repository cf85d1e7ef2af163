// Stand-in for Banner 1.4 (com.youth.banner): banner style constants.
package com.youth.banner;

public class BannerConfig {
    /** No indicator of the banner's own; the project draws its dots with MagicIndicator. */
    public static final int NOT_INDICATOR = 0;
}
