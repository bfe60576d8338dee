// Stand-in for a shrunk library callback interface (shrunk name); the project names no method of it.
package o0;

public interface d_2 {}
