// Stand-in for Firebase components' ComponentFactory (readable name).
package app.components;

public interface InstanceFactory {
    Object create(ComponentLookup container);
}
