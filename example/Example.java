package com.company;

import java.util.Map;

/** Puts KEY=VALUE pairs into a DigestHashMap, copies it into a seeded subclass and prints both hash codes. */
public class Example {

    static class SeededMap<T,U> extends DigestHashMap<T,U> {
        SeededMap(Map<? extends T, ? extends U> map) {
            super(map);
            setSeed(12345);
            setShift(7);
        }
    }

    public static void main(String[] args) {
        DigestHashMap<String,String> map = new DigestHashMap<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            map.put(pair[0], pair[1]);
        }
        System.out.println("DigestHashMap " + map + " hashCode " + map.hashCode());
        SeededMap<String,String> seeded = new SeededMap<>(map);
        System.out.println("SeededMap(seed 12345, shift 7) " + seeded + " hashCode " + seeded.hashCode());
    }
}
