// Stand-in for Firebase datatransport's payload encoding value (readable name): the encoding's name.
package app.logging;

public final class DatabaseLogger {

    public final String name;

    public DatabaseLogger(String name) {
        this.name = name;
    }
}
