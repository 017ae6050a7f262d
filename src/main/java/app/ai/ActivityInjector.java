package app.ai;

import com.talvono.ai.AiActivity;

/**
 * The activity component implements this; AiActivity asks it to fill its injected fields.
 */
public interface ActivityInjector {
    void injectAiActivity(AiActivity aiActivity);
}
