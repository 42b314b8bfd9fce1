package unnamed;

import android.content.Context;

/**
 * Stand-in for a push-notification service's client, which is not available here. It keeps the
 * settings the app gives it and starts nothing: no service, no network, no notifications.
 */
public final class NotificationService {

    public enum DisplayOption { Notification }

    public static InitBuilder startInit(Context context) {
        return new InitBuilder(context);
    }

    /** Collects the start-up settings; init() only marks them as taken. */
    public static class InitBuilder {
        public final Context context;
        public DisplayOption displayOption;
        public boolean enabled;
        public boolean initialised;

        InitBuilder(Context context) {
            this.context = context;
        }

        public InitBuilder setDisplayOption(DisplayOption option) {
            displayOption = option;
            return this;
        }

        public InitBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public void init() {
            initialised = true;
        }
    }
}
