package persistence;

/**
 * Firebase transport's EventStore: where events wait until they are uploaded.
 */
public interface EventStore {
}
