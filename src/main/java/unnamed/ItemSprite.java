/*
 * Manages one item pickup on the game grid. `setSpriteSet` and `setItemKind` pick the sheet and
 * frame map for the stored kind, and `setTile` centres the sprite in its grid cell. The board
 * drives state changes through `updateRegion`, which can show the item, swap to the burning
 * animation, or replace it with an effect and remove it. `update` removes the item once the
 * state-2 animation has shown its last frame for a full delay. Saved state is the kind followed by
 * the superclass data.
 */
package unnamed;

public class ItemSprite extends Actor {
    private final byte[] frameA = {
        0, 1
    };
    private final byte[] frameB = {
        0, 1
    };
    private final byte[] frameC = {
        0, 1
    };
    private final byte[] frameD = {
        0, 1
    };
    private final byte[] frameE = {
        0, 1
    };
    private final byte[] frameF = {
        0, 1
    };
    private final byte[] frameG = {
        0, 1
    };
    private final byte[] frameH = {
        0, 1
    };
    private final byte[] frameI = {
        0, 1
    };
    private final byte[] frameJ = {
        0, 1
    };
    private final byte[] frameK = {
        0, 1
    };
    private final byte[] frameL = {
        0, 1
    };
    private final byte[] frameM = {
        0, 1
    };
    private final byte[] frameN = {
        0, 1
    };
    /**
     * Three-frame map used only with the burned sheet, which `updateRegion` case 2 loads with
     * three frames (1, 3); each of frameA to frameN holds the two frames 0 and 1.
     */
    private byte[] frameO = {
        0, 1, 2
    };
    /**
     * Item kind code, 1 to 15, that selects both the sheet in `setSpriteSet` and the frame map in
     * `setItemKind`.
     */
    int itemKind;

    public ItemSprite() {
        // Starts on the bomb-up sheet until a kind is applied.
        super(ImageAssets.getBombUpImage(), 1, 2);
        this.setTag(3);
    }

    protected void updateRegion(int left, int right, int top, int bottom) {
        // Only values 1, 2 and 3 of the third argument act; any other value does nothing.
        switch (top) {
        case 1: 
            // The sheet must be set before the frame map, so the map applies to the sheet for the
            // current kind.
            this.setSpriteSet(this.getItemKind());
            this.setItemKind(this.getItemKind());
            this.setDelay(5);
            // Marks the item's cell in the grid while the item is shown.
            GameBoard.getInstance().getGrid().setFlag80(this.getRow(), this.getColumn());
            break;
        case 2: 
            this.setSheet(ImageAssets.getItemBurnedImage(), 1, 3);
            this.setFrameMap(frameO);
            // Frees the cell at once, so the grid no longer holds the item while it burns.
            GameBoard.getInstance().getGrid().clearTile(this.getRow(), this.getColumn());
            break;
        case 3: 
            // The effect actor is spawned on the same cell before this item hides, disables itself
            // and leaves the board.
            GameBoard.getInstance().spawnImageActor(this.getRow(), this.getColumn(), ImageAssets.getEffImage());
            this.setVisible(false);
            this.setEnabled(false);
            GameBoard.getInstance().getGrid().clearTile(this.getRow(), this.getColumn());
            GameBoard.getInstance().removeItem(this);
            break;
        default: 
            break;
        }
    }

    public void update() {
        super.update();
        if (this.animation == 2) {
            // The removal waits until the last frame has run its full delay, so the final frame is
            // drawn before the item disappears.
            if (this.frame == this.lastFrame && this.frameTick == this.frameDelay) {
                this.setVisible(false);
                GameBoard.getInstance().removeItem(this);
            }
        }
    }

    public void setTile(int row, int col) {
        // Cells are 23 units apart. For example, row 2 and width 15 give y = 46 + (8 / 2) - 1 =
        // 49, since integer division rounds 8/2 to 4. Note that y is computed from width and x
        // from height.
        int y = (row * 23) + ((23 - this.width) / 2) - 1;
        int x = (col * 23) + (23 - this.height) / 2;
        super.setPosition(x, y);
    }

