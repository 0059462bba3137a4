package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

// Stand-in for YACL's IntegerSliderControllerBuilder.
public class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    /**
     * Range and step are ignored, unlike YACL's slider, which keeps values within them.
     */
    public IntegerSliderControllerBuilder range(Integer min, Integer max) { return this; }
    public IntegerSliderControllerBuilder step(Integer step) { return this; }
}
