// Stand-in for libGDX's Json (com.badlogic.gdx.utils.Json) under the invented name utils.Serializer.
package utils;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Serializer extends Json {
    /**
     * Stand-in for Json.Serializable, whose methods callers declare with this Json class; Json
     * calls them through the real interface.
     */
    public interface Serializable extends Json.Serializable {
        void write(Serializer json);

        void read(Serializer json, JsonValue jsonData);

        @Override
        default void write(Json json) {
            write((Serializer) json);
        }

        @Override
        default void read(Json json, JsonValue jsonData) {
            read((Serializer) json, jsonData);
        }
    }
}
