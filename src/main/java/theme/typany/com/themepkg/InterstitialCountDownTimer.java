/*
 * Counts down ten seconds in one-second ticks, ignoring every tick, and then calls goToNextPage on
 * the activity, which puts an upper bound on how long it waits.
 */
package theme.typany.com.themepkg;

import android.os.CountDownTimer;

final class InterstitialCountDownTimer extends CountDownTimer {
    final InterstitialAdActivity activity;

    InterstitialCountDownTimer(InterstitialAdActivity activity) {
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.activity.goToNextPage();
    }
}
