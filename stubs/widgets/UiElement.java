// Stand-in for libGDX's Actor (com.badlogic.gdx.scenes.scene2d.Actor) under the name widgets.UiElement, the type the level's pad buttons have in GameLevel.
package widgets;

/** Buttons (l3.b_2 and its subclasses) derive from it, so they can be held under this name too. */
public class UiElement extends k3.Widget {
}
