/*
 * Runnable that performs a native ad load on whichever thread runs it, blocking that thread.
 */
package theme.typany.com.themepkg.ads.nativead;

public final class NativeAdLoadTask implements Runnable {
    final NativeAdLoader loader;

    public NativeAdLoadTask(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.load();
    }
}
