// Stand-in for libGDX's InputMultiplexer (com.badlogic.gdx.InputMultiplexer) under the name input.InputProcessorList.
package input;

import com.badlogic.gdx.InputProcessor;

public class InputProcessorList extends com.badlogic.gdx.InputMultiplexer {

    /** addProcessor. */
    public void add(InputProcessor processor) {
        addProcessor(processor);
    }
}
