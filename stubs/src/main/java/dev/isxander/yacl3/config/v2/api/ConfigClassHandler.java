package dev.isxander.yacl3.config.v2.api;

import java.util.function.Function;
import net.minecraft.resources.Identifier;

// Stand-in for YACL's ConfigClassHandler: the config's defaults and live instance, loaded and saved by its serializer.
public class ConfigClassHandler<T> {
    private final T defaults;
    private final T instance;
    private ConfigSerializer<T> serializer;

    private ConfigClassHandler(T defaults, T instance) {
        this.defaults = defaults;
        this.instance = instance;
    }

    public static <T> Builder<T> createBuilder(Class<T> configClass) { return new Builder<>(configClass); }
    public T defaults() { return defaults; }
    public T instance() { return instance; }

    public boolean load() {
        serializer.load();
        return true;
    }

    public void save() { serializer.save(); }

    public static class Builder<T> {
        private final Class<T> configClass;
        private Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer;
        private Builder(Class<T> configClass) { this.configClass = configClass; }
        /**
         * The id is ignored here; YACL's handler keeps it and returns it from id().
         */
        public Builder<T> id(Identifier id) { return this; }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
            this.serializer = serializer;
            return this;
        }

        public ConfigClassHandler<T> build() {
            try {
                ConfigClassHandler<T> handler = new ConfigClassHandler<>(
                        configClass.getDeclaredConstructor().newInstance(), configClass.getDeclaredConstructor().newInstance());
                handler.serializer = serializer.apply(handler);
                return handler;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
