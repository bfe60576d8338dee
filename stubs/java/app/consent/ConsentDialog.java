// Stand-in for the UMP SDK's ConsentForm (recovered name): the stand-in never needs a form, so only
// its dismiss listener is used.
package app.consent;

public final class ConsentDialog
{
    public interface DismissListener
    {
        // A null error: the form was dismissed or not needed.
        void onDismissed(ConsentError error);
    }
}
