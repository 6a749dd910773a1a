package h1;

/**
 * media3's CueGroup, under the name the shrunk build gave it: only the parameter type of
 * f1.c1_2.I, a callback no listener gives a body, so nothing passes one on and it holds nothing.
 */
public final class c_2 {
}
