package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.*;
import dev.isxander.yacl3.config.v2.api.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.Arrays;
import java.util.List;

// Stand-in for YACL's GsonConfigSerializerBuilder: the @SerialEntry fields as a JSON file through Gson;
// loading a missing file writes it.
public class GsonConfigSerializerBuilder<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final ConfigClassHandler<T> handler;
    private Path path;
    private GsonConfigSerializerBuilder(ConfigClassHandler<T> handler) { this.handler = handler; }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>(handler);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    public ConfigSerializer<T> build() {
        List<Field> fields = Arrays.stream(handler.instance().getClass().getFields())
                .filter(field -> field.isAnnotationPresent(SerialEntry.class)).toList();
        return new ConfigSerializer<>() {
            @Override
            public void save() {
                JsonObject json = new JsonObject();
                try {
                    for (Field field : fields) {
                        json.add(field.getName(), GSON.toJsonTree(field.get(handler.instance())));
                    }
                    Files.createDirectories(path.getParent());
                    Files.writeString(path, GSON.toJson(json));
                } catch (Exception e) {
                    throw new IllegalStateException("Could not save " + path, e);
                }
            }

            @Override
            public void load() {
                if (Files.notExists(path)) {
                    save();
                    return;
                }
                try {
                    JsonObject json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
                    for (Field field : fields) {
                        if (json.has(field.getName())) {
                            field.set(handler.instance(), GSON.fromJson(json.get(field.getName()), field.getType()));
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Could not load " + path, e);
                }
            }
        };
    }
}
