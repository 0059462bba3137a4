package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.client.gui.screens.Screen;

// Stand-in for YACL's config screen: Save applies each option's pending value, then saves the config.
public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;
    public YACLScreen(YetAnotherConfigLib config, Screen parent) { this.config = config; }

    public void finishOrSave() {
        config.categories().forEach(category -> category.options().forEach(Option::applyValue));
        config.saveFunction().run();
    }
}
