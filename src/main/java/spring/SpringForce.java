package spring;

/**
 * A damped spring (stiffness and damping ratio) pulling a value toward its target; one call gives
 * the velocity after a time step.
 */
public class SpringForce {
    public double stiffness = 800;
    public double dampingRatio = 0.75;

    /** velocity after dt seconds, for a value at position drawn toward target. */
    public double computeVelocity(double velocity, float dt, double target, double position) {
        double damping = 2 * dampingRatio * Math.sqrt(stiffness);
        double acceleration = -stiffness * (position - target) - damping * velocity;
        return velocity + acceleration * dt;
    }
}
