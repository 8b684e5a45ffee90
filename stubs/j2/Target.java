// Stand-in for libGDX's InputProcessor (com.badlogic.gdx.InputProcessor) under the name j2.Target, a type handed to setInputProcessor.
package j2;

public interface Target extends com.badlogic.gdx.InputProcessor {
}
