/*
 * Draws a corner as one straight segment: the path starts at distance depth*interpolation down the
 * y axis and ends at the point that same distance from the origin at the given angle.
 */
package app.ui2;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcShape extends CornerTreatment {
    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float depth) {
        final float interpedSize = depth 
                * interpolation;
        shapePath.reset(
                0,
                interpedSize,
                180,
                180 - angle);
        // (sin a, cos a) scaled by the size; for angle 90, depth 10 and interpolation 0.5 the path
        // runs from (0, 5) to (5, about 0).
        final float sweepCenterX =
                (float) (Math.sin(Math.toRadians(angle)) * depth * interpolation);
        final float sweepCenterY =
                (float) (Math.sin(Math.toRadians(90 - angle)) * depth * interpolation);
        shapePath.lineTo(sweepCenterX, sweepCenterY);
    }}
