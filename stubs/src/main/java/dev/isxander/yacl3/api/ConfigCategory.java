package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

// Stand-in for YACL's ConfigCategory: a list of options.
public class ConfigCategory {
    private final List<Option<?>> options;
    private ConfigCategory(List<Option<?>> options) { this.options = options; }
    public static Builder createBuilder() { return new Builder(); }
    public List<Option<?>> options() { return options; }

    public static class Builder {
        private final List<Option<?>> options = new ArrayList<>();
        /**
         * The name is ignored here, unlike YACL, which keeps it as the category's tab title.
         */
        public Builder name(Component name) { return this; }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public ConfigCategory build() { return new ConfigCategory(options); }
    }
}
