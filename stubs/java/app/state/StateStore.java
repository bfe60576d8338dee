// Stand-in for a Facebook SDK state holder (readable name): only its listener interface is used.
package app.state;

public final class StateStore {

    public interface StateListener {
        void onStateChanged(State newState);
    }
}
