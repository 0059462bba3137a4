package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.function.*;
import net.minecraft.network.chat.Component;

// Stand-in for YACL's Option: a named value bound to the config, with the pending value the screen edits.
public class Option<T> {
    private final Builder<T> builder;
    private T pendingValue;

    private Option(Builder<T> builder) {
        this.builder = builder;
        this.pendingValue = builder.getter.get();
    }

    public static <T> Builder<T> createBuilder() { return new Builder<>(); }
    public Component name() { return builder.name; }
    public void requestSet(T value) { pendingValue = value; }
    public void applyValue() { builder.setter.accept(pendingValue); }

    public static class Builder<T> {
        private Component name;
        private Supplier<T> getter;
        private Consumer<T> setter;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) { return this; }

        /**
         * The default value is dropped here, while YACL keeps it for resetting the option.
         */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /**
         * Ignored in this stub, so no widget is built, whereas YACL builds the option's control
         * from it.
         */
        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { return this; }
        public Option<T> build() { return new Option<>(this); }
    }
}
