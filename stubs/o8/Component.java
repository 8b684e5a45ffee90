// Stand-in for Firebase's Component (com.google.firebase.components.Component) under the shrunk package o8: what a component provides and needs.
package o8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> {
    public final Class<T> type;
    // 0 is a plain value, 1 a member of a set (intoSet).
    public final int kind;
    public final List<Dependency> dependencies;
    public final ComponentFactory factory;

    public Component(Class<T> type, int kind, List<Dependency> dependencies, ComponentFactory factory) {
        this.type = type;
        this.kind = kind;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    // The builder's setters appear as field writes.
    public static final class Builder<T> {
        public final Class<T> providedType;
        public final List<Dependency> dependencies = new ArrayList<>();
        public int type;
        public ComponentFactory factory;

        public Builder(Class<T> providedType) {
            this.providedType = providedType;
        }

        public Builder<T> add(Dependency dependency) {
            // Takes any dependency, even null or one on the type the component provides;
            // Firebase's Builder.add rejects both.
            dependencies.add(dependency);
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(providedType, type, Collections.unmodifiableList(new ArrayList<>(dependencies)), factory);
        }
    }
}
