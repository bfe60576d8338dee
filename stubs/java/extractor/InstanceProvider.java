// Stand-in for Play Core's Dagger InstanceFactory (readable name): provides the instance it was given.
package extractor;

import internal.Factory;

public final class InstanceProvider implements Factory {

    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
