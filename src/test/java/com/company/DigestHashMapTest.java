/*
 * Checks with JUnit that DigestHashMap's hashCode depends on the entries and not on insertion
 * order, changes when a value changes or an entry is added, folds in a subclass's seed and shift,
 * and ends in ClassCastException for keys of mixed types.
 */
package com.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DigestHashMapTest {

    /**
     * Copies the entries, then sets the seed and shift, so the same entries hash under different
     * settings.
     */
    static class Seeded extends DigestHashMap<String,String> {
        Seeded(DigestHashMap<String,String> map, int seed, int shift) {
            super(map);
            setSeed(seed);
            setShift(shift);
        }
    }

    /**
     * Each key maps to "v" plus the key, so key c holds vc.
     */
    private static DigestHashMap<String,String> map(String... keys) {
        DigestHashMap<String,String> map = new DigestHashMap<>();
        for (String key : keys) {
            map.put(key, "v" + key);
        }
        return map;
    }

    @Test
    public void equalEntriesHashAlikeWhateverTheOrder() {
        DigestHashMap<String,String> map = map("a", "b", "c", "d", "e");
        DigestHashMap<String,String> copy = new DigestHashMap<>(map("e", "c", "a", "d", "b"));
        assertEquals("vc", copy.get("c"));
        assertEquals(map.hashCode(), copy.hashCode());
        assertEquals(map.hashCode(), map.hashCode());
    }

    @Test
    public void changedValueOrExtraEntryChangesHash() {
        DigestHashMap<String,String> changed = map("a", "b", "c");
        changed.put("b", "other");
        assertNotEquals(map("a", "b", "c").hashCode(), changed.hashCode());
        assertNotEquals(map("a", "b", "c").hashCode(), map("a", "b", "c", "d").hashCode());
    }

    @Test
    public void subclassBlendsSeedAndShift() {
        DigestHashMap<String,String> map = map("a", "b", "c");
        // With shift 0, the seed is expected to be XORed onto the unseeded hash.
        assertEquals(map.hashCode() ^ 99, new Seeded(map, 99, 0).hashCode());
        assertNotEquals(new Seeded(map, 99, 0).hashCode(), new Seeded(map, 99, 5).hashCode());
    }

    @Test(expected = ClassCastException.class)
    public void keysNotComparableThrow() {
        DigestHashMap<Object,String> map = new DigestHashMap<>();
        map.put("a", "1");
        // An Integer key beside a String key cannot be compared with it, which the test expects to
        // end in ClassCastException.
        map.put(1, "2");
        map.hashCode();
    }
}
