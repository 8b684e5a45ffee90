// Stand-in for libGDX's InputProcessor (com.badlogic.gdx.InputProcessor) under the name input.InputTarget, a type handed to setInputProcessor.
package input;

public interface InputTarget extends com.badlogic.gdx.InputProcessor {
}
