/*
 * Declares an empty final subclass of SimpleObject, so all of its behaviour is inherited.
 */
package blend;

public final class BlendModeAlt extends SimpleObject {
}
