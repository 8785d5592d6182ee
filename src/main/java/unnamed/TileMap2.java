/*
 * Loads a level file from the resources into five same-sized grids and turns marker codes in the
 * last grid into game objects. The constructor picks the resource path from a world and level
 * number and reads it at once; the spawn, block, pickup and player methods then scan the marker
 * grid cell by cell and hand new sprites either to the GameBoard singleton or to a list or array
 * they return. isOpen answers walkability from the ground grid, and the short getters at the end
 * expose the same grids under other names.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TileMap2
{
	/**
	 * Read from the first two bytes of the map file; each grid has height rows of width cells.
	 */
	int width, height;
	byte[][] groundLayer;
	byte[][] wallLayer;
	public byte[][] objectLayer;
	/**
	 * Marker grid: each cell's code selects what the spawn, block, pickup and player scans create
	 * at that cell.
	 */
	byte[][] tileLayer;
	/**
	 * Holds the fourth layer of the file widened to int; each byte keeps its sign.
	 */
	int[][] typeLayer;

	public TileMap2(int world, int level)
	{
		loadMap(getMapPath(world, level));
	}

	/**
	 * World and level are both zero-based, so world 1, level 3 gives "/map/ice4.dat"; any pair
	 * outside worlds 0 to 4 and levels 0 to 9 leaves the path null.
	 */
	String getMapPath(int world, int level)
	{
		String path = null;

		switch (world)
		{
		case 0:
		{

			switch (level)
			{
			case 0:
				path = "/map/grass1.dat";
				break;
			case 1:
				path = "/map/grass2.dat";
				break;
			case 2:
				path = "/map/grass3.dat";
				break;
			case 3:
				path = "/map/grass4.dat";
				break;
			case 4:
				path = "/map/grass5.dat";
				break;
			case 5:
				path = "/map/grass6.dat";
				break;
			case 6:
				path = "/map/grass7.dat";
				break;
			case 7:
				path = "/map/grass8.dat";
				break;
			case 8:
				path = "/map/grass9.dat";
				break;
			case 9:
				path = "/map/grass10.dat";
				break;
			}
		}
		break;
		case 1:
		{
			switch (level)
			{
			case 0:
				path = "/map/ice1.dat";
				break;
			case 1:
				path = "/map/ice2.dat";
				break;
			case 2:
				path = "/map/ice3.dat";
				break;
			case 3:
				path = "/map/ice4.dat";
				break;
			case 4:
				path = "/map/ice5.dat";
				break;
			case 5:
				path = "/map/ice6.dat";
				break;
			case 6:
				path = "/map/ice7.dat";
				break;
			case 7:
				path = "/map/ice8.dat";
				break;
			case 8:
				path = "/map/ice9.dat";
				break;
			case 9:
				path = "/map/ice10.dat";
				break;
			}
		}
		break;
		case 2:
		{
			switch (level)
			{
			case 0:
				path = "/map/sea1.dat";
				break;
			case 1:
				path = "/map/sea2.dat";
				break;
			case 2:
				path = "/map/sea3.dat";
				break;
			case 3:
				path = "/map/sea4.dat";
				break;
			case 4:
				path = "/map/sea5.dat";
				break;
			case 5:
				path = "/map/sea6.dat";
				break;
			case 6:
				path = "/map/sea7.dat";
				break;
			case 7:
				path = "/map/sea8.dat";
				break;
			case 8:
				path = "/map/sea9.dat";
				break;
			case 9:
				path = "/map/sea10.dat";
				break;
			}
		}
		break;
		case 3:
		{
			switch (level)
			{
			case 0:
				path = "/map/fire1.dat";
				break;
			case 1:
				path = "/map/fire2.dat";
				break;
			case 2:
				path = "/map/fire3.dat";
				break;
			case 3:
				path = "/map/fire4.dat";
				break;
			case 4:
				path = "/map/fire5.dat";
				break;
			case 5:
				path = "/map/fire6.dat";
				break;
			case 6:
				path = "/map/fire7.dat";
				break;
			case 7:
				path = "/map/fire8.dat";
				break;
			case 8:
				path = "/map/fire9.dat";
				break;
			case 9:
				path = "/map/fire10.dat";
				break;
			}
		}
		break;
		// World 4 has its own file only at level 0; levels 1 to 9 reuse the sea-world files of the
		// same number.
		case 4:
		{
			switch (level)
			{
			case 0:
				path = "/map/final.dat";
				break;
			case 1:
				path = "/map/sea2.dat";
				break;
			case 2:
				path = "/map/sea3.dat";
				break;
			case 3:
				path = "/map/sea4.dat";
				break;
			case 4:
				path = "/map/sea5.dat";
				break;
			case 5:
				path = "/map/sea6.dat";
				break;
			case 6:
				path = "/map/sea7.dat";
				break;
			case 7:
				path = "/map/sea8.dat";
				break;
			case 8:
				path = "/map/sea9.dat";
				break;
			case 9:
				path = "/map/sea10.dat";
				break;
			}
		}
			break;
		}

		return path;
	}

	public boolean isOpen(int row, int col)
	{
		// Cells outside the grid count as blocked, so callers can test neighbours at the edges
		// without their own bounds check; the column limit comes from row 0, which loadMap makes
		// as long as every other row.
		if (col < 0 || col >= getGroundLayer()[0].length || row < 0 || row >= getGroundLayer().length)
		{
			return false;
		}
		else
		{
			byte tile = getGroundLayer()[row][col];
			// empty ground (-1) and tiles 50-52 can be entered
			if (tile == -1 || tile == 50 || tile == 51 || tile == 52)
				return true;
			else
				return false;
		}

	}

	/**
	 * Creates one sprite per marker 39, 40 or 41 and registers it with the GameBoard; all other
	 * codes are skipped.
	 */
	public void spawnObjects()
	{
		for (int row = 0; row < getTileLayer().length; row++)
		{
			for (int col = 0; col < getTileLayer()[0].length; col++)
			{
				switch (getTileLayer()[row][col])
				{
				case 39:
				{
					TimedSprite timedSprite = new TimedSprite();
					timedSprite.setTile(row, col);
					GameBoard.getInstance().addSprite(timedSprite);
				}
					break;
				case 40:
				{
					try
					{

						Pickup pickup = new Pickup();
						pickup.setTile(row, col);
						pickup.setAnimation(1);
						// Only marker 40 pickups are also stored in the board's cell grid at the
						// same row and column, so they can be found by position.
						GameBoard.getInstance().getCellsD()[row][col] = pickup;
						GameBoard.getInstance().addSprite(pickup);
					} catch (Exception ex)
					{
						// A failure is printed and the scan goes on with the next cell.
						ex.printStackTrace();
					}
				}
					break;
				case 41:
				{
					Pickup2 pickup = new Pickup2();
					pickup.setTile(row, col);
					pickup.setAnimation(8);
					GameBoard.getInstance().addSprite(pickup);
				}
					break;
				}// end switch
			}
		}// end for
	}

	/**
	 * Fills the caller's array in place and returns it, so blocks needs at least as many rows and
	 * columns as the marker grid. Codes 2 to 6 choose variants 5, 1, 4, 3 and 2 in that order,
	 * e.g. code 6 gives variant 2; cells with other codes are left as they were.
	 */
	public VariantSprite[][] placeBlocks(VariantSprite[][] blocks)
	{
		for (int row = 0; row < getTileLayer().length; row++)
		{
			for (int col = 0; col < (getTileLayer()[0].length); col++)
			{

				if (getTileLayer()[row][col] == 6)
				{
					blocks[row][col] = new VariantSprite();
					blocks[row][col].setTile(row, col);
					blocks[row][col].setVariant(2);
					blocks[row][col].setAnimation(1);
					GameBoard.getInstance().addSprite(blocks[row][col]);
				}
				if (getTileLayer()[row][col] == 5)
				{
					blocks[row][col] = new VariantSprite();
					blocks[row][col].setTile(row, col);
					blocks[row][col].setVariant(3);
					blocks[row][col].setAnimation(1);
					GameBoard.getInstance().addSprite(blocks[row][col]);
				}
				if (getTileLayer()[row][col] == 4)
				{
					blocks[row][col] = new VariantSprite();
					blocks[row][col].setTile(row, col);
					blocks[row][col].setVariant(4);
					blocks[row][col].setAnimation(1);
					GameBoard.getInstance().addSprite(blocks[row][col]);
				}
				if (getTileLayer()[row][col] == 3)
				{
					blocks[row][col] = new VariantSprite();
					blocks[row][col].setTile(row, col);
					blocks[row][col].setVariant(1);
					blocks[row][col].setAnimation(1);
					GameBoard.getInstance().addSprite(blocks[row][col]);
				}
				if (getTileLayer()[row][col] == 2)
				{
					blocks[row][col] = new VariantSprite();
					blocks[row][col].setTile(row, col);
					blocks[row][col].setVariant(5);
					blocks[row][col].setAnimation(1);
					GameBoard.getInstance().addSprite(blocks[row][col]);
				}

			}

		}
		return blocks;
	}

	/**
	 * Creates an enemy for each marker code 7 to 32 and adds it straight to the GameBoard; the
	 * list passed in comes back as it was given.
	 */
	public ObjectList spawnEnemies(ObjectList object_list)
	{
		Walker2 walker2;
		Turret turret;
		Trap trap;
		Warlord warlord;
		Launcher launcher;
		Sniper sniper;
		Snake snake;
		Crab crab;
		Wolf wolf;
		Spike spike;
		Shaman shaman;
		Summoner summoner;
		Brute2 brute2;
		Brute brute;
		Bear bear;
		Boar boar;
		LevelScene LevelScene;

		for (int row = 0; row < getTileLayer().length; row++)
		{
			for (int col = 0; col < (getTileLayer()[0].length); col++)
			{

				switch (getTileLayer()[row][col])
				{

				// Several codes build the same class with a different slot, e.g. Walker2 with slot
				// 1, 9, 11, 15 or 19 and Turret with 2, 4, 5 or 12; only some cases set moveTimer,
				// the rest keep the class's own value.
				case 7:
				{
					walker2 = new Walker2();
					walker2.setSlot(1);
					walker2.setAnimation(4);
					walker2.setDirection(4);
					walker2.setTile(row, col);
					walker2.moveTimer = 1;
					GameBoard.getInstance().addEnemy(walker2);
				}
					break;
				case 8:
				{
					turret = new Turret();
					turret.setAnimation(4);
					turret.setDirection(4);
					turret.setSlot(2);
					turret.moveTimer = 2;
					turret.setTile(row, col);
					GameBoard.getInstance().addEnemy(turret);

				}
					break;

				case 9:
				{
					brute = new Brute(false, 0);
					brute.setTile(row, col);
					brute.moveTimer = 2;
					GameBoard.getInstance().addEnemy(brute);
				}
					break;

				case 10:
				{
					turret = new Turret();
					turret.setSlot(4);
					turret.setAnimation(4);
					turret.setDirection(4);
					turret.moveTimer = 3;
					turret.setTile(row, col);
					GameBoard.getInstance().addEnemy(turret);
				}
					break;

				case 11:
				{
					turret = new Turret();
					turret.setSlot(5);
					turret.setAnimation(4);
					turret.setDirection(4);
					turret.setTile(row, col);
					GameBoard.getInstance().addEnemy(turret);

				}
					break;

				case 12:
				{
					sniper = new Sniper(true, 3);
					sniper.setTile(row, col);
					GameBoard.getInstance().addEnemy(sniper);

				}
					break;

				case 13:
				{
					trap = new Trap(true, true, false, 0);
					trap.setSlot(7);
					trap.setAnimation(4);
					trap.setDirection(4);
					trap.moveTimer = 3;
					trap.setTile(row, col);
					GameBoard.getInstance().addEnemy(trap);

				}
					break;

				case 14:
				{
					launcher = new Launcher();
					launcher.setSlot(8);
					launcher.setAnimation(4);
					launcher.setDirection(4);
					launcher.setTile(row, col);
					GameBoard.getInstance().addEnemy(launcher);
				}
					break;

				case 15:
				{
					walker2 = new Walker2();
					walker2.setSlot(9);
					walker2.setAnimation(4);
					walker2.setDirection(4);
					walker2.moveTimer = 1;
					walker2.setTile(row, col);
					GameBoard.getInstance().addEnemy(walker2);

				}
					break;

				case 16:
				{
					trap = new Trap(true, false, false, 0);
					trap.setSlot(10);
					trap.moveTimer = 2;
					trap.setAnimation(4);
					trap.setDirection(4);
					trap.setTile(row, col);
					GameBoard.getInstance().addEnemy(trap);

				}
					break;

				case 17:
				{
					walker2 = new Walker2();
					walker2.setSlot(11);
					walker2.moveTimer = 1;
					walker2.setAnimation(4);
					walker2.setDirection(4);
					walker2.setTile(row, col);
					GameBoard.getInstance().addEnemy(walker2);
				}
					break;

				case 18:
				{
					turret = new Turret();
					turret.setSlot(12);
					turret.moveTimer = 3;
					turret.setAnimation(4);
					turret.setDirection(4);
					turret.setTile(row, col);
					GameBoard.getInstance().addEnemy(turret);
				}
					break;

				case 19:
				{
					warlord = new Warlord(false, 0);
					warlord.setTile(row, col);
					warlord.setAnimation(4);
					warlord.setDirection(4);
					GameBoard.getInstance().addEnemy(warlord);
				}
					break;

				case 20:
				{
					snake = new Snake(false, 0);
					snake.setTile(row, col);
					snake.setAnimation(4);
					snake.setDirection(4);
					GameBoard.getInstance().addEnemy(snake);
				}
					break;

				case 21:
				{
					walker2 = new Walker2();
					walker2.setSlot(15);
					walker2.setAnimation(4);
					walker2.setDirection(4);
					walker2.setTile(row, col);
					GameBoard.getInstance().addEnemy(walker2);

				}
					break;

				case 22:
				{
					launcher = new Launcher();
					launcher.setSlot(16);
					launcher.setAnimation(4);
					launcher.setDirection(4);
					launcher.setTile(row, col);
					GameBoard.getInstance().addEnemy(launcher);

				}
					break;

				case 23:
				{
					crab = new Crab(false, 0);
					crab.setTile(row, col);
					crab.setAnimation(4);
					crab.setDirection(4);
					GameBoard.getInstance().addEnemy(crab);

				}
					break;

				case 24:
				{
					wolf = new Wolf(false, 0);
					wolf.setTile(row, col);
					wolf.setAnimation(4);
					wolf.setDirection(4);
					GameBoard.getInstance().addEnemy(wolf);
				}
					break;

				case 25:
				{
					walker2 = new Walker2();
					walker2.setSlot(19);
					walker2.setAnimation(4);
					walker2.setDirection(4);
					walker2.setTile(row, col);
					GameBoard.getInstance().addEnemy(walker2);
				}
					break;

				case 26:
				{
					bear = new Bear(false, 0);
					bear.setTile(row, col);
					bear.setAnimation(4);
					bear.setDirection(4);
					GameBoard.getInstance().addEnemy(bear);
				}
					break;

				case 27:
				{
					boar = new Boar(false, 0);
					boar.setTile(row, col);
					boar.setAnimation(4);
					boar.setDirection(4);
					GameBoard.getInstance().addEnemy(boar);
				}
					break;

				case 28:
				{
					// Codes 28 to 31 place their enemy at row -1, one row above the top of the
					// grid, in the marker's column; the marker's own row is not used.
					spike = new Spike();
					spike.setAnimation(12);
					spike.setTile(-1, col);
					GameBoard.getInstance().addEnemy(spike);
				}
					break;

				case 29:
				{
					summoner = new Summoner();
					summoner.setAnimation(12);
					summoner.setTile(-1, col);
					GameBoard.getInstance().addEnemy(summoner);
				}
					break;

				case 30:
				{
					shaman = new Shaman();
					shaman.setAnimation(12);
					shaman.setTile(-1, col);
					GameBoard.getInstance().addEnemy(shaman);
				}
					break;

				case 31:
				{
					brute2 = new Brute2();
					brute2.setAnimation(12);
					brute2.setTile(-1, col);
					GameBoard.getInstance().addEnemy(brute2);
				}
					break;

				case 32:
				{
					LevelScene = new LevelScene();
					LevelScene.setAnimation(100);
					LevelScene.setTile(row, col);
					GameBoard.getInstance().addEnemy(LevelScene);
				}
					break;
				}// end switch
			}

		}// end for

		return object_list;

	}

	/**
	 * File layout: byte 0 is width, byte 1 height, then five grids of width*height bytes in
	 * row-major order: ground, wall, object, type, tile. For a 20 by 15 map each grid is 300
	 * bytes, starting at offsets 2, 302, 602, 902 and 1202, and the file needs 1502 bytes.
	 */
	public void loadMap(String path)
	{
		try
		{

			InputStream file = getClass().getResourceAsStream(path);
			// A missing resource only prints a message; the grids keep their earlier values, null
			// on the first load.
			if (file == null)
			{
				System.out.println("cant read file");
				return;
			}

			// read the entire file: available() may count only part of it
			ByteArrayOutputStream whole = new ByteArrayOutputStream();
			byte chunk[] = new byte[512];
			int n;
			// read returns -1 only at the end of the stream, so the loop gathers every byte
			// however the stream splits them.
			while ((n = file.read(chunk)) >= 0)
			{
				whole.write(chunk, 0, n);
			}
			byte bytes[] = whole.toByteArray();
			System.out.println("length=" + bytes.length);

			file.close();

			// A file shorter than the layout needs raises an ArrayIndexOutOfBoundsException, which
			// the IOException handler does not catch, so it reaches the caller.
			width = bytes[0];
			height = bytes[1];
			groundLayer = new byte[height][width];
			wallLayer = new byte[height][width];
			objectLayer = new byte[height][width];
			// All five grids are replaced here, so loading again discards the previous map.
			typeLayer = new int[height][width];
			tileLayer = new byte[height][width];

			int offset = 2;

			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					// Cell (y, x) sits at offset + y*width + x; in a 20-wide map, row 2, column 3
					// of the ground grid reads byte 2 + 43 = 45.
					groundLayer[y][x] = bytes[offset + y * width + x];
				}
			}

			// Moves offset past the grid just read to the first byte of the next one.
			offset = offset + (width * height);

			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					wallLayer[y][x] = bytes[offset + y * width + x];
				}
			}
			offset = offset + (width * height);

			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					objectLayer[y][x] = bytes[offset + y * width + x];
				}
			}
			offset = offset + (width * height);

			for (int y = 0; y < typeLayer.length; y++)
			{
				for (int x = 0; x < typeLayer[y].length; x++)
				{
					// Each byte widens to int with its sign, so a stored -1 stays -1.
					typeLayer[y][x] = bytes[offset + y * width + x];
				}
			}
			offset = offset + (width * height);

			for (int y = 0; y < tileLayer.length; y++)
			{
				for (int x = 0; x < tileLayer[y].length; x++)
				{
					tileLayer[y][x] = bytes[offset + y * width + x];
				}
			}
			offset = offset + (width * height);

		} catch (IOException ex)
		{
			// Read errors are printed and the map keeps whatever grids were set before the
			// failure.
			ex.printStackTrace();
		}
	}

	/**
	 * Returns a fresh list of animated sprites for markers 42 to 45; other codes add nothing, and
	 * an empty list comes back when none occur.
	 */
	public ObjectList createPickups()
	{
		Character c;
		ObjectList object_list = new ObjectList();
		for (int row = 0; row < getTileLayer().length; row++)
		{
			for (int col = 0; col < (getTileLayer()[0].length); col++)
			{

				switch (getTileLayer()[row][col])
				{

				case 42:
				{
					ImageSprite3 object1 = new ImageSprite3(GameImages.getObject01Image(), 1, 4);
					// x gets 5 extra pixels: the marker at row 2, column 3 lands at (74, 46); case
					// 45 has no shift, and case 43 is placed by tile instead of by pixel.
					object1.setPosition(col * 23 + 5, row * 23);
					object_list.add(object1);

				}
					break;
				case 43:
				{
					c = new ImageSprite3(GameImages.getFire1Image(), 1, 4);
					c.setTile(row, col);
					object_list.add(c);
				}
					break;
				case 44:
				{
					ImageSprite3 w2 = new ImageSprite3(GameImages.getWater2Image(), 1, 4);
					w2.setPosition(col * 23 + 5, row * 23);
					object_list.add(w2);

				}
					break;
				case 45:
				{
					ImageSprite3 w = new ImageSprite3(GameImages.getWater1Image(), 1, 4);
					w.setPosition(col * 23, row * 23);
					object_list.add(w);
				}
					break;
				}// end switch
			}

		}// end for  

		return object_list;
	}

	/**
	 * Builds a ShopActor at the cell holding marker 1; with several such cells the last in
	 * row-major order wins, and with none the result is null.
	 */
	public ShopActor createPlayer(int i)
	{
		ShopActor s = null;

		for (int row = 0; row < getTileLayer().length; row++)
		{
			for (int col = 0; col < getTileLayer()[0].length; col++)
			{
				byte tile = getTileLayer()[row][col];
				if (tile == 1)
				{
					s = new ShopActor(i);
					s.setTile(row, col);

				}

			}
		}
		return s;
	}

	public int[][] getTypeLayer()
	{
		return typeLayer;
	}

	public byte[][] getGroundLayer()
	{
		return groundLayer;
	}

	public byte[][] getTileLayer()
	{
		return tileLayer;
	}

	public int getHeight()
	{
		return height;
	}

	public int getWidth()
	{
		return width;
	}

	public byte[][] getWallLayer()
	{
		return wallLayer;
	}

	public byte[][] getObjectLayer()
	{
		return objectLayer;
	}

	// the names the bosses and Unit call
	public byte[][] getGrid() { return tileLayer; }
	/**
	 * getGrid, getCells and getTileLayer return the same marker array and getTiles the ground
	 * array, so a write through any of these names changes the map itself.
	 */
	public byte[][] getCells() { return tileLayer; }
	public byte[][] getTiles() { return groundLayer; }
	/**
	 * isPit gives exactly isOpen's answer, so changing isOpen's walkable codes changes it too.
	 */
	public boolean isPit(int row, int col) { return isOpen(row, col); }

}
