// Stand-in for a Facebook SDK protocol feature (readable name): the mode the settings chose.
package app.protocol;

public final class ProtocolFeature {

    public static int mode;
}
