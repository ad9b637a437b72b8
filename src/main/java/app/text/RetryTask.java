package app.text;

/**
 * Counts attempts up to a maximum.
 */
public class RetryTask {
    public final int max;
    public int count;

    public RetryTask(int max) {
        this.max = max;
    }

    public void start() {
        count++;
    }

    public boolean isMaxReached() {
        return count >= max;
    }
}
