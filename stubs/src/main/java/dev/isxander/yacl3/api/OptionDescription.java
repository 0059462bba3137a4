package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

// Stand-in for YACL's OptionDescription.
public class OptionDescription {

    /**
     * The given text is discarded here, while YACL shows it as the option's help.
     */
    public static OptionDescription of(Component... description) { return new OptionDescription(); }
}
