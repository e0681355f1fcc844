package app.ui2;

import app.ui2.m_2;

public class ArcShape extends c3.a_2 {
    @Override
    public void j(m_2 shapePath, float angle, float interpolation, float depth) {
        final float interpedSize = depth 
                * interpolation;
        shapePath.e(
                0,
                interpedSize,
                180,
                180 - angle);
        // The point lies depth*interpolation from the origin, and sin(90 - angle) equals
        // cos(angle). At angle 0 it is (0, depth*interpolation).
        final float sweepCenterX =
                (float) (Math.sin(Math.toRadians(angle)) * depth * interpolation);
        final float sweepCenterY =
                (float) (Math.sin(Math.toRadians(90 - angle)) * depth * interpolation);
        shapePath.d(sweepCenterX, sweepCenterY);
    }}
