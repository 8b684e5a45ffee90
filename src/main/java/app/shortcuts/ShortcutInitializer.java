/*
 * Starts shortcut setup on a background thread and offers two static helpers. collectShortcuts
 * keeps mutable ShortcutInfo items whose ids start with the prefix and turns them into
 * ShortcutEntry objects, and collectIds takes such entries and keeps their non-null ids, in input
 * order. Both grow a plain array by about half as needed and wrap it in a RegularImmutableList,
 * returning the shared EMPTY list when nothing matched.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import java.util.Arrays;
import java.util.List;

import app.games.ImmutableListIterator;
import app.games.ImmutableSequence;
import app.games.RegularImmutableList;

import ads.client.InitializeTask;

public final class ShortcutInitializer extends BaseInitializer {
    private static final String APP_SHORTCUTS_ID_PREFIX = "PLAY_GAMES_SERVICES_";
    public final Context context;

    public ShortcutInitializer(final Context context) {
        // Keeping the application context means this object does not hold on to a shorter-lived
        // Context that the caller passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public void initialize() {
        // The task runs on a new thread named initialize-shortcuts, and initialize returns without
        // waiting for it.
        final Thread thread =
                new Thread(new InitializeTask(2, this), "initialize-shortcuts");
        thread.start();
    }

    public static RegularImmutableList collectShortcuts(final List shortcuts) {
        Object[] elements = new Object[4];
        int count = 0;

        // Each element must be a non-null ShortcutInfo: a null element throws NullPointerException
        // at isImmutable.
        for (final ShortcutInfo shortcut : (List<ShortcutInfo>) shortcuts) {
            if (!shortcut.isImmutable() &&
                    shortcut.getId().startsWith(APP_SHORTCUTS_ID_PREFIX)) {
                final ShortcutEntry entry =
                        new ShortcutEntry(shortcut.getId(),
                                shortcut.getExtras(),
                                shortcut.isPinned(),
                                shortcut.isEnabled());
                // grow the backing array by about half when it is full
                final int newCount = count + 1;
                final int capacity = elements.length;
                // Capacity equals count only when the array is full, so the new size is count +
                // count/2 + 1. For example, 4 becomes 7 on the fifth entry, and 7 becomes 11 on
                // the eighth.
                if (capacity < newCount) {
                    int newCapacity = capacity + (capacity >> 1) + 1;
                    // This branch runs only if that sum overflowed to a negative value. Doubling
                    // the highest one bit can overflow too, and the next check clamps that to
                    // Integer.MAX_VALUE.
                    if (newCapacity < newCount) {
                        final int highestOneBit = Integer.highestOneBit(newCount - 1);
                        newCapacity = highestOneBit + highestOneBit;
                    }
                    if (newCapacity < 0) {
                        newCapacity = Integer.MAX_VALUE;
                    }
                    elements = Arrays.copyOf(elements, newCapacity);
                }
                elements[count] = entry;
                count = newCount;
            }
        }

        final ImmutableListIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
        return count == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(count, elements);
    }

    public static RegularImmutableList collectIds(final ImmutableSequence shortcuts) {
        Object[] elements = new Object[4];
        int count = 0;

        for (int i = 0, size = shortcuts.size(); i < size; ++i) {
            final String id = ((ShortcutEntry) shortcuts.get(i)).id;

            // Entries with a null id are skipped, so the result can be shorter than the input;
            // growth works as in collectShortcuts.
            if (id != null) {
                // grow the backing array by about half when it is full
                final int newCount = count + 1;
                final int capacity = elements.length;
                if (capacity < newCount) {
                    int newCapacity = capacity + (capacity >> 1) + 1;
                    if (newCapacity < newCount) {
                        final int highestOneBit = Integer.highestOneBit(newCount - 1);
                        newCapacity = highestOneBit + highestOneBit;
                    }
                    if (newCapacity < 0) {
                        newCapacity = Integer.MAX_VALUE;
                    }
                    elements = Arrays.copyOf(elements, newCapacity);
                }
                elements[count] = id;
                count = newCount;
            }
        }

        final ImmutableListIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
        return count == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(count, elements);
    }
}
