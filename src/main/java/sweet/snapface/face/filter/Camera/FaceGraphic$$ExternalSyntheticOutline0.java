package sweet.snapface.face.filter.Camera;

public final class FaceGraphic$$ExternalSyntheticOutline0 {
    /**
     * Subtracts value scaled by scale/divisor from origin: m(10, 2, 4, 100) = 100 - 20/4 = 95.
     */
    public static float m(float value, float scale, float divisor, float origin) {
        return origin - ((scale * value) / divisor);
    }
}
