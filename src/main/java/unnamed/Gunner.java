/*
 * Runs a board actor through a timed cycle: during animation 1 a marker is centred on its tile,
 * after the last frame it switches to animation 8 and counts updates, and once the count passes
 * 250 it switches to animation 2, hiding itself and the marker and leaving the GameBoard. Saved
 * state is base state, then ticks, then the marker's state.
 */
package unnamed;

public class Gunner extends Character {
    final byte[] idleFrames;
    final byte[] fireFrames;
    int ticks;

    Character shadow;  // Marker drawn at this actor's tile

    public Gunner() {
        super(ImageAssets.getTyphoonImage(), 1, 4);
        idleFrames = new byte[6];
        // Every idle entry is -1, unlike the fire map, which steps 0 to 3.
        idleFrames[0] = idleFrames[1] = idleFrames[2] = idleFrames[3] = idleFrames[4] = idleFrames[5] = -1;
        fireFrames = new byte[4];
        fireFrames[1] = 1;
        fireFrames[2] = 2;
        fireFrames[3] = 3;

        shadow = new Character(ImageAssets.getTargetImage(), 1, 3);
        shadow.setVisible(false);
        GameBoard.getInstance().getDisplay().add(shadow);
    }

    @Override
    protected void updateRegion(int animation, int previousAnimation, int level, int regionA) {
        shadow.setVisible(false);
        switch (level) {
            case 1:
                setFrameMap(idleFrames);
                // Centres the marker across the tile and drops it 5 down; e.g. column 2, row 3 and
                // marker width 11 give x = 46 + 6 = 52 and y = 69 + 5 = 74.
                shadow.setPosition((getColumn() * 23) + ((23 - shadow.getWidth2()) / 2), (getRow() * 23) + 5);
                shadow.setVisible(true);
                break;
            case 2:
                setVisible(false);
                setEnabled(false);
                shadow.setVisible(false);
                GameBoard.getInstance().removeGunner(this);
                break;
            case 8:
                setFrameMap(fireFrames);
                break;
        }
    }

    public void update() {
        super.update();

        if (animation == 1) {
            if (frame == lastFrame) {
                setAnimation(8);
            }
        }
        if (animation == 8) {
            ticks++;
            // Strictly greater, so the switch happens on the 251st counted update.
            if (ticks > 250) {
                setAnimation(2);
                ticks = 0;
            }
        }
    }

    @Override
    public int writeState(byte[] data, int offset) {
        offset = super.writeState(data, offset);
        System.arraycopy(ByteUtil.encodeInt(ticks), 0, data, offset, 4);
        offset += 4;
        offset = shadow.writeState(data, offset);
        return offset;
    }

    @Override
    public int readState(byte[] data, int offset) {
        // Must read in the order writeState writes: base state, 4-byte ticks, then the marker.
        offset = super.readState(data, offset);
        ticks = ByteUtil.decodeInt(data, offset);
        offset += 4;
        offset = shadow.readState(data, offset);
        return offset;
    }
}
