package velvilia.plat;

/**
 * Constants shared by the offer-wall screens.
 */
public final class VelviliaConstants {

    /**
     * Address of the offer-wall server, without a trailing slash. Relative page URLs and every
     * request of VelviliaConnect are resolved against it; the system property
     * velvilia.server.url points it elsewhere.
     */
    public static final String BASE_URL = System.getProperty("velvilia.server.url", "https://offerwall.example");

    private VelviliaConstants() {
    }
}
