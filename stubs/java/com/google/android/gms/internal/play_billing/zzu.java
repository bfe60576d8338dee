// Stand-in for Play Billing's internal immutable list (shrunk name).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public final class zzu<E> extends AbstractList<E>
{
    public final ArrayList<E> items;

    private zzu(ArrayList<E> items)
    {
        this.items = items;
    }

    // Copy of the collection; null elements are refused.
    public static <E> zzu<E> zzj(Collection<? extends E> c)
    {
        ArrayList<E> copy = new ArrayList<>(c.size());
        for (E item : c)
        {
            if (item == null) throw new NullPointerException("null element");
            copy.add(item);
        }
        return new zzu<>(copy);
    }

    // The empty list.
    public static <E> zzu<E> zzk()
    {
        return new zzu<>(new ArrayList<>());
    }

    @Override
    public E get(int index)
    {
        return items.get(index);
    }

    @Override
    public int size()
    {
        return items.size();
    }
}
