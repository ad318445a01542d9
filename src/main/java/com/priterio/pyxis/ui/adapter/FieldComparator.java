/*
 * Compares ';'-separated strings by their index-2 field with String.compareTo: "a;b;c" sorts after
 * "x;y;a" since "c" > "a".
 */
package com.priterio.pyxis.ui.adapter;

import java.util.Comparator;

// orders rows by their third ';'-separated field
class FieldComparator implements Comparator
{
    final CountryAdapter owner;

    FieldComparator(CountryAdapter owner)
    {
        this.owner = owner;
    }

    public int compareFields(String o1, String o2)
    {
        // A string with fewer than three fields throws ArrayIndexOutOfBoundsException, for example
        // "a;b;", whose trailing empty field split drops.
        String fo1 = o1.split(";")[2];
        String fo2 = o2.split(";")[2];
        return fo1.compareTo(fo2);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareFields((String)o1, (String)o2);
    }

}
