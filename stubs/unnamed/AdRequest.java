package unnamed;

/** Stand-in for the ad service's request, which is not rebuilt here. */
public class AdRequest {

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
