package savedlist;

import com.solrilix.yantra.saved.SavedYantrasActivity;

import n2.a_2;

/**
 * Holds the activity so a_2 can be passed wherever that interface is expected.
 */
final public class ActivityDelegate implements a_2
{
    public final SavedYantrasActivity activity;

    public ActivityDelegate(SavedYantrasActivity activity)
    {
        this.activity = activity;
    }
}
