/*
 * Plain fields of one native ad, filled from the ad JSON.
 */
package theme.typany.com.themepkg.ads.nativead;

public final class NativeAdData {
    public String source;
    public String title;
    public String text;
    public String icon;
    public String link;
}
