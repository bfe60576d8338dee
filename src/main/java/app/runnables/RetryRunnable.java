package app.runnables;

import app.settings.BaseActivity;

/**
 * Posted with a delay; kind 1 loads the target activity's rewarded ad again, one retry later.
 */
public final class RetryRunnable implements Runnable {
    public final int retry;
    public final int kind;
    public final Object target;

    public RetryRunnable(int retry, int kind, Object target) {
        this.retry = retry;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Other kinds do nothing. The count handed on is retry + 1, so a chain started at 0 passes
        // 1, 2 and 3 in turn.
        if (kind == 1) {
            ((BaseActivity) target).loadRewardedAd(retry + 1);
        }
    }
}
