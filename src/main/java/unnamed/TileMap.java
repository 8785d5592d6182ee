/*
 * Stores a board as one int per cell, where single bits mark what occupies it (0x20, 0x40, 0x80,
 * 0x100, 0x200, 0x400) and the four low bits record which neighbours are occupied. The setFlag
 * methods set an occupancy bit and mark the four neighbours; clearTile removes all occupancy bits
 * and those neighbour marks. Queries check bounds and answer false outside the grid, except
 * checkFlags, which indexes directly. Two blocks of one-line aliases expose the same queries under
 * the names GameBoard and MoveRules call, the second taking x and y in column-then-row order.
 */
package unnamed;

public class TileMap extends TileGrid {
    /**
     * Every cell starts with no bits set, so all cells count as free until a setFlag call.
     */
    public TileMap(final int rows, final int cols) {
        this.grid = new int[rows][cols];
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < cols; ++j) {
                this.grid[i][j] = 0;
            }
        }
    }

    /**
     * Tests whether a mover may enter the cell. Bits are checked in the order 0x20, 0x40, then
     * 0x80 or 0x100, then 0x200, and only the first one found decides, so a cell holding 0x60
     * answers by the 0x20 rule. useAlt swaps in the alternate flags for 0x20 and 0x40 only. A cell
     * with none of these bits can be entered. There is no bounds check, so out-of-range indices
     * throw ArrayIndexOutOfBoundsException.
     */
    public boolean checkFlags(final int row, final int col, final boolean passFlag20, final boolean passFlag40, final boolean passFlag80, final boolean altPassFlag20, final boolean altPassFlag40, final boolean useAlt) {
        final int cell = this.grid[row][col];
        if ((cell & 0x20) == 0x20) {
            if (useAlt) {
                return altPassFlag20;
            }
            return passFlag20;
        }
        else {
            if ((cell & 0x40) == 0x40) {
                if (useAlt) {
                    return altPassFlag40;
                }
                return passFlag40;
            }
            else {
                if ((cell & 0x80) == 0x80) {
                    return passFlag80;
                }
                // 0x100 shares the pass flag used for 0x80.
                if ((cell & 0x100) == 0x100) {
                    return passFlag80;
                }
                // A cell with 0x200 can never be passed, whatever flags are given.
                if ((cell & 0x200) == 0x200) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Reports the 0x20 bit. Outside the grid the early return gives false, and if an exception is
     * caught, cell stays 0, which also reads as false.
     */
    public boolean hasBomb(final int row, final int col) {
        int cell = 0;
        try {
            if (col < 0 || col >= this.grid[0].length || row < 0 || row >= this.grid.length) {
                return false;
            }
            cell = this.grid[row][col];
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        if ((cell & 0x20) == 0x20) {
            return true;
        }
        return false;
    }

    /**
     * A cell inside the grid counts as a wall if it is one of eight fixed positions or its
     * typeLayer value on the GameBoard panel is 8. typeLayer is indexed with this grid's bounds,
     * so it needs at least as many rows and columns.
     */
    public boolean isWallTile(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            // a few hard-coded cells always count
            if ((row != 3 || col != 2) && (row != 3 || col != 4) && (row != 5 || col != 2) && (row != 5 || col != 4) && (row != 9 || col != 8) && (row != 9 || col != 10) && (row != 11 || col != 8) && (row != 11 || col != 10)) {
                if (GameBoard.getInstance().panel.typeLayer[row][col] != 8) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as isWallTile, with sixteen fixed positions and typeLayer value 26.
     */
    public boolean isHazardTile(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            // a few hard-coded cells always count
            if ((row != 5 || col != 4) && (row != 5 || col != 6) && (row != 5 || col != 8) && (row != 5 || col != 10) && (row != 7 || col != 4) && (row != 7 || col != 6) && (row != 7 || col != 8) && (row != 7 || col != 10) && (row != 9 || col != 4) && (row != 9 || col != 6) && (row != 9 || col != 8) && (row != 9 || col != 10) && (row != 11 || col != 4) && (row != 11 || col != 6) && (row != 11 || col != 8) && (row != 11 || col != 10)) {
                if (GameBoard.getInstance().panel.typeLayer[row][col] != 26) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A single-bit probe; any out-of-range row or column gives false instead of throwing. The
     * 0x100, 0x80 and 0x200 probes below work the same way.
     */
    public boolean hasFlag40(final int row, final int col) {
        boolean result = false;
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            if ((this.grid[row][col] & 0x40) == 0x40) {
                result = true;
            }
            return result;
        }
        return result;
    }

    public boolean hasFlag100(final int row, final int col) {
        boolean result = false;
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            if ((this.grid[row][col] & 0x100) == 0x100) {
                result = true;
            }
            return result;
        }
        return result;
    }

    public boolean hasFlag80(final int row, final int col) {
        boolean result = false;
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            if ((this.grid[row][col] & 0x80) == 0x80) {
                result = true;
            }
            return result;
        }
        return result;
    }

    public boolean hasFlag200(final int row, final int col) {
        boolean result = false;
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            if ((this.grid[row][col] & 0x200) == 0x200) {
                result = true;
            }
            return result;
        }
        return result;
    }

    /**
     * Open means none of 0x20, 0x40 or 0x80 is set. A cell holding only 0x100, 0x200 or 0x400
     * still counts as open, unlike in isFreeTile.
     */
    public boolean isOpenTile(final int row, final int col) {
        boolean result = false;
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            final int cell = this.grid[row][col];
            if ((cell & 0x20) != 0x20 && (cell & 0x80) != 0x80 && (cell & 0x40) != 0x40) {
                result = true;
            }
            return result;
        }
        return result;
    }

    /**
     * Free is the stricter test: all six occupancy bits must be clear. Neighbour bits 1, 2, 4 and
     * 8 are ignored, so a cell beside an occupied one is still free.
     */
    public boolean isFreeTile(final int row, final int col) {
        boolean result = false;
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            final int cell = this.grid[row][col];
            if ((cell & 0x40) != 0x40 && (cell & 0x80) != 0x80 && (cell & 0x20) != 0x20 && (cell & 0x100) != 0x100 && (cell & 0x200) != 0x200 && (cell & 0x400) != 0x400) {
                result = true;
            }
            return result;
        }
        return result;
    }

    /**
     * Removes every occupancy bit at once, whichever was set, and leaves this cell's own neighbour
     * bits untouched.
     */
    public void clearTile(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            this.grid[row][col] &= 0xFFFFFFDF;
            this.grid[row][col] &= 0xFFFFFF7F;
            this.grid[row][col] &= 0xFFFFFFBF;
            this.grid[row][col] &= 0xFFFFFEFF;
            this.grid[row][col] &= 0xFFFFFDFF;
            this.grid[row][col] &= 0xFFFFFBFF;
            // clear the neighbour bits that point at this cell
            if (row > 0) this.grid[row - 1][col] &= 0xFFFFFFFD;
            if (row < this.grid.length - 1) this.grid[row + 1][col] &= 0xFFFFFFFE;
            if (col > 0) this.grid[row][col - 1] &= 0xFFFFFFF7;
            if (col < this.grid[0].length - 1) this.grid[row][col + 1] &= 0xFFFFFFFB;
            return;
        }
    }

    /**
     * Sets 0x80 and marks the neighbours: the cell above gets bit 2, the one below gets 1, the
     * left one gets 8 and the right one gets 4, so each neighbour's bit names the side this cell
     * lies on. For example, setting (4, 5) adds 2 to (3, 5) and 4 to (4, 6). Out-of-range
     * coordinates change nothing.
     */
    public void setFlag80(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            this.grid[row][col] |= 0x80;
            if (row > 0) this.grid[row - 1][col] |= 2;
            if (row < this.grid.length - 1) this.grid[row + 1][col] |= 1;
            if (col > 0) this.grid[row][col - 1] |= 8;
            if (col < this.grid[0].length - 1) this.grid[row][col + 1] |= 4;
            return;
        }
    }

    /**
     * Same neighbour marking as setFlag80, with bit 0x100; setFlag200 and setFlag40 follow the
     * same pattern.
     */
    public void setFlag100(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            this.grid[row][col] |= 0x100;
            if (row > 0) this.grid[row - 1][col] |= 2;
            if (row < this.grid.length - 1) this.grid[row + 1][col] |= 1;
            if (col > 0) this.grid[row][col - 1] |= 8;
            if (col < this.grid[0].length - 1) this.grid[row][col + 1] |= 4;
            return;
        }
    }

    public void setFlag200(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            this.grid[row][col] |= 0x200;
            if (row > 0) this.grid[row - 1][col] |= 2;
            if (row < this.grid.length - 1) this.grid[row + 1][col] |= 1;
            if (col > 0) this.grid[row][col - 1] |= 8;
            if (col < this.grid[0].length - 1) this.grid[row][col + 1] |= 4;
            return;
        }
    }

    /**
     * 0x20 is the bit Unit sets when it settles on a cell, and the bit hasBomb reports.
     */
    public void setFlag20(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            this.grid[row][col] |= 0x20;
            if (row > 0) this.grid[row - 1][col] |= 2;
            if (row < this.grid.length - 1) this.grid[row + 1][col] |= 1;
            if (col > 0) this.grid[row][col - 1] |= 8;
            if (col < this.grid[0].length - 1) this.grid[row][col + 1] |= 4;
            return;
        }
    }

    public void setFlag40(final int row, final int col) {
        if (col >= 0 && col < this.grid[0].length && row >= 0 && row < this.grid.length) {
            this.grid[row][col] |= 0x40;
            if (row > 0) this.grid[row - 1][col] |= 2;
            if (row < this.grid.length - 1) this.grid[row + 1][col] |= 1;
            if (col > 0) this.grid[row][col - 1] |= 8;
            if (col < this.grid[0].length - 1) this.grid[row][col + 1] |= 4;
            return;
        }
    }

    // the names GameBoard calls, (row, col)
    public boolean isOpenUp(final int row, final int col, final boolean p20, final boolean p40, final boolean p80, final boolean alt20, final boolean alt40, final boolean useAlt) { return this.checkFlags(row, col, p20, p40, p80, alt20, alt40, useAlt); }
    /**
     * Placing needs isOpenTile, so a cell holding only 0x100, 0x200 or 0x400 still accepts a bomb.
     */
    public boolean canPlaceBomb(final int row, final int col) { return this.isOpenTile(row, col); }
    public void clearCell(final int row, final int col) { this.clearTile(row, col); }
    public boolean isEmpty(final int row, final int col) { return this.isFreeTile(row, col); }
    /**
     * hasUnit, hasEnemy and isBlockedAt all read the same 0x20 bit.
     */
    public boolean hasUnit(final int row, final int col) { return this.hasBomb(row, col); }
    public boolean hasBlock(final int row, final int col) { return this.hasFlag40(row, col); }
    public boolean hasItem(final int row, final int col) { return this.hasFlag80(row, col); }
    public boolean hasScripted(final int row, final int col) { return this.hasFlag100(row, col); }
    public boolean hasPickup(final int row, final int col) { return this.hasFlag200(row, col); }

    // the names MoveRules calls, (x = col, y = row)
    public boolean isSolid(final int x, final int y) { return !this.isFreeTile(y, x); }
    public boolean hasCrate(final int x, final int y) { return this.hasFlag40(y, x); }
    public boolean hasEnemy(final int x, final int y) { return this.hasBomb(y, x); }
    public boolean isBlockedAt(final int x, final int y) { return this.hasBomb(y, x); }
    /**
     * The three trap queries are the same open test with the same swap, and none of them looks at
     * a direction.
     */
    public boolean hasHorizontalTrap(final int x, final int y) { return this.isOpenTile(y, x); }
    public boolean hasTrapUp(final int x, final int y) { return this.isOpenTile(y, x); }
    public boolean hasTrapDown(final int x, final int y) { return this.isOpenTile(y, x); }
    /**
     * Differs from isOpenUp only in argument order. Like checkFlags, it has no bounds check.
     */
    public boolean canEnter(final int x, final int y, final boolean p20, final boolean p40, final boolean p80, final boolean alt20, final boolean alt40, final boolean useAlt) { return this.checkFlags(y, x, p20, p40, p80, alt20, alt40, useAlt); }
}
