package com.company;

import java.util.Random;

public class WutFace {

    public static Object[] copyArray(Object[] array) {
        return array.clone();
    }

    /**
     * Fisher-Yates shuffle in place. A fresh Random with a fixed seed on each call makes the
     * same input order give the same output order every time, as hashCode() needs.
     */
    public static void shuffleArray(Object[] array) {
        Random random = new Random(0);
        for (int i = array.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            Object swap = array[i];
            array[i] = array[j];
            array[j] = swap;
        }
    }
}
