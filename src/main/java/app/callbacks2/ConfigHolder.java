/*
 * Wraps a camera Config and returns it from k(); its builder copies the capture request options of
 * a source Config, with their priorities, into a store, and build wraps the result of u_2.N on
 * that store.
 */
package app.callbacks2;

import app.camera.capture.OptionsBuilder;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.t_2;
import androidx.camera.core.impl.u_2;
import androidx.camera.core.impl.w_2;

public class ConfigHolder implements w_2 {

    public final Config config;

    public ConfigHolder(@NonNull Config config) {
        this.config = config;
    }

    @Override
    @NonNull
    public final Config k() {
        return config;
    }

    public static final class ConfigBuilder implements OptionsBuilder<ConfigHolder> {

        public final t_2 store = t_2.O();

        @NonNull
        public static ConfigBuilder from(@NonNull Config config) {
            ConfigBuilder builder = new ConfigBuilder();
            // Each capture request option of config is copied into the builder's store.
            config.findOptions("camera2.captureRequest.option.", option -> {
                // Each option keeps its original priority, and returning true lets the search go
                // on to the remaining matches.
                builder.store.insertOption((Config.Option<Object>) option, config.getOptionPriority(option), config.retrieveOption(option));
                return true;
            });

            return builder;
        }

        @NonNull
        public final ConfigHolder build() {
            return new ConfigHolder(u_2.N(store));
        }

        @Override
        @NonNull
        public final androidx.camera.core.impl.s_2 getMutableConfig() {
            throw null;
        }
    }
}
