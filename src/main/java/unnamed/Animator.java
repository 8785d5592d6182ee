package unnamed;

/**
 * Ballistic motion of an actor (a thrown bomb, a hopping egg), in tenths of a pixel: each tick the acceleration is
 * added to the velocity and the velocity moves the actor, the fractions carried to the next tick.
 */
public class Animator {

    private int vx, vy, ax, ay, restX, restY;
    private Actor owner;

    public Animator(int vx, int vy, int ax, int ay, Actor owner) {
        setMotion(vx, vy, ax, ay);
        this.owner = owner;
    }

    public void setMotion(int vx, int vy, int ax, int ay) {
        this.vx = vx;
        this.vy = vy;
        this.ax = ax;
        this.ay = ay;
    }

    public void tick() {
        vx += ax;
        vy += ay;
        restX += vx;
        restY += vy;
        owner.translate(restX / 10, restY / 10);
        restX %= 10;
        restY %= 10;
    }

    // the vertical velocity
    public int getOffset() {
        return vy;
    }

    public int writeState(byte[] data, int offset) {
        int[] values = {vx, vy, ax, ay, restX, restY};
        for (int i = 0; i < values.length; i++, offset += 4) {
            System.arraycopy(ByteUtil.toBytes(values[i]), 0, data, offset, 4);
        }
        return offset;
    }

    public int readState(byte[] data, int offset) {
        setMotion(ByteUtil.toInt(data, offset), ByteUtil.toInt(data, offset + 4), ByteUtil.toInt(data, offset + 8), ByteUtil.toInt(data, offset + 12));
        restX = ByteUtil.toInt(data, offset + 16);
        restY = ByteUtil.toInt(data, offset + 20);
        return offset + 24;
    }
}
