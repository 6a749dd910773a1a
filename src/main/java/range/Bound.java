package range;

/**
 * One end of a range; the range merged into StorageInfo (kind 22) holds a start and an end bound.
 */
public abstract class Bound {
}
