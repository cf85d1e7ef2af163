package velvilia.plat;

/**
 * Told by AdsIntentHandler when an install or check-in has earned points.
 */
public interface PointsEarnNotifier {

    /**
     * @param points the points awarded
     * @param ad     the ad as the server returned it, or null
     * @param action the broadcast action that reported the award
     */
    void onPointEarn(double points, AdItem ad, String action);
}
