package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.minecraft.ChatFormatting;

// Stand-in for Minecraft's Component: a literal text, or a key translated from the mod's en_us.json.
public class Component {
    /**
     * Only this mod's English file is loaded, while Minecraft translates from the selected
     * language across all resource packs.
     */
    private static final Map<String, String> LANGUAGE = loadLanguage("assets/flame_potions/lang/en_us.json");
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component translatable(String key) { return new Component(key, true); }
    public static Component literal(String text) { return new Component(text, false); }
    public String getString() { return translatable ? LANGUAGE.getOrDefault(text, text) : text; }
    /**
     * Formatting is dropped here, while Minecraft returns the text with the style applied.
     */
    public Component withStyle(ChatFormatting format) { return this; }

    @SuppressWarnings("unchecked")
    private static Map<String, String> loadLanguage(String path) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
