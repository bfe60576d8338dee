package savedlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.solrilix.yantra.R;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.g_2;

final public class SnackbarActionListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        ViewGroup givenParent;
        ViewGroup parent = null;
        // Walks up from the clicked view. A CoordinatorLayout or the window's content frame ends
        // the walk at once; otherwise the last FrameLayout passed is kept as a fallback.
        while (true)
        {
            if (view instanceof CoordinatorLayout)
            {
                givenParent = (ViewGroup) view;
                break;
            }
            else if (view instanceof FrameLayout)
            {
                if (view.getId() == android.R.id.content)
                {
                    givenParent = (ViewGroup) view;
                    break;
                }
                else
                {
                    parent = (ViewGroup) view;
                }
            }
            if (view != null)
            {
                ViewParent view1 = view.getParent();
                view = view1 instanceof View ? (View) view1 : null;
            }
            // At the root with no CoordinatorLayout or content frame, the fallback FrameLayout is
            // used, or null if none was seen.
            if (view == null)
            {
                givenParent = parent;
                break;
            }
        }
        if (givenParent == null)
        {
            throw new IllegalArgumentException("No suitable parent found from the given view. " +
                    "Please provide a valid view.");
        }
        Context context = givenParent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(Snackbar.C);
        // A missing attribute gives -1. The alternate layout is chosen only when both attributes
        // are present.
        int snackbarLayoutResId = a.getResourceId(0, -1);
        int snackbarButtonStyleResId = a.getResourceId(1, -1);
        a.recycle();

        boolean hasCustomSnackbarLayout = snackbarLayoutResId != -1 && snackbarButtonStyleResId != -1;
        final SnackbarContentLayout content =
                (SnackbarContentLayout)
                        inflater.inflate(
                                hasCustomSnackbarLayout
                                        ? R.layout.mtrl_layout_snackbar_include
                                        : R.layout.design_layout_snackbar_include,
                                givenParent,
                                false);
        Snackbar snackbar = new Snackbar(context, givenParent, content, content);

        ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText("Replace with your own action");
        // A duration of 0 is passed to the manager as the length to show.
        snackbar.k = 0;

        // The action has no listener, so the action button is hidden
        View actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
        TextUtils.isEmpty("Action");
        actionView.setVisibility(View.GONE);
        actionView.setOnClickListener(null);
        snackbar.B = false;
        g_2 manager = g_2.b();
        int duration = snackbar.g();
        BaseTransientBottomBar$c callback = snackbar.t;
        // All manager state is changed under lock a so queue updates from different threads do not
        // interleave.
        synchronized (manager.a)
        {
            // If this callback is already current, its duration is refreshed and the pending
            // timeout is reposted rather than queueing it again.
            if (manager.c(callback))
            {
                g_2.c_2 record = manager.c;
                record.b = duration;
                manager.b.removeCallbacksAndMessages(record);
                manager.f(manager.c);
            }
            else
            {
                boolean b = false;
                if (manager.d != null)
                {
                    b = callback != null && manager.d.a.get() == callback;
                }
                // A pending record for the same callback is reused with the new duration;
                // otherwise it replaces any other pending record.
                if (b)
                {
                    manager.d.b = duration;
                }
                else
                {
                    manager.d = new g_2.c_2(duration, callback);
                }
                g_2.c_2 current = manager.c;
                // The pending record is promoted only if nothing is current or the current one
                // cannot be dismissed with reason 4.
                if (current == null || !manager.a(current, 4))
                {
                    manager.c = null;
                    g_2.c_2 next = manager.d;
                    if (next != null)
                    {
                        manager.c = next;
                        manager.d = null;
                        g_2.b_2 callback1 = manager.c.a.get();
                        if (callback1 != null)
                        {
                            callback1.b();
                        }
                        else
                        {
                            // The callback is held weakly, so a collected callback leaves no
                            // current record.
                            manager.c = null;
                        }
                    }
                }
            }
        }
    }
}
