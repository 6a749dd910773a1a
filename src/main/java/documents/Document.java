package documents;

/**
 * The root object handed to the JSON data encoder; DocumentWriter writes it with the encoders
 * registered for its class.
 */
public interface Document {
}
