// Stand-in for Firebase's fixed-value component factory (the lambda of Component.intoSet) under the shrunk name l5.InstanceFactory.
package l5;

import o8.ComponentContainer;
import o8.ComponentFactory;

public final class InstanceFactory implements ComponentFactory {
    public final Object value;

    public InstanceFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
