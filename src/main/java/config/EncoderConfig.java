package config;

import app.encoding.ObjectEncoder;

/**
 * Firebase encoders' EncoderConfig: where the encoder for each class is registered.
 */
public interface EncoderConfig {

    /**
     * Returns the config, so registrations can be chained.
     */
    EncoderConfig registerEncoder(Class<?> clazz, ObjectEncoder objectEncoder);
}
