// Stand-in for a Facebook SDK state value (readable name); used as a parameter type only.
package app.state;

public final class State {}
