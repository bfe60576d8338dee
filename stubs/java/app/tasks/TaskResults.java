// Stand-in for a play-services-tasks helper's shared value (readable name): a sentinel nobody reads.
package app.tasks;

public final class TaskResults {

    public static final Object DEFAULT = new Object();
}
