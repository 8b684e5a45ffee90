// Stand-in for libGDX's Json (com.badlogic.gdx.utils.Json) under the invented name utils.Serializer.
package utils;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Serializer extends Json {
    /**
     * Stand-in for Json.Serializable, whose methods callers declare with this Json class; Json
     * calls them through the real interface. (Inside this class the simple name Serializer is
     * Json's own nested interface, hence the qualified names.)
     */
    public interface Serializable extends Json.Serializable {
        void write(utils.Serializer json);

        void read(utils.Serializer json, JsonValue jsonData);

        @Override
        default void write(Json json) {
            // A plain Json that is not a utils.Serializer throws ClassCastException here, while
            // Json.Serializable takes any Json.
            write((utils.Serializer) json);
        }

        @Override
        default void read(Json json, JsonValue jsonData) {
            read((utils.Serializer) json, jsonData);
        }
    }
}
