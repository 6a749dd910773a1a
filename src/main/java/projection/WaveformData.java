package projection;

/**
 * media3's spherical video Projection.Mesh (hidden in the library): the sub-meshes a 360° video
 * frame is drawn on, as read from its projection box.
 */
public final class WaveformData {

    public final androidx.activity.result.f_2[] subMeshes;

    public WaveformData(androidx.activity.result.f_2[] subMeshes) {
        // The array is kept as given, so later writes to it show here.
        this.subMeshes = subMeshes;
    }
}
