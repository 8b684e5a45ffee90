// Stand-in for libGDX's InputMultiplexer (com.badlogic.gdx.InputMultiplexer) under the name controls.InputGroup.
package controls;

import com.badlogic.gdx.InputProcessor;

public class InputGroup extends com.badlogic.gdx.InputMultiplexer {

    /** addProcessor. */
    public void add(InputProcessor processor) {
        addProcessor(processor);
    }
}
