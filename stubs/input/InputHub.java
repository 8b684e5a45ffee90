// Stand-in for libGDX's InputMultiplexer (com.badlogic.gdx.InputMultiplexer) under the name input.InputHub.
package input;

public class InputHub extends com.badlogic.gdx.InputMultiplexer {
}
