package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

// Stand-in for YACL's BooleanControllerBuilder.
public class BooleanControllerBuilder implements ControllerBuilder<Boolean> {

    public static BooleanControllerBuilder create(Option<Boolean> option) { return new BooleanControllerBuilder(); }
    /**
     * The formatter is ignored here, while YACL uses it to label the current value.
     */
    public BooleanControllerBuilder formatValue(Function<Boolean, Component> formatter) { return this; }
}
