// Stand-in for a Firebase data-collection config value (shrunk name); used as a type only.
package o8;

public final class b_2 {}
