package sweet.snapface.face.filter.Camera;

public final class FaceGraphic$$ExternalSyntheticOutline1 {
    /**
     * Scales value's distance from start, then adds offset: m(30, 10, 3, 6, 5) = (20*3)/6 + 5 =
     * 15. A zero divisor gives infinity or NaN, not an exception.
     */
    public static float m(float value, float start, float scale, float divisor, float offset) {
        return ((value - start) * scale) / divisor + offset;
    }
}
