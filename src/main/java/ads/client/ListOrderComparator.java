/*
 * Comparator that orders strings by their index in SortOrder.order, not alphabetically.
 */
package ads.client;

import java.util.Comparator;
import java.util.List;

import ads.config.SortOrder;

final public class ListOrderComparator implements Comparator<String> {
    public static final ListOrderComparator instance = new ListOrderComparator();
    
    @Override 
    public int compare(final String key1, final String key2)
    {
        final List order = SortOrder.order;
        // indexOf gives -1 for an absent key. With order [a, b], compare("x", "b") is -1 - 1 = -2,
        // so unknown keys sort first and two unknown keys compare equal.
        return order.indexOf(key1) - order.indexOf(key2);
    }
}
