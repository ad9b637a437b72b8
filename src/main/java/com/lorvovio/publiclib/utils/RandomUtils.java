/*
 * Draws ints from one shared Random; the exclusive bound gives 0 to Integer.MAX_VALUE - 1.
 */
package com.lorvovio.publiclib.utils;

import java.util.Random;

public class RandomUtils {
    public static final Random RANDOM = new Random();

    public static int getRandomInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
