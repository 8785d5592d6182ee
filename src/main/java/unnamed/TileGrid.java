/*
 * Answers per-cell queries on an int grid whose bits encode walls: 1 blocks east, 2 west, 4 north,
 * 8 south, and 16 marks a special cell. Each query returns false for out-of-range coordinates,
 * otherwise masks one bit of the cell. The alias methods at the end route other callers' names and
 * argument orders onto these four direction checks.
 */
package unnamed;

public class TileGrid
{
	/**
	 * The first index is the row, and the bounds checks read row 0's length, so all rows are taken
	 * to be that long.
	 */
	int grid[][];

	public TileGrid()
	{
	}

	public TileGrid(int grid[][])
	{
		this.grid = grid;
	}

	public int[][] getGrid()
	{
		return grid;
	}

	public boolean isSpecial(int row, int col)
	{
		int special = 0;
		if (col < 0 || col >= grid[0].length || row < 0 || row >= grid.length)
		{
			return false;
		}
		else
		{
			special = grid[row][col];
			// A cell of 17 (16 | 1) counts as special while still blocking east; isDamaged and
			// isBlocked both read this same bit.
			special &= 16;
			if (special == 16)
				return true;
			else
				return false;
		}

	}

	public boolean canMoveNorth(int row, int col)
	{
		int north = 0;
		if (col < 0 || col >= grid[0].length || row < 0 || row >= grid.length)
		{
			return false;
		}
		else
		{
			north = grid[row][col];
			north &= 4;
			// For example, a cell of 5 (4 | 1) blocks north and east but leaves south and west
			// open.
			if (north == 0)
				return true;
			else
				return false;
		}

	}

	public boolean canMoveSouth(int row, int col)
	{
		int south = 0;
		if (col < 0 || col >= grid[0].length || row < 0 || row >= grid.length)
		{
			return false;
		}
		else
		{
			south = grid[row][col];
			south &= 8;
			if (south == 0)
				return true;
			else
				return false;
		}
	}

	public boolean canMoveEast(int row, int col)
	{
		int east = 0;
		if (col < 0 || col >= grid[0].length || row < 0 || row >= grid.length)
		{
			return false;
		}
		else
		{
			east = grid[row][col];
			east &= 1;
			if (east == 0)
				return true;
			else
				return false;
		}
	}

	public boolean canMoveWest(int row, int col)
	{
		int west = 0;
		if (col < 0 || col >= grid[0].length || row < 0 || row >= grid.length)
		{
			return false;
		}
		else
		{
			west = grid[row][col];
			west &= 2;
			if (west == 0)
				return true;
			else
				return false;
		}
	}

	// the names GameBoard calls, (row, col); GameBoard's "Up" is towards row + 1
	public boolean canPassLeftColumn(int row, int col) { return canMoveNorth(row, col); }
	public boolean canPassRightColumn(int row, int col) { return canMoveSouth(row, col); }
	public boolean canPassUpColumn(int row, int col) { return canMoveWest(row, col); }
	public boolean canPassDownColumn(int row, int col) { return canMoveEast(row, col); }
	public boolean isDamaged(int row, int col) { return isSpecial(row, col); }
	public boolean isBlocked(int row, int col) { return isSpecial(row, col); }

	// the names MoveRules calls, (x = col, y = row)
	public boolean canExitLeft(int x, int y) { return canMoveNorth(y, x); }
	public boolean canExitRight(int x, int y) { return canMoveSouth(y, x); }
	public boolean canExitUp(int x, int y) { return canMoveEast(y, x); }
	public boolean canExitDown(int x, int y) { return canMoveWest(y, x); }

}
