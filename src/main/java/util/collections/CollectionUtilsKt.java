/*
 * Kotlin-style collection helpers: one builds an insertion-ordered union of two sets, and the
 * other turns a list of Pair objects into a map. Both size their new collections through
 * mapCapacity and null-check their arguments through the inherited check methods.
 */
package util.collections;

import app.ads.InterstitialAdManager;
import tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class CollectionUtilsKt extends InterstitialAdManager {
    /**
     * The result keeps every element of set in its order, followed by the elements of elements
     * that are not already present; duplicates keep their first position.
     */
    public static final LinkedHashSet setUnion(Set set, Set elements) {
        InterstitialAdManager.checkNotNullParameter(set, "<this>");
        InterstitialAdManager.checkNotNullParameter(elements, "elements");
        Number sizeHint = elements.size();
        int capacity;
        if (sizeHint != null) {
            int intValue = sizeHint.intValue();
            // The capacity hint is the sum of both sizes; for 3 and 4 that is 7, which mapCapacity
            // then turns into an initial table size.
            capacity = set.size() + intValue;
        } else {
            capacity = set.size() * 2;
        }
        int initial = InterstitialAdManager.mapCapacity(capacity);
        LinkedHashSet result = new LinkedHashSet(initial);
        result.addAll(set);
        result.addAll(elements);
        return result;
    }

    // Empty map for no pairs, a singleton map for one pair, otherwise an ordered map
    public static final Map toMap(ArrayList list) {
        Map result;
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                // Two or more pairs go into a LinkedHashMap, which keeps list order; when keys
                // repeat, the later pair's value wins.
                result = new LinkedHashMap(InterstitialAdManager.mapCapacity(list.size()));
                putPairs(list, (LinkedHashMap) result);
            } else {
                Pair pair = (Pair) list.get(0);
                InterstitialAdManager.checkNotNullParameter(pair, "pair");
                // A singleton map cannot be changed afterwards, unlike the map built for larger
                // lists.
                result = Collections.singletonMap(pair.first, pair.second);
                InterstitialAdManager.checkNotNullExpressionValue(result, "singletonMap(pair.first, pair.second)");
            }
            return result;
        }
        result = EmptyMap.INSTANCE;
        return result;
    }

    /**
     * Puts the pairs in list order, so for a repeated key the last value stays.
     */
    public static final void putPairs(ArrayList list, LinkedHashMap map) {
        for (Pair pair : (ArrayList<Pair>) list) {
            map.put(pair.first, pair.second);
        }
    }
}
