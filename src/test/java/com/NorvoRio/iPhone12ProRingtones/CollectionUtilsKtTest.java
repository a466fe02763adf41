/*
 * Tests CollectionUtilsKt.toMap and setUnion through their results alone. They check which map
 * comes back for zero, one and several pairs, the element order after a union, and the message of
 * a failure on a null argument.
 */
package com.NorvoRio.iPhone12ProRingtones;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tuples.Pair;
import util.collections.CollectionUtilsKt;
import util.collections.EmptyMap;

public class CollectionUtilsKtTest {

    /**
     * Builds Pair objects from alternating keys and values; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static ArrayList pairs(Object... keysAndValues) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            list.add(new Pair(keysAndValues[i], keysAndValues[i + 1]));
        }
        return list;
    }

    @Test
    public void toMapGivesTheSharedEmptyMapASingletonOrAnOrderedMap() {
        assertSame(EmptyMap.INSTANCE, CollectionUtilsKt.toMap(pairs()));
        assertThrows(UnsupportedOperationException.class, () -> EmptyMap.INSTANCE.put("a", 1));

        Map one = CollectionUtilsKt.toMap(pairs("a", 1));
        assertEquals(Map.of("a", 1), one);
        assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));

        // The repeated key b keeps its first position but takes the later value 3, as a
        // LinkedHashMap would.
        Map several = CollectionUtilsKt.toMap(pairs("b", 1, "a", 2, "b", 3));
        assertEquals(List.of("b", "a"), new ArrayList<>(several.keySet()));
        assertEquals(3, several.get("b"));
    }

    @Test
    public void setUnionKeepsTheReceiversOrderThenNewElements() {
        LinkedHashSet union = CollectionUtilsKt.setUnion(new LinkedHashSet<>(List.of(3, 1)), new LinkedHashSet<>(List.of(2, 1, 4)));
        assertEquals(List.of(3, 1, 2, 4), new ArrayList<>(union));
        // The null second argument must fail with a NullPointerException whose message ends in the
        // parameter name "elements".
        NullPointerException error = assertThrows(NullPointerException.class, () -> CollectionUtilsKt.setUnion(Set.of(), null));
        assertTrue(error.getMessage().endsWith("elements"));
    }
}
