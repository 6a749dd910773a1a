package androidx.activity.result;

/**
 * media3's spherical video Projection.SubMesh (hidden in the library) under the shrunk name: one
 * part of a projection mesh, its texture, triangle vertices (x, y, z each), texture coordinates
 * (u, v each) and GL draw mode.
 */
public final class f_2 {

    public final int textureId;
    /**
     * Three floats per vertex here and two in textureCoords. For 4 vertices that is 12 and 8
     * floats.
     */
    public final float[] vertices;
    public final float[] textureCoords;
    public final int mode;

    public f_2(int textureId, float[] vertices, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }
}
