package dev.isxander.yacl3.api;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.gui.YACLScreen;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Stand-in for YACL's YetAnotherConfigLib: a config screen's categories, saved through the config's handler.
public class YetAnotherConfigLib {
    private final List<ConfigCategory> categories;
    private final Runnable saveFunction;

    private YetAnotherConfigLib(List<ConfigCategory> categories, Runnable saveFunction) {
        this.categories = categories;
        this.saveFunction = saveFunction;
    }

    public static <T> YetAnotherConfigLib create(ConfigClassHandler<T> handler, ConfigBackedBuilder<T> builder) {
        List<ConfigCategory> categories = builder.build(handler.defaults(), handler.instance(), new Builder()).categories;
        return new YetAnotherConfigLib(categories, handler::save);
    }

    public List<ConfigCategory> categories() { return categories; }
    public Runnable saveFunction() { return saveFunction; }
    public Screen generateScreen(Screen parent) { return new YACLScreen(this, parent); }

    public interface ConfigBackedBuilder<T> {

        Builder build(T defaults, T config, Builder builder);
    }

    public static class Builder {
        private final List<ConfigCategory> categories = new ArrayList<>();
        /**
         * The title is ignored in this stub, unlike YACL, which shows it at the top of the config
         * screen.
         */
        public Builder title(Component title) { return this; }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }
    }
}
