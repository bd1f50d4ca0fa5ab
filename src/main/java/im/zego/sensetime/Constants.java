/*
 * Declares an empty class with no fields or methods.
 */
package im.zego.sensetime;

public class Constants {
}
