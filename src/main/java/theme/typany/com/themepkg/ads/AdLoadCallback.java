/*
 * Notified once a banner ad has finished loading.
 */
package theme.typany.com.themepkg.ads;

public interface AdLoadCallback {
    void onAdLoaded();
}
