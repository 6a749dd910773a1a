package z4;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide's DownsampleStrategy under its letter name. Callers only name the type; Glide's own
 * strategies are reached through n_2.
 */
public abstract class m_2 extends DownsampleStrategy {
}
