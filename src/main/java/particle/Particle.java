package particle;

/**
 * One particle of ParticleCircleView: it leaves its start point on the circle, drifts outward at
 * its speed after its delay, and starts over once it has travelled maxOffset.
 */
public class Particle {
    public final float startX;
    public final float startY;
    public float x;
    public float y;
    public final float speed;
    public final int timeScale;
    public int delay;
    public final float centerOffset;
    public final float radius;
    public final double angle;
    public final float maxOffset;
    public float offset;

    public Particle(float x, float y, float speed, int timeScale, int delay, float centerOffset, float radius, double angle, float maxOffset) {
        this.startX = x;
        this.startY = y;
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.timeScale = timeScale;
        this.delay = delay;
        this.centerOffset = centerOffset;
        this.radius = radius;
        this.angle = angle;
        // A particle travels at least 10 px.
        this.maxOffset = Math.max(maxOffset, 10);
    }

    /** One frame: moves outward from the circle's centre (cx, cy). */
    public void advance(float cx, float cy) {
        if (delay > 0) {
            delay--;
            return;
        }
        offset += speed * (1 + timeScale * 0.5f);
        if (offset > maxOffset) {
            offset = 0;
        }
        float dx = startX - cx;
        float dy = startY - cy;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0) {
            return;
        }
        x = startX + dx / length * offset + centerOffset;
        y = startY + dy / length * offset + centerOffset;
    }
}
