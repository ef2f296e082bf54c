package com.cynemex.cardealer.util;

import com.cynemex.cardealer.ycwcardealer.R;

/**
 * The marker picture of a damage degree code; each code has the mipmap of the same name (as in
 * InsideView and SkeletonView). Codes without a marker, such as "jd", give 0 (no picture).
 */
public class DamageDegreeImageUtil {

    private static final String[] DEGREES = {"c", "d0", "d1", "d2", "d3", "ds", "f", "o1", "o2", "p0", "p1", "p2", "p3",
            "ps0", "ps1", "ps2", "ps3", "r0", "r1", "r2", "r3", "s", "s0", "s1", "s2", "s3"};
    private static final int[] IMAGES = {R.mipmap.c, R.mipmap.d0, R.mipmap.d1, R.mipmap.d2, R.mipmap.d3, R.mipmap.ds,
            R.mipmap.f, R.mipmap.o1, R.mipmap.o2, R.mipmap.p0, R.mipmap.p1, R.mipmap.p2, R.mipmap.p3, R.mipmap.ps0,
            R.mipmap.ps1, R.mipmap.ps2, R.mipmap.ps3, R.mipmap.r0, R.mipmap.r1, R.mipmap.r2, R.mipmap.r3, R.mipmap.s,
            R.mipmap.s0, R.mipmap.s1, R.mipmap.s2, R.mipmap.s3};

    public static int degreeImage(String degree) {
        for (int i = 0; i < DEGREES.length; i++) {
            if (DEGREES[i].equals(degree)) {
                return IMAGES[i];
            }
        }
        return 0;
    }
}