    public void setSpriteSet(int b) {
        switch (b) {
        case 1: 
            this.setSheet(ImageAssets.getBombUpImage(), 1, 2);
            break;
        case 2: 
            this.setSheet(ImageAssets.getFlameUpImage(), 1, 2);
            break;
        case 3: 
            this.setSheet(ImageAssets.getSuperFlameImage(), 1, 2);
            break;
        case 4: 
            this.setSheet(ImageAssets.getSpeedUpImage(), 1, 2);
            break;
        case 5: 
            this.setSheet(ImageAssets.getKickBootImage(), 1, 2);
            break;
        case 6: 
            this.setSheet(ImageAssets.getSpikeBombItemImage(), 1, 2);
            break;
        case 7: 
            this.setSheet(ImageAssets.getOneUpImage(), 1, 2);
            break;
        case 8: 
            this.setSheet(ImageAssets.getGiftImage(), 1, 2);
            break;
        case 9: 
            this.setSheet(ImageAssets.getThroughWallImage(), 1, 2);
            break;
        case 10: 
            this.setSheet(ImageAssets.getFlameJacketImage(), 1, 2);
            break;
        case 11: 
            this.setSheet(ImageAssets.getTimeClockImage(), 1, 2);
            break;
        case 12: 
            // Kind 12 picks one of three sheets by the player's kind; any player kind other than
            // 0, 1 or 2 leaves the sheet unchanged.
            switch (GameBoard.getInstance().getPlayer().kind) {
            case 0: 
                this.setSheet(ImageAssets.getOneUp1Image(), 1, 2);
                break;
            case 1: 
                this.setSheet(ImageAssets.getOneUp2Image(), 1, 2);
                break;
            case 2: 
                this.setSheet(ImageAssets.getOneUp3Image(), 1, 2);
                break;
            }
            break;
        case 13: 
            this.setSheet(ImageAssets.getThroughBombImage(), 1, 2);
            break;
        case 14: 
            this.setSheet(ImageAssets.getRemoteBombItemImage(), 1, 2);
            break;
        case 15: 
            this.setSheet(ImageAssets.getGoldsImage(), 1, 2);
            break;
        }
    }

    public int getItemKind() {
        return itemKind;
    }

    public void setItemKind(int n) {
        this.itemKind = n;
        // Kinds 8 and 15 share `frameN`. A value outside 1 to 15 still stores `n` but keeps the
        // previous frame map.
        switch (n) {
        case 1: 
            this.setFrameMap(frameA);
            break;
        case 2: 
            this.setFrameMap(frameB);
            break;
        case 3: 
            this.setFrameMap(frameC);
            break;
        case 4: 
            this.setFrameMap(frameD);
            break;
        case 5: 
            this.setFrameMap(frameE);
            break;
        case 6: 
            this.setFrameMap(frameF);
            break;
        case 7: 
            this.setFrameMap(frameG);
            break;
        case 13: 
            this.setFrameMap(frameH);
            break;
        case 9: 
            this.setFrameMap(frameI);
            break;
        case 10: 
            this.setFrameMap(frameJ);
            break;
        case 11: 
            this.setFrameMap(frameK);
            break;
        case 12: 
            this.setFrameMap(frameL);
            break;
        case 14: 
            this.setFrameMap(frameM);
            break;
        case 8: 
            this.setFrameMap(frameN);
            break;
        case 15: 
            this.setFrameMap(frameN);
            break;
        }
    }

    public int writeState(byte[] array, int p) {
        // Layout: four bytes of `itemKind` at `p`, then the superclass state. The method returns
        // the offset just past both.
        System.arraycopy(ByteUtil.toBytes(itemKind), 0, array, p, 4);
        p += 4;
        p = super.writeState(array, p);
        return p;
    }

    public int readState(byte[] array, int p) {
        // Reads in the same order as `writeState`, so the two must stay in step.
        itemKind = ByteUtil.fromBytes(array, p);
        p += 4;
        p = super.readState(array, p);
        return p;
    }
}
