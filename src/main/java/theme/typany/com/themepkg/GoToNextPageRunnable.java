/*
 * Runnable that, when run, calls goToNextPage on the InterstitialAdActivity it was built with.
 */
package theme.typany.com.themepkg;

final class GoToNextPageRunnable implements Runnable {
    final InterstitialAdActivity activity;

    GoToNextPageRunnable(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.goToNextPage();
    }
}
