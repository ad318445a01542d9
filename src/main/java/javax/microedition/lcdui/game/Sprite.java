package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Represents a sprite drawn from a single image, with simple rotations
 * around a reference pixel.
 */
public class Sprite {
	/**
	 * Specifies that no transformation is to be applied to the <code>Sprite</code>
	 * before it is drawn.
	 */
	public final static int TRANS_NONE = 0;

	/**
	 * Specifies that the <code>Sprite</code> is to be rotated 180 degrees clockwise
	 * about its reference pixel prior to being drawn.
	 */
	public final static int TRANS_ROT180 = 3;

	/**
	 * Specifies that the <code>Sprite</code> is to be rotated 270 degrees clockwise
	 * about its reference pixel prior to being drawn.
	 */
	public final static int TRANS_ROT270 = 6;

	/**
	 * Specifies that the <code>Sprite</code> is to be rotated 90 degrees clockwise
	 * about its reference pixel prior to being drawn.
	 */
	public final static int TRANS_ROT90 = 5;

	/**
	 * Specifies that the <code>Sprite</code> is to be reflected about a vertical
	 * line through its reference pixel prior to being drawn.
	 */
	public final static int TRANS_MIRROR = 2;

	/**
	 * Specifies that the <code>Sprite</code> is to be reflected about a vertical
	 * line through its reference pixel and then rotated 180 degrees clockwise about
	 * its reference pixel prior to being drawn.
	 */
	public final static int TRANS_MIRROR_ROT180 = 1;

	/**
	 * Specifies that the <code>Sprite</code> is to be reflected about a vertical
	 * line through its reference pixel and then rotated 270 degrees clockwise about
	 * its reference pixel prior to being drawn.
	 */
	public final static int TRANS_MIRROR_ROT270 = 4;

	/**
	 * Specifies that the <code>Sprite</code> is to be reflected about a vertical
	 * line through its reference pixel and then rotated 90 degrees clockwise about
	 * its reference pixel prior to being drawn.
	 */
	public final static int TRANS_MIRROR_ROT90 = 7;

	/**
	 * The size is always that of the whole image; a null image throws.
	 */
	public Sprite(Image image) {
		this.image = image;
		this.width = image.getWidth();
		this.height = image.getHeight();

	}

	/**
	 * Draws this <code>Sprite</code> to the specified <code>Graphics</code> at
	 * the <code>Sprite</code>'s current position. Only the plain rotations are
	 * applied; mirroring is not.
	 * 
	 * @see #setPosition
	 * @throws NullPointerException if <code>g</code> is <code>null</code>.
	 * @param g the <code>Graphics</code> to draw the sprite onto
	 */
	public void paint(Graphics g) {
		if (this.transform == TRANS_NONE) {
			g.drawImage(image, posX, posY, 0);
		} else {
			float degree = 0f;
			// Mirror transforms and any other value match no case and keep degree 0, so they draw
			// the same as TRANS_NONE.
			switch (this.transform) {
			case TRANS_ROT90:
				degree = 90;
				break;
			case TRANS_ROT180:
				degree = 180;
				break;
			case TRANS_ROT270:
				degree = 270;
				break;
			}
			// The pivot is the reference pixel offset added to the position. For example, position
			// (10,20) with reference (8,8) rotates about (18,28).
			int middleX = posX + this.refPixelPosX;
			int middleY = posY + this.refPixelPosY;
			g.getCanvas().rotate(degree, middleX, middleY);
			g.drawImage(image, posX, posY, 0);
			// Rotating back by the same angle restores the canvas for whatever is drawn after the
			// sprite.
			g.getCanvas().rotate(-degree, middleX, middleY);
		}

	}

	/**
	 * @return width of the sprite image
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @return height of the sprite image
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Sets the position of the sprite within the frame.
	 */
	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	/**
	 * Used to supply a single image to use as the sprite.
	 */
	public void setImage(Image img, int frameWidth, int frameHeight) {
		/*
		 * frameWidth and frameHeight are completely ignored until the underlying
		 * implementation is reimplemented so that an image sprite is drawn properly
		 */
		this.image = img;
		this.width = this.image.getWidth();
		this.height = this.image.getHeight();

	}

	/**
	 * Checks if the bounding boxes of two sprites overlap. Pixel level checking
	 * is not supported.
	 * 
	 * @throws NullPointerException if s is null
	 */
	public boolean collidesWith(Sprite s, boolean pixelLevel) {
		// The comparisons are strict, so sprites whose edges only touch do not collide. A sprite
		// at x 0, 16 wide, and one at x 16 give 16 > 16 false. pixelLevel and the transform are
		// not used; the box is the unrotated image.
		if (((this.posY + height) > s.posY) && (posY < (s.posY + s.height))) {
			if (((this.posX + width) > s.posX) && (posX < (s.posX + s.width))) {

				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the X offset of the reference pixel.
	 */
	public int getRefPixelX() {
		return this.refPixelPosX;
	}

	/**
	 * Returns the Y offset of the reference pixel.
	 */
	public int getRefPixelY() {
		return this.refPixelPosY;
	}

	/**
	 * Sets the position of the reference pixel.
	 */
	public void setRefPixelPosition(int x, int y) {
		// These are offsets from posX/posY, not frame coordinates, so setPosition does not move
		// the pivot relative to the sprite.
		this.refPixelPosX = x;
		this.refPixelPosY = y;

	}

	/**
	 * Sets the transform to be applied to this Sprite prior to being drawn. The
	 * transform is specified from among the transform constants defined by this
	 * class: {@link #TRANS_NONE TRANS_NONE}, {@link #TRANS_ROT90 TRANS_ROT90},
	 * {@link #TRANS_ROT180 TRANS_ROT180}, {@link #TRANS_ROT270 TRANS_ROT270},
	 * {@link #TRANS_MIRROR TRANS_MIRROR}, {@link #TRANS_MIRROR_ROT90
	 * TRANS_MIRROR_ROT90}, {@link #TRANS_MIRROR_ROT180 TRANS_MIRROR_ROT180}, and
	 * {@link #TRANS_MIRROR_ROT270 TRANS_MIRROR_ROT270}.
	 * 
	 * @param transform
	 * @see #TRANS_NONE
	 * @see #TRANS_ROT90
	 * @see #TRANS_ROT180
	 * @see #TRANS_ROT270
	 * @see #TRANS_MIRROR
	 * @see #TRANS_MIRROR_ROT180
	 * @see #TRANS_MIRROR_ROT270
	 * @see #TRANS_MIRROR_ROT90
	 */
	public void setTransform(int transform) {
		// Any int is accepted as it stands; paint decides how it is drawn.
		this.transform = transform;

	}

	/** Current transformation applied when drawing. */
	private int transform;

	/** Image representation of the sprite. */
	private Image image;

	/** Current position of the sprite. */
	private int posX = 0, posY = 0;

	/** Width of the sprite (currently based on image width). */
	private int width = 0;

	/** Height of the sprite (currently based on image height). */
	private int height = 0;

	/** Offset of the reference pixel, used as the rotation center. */
	private int refPixelPosX = 0, refPixelPosY = 0;
}
