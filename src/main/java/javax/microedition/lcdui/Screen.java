package javax.microedition.lcdui;

/**
 * The root class of all J2ME screen classes.
 */
public abstract class Screen extends Displayable {

}
