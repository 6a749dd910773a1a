package f1;

/**
 * media3's AudioAttributes, under the name the shrunk build gave it: only the parameter type of
 * f1.c1_2.b, a callback no listener gives a body, so nothing passes one on and it holds nothing.
 */
public final class f_2 {
}
