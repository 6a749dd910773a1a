package f1;

/**
 * media3's TrackSelectionParameters, under the name the shrunk build gave it: only the parameter type of
 * f1.c1_2.z, a callback no listener gives a body, so nothing passes one on and it holds nothing.
 */
public final class s1_2 {
}
