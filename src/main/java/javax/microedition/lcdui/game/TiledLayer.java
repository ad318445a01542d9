package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Represents a grid of cells that may be rendered in some initial,
 * non-animated state.
 */
public class TiledLayer {
	private Image[] image;
	/*
	 * for optimization use this variables to track which cells are really visible
	 */
	private int xStart, xStop, yStart, yStop;

	public TiledLayer(int columns,/* number of columns */
			int rows,/* number of rows */
			Image image,/* image containing cell data */
			int tileWidth,/* width of an individual cell */
			int tileHeight/* height of an individual cell */
	) throws OutOfMemoryError {
		// Cells are indexed [column][row].
		tile = new int[columns][rows];
		sizeX = columns;
		sizeY = rows;

		if (USE_BOARD_BUFFER) {
			// The buffer covers the whole board. For example, 20 columns of 16 px tiles give a
			// width of 320 px.
			int pufferWidth = tileWidth * columns;
			int pufferHeight = tileHeight * rows;
			try {
				boardBuffer = Image.createImage(pufferWidth, pufferHeight);
			} catch (OutOfMemoryError ioex) {
				/*
				 * not enough memory to hold a second layer, turn it off
				 */
				USE_BOARD_BUFFER = false;
			}
		}
		setStaticTileSet(image, tileWidth, tileHeight);
	}

	/**
	 * 
	 * @return true if i use a buffer
	 */
	public boolean useBuffer() {
		return USE_BOARD_BUFFER;
	}

	/**
	 * Sets the tile at the given cell to be an instance of the indicated tile index
	 * from the static tile set. Tile indices start at 1.
	 * 
	 * @param col       the column index of the cell to change
	 * @param row       the row index of the cell to change
	 * @param tileIndex the new tile index for the cell;
	 */
	public void setCell(int col, int row, int tileIndex) {
		if ((tile != null) && (col >= 0) && (row >= 0) && col < sizeX && row < sizeY) {
			// Tile indices are 1-based and are stored as zero-based positions into image. Cells
			// outside the grid are silently ignored.
			tile[col][row] = tileIndex - 1;
			if (USE_BOARD_BUFFER) {
				Graphics g = boardBuffer.getGraphics();
				// The tile is drawn over the cell's old pixels, so transparent parts of the new
				// tile leave the old ones visible.
				g.drawImage(image[tileIndex - 1], imageSizeX * (col), imageSizeY * (row), 0);
			}
		}
	}

	/**
	 * Sets the static tile set used for this <code>TiledLayer</code> by cutting
	 * the given image into tiles of the given size, row by row.
	 * 
	 * @param tileSetImage the image containing the source tile set
	 * @param tileWidth    the width of an individual tile
	 * @param tileHeight   the height of an individual tile
	 */
	public void setStaticTileSet(Image tileSetImage, int tileWidth, int tileHeight) {

		// Pixels beyond whole tiles are dropped. A 100x40 sheet with 16x16 tiles gives 6 columns,
		// 2 rows and 12 tiles; row 1, column 2 is image[8], which is tileIndex 9.
		int iRows = (tileSetImage.getHeight() / tileHeight);
		int iCols = (tileSetImage.getWidth() / tileWidth);
		image = new Image[iRows * iCols];
		imageSizeX = tileWidth;
		imageSizeY = tileHeight;
		for (int row = 0; row < iRows; row++) {
			for (int col = 0; col < iCols; col++) {
				// The negative offset shifts the sheet so that the wanted tile lands at 0,0 of the
				// tile image.
				int x = -col * tileWidth;
				int y = -row * tileHeight;
				image[row * iCols + col] = Image.createImage(imageSizeX, imageSizeY);
				image[row * iCols + col].getGraphics().drawImage(tileSetImage, x, y, 0);
			}
		}
	}

	/**
	 * Sets the <code>TiledLayer</code>'s position within the frame.
	 * 
	 * @param x the horizontal coordinate of the TiledLayer's upper left corner
	 * @param y the vertical coordinate of the TiledLayer's upper left corner
	 */
	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;

	}

	/**
	 * Draws the <code>TiledLayer</code> to the specified <code>Graphics</code>
	 * object, either from the board buffer or cell by cell within the clip.
	 * 
	 * @param g the <code>Graphics</code> object to draw onto
	 * @see javax.microedition.lcdui.Graphics
	 */
	public void paint(Graphics g) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		if (USE_BOARD_BUFFER) {
			// The buffer is drawn whole; the clip only limits the cells in the path below.
			g.drawImage(boardBuffer, posX, posY, 0);
		} else {
			xStart = 0;
			xStop = this.sizeX;
			yStart = 0;
			yStop = this.sizeY;

			// The visible range is narrowed only when the position is zero or negative. For
			// example, posX -40, clip 0 to 100 and 16 px tiles give columns 2 up to but not
			// including 8.
			if (posX <= 0) {
				xStart = (Math.abs(posX) + clipX) / imageSizeX;
				xStop = (Math.abs(posX) + clipX + clipWidth) / imageSizeX;
				if (xStop > sizeX) {
					xStop = sizeX;
				}
			}
			if (posY <= 0) {
				yStart = (Math.abs(posY) + clipY) / imageSizeY;
				yStop = (Math.abs(posY) + clipY + clipHeight) / imageSizeY;
				if (yStop > sizeY) {
					yStop = sizeY;
				}
			}
			for (int y = yStart; y < yStop; ++y) {
				for (int x = xStart; x < xStop; ++x) {
					g.drawImage(image[tile[x][y]], this.posX + imageSizeX * x, this.posY + imageSizeY * y, 0);
				}
			}
		}
	}

	/**
	 * This defaults to true, so every new layer tries to allocate the board buffer.
	 */
	private boolean USE_BOARD_BUFFER = true;
	private Image boardBuffer = null;
	private int sizeX = 0;
	private int sizeY = 0;

	private int imageSizeX = 0;
	private int imageSizeY = 0;
	private int posX = 0;
	private int posY = 0;

	private int[][] tile;

}
